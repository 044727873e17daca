package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.NavNet;
import com.ti.eps.navnet.NodeHandle;
import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.OpHandle;
import com.ti.et.education.commproxy.IAuthenticator;
import com.ti.et.education.commproxy.ICommproxyNodeScreen;
import com.ti.et.education.commproxy.IEvent;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.IProgressListener;
import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.education.commproxy.info.IWirelessInfo.WirelessType;
import com.ti.et.education.commproxy.info.NodeScreenInfo;
import com.ti.et.education.commproxy.utils.CommproxyUtils;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Talks to the nodes (handhelds) through TI's NavNet library. The proxy
 * constructed last is the one in use: it receives NavNet's nodes and the
 * simulated ones of DummyNodesHelper.
 */
public class NavNetCommProxy {
	private static final Logger LOGGER = Logger.getLogger(NavNetCommProxy.class.getName());

	/** Device codes of the supported nodes */
	private static final byte[] SUPPORTED_NODE_TYPE_CODES = { 0x0C, 0x0E, 0x0F, 0x10 };

	/** NavNet reports progress in hundredths of a percent */
	static final int OPERATION_FINISHED = 10000;

	/**
	 * Set by each constructor, so the proxy constructed last is the one in use; until then
	 * getInstance falls back to NullNavNetCommProxy.
	 */
	private static NavNetCommProxy instance;

	/** The connected nodes and their NavNet handles */
	private final Map<INodeID, NodeHandle> nodes = new LinkedHashMap<INodeID, NodeHandle>();
	/**
	 * Filled and emptied together with nodes, so every ID listed in nodes has an info here.
	 */
	private final Map<INodeID, NavNetNodeInfo> nodeInfos = new HashMap<INodeID, NavNetNodeInfo>();
	private IAuthenticator authenticator;
	/**
	 * Raised under the lock before each simulated login, so the handles start at 1 and never reach
	 * 0, the value that refuses a login.
	 */
	private int lastSessionHandle = 0;

	/**
	 * Told by NavNet when a node connects (1) or disconnects (2).
	 */
	public interface NodeListener {
		void nodeNotificationCallback(NodeHandle node, int notification);
	}

	/**
	 * Asked by NavNet whether a node's user may log in; a session handle set to 0 refuses.
	 */
	public interface NavNetLoginCallbackListener {
		void loginCallback(NodeHandle node, String user, String password, IntegerBox sessionHandle,
				IntegerBox extra1, IntegerBox extra2);
	}

	/**
	 * Makes this proxy the one in use.
	 */
	protected NavNetCommProxy() {
		instance = this;
		// Simulated nodes reach this proxy through the same callbacks as NavNet's nodes.
		DummyNodesHelper.registerNodeListener(this::nodeNotificationCallback);
		DummyNodesHelper.registerLoginListener(this::loginCallback);
	}

	/**
	 * Loads NavNet and creates the proxy that talks through it.
	 * 
	 * @param installDir folder NavNet is installed in
	 * @param syncPath folder of the sync service
	 * @param requiredNavnetVersion lowest NavNet version that will do
	 * @return the new proxy
	 * @throws NavNetInitException when NavNet can't be loaded or is too old
	 */
	public synchronized static NavNetCommProxy init(File installDir, String syncPath, int requiredNavnetVersion)
			throws NavNetInitException {
		if (NavNet.init(installDir.getPath(), syncPath) < 0) {
			throw new NavNetInitException(NavNetInitExceptionCause.NAVNET_LIB_NOT_FOUND);
		}
		// The version is read only once init has succeeded.
		if (NavNet.getVersion() < requiredNavnetVersion) {
			throw new NavNetInitException(NavNetInitExceptionCause.NAVNET_VERSION_TOO_OLD);
		}
		return new NavNetCommProxy();
	}

	/**
	 * @return The proxy in use; the NullNavNetCommProxy before any.
	 */
	public synchronized static NavNetCommProxy getInstance() {
		return instance != null ? instance : NullNavNetCommProxy.getInstance();
	}

	/**
	 * The status becomes the exception's error code, which isFolderPath hands back for an absent
	 * path.
	 */
	private static NodeCommException failure(int status, String function) {
		return new NodeCommException("NavNet." + function + " failed", status);
	}

