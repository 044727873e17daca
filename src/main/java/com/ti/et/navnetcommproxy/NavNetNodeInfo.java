package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.Rectangle;
import com.ti.eps.navnet.Version;
import com.ti.et.education.commproxy.AbstractNodeInfo;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.ISoftwareVersion;
import com.ti.et.education.commproxy.SoftwareVersion;
import com.ti.et.education.commproxy.info.BatteryInfo;
import com.ti.et.education.commproxy.info.NodeFilesInfo;
import com.ti.et.education.commproxy.info.NodeMemoryInfo;
import com.ti.et.education.commproxy.info.NodeSWVersionsInfo;
import com.ti.et.education.commproxy.info.NodeScreenInfo;

/**
 * This class implements the NodeInfo interface for the NavNet communication
 * platform. 
 * 
 */
public class NavNetNodeInfo extends AbstractNodeInfo implements INodeInfo {
	
	private static final long serialVersionUID = -788925560486376871L;

	/**
	 * Boolean indicating whether or not this NavNetNodeInfo was created
	 * for a CAS Node
	 */
	private boolean isCAS;
	
	/**
	 * Boolean indicating whether or not this NavNetNodeInfo was created
	 * for a Non-CAS Node
	 */
	private boolean isNONCAS;
	
	private static final int MAX_PATH_LENGTH = 242;
	
	private static final int FOLDER_MAX_PATH_LENGTH = 230;
	
	/**
	 * The NodeInfo object that was last retrieved from Navnet. 
	 * Only the getter is exposed to the outside.
	 */
	private final NodeInfo nodeInfo;
	
	/**
	 * Constructor for the NavNetNodeInfo class.
	 * 
	 * @param nodeInfo
	 *            NavNet NodeInfo object from which this NavNetNodeInfo will be
	 *            created
	 */
	public NavNetNodeInfo(NodeInfo nodeInfo) {
		super(nodeInfo.getName(), nodeInfo.getDeviceCode(), nodeInfo.getElectronicId(),
				nodeInfo.getSerialNumber(), "/",
				nodeInfo.getClockSpeed(), nodeInfo.getKeypadType(), nodeInfo
						.getRunLevel(), nodeInfo.getHardwareVersion(), nodeInfo
						.getConnected(), nodeInfo.getPTTID(),
				nodeInfo.getPTTEntryMode());
		this.nodeInfo = nodeInfo;
		setWirelessInfo(new NavNetWirelessInfo(nodeInfo));
		// identify if this is CAS or NONCAS
		setCAS(this.getElectronicId().substring(0, 2).equals("0C"));
		setNONCAS(this.getElectronicId().substring(0, 2).equals("0E"));

		BatteryInfo batteryInfo = new BatteryInfo();
		batteryInfo.setCharging(nodeInfo.getCharging());
		batteryInfo.setRechargeableBatteryCapacity(nodeInfo.getRechargeableBatteryCapacity());
		batteryInfo.setRechargeableBatteryCharging(nodeInfo.getCradleBatteryCharging());
		batteryInfo.setBatteryLevel(nodeInfo.getBattery());
		setBatteryInfo(batteryInfo);
		
		NodeMemoryInfo memoryInfo = new NodeMemoryInfo();
		memoryInfo.setRam(nodeInfo.getRam());
		memoryInfo.setRamAvailable(nodeInfo.getRamAvailable());
		memoryInfo.setStorage(nodeInfo.getStorage());
		memoryInfo.setStorageAvailable(nodeInfo.getStorageAvailable());
		setNodeMemoryInfo(memoryInfo);
		
		setNodeFilesInfo(new NodeFilesInfo(nodeInfo.getFileExtensions(), nodeInfo.getOsExtensions(), MAX_PATH_LENGTH, FOLDER_MAX_PATH_LENGTH));
		
		setNodeSWVersionsInfo(new NodeSWVersionsInfo(
				fromNavnetVersion(nodeInfo.getVersion()), 
				fromNavnetVersion(nodeInfo.getBoot1Version()), 
				fromNavnetVersion(nodeInfo.getBoot2Version())));
		
		Rectangle navnetScreen = nodeInfo.getScreen();
		setNodeScreenInfo(new NodeScreenInfo(
				navnetScreen.getHeight(), 
				navnetScreen.getWidth(), 
				navnetScreen.getBitsPerPixel()));
		setPlatformInfo(null);
		
		setNodeDCInfo(null);
	}

	/**
	 * A NavNetNodeInfo is a CAS node if the electronic ID of the node started
	 * with 0C
	 * 
	 * @return True to indicate this node is a CAS node
	 */
	public boolean isCAS() {
		return isCAS;
	}

	/**
	 * Set whether of not this node is a CAS node
	 * 
	 * @param isCAS
	 *            True to indicate this node is a CAS node
	 */
	public void setCAS(boolean isCAS) {
		this.isCAS = isCAS;
	}

	/**
	 * A NavNetNodeInfo is a NONCAS node if the electronic ID of the node
	 * started with 0E
	 * 
	 * @return True to indicate this node is a NON CAS node
	 */
	public boolean isNONCAS() {
		return isNONCAS;
	}

	/**
	 * Set whether of not this node is a NON CAS node
	 * 
	 * @param isNONCAS
	 *            True to indicate this node is a NON CAS node
	 */
	public void setNONCAS(boolean isNONCAS) {
		this.isNONCAS = isNONCAS;
	}

	/**
	 * Retrieves the NodeInfo object that was last retrieved from Navnet for this Node ID.
	 * @return The NodeInfo object that was last retrieved for this Node ID.
	 */
	public NodeInfo getNodeInfo() {
		return this.nodeInfo;
	}
	
	private ISoftwareVersion fromNavnetVersion(Version version) {
		SoftwareVersion commproxyVersion = null;
		if (null != version) {
			commproxyVersion = new SoftwareVersion(version.getMajor(), version.getMinor(), 0, version.getBuild());
		}
		return commproxyVersion;
	}
	
}
