/*
 * Stand-in for TI's native NavNet library. There is no device behind it: each
 * device call logs what it was asked and answers success with empty results,
 * or an error for a missing node handle. Every call returns NavNet's status:
 * 1 for success, a negative error code otherwise.
 */
package com.ti.eps.navnet;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class NavNet {
	private static final Logger LOGGER = Logger.getLogger(NavNet.class.getName());

	private static final int SUCCESS = 1;
	private static final int FAILURE = -1;
	private static final int LIB_NOT_FOUND = -2;
	/** The NavNet version this stand-in implements. */
	private static final int VERSION = 1;

	private NavNet() {
	}

	private static int call(String function, Object... args) {
		LOGGER.fine("NavNet." + function + Arrays.deepToString(args));
		return SUCCESS;
	}

	private static int device(String function, NodeHandle node, Object... args) {
		call(function, node, args);
		return node == null ? FAILURE : SUCCESS;
	}

	/** Loads the library from its install folder. */
	public static int init(String installDir, String syncPath) {
		call("init", installDir, syncPath);
		return new File(installDir).isDirectory() ? SUCCESS : LIB_NOT_FOUND;
	}

	public static int getVersion() {
		return VERSION;
	}

	public static int shutdown() {
		return call("shutdown");
	}

	public static int syncServiceStart() {
		return call("syncServiceStart");
	}

	public static int syncServiceStop() {
		return call("syncServiceStop");
	}

	public static int sessionManagerStart() {
		return call("sessionManagerStart");
	}

	public static int messageServiceStart() {
		return call("messageServiceStart");
	}

	/** Progress of an operation in hundredths of a percent: here always finished. */
	public static int getOperationProgress(OpHandle op, IntegerBox progress) {
		progress.setValue(10000);
		return call("getOperationProgress", op);
	}

	public static int cancelOperation(OpHandle op) {
		return call("cancelOperation", op);
	}

	public static int getNodeInfo(NodeHandle node, NodeInfo info) {
		return device("getNodeInfo", node);
	}

	public static int releaseNode(NodeHandle node) {
		return device("releaseNode", node);
	}

	public static int isResponsive(NodeHandle node) {
		return device("isResponsive", node);
	}

	public static int sendFile(NodeHandle node, String hostPath, String devicePath, OpHandle op) {
		return device("sendFile", node, hostPath, devicePath);
	}

	public static int getFile(NodeHandle node, String devicePath, String hostPath, OpHandle op) {
		return device("getFile", node, devicePath, hostPath);
	}

	public static int copyFile(NodeHandle node, String srcPath, String destPath, OpHandle op) {
		return device("copyFile", node, srcPath, destPath);
	}

	public static int installOS(NodeHandle node, String path, OpHandle op) {
		return device("installOS", node, path);
	}

	public static int getScreen(NodeHandle node, byte[] data, boolean compression, OpHandle op) {
		return device("getScreen", node, data.length, compression);
	}

	public static int getFileAttributes(NodeHandle node, String path, IntegerBox isDirectory, IntegerBox size) {
		return device("getFileAttributes", node, path);
	}

	public static int enumDirectory(NodeHandle node, String path, List<String> names) {
		return device("enumDirectory", node, path);
	}

	public static int getUserDataPath(NodeHandle node, StringBuilder path) {
		return device("getUserDataPath", node);
	}

	public static int mkDir(NodeHandle node, String path) {
		return device("mkDir", node, path);
	}

	public static int rmDir(NodeHandle node, String path) {
		return device("rmDir", node, path);
	}

	public static int delete(NodeHandle node, String path) {
		return device("delete", node, path);
	}

	public static int rename(NodeHandle node, String origName, String newName) {
		return device("rename", node, origName, newName);
	}

	public static int sendMessage(NodeHandle node, byte[] message) {
		return device("sendMessage", node, message);
	}

	public static int login(NodeHandle node, String user, String password, IntegerBox sessionHandle) {
		return device("login", node, user);
	}

	public static int logout(NodeHandle node) {
		return device("logout", node);
	}

	public static int startQuickPoll(NodeHandle node, boolean clock, boolean battery, int batteryInterval) {
		return device("startQuickPoll", node, clock, battery, batteryInterval);
	}

	public static int stopQuickPoll(NodeHandle node) {
		return device("stopQuickPoll", node);
	}

	public static int startMonitoring(NodeHandle node) {
		return device("startMonitoring", node);
	}

	public static int stopMonitoring(NodeHandle node) {
		return device("stopMonitoring", node);
	}

	public static int pauseNode(NodeHandle node) {
		return device("pauseNode", node);
	}

	public static int resumeNode(NodeHandle node) {
		return device("resumeNode", node);
	}

	public static int reportResponseChange(NodeHandle node, String suid, String response, boolean remove) {
		return device("reportResponseChange", node, suid, response, remove);
	}
}