	private static void check(int status, String function) throws NodeCommException {
		if (status < 0) {
			throw failure(status, function);
		}
	}

	/**
	 * For calls where any failure is taken as the node no longer answering.
	 */
	private static void checkResponsive(int status, String function) throws NodeNotResponsiveException {
		if (status < 0) {
			throw new NodeNotResponsiveException(failure(status, function));
		}
	}

	/** Fills the info as DummyNodesHelper simulates the node */
	private static void readDummyNodeInfo(NodeInfo info, DummyNodeHandle node) {
		DummyNodesHelper.getInstance().getDummyNodeInfo(info, (int) node.getCPtr(), node.getDeviceType());
	}

	/**
	 * Updates nodes and nodeInfos together under the proxy's lock; notification codes other than 1
	 * and 2 are ignored.
	 */
	private synchronized void nodeNotificationCallback(NodeHandle node, int notification) {
		if (notification == 2) {
			// Removes the entry through the values view, then drops the info of every ID no longer
			// connected.
			nodes.values().remove(node);
			nodeInfos.keySet().retainAll(nodes.keySet());
		} else if (notification == 1) {
			// A node whose info can't be read is logged and left unlisted; RuntimeException is
			// caught too, so one bad node can't break the callback.
			try {
				NodeInfo info = new NodeInfo();
				if (node instanceof DummyNodeHandle) {
					readDummyNodeInfo(info, (DummyNodeHandle) node);
				} else {
					check(NavNet.getNodeInfo(node, info), "getNodeInfo");
				}
				NavNetNodeInfo nodeInfo = new NavNetNodeInfo(info);
				byte deviceCode = (byte) info.getDeviceCode();
				INodeID id;
				// Supported IDs are built from the electronic ID bytes; the test shows they
				// compare by those bytes, so a node that reconnects maps to the same key.
				if (isSupported(deviceCode)) {
					id = new NavNetNodeID(deviceCode, CommproxyUtils.eidStringToByteArray(info.getElectronicId()), node);
				} else {
					// Anything but USB counts as wireless.
					id = new NavnetUnsupportedNode(deviceCode,
							nodeInfo.getWirelessInfo().getWirelessType() != WirelessType.USB);
					// The handle is set afterwards because this constructor takes none.
					id.setHandle(node);
				}
				// For an ID equal to one already listed, put keeps the existing key and its place
				// in the order and replaces the handle.
				nodes.put(id, node);
				nodeInfos.put(id, nodeInfo);
			} catch (NodeCommException | RuntimeException e) {
				LOGGER.log(Level.WARNING, "Unable to read the info of a connected node", e);
			}
		}
	}

	private void loginCallback(NodeHandle node, String user, String password, IntegerBox sessionHandle,
			IntegerBox extra1, IntegerBox extra2) {
		// Read once, so an endClassSession between the null check and the call can't leave it
		// null.
		IAuthenticator sessionAuthenticator = authenticator;
		if (sessionAuthenticator == null || !sessionAuthenticator.authenticate(user, password)) {
			// Setting 0 refuses the login; otherwise NavNet's session handle is left as it is.
			sessionHandle.setValue(0);
		}
	}

