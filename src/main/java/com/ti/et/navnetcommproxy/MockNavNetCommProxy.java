/*
 * Simulates a device's file system inside a private temporary directory, so transfer, listing and
 * directory operations can run without real hardware. Every device path is resolved under
 * dummyRoot, which the private constructor of the lazily built singleton creates. sendFile,
 * getFile and copyFile share one fake progress loop, report through the listener kept in mStatus,
 * and append a path to mSentFileHistory on success. Most methods that touch dummyRoot or the
 * history are synchronized on the one instance; rename, getDeviceInfo and the empty overrides are
 * not. The INodeID argument is ignored everywhere except getDeviceInfo.
 */
package com.ti.et.navnetcommproxy;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.eps.navnet.NodeInfo;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A singleton.
 * <p>
 * Mock implementation of NavNetCommProxy for testing.
 *
 */
public class MockNavNetCommProxy extends NavNetCommProxy {

	private static final Logger LOGGER = Logger.getLogger(MockNavNetCommProxy.class.getName());


    /**
     * The holder class is initialized only on the first call, and JVM class initialization makes
     * that thread-safe, so the constructor runs exactly once.
     */
    public static NavNetCommProxy getInstance() {
        return SingletonHolderHelper.INSTANCE;
    }
    
    private static class SingletonHolderHelper {
        private static final NavNetCommProxy INSTANCE = new MockNavNetCommProxy();
    }


    /**
     * The temporary file serves only to obtain a unique path: it is deleted and a directory is
     * made at the same path. deleteOnExit runs in reverse order of registration, so files
     * registered later are removed first and the root can then be deleted once it is empty.
     */
    private MockNavNetCommProxy() {
    	// Create this instance's own isolated root directory
    	File dummyTempFile = FileUtilsGen.createTmpFile("FMT_DEVICE_ROOT", "");
    	String dummyRootPath = dummyTempFile.getAbsolutePath();
    	dummyTempFile.delete();
    	dummyRoot = new File(dummyRootPath);
    	dummyRoot.mkdir();
    	dummyRoot.deleteOnExit();  // Get rid of this temp directory after the JVM dies.
    }
    
    
	@Override
	public void shutdown() {

	}

	@Override
	public void installOS(INodeID iNodeID, String path, IProgressListener status) {
		
	}
	
	
	/**
	 * Produces a repeating pattern rather than real screen data: i=0 gives -127, i=127 gives 0,
	 * i=254 gives 127, and i=255 wraps to -127 again. A length of zero returns an empty array.
	 */
	@Override
	public byte[] getDeviceDisplayDataArray(INodeID srcDevice, int iScreenBytelen, IProgressListener status, Object extra) throws NodeNotResponsiveException, NodeCommException {
		byte[] dummyDeviceScreen = new byte[iScreenBytelen];
		// Generate garbage
		for(int i = 0; i < iScreenBytelen; i++){
			dummyDeviceScreen[i] = (byte)((i % 255) - 127);
		}
		return dummyDeviceScreen;
	}

	@Override
	public String getUserDataPath(INodeID iNodeID) {
		return "/";
	}



	/**
	 * listFiles returns null when the path is missing or is not a directory, so a missing
	 * directory and an empty one both yield an empty vector rather than an error. Every entry
	 * reports a fixed size of 42, and its name bytes use the platform default charset.
	 */
	@Override
	public synchronized Vector<FileAttributesProxy> enumDirectory(INodeID destDevice, String deviceDirectory) {
		File directory = new File(this.dummyRoot, deviceDirectory);
		File[] children = directory.listFiles();
		if (children == null || children.length == 0) {
			return  new Vector<FileAttributesProxy>(); // Empty vector.
		}
		Vector<FileAttributesProxy> returnedFileAttributes = new Vector<FileAttributesProxy>();
		for (int i = 0; i < children.length; i++) {
			FileAttributesProxy fileAttrs = new FileAttributesProxy();
			fileAttrs.setSize(42);
			fileAttrs.setIsDirectory(children[i].isDirectory());
			fileAttrs.setName(children[i].getName());
			fileAttrs.setNameAsBytes(children[i].getName().getBytes());
			returnedFileAttributes.add(fileAttrs);
		}
		return returnedFileAttributes;
	}	


	/**
	 * Throws with code -264 when the path is missing. The size is fixed at 42, and unlike
	 * enumDirectory the name bytes are left unset.
	 */
	@Override
	public synchronized FileAttributesProxy getFileAttributes(
			INodeID destDevice, String destPath) throws NodeNotResponsiveException, NodeCommException {
		File file = new File(this.dummyRoot, destPath);
		if (!file.exists()) throw new NodeCommException("Error.DeviceFileNotFound", -264);

		FileAttributesProxy fileAttr = new FileAttributesProxy();
		fileAttr.setSize(42);
		fileAttr.setIsDirectory(file.isDirectory());
		fileAttr.setName(file.getName());
		return fileAttr;
	}
	
	
	/**
	 * A single history is shared by all devices, so the device argument has no effect.
	 */
	public synchronized void clearSentFileHistory(INodeID destDevice) {
		mSentFileHistory.clear();
	}
	
	
	/**
	 * Returns the live list, so callers see later additions and any change they make alters the
	 * mock's own record.
	 */
	public synchronized List<String> getSentFileHistory(INodeID destDevice) {
		return mSentFileHistory;
	}

	
	
