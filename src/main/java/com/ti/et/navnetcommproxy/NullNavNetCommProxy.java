package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.NodeHandle;
import com.ti.et.education.commproxy.IAuthenticator;
import com.ti.et.education.commproxy.ICommproxyNodeScreen;
import com.ti.et.education.commproxy.IEvent;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.util.logging.Logger;

/**
 * Stand-in NavNetCommProxy used when the NavNet library is not available.
 * Every operation logs an error, returns a failure value or throws.
 */
public class NullNavNetCommProxy extends NavNetCommProxy {
	/**
	 * The logger is named by the simple class name, so its records appear under
	 * NullNavNetCommProxy rather than the fully qualified name.
	 */
	private static final Logger LOGGER = Logger.getLogger(NullNavNetCommProxy.class.getSimpleName());

	/**
	 * Protected constructor.
	 */
	protected NullNavNetCommProxy() {
	};

	/**
	 * Always fails since the NavNet library was not found.
	 * 
	 * @param installDir
	 * @param syncPath
	 * @param requiredNavnetVersion
	 * @throws NavNetInitException
	 */
	public synchronized static NavNetCommProxy init(File installDir, String syncPath, int requiredNavnetVersion)
			throws NavNetInitException {
		// Every call fails with NAVNET_LIB_NOT_FOUND whatever the arguments, so startup code must
		// catch NavNetInitException; the shared instance comes from getInstance().
		throw new NavNetInitException(NavNetInitExceptionCause.NAVNET_LIB_NOT_FOUND);
	}

	/**
	 * @return The singleton instance of this class.
	 */
	public synchronized static NavNetCommProxy getInstance() {
		// The holder class is initialized on the first call, so the instance is built lazily and
		// exactly once by class initialization.
		return SingletonHolderHelper.INSTANCE;
	}

	/**
	 * Private static nested class for single-object, lazy initialized singleton
	 * class.
	 */
	private static class SingletonHolderHelper {
		private static final NavNetCommProxy INSTANCE = new NullNavNetCommProxy();
	}

	/**
	 * This method starts the session manager for USB devices. For GUI logins it
	 * uses the QT integration with passwords. Used to be called Login Service
	 * but is now called Session Manager
	 * 
	 * @return An error code since the session manager cannot be started
	 */
	public synchronized int startLoginService() {
		LOGGER.severe("Login Service not started since NavNet library was not found");
		// Failure is reported through the return value, not an exception, so callers must check
		// for -272; this differs from the -2 of the sync service methods.
		return -272;
	}

	/**
	 * Calls the startSyncService() method of the NavNet API. This function
	 * starts the sync service, scanning all drives connected to the PC and
	 * returns information about all NAVNET devices found.
	 * 
	 * @return A code describing the result of the operation.
	 */
	public synchronized int startSyncService() {
		LOGGER.severe("Call to NavNet.syncServiceStart failed because NavNet library was not found");
		// Returns -2 instead of throwing; the caller decides what a failed start means.
		return -2;
	}

	/**
	 * Calls the stopSyncService() method of the NavNet API. This function stops
	 * the sync service. After invocation sync service stops calling rtcOnSyncServiceStop,
	 * but registered callbacks remain valid. Once registered, a callback can
	 * still be used with another sync service instance.
	 * 
	 * @return A code describing the result of the operation.
	 */
	public int stopSyncService() {
		LOGGER.severe("Call to NavNet.syncServiceStop failed because NavNet library was not found");
		// Returns the same -2 as startSyncService, so both results can be checked the same way.
		return -2;
	}

	/**
	 * Utility function to create a NodeInfo object given the NodeID
	 * 
	 * @param id
	 *            Node ID to construct the NodeInfo from
	 * @return A NodeInfo object for a node with the given ID
	 * @throws NodeCommException
	 *             Communication error since NavNet is not available
	 */
	public INodeInfo getNodeInfo(INodeID id) throws NodeCommException {
		// Direct throws here and below use error code -1; methods declaring
		// NodeNotResponsiveException instead wrap a NodeCommException with code -2.
		throw new NodeCommException("NavNet library is not available", -1);
	}

	/**
	 * Fires an node request event. If the node request is an enroll request,
	 * node will be enrolled.
	 * 
	 * @param nodeRequestEvent
	 *            The node request event being fired
	 */
	protected void fireNodeRequestEvent(NodeRequestEvent nodeRequestEvent) {
		// The event is only logged and dropped, so an enroll request never enrolls a node.
		LOGGER.severe("Unable to fire node request event since NavNet library was not found");
	}

	@Override
	public NodeHandle getHandle(INodeID id) {
		LOGGER.severe("Unable to get the handle since NavNet library was not found");
		// Callers get null instead of a handle or an exception and must check for it.
		return null;
	}

	@Override
	public INodeID[] getConnectedNodes() {
		LOGGER.severe("Unable to get connected nodes since NavNet library was not found");
		// Returns null, not an empty array, so callers that iterate over the result need a null
		// check.
		return null;
	}