	private static boolean isSupported(byte deviceCode) {
		for (byte code : SUPPORTED_NODE_TYPE_CODES) {
			if (code == deviceCode) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts the session manager, which logs in the users of the nodes.
	 * 
	 * @return NavNet's status
	 */
	public synchronized int startLoginService() {
		return NavNet.sessionManagerStart();
	}

	/**
	 * Starts the sync service, which finds the nodes connected to the PC.
	 * 
	 * @return NavNet's status
	 */
	public synchronized int startSyncService() {
		return NavNet.syncServiceStart();
	}

	/**
	 * Stops the sync service.
	 * 
	 * @return NavNet's status
	 */
	public int stopSyncService() {
		return NavNet.syncServiceStop();
	}

	/**
	 * Starts the message service, which carries messages between the PC and the nodes.
	 */
	public void startMessageService() {
		int status = NavNet.messageServiceStart();
		if (status < 0) {
			// A failure is only logged; the caller is not told.
			LOGGER.severe("NavNet.messageServiceStart failed: " + status);
		}
	}

	/**
	 * Shutdown the instance of NavNet.
	 */
	public synchronized void shutdown() {
		NavNet.shutdown();
	}

	/**
	 * Reads the node's info and keeps it for getNodeInfoCached.
	 * 
	 * @param id the node
	 * @return the node's info
	 * @throws NodeCommException when NavNet can't read it
	 */
	public INodeInfo getNodeInfo(INodeID id) throws NodeCommException {
		// The device is read outside the lock; only the cache update holds it, so a slow read
		// doesn't block other callers.
		NodeHandle handle = getHandle(id);
		NodeInfo info = new NodeInfo();
		if (handle instanceof DummyNodeHandle) {
			readDummyNodeInfo(info, (DummyNodeHandle) handle);
		} else {
			getDeviceInfo(id, info);
		}
		NavNetNodeInfo nodeInfo = new NavNetNodeInfo(info);
		synchronized (this) {
			nodeInfos.put(id, nodeInfo);
		}
		return nodeInfo;
	}

	/**
	 * @return the info last read of the node, or null when it is not connected
	 */
	public synchronized INodeInfo getNodeInfoCached(INodeID id) {
		return nodeInfos.get(id);
	}

	/**
	 * Fires a node request event.
	 */
	protected void fireNodeRequestEvent(NodeRequestEvent nodeRequestEvent) {
		LOGGER.fine("Node request event: " + nodeRequestEvent);
	}

	/**
	 * @return the NavNet handle of the node, or null when it is not connected
	 */
	public synchronized NodeHandle getHandle(INodeID id) {
		return nodes.get(id);
	}

	public synchronized INodeID[] getConnectedNodes() {
		// A copy in connection order; later connections don't change it.
		return nodes.keySet().toArray(new INodeID[0]);
	}

	public synchronized boolean isConnected(INodeID id) {
		return nodes.containsKey(id);
	}

	/**
	 * @return a line per connected node: its ID, device code and name
	 */
	public synchronized String dumpDevices() {
		StringBuilder dump = new StringBuilder();
		for (INodeID id : nodes.keySet()) {
			// The info is there for every listed ID, as both maps are filled in the same step.
			dump.append(id.getIDDisplayString()).append(" type ").append(id.getNodeTypeCode()).append(' ')
					.append(nodeInfos.get(id).getName()).append('\n');
		}
		return dump.toString();
	}

	public byte[] getSupportedNodesTypeCodes() {
		// A copy, so callers can't change which device codes are supported.
		return SUPPORTED_NODE_TYPE_CODES.clone();
	}

	/**
	 * @return true when the node is connected through USB
	 */
	public boolean isUSBConnection(NavNetNodeID nodeID) {
		INodeInfo info = getNodeInfoCached(nodeID);
		// A node with no cached info counts as not USB.
		return info != null && info.getWirelessInfo().getWirelessType() == WirelessType.USB;
	}

	/**
	 * Releases NavNet's connection to the node.
	 */
	public void releaseConnection(INodeID id) throws NodeCommException {
		check(NavNet.releaseNode(getHandle(id)), "releaseNode");
	}

	public String getRoot(INodeID id) {
		// The node's root is its file separator, for example "/".
		return getFileSeparator(id);
	}

	public String getFileSeparator(INodeID id) {
		// Read from the cached info, so the node must be connected.
		return getNodeInfoCached(id).getFileSeparator();
	}

	public int getMaxPathLength(INodeID id) {
		return getNodeInfoCached(id).getNodeFilesInfo().getMaxPathLength();
	}

	public int getFolderMaxPathLength(INodeID id) {
		return getNodeInfoCached(id).getNodeFilesInfo().getFolderMaxPathLength();
	}

	/**
	 * @return true when the node's screen has 16 bits per pixel
	 */
	public static boolean isColorNode(INodeID id) {
		// Asks the proxy in use; 16 bits per pixel is the only colour depth.
		return getInstance().getNodeInfoCached(id).getNodeScreenInfo().getBitsPerPixel() == 16;
	}

	/**
	 * Gives the listener the operation and waits until NavNet reports it
	 * finished or the listener is cancelled.
	 */
	private static void finish(OpHandle op, int status, IProgressListener listener, String function)
			throws NodeCommException {
		// A call that fails to start throws here and never reaches the listener.
		check(status, function);
		listener.setOpSource(op);
		IntegerBox progress = new IntegerBox(0);
		int progressStatus = 0;
		// Polls every 20 ms until the listener is cancelled, the progress call fails, or progress
		// reaches 10000, that is 100%. Cancellation is tested first, so a cancelled listener makes
		// no further NavNet call.
		while (!listener.hasBeenCancelled() && (progressStatus = NavNet.getOperationProgress(op, progress)) >= 0
				&& progress.getValue() < OPERATION_FINISHED) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag and returns without reporting an error or 100%.
				Thread.currentThread().interrupt();
				return;
			}
		}
		if (listener.hasBeenCancelled()) {
			// Cancellation is reported to the listener, not thrown.
			listener.setError("Error.OperationCancelled");
		} else {
			check(progressStatus, "getOperationProgress");
			listener.setProgressPercentage(100);
		}
	}