	@Override
	public synchronized void sendFile(INodeID destDevice, final String hostAbsolutePath,
			final String deviceAbsolutePath, final IProgressListener status)
					throws NodeNotResponsiveException, NodeCommException {
		this.mStatus = status;
		String logMsg = "Mock sendFile() called:  "
				+ "srcFullPath=" + hostAbsolutePath + " destFullPath=" + deviceAbsolutePath;
		LOGGER.log(Level.FINE, logMsg);
		
		// fake transferring the file progress
		int progress = 0;
		// Reports 0 and then 50, each after a 20 ms sleep; 100 is sent only after the copy
		// succeeds. On cancellation it sets an error and returns without throwing, copying or
		// recording history.
		while (progress < 100) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			
			if (mStatus.hasBeenCancelled()) {
				mStatus.setError("Error.OperationCancelled");
				return;
			}
		
			mStatus.setProgressPercentage(progress);
			progress += 50;
		}
		
		File fromFile = new File(hostAbsolutePath);					// from GEN drive
		File toFile = new File(this.dummyRoot, deviceAbsolutePath);	// to simulated EDUHUB
		
		// These checks run after progress has already reached 50. No parent directories are
		// created, so the destination's directory must already exist.
		if (!fromFile.exists()) {	// Host's source file does not exist.
			throw new NodeCommException("Error.DeviceFileXfer.HostIOFailed", -1);
		} else if (!toFile.getParentFile().exists()) {
			throw new NodeCommException("Error.DestinationFileNotFound", -1);
		}
		
		try {
			FileCopy.copy(fromFile, toFile);
			// Copies made under the simulated device are removed when the JVM exits.
			toFile.deleteOnExit();

		} catch (IOException ioe) {
			// Something IO fell apart.  Possibly out of space issues.
			throw new NodeCommException("Error.DeviceFileXfer.HostIOFailed", -1, ioe);
		}
		mStatus.setProgressPercentage(100);
		