	@Override
	public void sendFileToNode(INodeID id, final String srcPath, final String destPath) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	/* (non-Javadoc)
	 * @see com.ti.et.navnetcommproxy.NavNetCommProxy#sendFileToNode(com.ti.et.education.commproxy.INodeID, java.lang.String, java.lang.String, com.ti.et.education.commproxy.IProgressListener)
	 */
	public void sendFileToNode(INodeID id, final String srcPath, final String destPath, IProgressListener progressListener) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void receiveFileFromNode(INodeID id, final String src, final String dest) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void sendPendingQueuedItemsNotification(INodeID id) {
		// Only logs; unlike the file operations this does not throw, so the caller carries on as
		// if the notification was sent.
		LOGGER.severe("Unable to send pending queued items notification since NavNet library was not found");
	}

	@Override
	public void releaseConnection(INodeID id) {
		LOGGER.severe("Unable to release connection since NavNet library was not found");
	}

	@Override
	public void sendQueueEmptyNotification(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void sendSessionEndMessage(INodeID id) {
		LOGGER.severe("Unable to send session end message since NavNet library was not found");
	}

	@Override
	public boolean doesPathExist(INodeID id, final String path) throws NodeNotResponsiveException {
		// Never answers false; a missing library shows up as an exception, not as a missing path.
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}
	
	@Override
	public boolean isFile(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public boolean isFolder(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public int isFolderPath(INodeID id, final String path) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void validateFolderStructureOnNode(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void mkDirs(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	public String getRoot(INodeID id) {
		LOGGER.severe("Unable to get root since NavNet library was not found");
		// Returns null rather than a root path; callers building node paths from it must check for
		// null.
		return null;
	}
	
	public int getMaxPathLength(INodeID id) {
		LOGGER.severe("Unable to get max path length since NavNet library was not found");
		// 0 is not a usable limit, so callers must not compare path lengths against it as one.
		return 0;
	}
	
	public int getFolderMaxPathLength(INodeID id) {
		LOGGER.severe("Unable to get folder max path length since NavNet library was not found");
		return 0;
	}

	@Override
	public void mkDir(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	/**
	 * Delete a single file from the node. No recursive deletion is performed.
	 * If the file to delete does not exist, this call fails.
	 * 
	 * @param nodeId
	 *            The node to delete the file from.
	 * @param filePath
	 *            The File to delete from the node.
	 * @throws NodeCommException
	 *             always, since NavNet is not available
	 */
	public void deleteFileFromNode(INodeID nodeId, final String filePath) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public String[] listChildren(INodeID id, final String path) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void sendEventToNode(INodeID id, final IEvent event) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	/**
	 * Shutdown the instance of NavNet.
	 */
	public synchronized void shutdown() {
		// Only logs, so shutdown always returns normally on this instance.
		LOGGER.severe("Unable to call NavNet.shutdown because NavNet library was not found");
	}

	@Override
	public boolean isConnected(INodeID id) {
		LOGGER.severe("Unable to verify if node is connected since NavNet library was not found");
		// Always false, so no node ever appears connected.
		return false;
	}

	@Override
	public void updateTransferState(INodeID id, int opCode) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public boolean isUSBConnection(NavNetNodeID nodeID) {
		LOGGER.severe("Unable to verify if USB is connected since NavNet library was not found");
		return false;
	}

	@Override
	public INodeInfo getNodeInfoCached(INodeID id) {
		LOGGER.severe("Unable to get node info cached since NavNet library was not found");
		return null;
	}
	
	public String getFileSeparator(INodeID id) {
		LOGGER.severe("Unable to file separator since NavNet library was not found");
		// Returns null; joining path parts with it by string concatenation would insert the text
		// "null".
		return null;
	}

	@Override
	public void startClassSession(IAuthenticator authenticator) {
		LOGGER.severe("Unable to start class session since NavNet library was not found");
	}

	@Override
	public void endClassSession() {
		LOGGER.severe("Unable to end class session since NavNet library was not found");
	}

	@Override
	public void startMessageService() {
		LOGGER.severe("Unable to start message service since NavNet library was not found");
	}

	@Override
	public String dumpDevices() {
		LOGGER.severe("Unable to dump devices since NavNet library was not found");
		return null;
	}
	
	@Override
	public int login(INodeID nodeID, String username, String password) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void logout(INodeID id) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void reportResponseChange(INodeID nodeID, String suid, String responseString, boolean remove) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public ICommproxyNodeScreen getScreen(INodeID id, boolean compression) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void deleteAllFilesFromNode(INodeID id) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public void identifyNode(INodeID id, boolean enable) throws NodeCommException {
		throw new NodeCommException("NavNet library is not available", -1);
	}

	@Override
	public byte[] getSupportedNodesTypeCodes() {
		LOGGER.severe("Unable to get supported node type codes since NavNet library was not found");
		// Returns null, not an empty array of type codes.
		return null;
	}

	@Override
	public void startQuickPoll(INodeID id, boolean clock, boolean battery, int batteryInterval) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void stopQuickPoll(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void startMonitoring(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void stopMonitoring(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void pauseNodes(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	@Override
	public void resumeNodes(INodeID id) throws NodeNotResponsiveException {
		throw new NodeNotResponsiveException(new NodeCommException("NavNet library was not found", -2));
	}

	/**
	 * Static, so it is resolved from the class named at the call site; here it always returns
	 * false.
	 */
	public static boolean isColorNode(INodeID id) {
		LOGGER.severe("Unable to verify if is color node since NavNet library was not found");
		return false;
	}
}