	// Primitives: one NavNet call each

	public void sendFile(INodeID id, String hostAbsolutePath, String deviceAbsolutePath, IProgressListener status)
			throws NodeCommException {
		OpHandle op = new OpHandle();
		// NavNet is called before finish runs, as its argument; finish then checks the call's
		// status.
		finish(op, NavNet.sendFile(getHandle(id), hostAbsolutePath, deviceAbsolutePath, op), status, "sendFile");
	}

	public void getFile(INodeID id, String deviceAbsolutePath, String hostAbsolutePath, IProgressListener status)
			throws NodeCommException {
		OpHandle op = new OpHandle();
		finish(op, NavNet.getFile(getHandle(id), deviceAbsolutePath, hostAbsolutePath, op), status, "getFile");
	}

	public void copyFile(INodeID id, String srcDeviceAbsolutePath, String destDeviceAbsolutePath,
			IProgressListener status) throws NodeCommException {
		OpHandle op = new OpHandle();
		finish(op, NavNet.copyFile(getHandle(id), srcDeviceAbsolutePath, destDeviceAbsolutePath, op), status,
				"copyFile");
	}

	public void installOS(INodeID id, String path, IProgressListener status) throws NodeCommException {
		OpHandle op = new OpHandle();
		finish(op, NavNet.installOS(getHandle(id), path, op), status, "installOS");
	}

	/**
	 * @param extra Boolean.TRUE to have the screen compressed
	 * @return the node's display data
	 */
	public byte[] getDeviceDisplayDataArray(INodeID id, int iScreenBytelen, IProgressListener status, Object extra)
			throws NodeCommException {
		// Sized by the caller; NavNet fills it in place.
		byte[] data = new byte[iScreenBytelen];
		OpHandle op = new OpHandle();
		// Only Boolean.TRUE asks for compression; null or any other value does not.
		finish(op, NavNet.getScreen(getHandle(id), data, Boolean.TRUE.equals(extra), op), status, "getScreen");
		return data;
	}

	public String getUserDataPath(INodeID id) throws NodeCommException {
		StringBuilder path = new StringBuilder();
		check(NavNet.getUserDataPath(getHandle(id), path), "getUserDataPath");
		return path.toString();
	}

	public Vector<FileAttributesProxy> enumDirectory(INodeID id, String deviceDirectory) throws NodeCommException {
		Vector<String> names = new Vector<String>();
		check(NavNet.enumDirectory(getHandle(id), deviceDirectory, names), "enumDirectory");
		Vector<FileAttributesProxy> children = new Vector<FileAttributesProxy>();
		for (String name : names) {
			// One attribute call per entry, so a folder of n entries costs n + 1 NavNet calls, and
			// one failing entry fails the whole listing.
			children.add(getFileAttributes(id, childPath(id, deviceDirectory, name)));
		}
		return children;
	}

	public FileAttributesProxy getFileAttributes(INodeID id, String path) throws NodeCommException {
		IntegerBox isDirectory = new IntegerBox(0);
		IntegerBox size = new IntegerBox(0);
		check(NavNet.getFileAttributes(getHandle(id), path, isDirectory, size), "getFileAttributes");
		FileAttributesProxy attributes = new FileAttributesProxy();
		// The name is the text after the last separator: "/class/unit1/doc.tns" gives "doc.tns"; a
		// path without a separator is kept whole.
		attributes.setName(path.substring(path.lastIndexOf(getFileSeparator(id)) + 1));
		attributes.setIsDirectory(isDirectory.getValue() != 0);
		attributes.setSize(size.getValue());
		return attributes;
	}