		// sendFile records the host source path, while getFile and copyFile record device paths.
		mSentFileHistory.add(hostAbsolutePath);
	}
	
	/**
	 * Mirrors sendFile, but reads from dummyRoot and writes to the real host path. The host
	 * destination is also marked deleteOnExit, so fetched files do not outlive the JVM.
	 */
	@Override
	public synchronized void getFile(INodeID destDevice, final String deviceAbsolutePath,
			final String hostAbsolutePath, final IProgressListener status)
			throws NodeNotResponsiveException, NodeCommException {
		this.mStatus = status;
		String logMsg = "Mock getFile() called:  "
				+ "srcFullPath=" + deviceAbsolutePath + " destFullPath=" + hostAbsolutePath;
		LOGGER.log(Level.FINE, logMsg);

		// fake transferring the file progress
		int progress = 0;
		while (progress < 100) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			
			if (mStatus.hasBeenCancelled()) {
				mStatus.setError("Error.OperationCancelled");
				return;
			}
		
			mStatus.setProgressPercentage(progress);
			progress += 50;
		}
		
		File fromFile = new File(this.dummyRoot, deviceAbsolutePath); // from simulated EDUHUB
		File toFile = new File(hostAbsolutePath);					// to GEN machine

		if (!fromFile.exists()) {
			throw new NodeCommException("Error.DeviceFileNotFound", -1);
		} else if (!toFile.getParentFile().exists()) {	// Host's destination directory does not exist.
			throw new NodeCommException("Error.DeviceFileXfer.HostIOFailed", -1);
		}
		
		try {
			FileCopy.copy(fromFile, toFile);
			toFile.deleteOnExit();

		} catch (IOException ioe) {
			// Something IO fell apart.  Possibly out of space issues.
			throw new NodeCommException("Error.DeviceFileXfer.HostIOFailed", -1, ioe);
		}
		mStatus.setProgressPercentage(100);
		
		mSentFileHistory.add(deviceAbsolutePath);
	}
	
	/**
	 * Both ends lie under dummyRoot. Here an IO failure during the copy is reported as
	 * DeviceFileNotFound rather than HostIOFailed.
	 */
	@Override
	public synchronized void copyFile(INodeID destDevice, final String srcDeviceAbsolutePath,
			final String destDeviceAbsolutePath, final IProgressListener status)
			throws NodeNotResponsiveException, NodeCommException {
		this.mStatus = status;
		String logMsg = "Mock copyFile() called:  "
				+ "srcFullPath=" + srcDeviceAbsolutePath + " destFullPath=" + destDeviceAbsolutePath;
		LOGGER.log(Level.FINE, logMsg);

		// fake transferring the file progress
		int progress = 0;
		while (progress < 100) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			
			if (mStatus.hasBeenCancelled()) {
				mStatus.setError("Error.OperationCancelled");
				return;
			}
		
			mStatus.setProgressPercentage(progress);
			progress += 50;
		}
		
		File fromFile = new File(this.dummyRoot, srcDeviceAbsolutePath);
		File toFile = new File(this.dummyRoot, destDeviceAbsolutePath);

		if (!fromFile.exists()) {
			throw new NodeCommException("Error.DeviceFileNotFound", -1);
		} else if (!toFile.getParentFile().exists()) {
			throw new NodeCommException("Error.DestinationFileNotFound", -1);
		}
		
		try {
			FileCopy.copy(fromFile, toFile);
			toFile.deleteOnExit();
		} catch (IOException ioe) {
			// Something IO fell apart.  Possibly out of space issues.
			throw new NodeCommException("Error.DeviceFileNotFound", -1, ioe);
		}
		mStatus.setProgressPercentage(100);
		
		mSentFileHistory.add(srcDeviceAbsolutePath);
	}	

	
	/**
	 * mkdirs also creates missing parents, but it returns false when the directory already exists,
	 * so an existing directory makes this throw. Only the leaf directory is registered for
	 * deletion on exit.
	 */
	@Override
	public synchronized void mkDir(INodeID destDevice, String directoryName)
			throws NodeNotResponsiveException, NodeCommException {
		final String logMsg = "Mock mkDir( " + directoryName + " ) called." ;
		LOGGER.log(Level.FINE, logMsg);
        final File dir = new File(this.dummyRoot, directoryName);
        dir.deleteOnExit();
		if (!dir.mkdirs())
			throw new NodeCommException("Error.MakeDirectoryFailed", -1);
	}


    /**
     * File.delete removes only files or empty directories, so any failure, including a non-empty
     * directory, is reported as DeviceFileNotFound.
     */
    public synchronized void delete(final INodeID destHubDevice, final String destPath) throws NodeNotResponsiveException, NodeCommException {
        final String logMsg = "Mock delete() called.";
        LOGGER.log(Level.FINE, logMsg);
    	final File fileToDelete = new File(this.dummyRoot, destPath);
    	boolean deleteSuccessful = fileToDelete.delete();
		if (!deleteSuccessful){
			 throw new NodeCommException("Error.DeviceFileNotFound", -1);
		}
    }


	/**
	 * newName is resolved against the original's parent, so the file keeps its directory unless
	 * newName itself holds a path.
	 */
	public void rename(INodeID destHubDevice, String origName, String newName) throws NodeNotResponsiveException, NodeCommException {
    	final File fileToRename = new File(this.dummyRoot, origName);
    	boolean renameSuccessful = fileToRename.renameTo(new File(fileToRename.getParentFile(), newName));
		if (!renameSuccessful){
			 throw new NodeCommException("Error.RenameFailed", -1); // TODO set the constant properly
		}
	}	
	
	/**
	 * Behaves exactly like delete: a non-empty directory or a plain file path is not refused by
	 * type, and any failure reports DeviceFileNotFound.
	 */
	@Override
	public synchronized void rmDir(INodeID destDevice, final String srcDeviceAbsolutePath) throws NodeNotResponsiveException, NodeCommException {
		String logMsg = "Mock rmDir() called.";
		LOGGER.log(Level.FINE, logMsg);
    	final File directoryToRemove = new File(this.dummyRoot, srcDeviceAbsolutePath);
    	// Only remove an empty directory
    	boolean deleteSuccessful = directoryToRemove.delete();
		if (!deleteSuccessful) {
			throw new NodeCommException("Error.DeviceFileNotFound", -1);
		}
	}











	/**
	 * Fills in fixed values, with RAM at 64000 and half of it free, and uses the node id's
	 * toString as the electronic id.
	 */
	public void getDeviceInfo(INodeID destDevice, NodeInfo info) {
    	info.setRam(64000);
    	info.setRamAvailable(32000);
    	info.setBattery(100);
    	info.setElectronicId(destDevice.toString());
	}





    /**
     * Set up configuration points:  The beginnings of unit testing support.
     *
     */
    private IProgressListener mStatus = null;
    /**
     * Holds paths in call order across all devices and keeps duplicates; it is emptied only by
     * clearSentFileHistory.
     */
    protected List<String> mSentFileHistory = new ArrayList<String>();
    /**
     * Set once by the constructor; every device path in this class is resolved relative to it.
     */
    File dummyRoot = null;

	/**
	 * Always reports the device as responsive, whatever the device.
	 */
	@Override
	public boolean isDeviceStillResponsive(INodeID destDevice) {
		return true;
	}
}
