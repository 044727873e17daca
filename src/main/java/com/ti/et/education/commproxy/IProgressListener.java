package com.ti.et.education.commproxy;

/**
 * Follows the progress of an operation on a node.
 */
public interface IProgressListener {

	/**
	 * @param hostProgress bytes copied to the host
	 * @param targetProgress bytes copied to the node
	 * @return true when the update was handled
	 */
	boolean progressUpdate(int hostProgress, int targetProgress);

	void setErrorDetail(Object errorDetail);

	void setError(String error);

	void setProgressPercentage(int percent);

	/** @param opSource the communication library's handle of the running operation */
	void setOpSource(Object opSource);

	/** @return true if a cancel was requested */
	boolean hasBeenCancelled();
}