	public void mkDir(INodeID id, String path) throws NodeCommException {
		check(NavNet.mkDir(getHandle(id), path), "mkDir");
	}

	public void rmDir(INodeID id, String path) throws NodeCommException {
		check(NavNet.rmDir(getHandle(id), path), "rmDir");
	}

	public void delete(INodeID id, String path) throws NodeCommException {
		check(NavNet.delete(getHandle(id), path), "delete");
	}

	public void rename(INodeID id, String origName, String newName) throws NodeCommException {
		check(NavNet.rename(getHandle(id), origName, newName), "rename");
	}

	public void getDeviceInfo(INodeID id, NodeInfo info) throws NodeCommException {
		check(NavNet.getNodeInfo(getHandle(id), info), "getNodeInfo");
	}

	public boolean isDeviceStillResponsive(INodeID id) {
		// Only a positive status counts as responsive.
		return NavNet.isResponsive(getHandle(id)) > 0;
	}

	// Files, built on the primitives

	public void sendFileToNode(INodeID id, final String srcPath, final String destPath) throws NodeCommException {
		sendFileToNode(id, srcPath, destPath, new ProgressStatus());
	}

	/**
	 * Sends a file to the node, reporting to the listener, or to a new ProgressStatus when it is null.
	 */
	public void sendFileToNode(INodeID id, final String srcPath, final String destPath,
			IProgressListener progressListener) throws NodeCommException {
		sendFile(id, srcPath, destPath, progressListener != null ? progressListener : new ProgressStatus());
	}

	public void receiveFileFromNode(INodeID id, final String src, final String dest) throws NodeCommException {
		getFile(id, src, dest, new ProgressStatus());
	}

	public boolean doesPathExist(INodeID id, final String path) throws NodeNotResponsiveException {
		// check throws only for a status below 0, so error codes are negative and any result >= 0
		// means the path was found.
		return isFolderPath(id, path) >= 0;
	}

	public boolean isFile(INodeID id, final String path) throws NodeCommException {
		return isFolderPath(id, path) == 0;
	}

	public boolean isFolder(INodeID id, final String path) throws NodeCommException {
		return isFolderPath(id, path) == 1;
	}

	/**
	 * @return 1 for a folder, 0 for a file, the error code when the path is absent
	 */
	public int isFolderPath(INodeID id, final String path) throws NodeNotResponsiveException {
		try {
			return getFileAttributes(id, path).isDirectory() ? 1 : 0;
		} catch (NodeNotResponsiveException e) {
			throw e;
		} catch (NodeCommException e) {
			return e.getErrorCode();
		}
	}

	public String[] listChildren(INodeID id, final String path) throws NodeCommException {
		Vector<FileAttributesProxy> children = enumDirectory(id, path);
		String[] names = new String[children.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = children.get(i).getName();
		}
		return names;
	}

	/**
	 * Makes each missing folder of the path.
	 */
	public void mkDirs(INodeID id, final String path) throws NodeCommException {
		String separator = getFileSeparator(id);
		String folder = "";
		// The separator is quoted so it is split on literally, not as a regex; the empty pieces
		// from a leading or doubled separator are skipped.
		for (String name : path.split(Pattern.quote(separator))) {
			if (!name.isEmpty()) {
				// Builds each level from the root, so "/class/unit1" checks "/class" then
				// "/class/unit1" and makes only the missing ones.
				folder += separator + name;
				if (!doesPathExist(id, folder)) {
					mkDir(id, folder);
				}
			}
		}
	}

	/**
	 * Refuses a path longer than the node takes, then makes the folders of its parent.
	 */
	public void validateFolderStructureOnNode(INodeID id, final String path) throws NodeCommException {
		// Checked before any folder is made, so a path that is too long leaves the node unchanged.
		if (path.length() > getMaxPathLength(id)) {
			throw new NodeCommException("Error.PathTooLong", -1);
		}
		int parentEnd = path.lastIndexOf(getFileSeparator(id));
		// 0 means the parent is the root and -1 that there is none; both make nothing.
		// "/a/b/doc.tns" makes "/a/b"; the file itself is not created.
		if (parentEnd > 0) {
			mkDirs(id, path.substring(0, parentEnd));
		}
	}

