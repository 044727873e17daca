/*
 * Holds what every node reports: identity and hardware values fixed once in the constructor, plus
 * detail objects (wireless, battery, memory, files, software versions, screen, platform, DC)
 * attached afterwards through setters. Subclasses pass the fixed values up and read them through
 * the protected fields. Each detail getter returns null until its setter has run, and a later
 * setter call replaces the earlier object. The class implements INodeInfo's getters and is
 * Serializable.
 */
package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.info.BatteryInfo;
import com.ti.et.education.commproxy.info.IWirelessInfo;
import com.ti.et.education.commproxy.info.NodeFilesInfo;
import com.ti.et.education.commproxy.info.NodeMemoryInfo;
import com.ti.et.education.commproxy.info.NodeSWVersionsInfo;
import com.ti.et.education.commproxy.info.NodeScreenInfo;

import java.io.Serializable;

/**
 * The information common to every node; the communication platform fills in the rest.
 */
public abstract class AbstractNodeInfo implements INodeInfo, Serializable {

	/**
	 * Kept at 1L; changing it makes Java serialization reject previously serialized instances with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Set once by the constructor. Only name, electronicId and fileSeparator have public getters
	 * here; subclasses read the rest directly.
	 */
	protected final String name;
	protected final short deviceCode;
	protected final String electronicId;
	protected final String serialNumber;
	protected final String fileSeparator;
	protected final int clockSpeed;
	protected final int keypadType;
	protected final int runLevel;
	protected final long hardwareVersion;
	protected final int connected;
	protected final int pttId;
	protected final int pttEntryMode;

	/**
	 * Declared as an interface type, so serializing this object throws NotSerializableException
	 * unless the object stored here is itself Serializable.
	 */
	private IWirelessInfo wirelessInfo;
	private BatteryInfo batteryInfo;
	private NodeMemoryInfo nodeMemoryInfo;
	private NodeFilesInfo nodeFilesInfo;
	private NodeSWVersionsInfo nodeSWVersionsInfo;
	private NodeScreenInfo nodeScreenInfo;
	/**
	 * These two are typed Object and private with setters only, so this class reads nothing from
	 * them. Serialization still requires whatever is stored to be Serializable.
	 */
	private Object platformInfo;
	private Object nodeDCInfo;

	/**
	 * Stores every argument as given, with no null or range checks.
	 */
	protected AbstractNodeInfo(String name, short deviceCode, String electronicId, String serialNumber,
			String fileSeparator, int clockSpeed, int keypadType, int runLevel, long hardwareVersion,
			int connected, int pttId, int pttEntryMode) {
		this.name = name;
		this.deviceCode = deviceCode;
		this.electronicId = electronicId;
		this.serialNumber = serialNumber;
		this.fileSeparator = fileSeparator;
		this.clockSpeed = clockSpeed;
		this.keypadType = keypadType;
		this.runLevel = runLevel;
		this.hardwareVersion = hardwareVersion;
		this.connected = connected;
		this.pttId = pttId;
		this.pttEntryMode = pttEntryMode;
	}

	public String getName() {
		return name;
	}

	public String getElectronicId() {
		return electronicId;
	}

	public String getFileSeparator() {
		return fileSeparator;
	}

	/**
	 * Returns null until setWirelessInfo has been called.
	 */
	public IWirelessInfo getWirelessInfo() {
		return wirelessInfo;
	}

	public void setWirelessInfo(IWirelessInfo wirelessInfo) {
		this.wirelessInfo = wirelessInfo;
	}

	public BatteryInfo getBatteryInfo() {
		return batteryInfo;
	}

	public void setBatteryInfo(BatteryInfo batteryInfo) {
		this.batteryInfo = batteryInfo;
	}

	public NodeMemoryInfo getNodeMemoryInfo() {
		return nodeMemoryInfo;
	}

	public void setNodeMemoryInfo(NodeMemoryInfo nodeMemoryInfo) {
		this.nodeMemoryInfo = nodeMemoryInfo;
	}

	public NodeFilesInfo getNodeFilesInfo() {
		return nodeFilesInfo;
	}

	public void setNodeFilesInfo(NodeFilesInfo nodeFilesInfo) {
		this.nodeFilesInfo = nodeFilesInfo;
	}

	public NodeSWVersionsInfo getNodeSWVersionsInfo() {
		return nodeSWVersionsInfo;
	}

	public void setNodeSWVersionsInfo(NodeSWVersionsInfo nodeSWVersionsInfo) {
		this.nodeSWVersionsInfo = nodeSWVersionsInfo;
	}

	public NodeScreenInfo getNodeScreenInfo() {
		return nodeScreenInfo;
	}

	public void setNodeScreenInfo(NodeScreenInfo nodeScreenInfo) {
		this.nodeScreenInfo = nodeScreenInfo;
	}

	public void setPlatformInfo(Object platformInfo) {
		this.platformInfo = platformInfo;
	}

	public void setNodeDCInfo(Object nodeDCInfo) {
		this.nodeDCInfo = nodeDCInfo;
	}
}
