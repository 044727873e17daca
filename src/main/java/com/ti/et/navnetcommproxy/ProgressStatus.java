package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.NavNet;
import com.ti.eps.navnet.OpHandle;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.exceptions.INavNetErrors;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * allows a thread monitoring an operation to operate immediately on any status updates (progress percentage, errors)
 */
public class ProgressStatus implements IProgressListener, INavNetErrors {

	private final static Logger LOGGER = Logger.getLogger(ProgressStatus.class.getName());

	private boolean mErrorOccured = false;
	private String mErrorString = "";
	private int mProgressPercentage = 0;
	private boolean mHasBeenCancelled = false;
	private OpHandle opHandle = null;
	private Object mErrorDetail = null;
	/**
	 * Starts true, so a new status counts as in progress until cancel, an error or
	 * setOpInProgress(false) clears it.
	 */
	private boolean mOperationInProgress = true;

	/** 
	 * Called by the thing making remote progress.  Would override if needed in implementing layer specific classes
	 * @param hostProgress number of bytes of target file copied to host drive (PC hard drive)
	 * @param targetProgress bytes of source file copied to target node device
	 * @return false by default
	 */
	@Override
	public boolean progressUpdate(int hostProgress, int targetProgress) {
		// do nothing by default
		return false;
	}

	public synchronized Object getErrorDetail() {
		return mErrorDetail;
	}

	@Override
	public synchronized void setErrorDetail(Object errorDetail) {
		mErrorDetail = errorDetail;
	}

	public ProgressStatus() {
	}

	public ProgressStatus(String error) {
		// Built already failed: errorOccured() is true, progress is 100 and no operation is in
		// progress.
		setError(error);
	}

	/** Called by the thread doing the work if an error occurred.
	 *  
	 */
	public synchronized void setErrorOccured() {
		mErrorOccured = true;
		setProgressPercentage(100);
		mOperationInProgress = false;
	}

	/** Error status check  
	 * @return true if an error occurred
	 */
	public synchronized boolean errorOccured() {
		return mErrorOccured;
	}

	@Override
	public synchronized void setError(String error) {
		mErrorString = error;
		setErrorOccured();
	}

	/** @return the error string */
	public synchronized String getError() {
		// Logs at FINE on every read, not only when the error is set.
		LOGGER.log(Level.FINE, mErrorString);
		return mErrorString;
	}

	/** Refreshes the progress percentage from the running operation;
	 *  NavNet reports progress in hundredths of a percent. */
	protected void updateProgressFromOpHandle() {
		IntegerBox pct = new IntegerBox(0);
		NavNet.getOperationProgress(opHandle, pct); // update progress
		// Multiplying before dividing keeps small ratios from truncating to 0; a raw value at half
		// of OPERATION_FINISHED gives 50. The product overflows int once the raw value exceeds
		// about 21.4 million.
		setProgressPercentage(pct.getValue() * 100 / NavNetCommProxy.OPERATION_FINISHED);
	}

	/** @return true if work is not complete or the operation is still marked in progress, updates the progress if an op is running
	 */
	public synchronized boolean inProgress() {
		// NavNet is polled only while a handle is attached and still marked running, so after
		// cancel or an error the stored 100 is not overwritten.
		if (opHandle != null && mOperationInProgress) {
			updateProgressFromOpHandle();
		}

		// Both conditions must clear: 100 percent with the flag still set still counts as in
		// progress until setOpInProgress(false).
		return (progressPercentage() < 100 || mOperationInProgress);
	}

	@Override
	public synchronized void setProgressPercentage(int percent) {
		mProgressPercentage = percent;
	}

	/**  @return the percentage of work done, updates the progress if an op is running
	 */
	public synchronized int progressPercentage() {
		if (opHandle != null && mOperationInProgress) {
			updateProgressFromOpHandle();
		}
		return mProgressPercentage;
	}

	/** Called by the thread receiving user input
	 */
	public synchronized void cancel() {
		mHasBeenCancelled = true;
		// Progress is forced to 100 before the flag is cleared, so inProgress() returns false
		// straight after cancel.
		setProgressPercentage(100);
		if (opHandle != null) {
			NavNet.cancelOperation(opHandle); // request cancellation
		}
		mOperationInProgress = false;
	}

	/** Called by work-doing thread to find out if a cancel was indicated
	 * @return true if a cancel was requested
	 */
	public synchronized boolean hasBeenCancelled() {
		return mHasBeenCancelled;
	}

	@Override
	public synchronized void setOpSource(Object opSource) {
		// A source that is not an OpHandle throws ClassCastException; null detaches the handle and
		// stops polling.
		opHandle = (OpHandle) opSource;
	}

	/**
	 * @return the operation handle
	 */
	public synchronized OpHandle getOpHandle() {
		return opHandle;
	}

	/**
	 *  sets whether the operation is in progress or not
	 * @param inProgress
	 */
	public synchronized void setOpInProgress(boolean inProgress) {
		mOperationInProgress = inProgress;
	}
}