	/**
	 * Delete a single file from the node. No recursive deletion is performed.
	 */
	public void deleteFileFromNode(INodeID nodeId, final String filePath) throws NodeCommException {
		delete(nodeId, filePath);
	}

	/**
	 * Empties the node's user data folder.
	 */
	public void deleteAllFilesFromNode(INodeID id) throws NodeCommException {
		// The user data folder itself is kept; only its contents go.
		deleteChildren(id, getUserDataPath(id));
	}

	private void deleteChildren(INodeID id, String folder) throws NodeCommException {
		for (FileAttributesProxy child : enumDirectory(id, folder)) {
			String path = childPath(id, folder, child.getName());
			if (child.isDirectory()) {
				// A folder is emptied before it is removed.
				deleteChildren(id, path);
				rmDir(id, path);
			} else {
				delete(id, path);
			}
		}
	}

	private String childPath(INodeID id, String folder, String name) {
		String separator = getFileSeparator(id);
		// Avoids a doubled separator at the root: "/" gives "/doc.tns", "/class" gives
		// "/class/doc.tns".
		return folder.endsWith(separator) ? folder + name : folder + separator + name;
	}

	/**
	 * Captures the node's screen: grey levels up to 8 bits per pixel, RGB 565 at 16.
	 */
	public ICommproxyNodeScreen getScreen(INodeID id, boolean compression) throws NodeNotResponsiveException {
		try {
			// Read fresh, not from the cache, so the size matches the current screen.
			NodeScreenInfo screen = getNodeInfo(id).getNodeScreenInfo();
			int width = screen.getWidth();
			int height = screen.getHeight();
			int bits = screen.getBitsPerPixel();
			// 320 x 240 at 4 bits is 38400 bytes; at 16 bits, 153600.
			byte[] data = getDeviceDisplayDataArray(id, width * height * bits / 8, new ProgressStatus(), compression);
			BufferedImage image = new BufferedImage(width, height,
					bits == 16 ? BufferedImage.TYPE_USHORT_565_RGB : BufferedImage.TYPE_BYTE_GRAY);
			DataBuffer pixels = image.getRaster().getDataBuffer();
			// At 4 bits, 15.
			int maxLevel = (1 << bits) - 1;
			for (int i = 0; i < width * height; i++) {
				if (bits == 16) {
					// Two bytes per pixel, low byte first.
					pixels.setElem(i, (data[2 * i] & 0xFF) | (data[2 * i + 1] & 0xFF) << 8);
				} else {
					// Below 16 bits, pixels are packed from the high bits of each byte; a pixel
					// must not cross a byte, so bits must be 1, 2, 4 or 8.
					int bit = i * bits;
					// At 4 bits, pixel 0 is shifted by 4 and pixel 1 by 0, so byte 0x81 gives
					// levels 8 and 1.
					int level = (data[bit / 8] & 0xFF) >> (8 - bits - bit % 8) & maxLevel;
					// Spreads the levels over 0..255: level 8 of 15 gives 136.
					pixels.setElem(i, level * 255 / maxLevel);
				}
			}
			return new NavNetNodeScreen(image);
		} catch (NodeNotResponsiveException e) {
			throw e;
		} catch (NodeCommException e) {
			// Any other failure is reported as the node not answering.
			throw new NodeNotResponsiveException(e);
		}
	}

	// Messages

	private void sendMessage(INodeID id, Message message) throws NodeNotResponsiveException {
		// Every message failure counts as the node not answering.
		checkResponsive(NavNet.sendMessage(getHandle(id), message.toByteArray()), "sendMessage");
	}

	/**
	 * Blinks the node's light on or off.
	 */
	public void identifyNode(INodeID id, boolean enable) throws NodeCommException {
		sendMessage(id, enable ? MessageFactory.createBlinkONMessage() : MessageFactory.createBlinkOFFMessage());
	}

	/**
	 * @param opCode 0 transfer started, 1 stopped, 2 finished
	 */
	public void updateTransferState(INodeID id, int opCode) throws NodeNotResponsiveException {
		// Any other code sends nothing.
		switch (opCode) {
		case 0:
			sendMessage(id, MessageFactory.createTransferStartStateMessage());
			break;
		case 1:
			sendMessage(id, MessageFactory.createTransferStopStateMessage());
			break;
		case 2:
			sendMessage(id, MessageFactory.createTransferFinishedStateMessage());
			break;
		}
	}

	public void sendPendingQueuedItemsNotification(INodeID id) throws NodeNotResponsiveException {
		sendMessage(id, MessageFactory.createSyncMessage());
	}

	public void sendQueueEmptyNotification(INodeID id) throws NodeNotResponsiveException {
		sendMessage(id, MessageFactory.createEndMessage());
	}

	public void sendSessionEndMessage(INodeID id) throws NodeNotResponsiveException {
		// The same message as sendQueueEmptyNotification.
		sendMessage(id, MessageFactory.createEndMessage());
	}

	public void sendEventToNode(INodeID id, final IEvent event) throws NodeCommException {
		// The event is sent as a Message that gives the event's bytes.
		sendMessage(id, event::toByteArray);
	}

	// Class session

	/**
	 * Keeps the authenticator that decides the logins and starts the login service.
	 */
	public void startClassSession(IAuthenticator authenticator) {
		// Set before the login service starts, so the first login callback already sees it.
		this.authenticator = authenticator;
		startLoginService();
	}

	public void endClassSession() {
		// Without an authenticator, loginCallback refuses every later login.
		authenticator = null;
		DummyNodesHelper.resetSessionHandle();
	}

	/**
	 * @return the session handle of the login
	 */
	public int login(INodeID nodeID, String username, String password) throws NodeCommException {
		NodeHandle handle = getHandle(nodeID);
		if (handle instanceof DummyNodeHandle) {
			DummyNodeHandle dummy = (DummyNodeHandle) handle;
			dummy.setLoginUser(username);
			dummy.setPassUser(password);
			// Under the lock, so concurrent simulated logins get distinct handles.
			synchronized (this) {
				dummy.setSessionHandle(++lastSessionHandle);
			}
			// For a simulated node only the user and password are recorded here; the authenticator
			// decides when the login event comes.
			return dummy.getSessionHandle().getValue();
		}
		IntegerBox sessionHandle = new IntegerBox(0);
		check(NavNet.login(handle, username, password, sessionHandle), "login");
		return sessionHandle.getValue();
	}

	public void logout(INodeID id) throws NodeCommException {
		NodeHandle handle = getHandle(id);
		if (handle instanceof DummyNodeHandle) {
			((DummyNodeHandle) handle).setSessionHandle(0);
		} else {
			check(NavNet.logout(handle), "logout");
		}
	}

	// Classroom calls

	public void reportResponseChange(INodeID nodeID, String suid, String responseString, boolean remove)
			throws NodeCommException {
		check(NavNet.reportResponseChange(getHandle(nodeID), suid, responseString, remove), "reportResponseChange");
	}

	public void startQuickPoll(INodeID id, boolean clock, boolean battery, int batteryInterval)
			throws NodeNotResponsiveException {
		checkResponsive(NavNet.startQuickPoll(getHandle(id), clock, battery, batteryInterval), "startQuickPoll");
	}

	public void stopQuickPoll(INodeID id) throws NodeNotResponsiveException {
		checkResponsive(NavNet.stopQuickPoll(getHandle(id)), "stopQuickPoll");
	}

	public void startMonitoring(INodeID id) throws NodeNotResponsiveException {
		checkResponsive(NavNet.startMonitoring(getHandle(id)), "startMonitoring");
	}

	public void stopMonitoring(INodeID id) throws NodeNotResponsiveException {
		checkResponsive(NavNet.stopMonitoring(getHandle(id)), "stopMonitoring");
	}

	public void pauseNodes(INodeID id) throws NodeNotResponsiveException {
		checkResponsive(NavNet.pauseNode(getHandle(id)), "pauseNode");
	}

	public void resumeNodes(INodeID id) throws NodeNotResponsiveException {
		checkResponsive(NavNet.resumeNode(getHandle(id)), "resumeNode");
	}
}
