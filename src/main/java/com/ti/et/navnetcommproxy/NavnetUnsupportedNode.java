package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.NodeHandle;
import com.ti.et.education.commproxy.IUnsupportedNodeID;

public class NavnetUnsupportedNode implements IUnsupportedNodeID {
	
	/**
	 * This is the navnet lib handle of the unsupported node
	 */
	private NodeHandle handle;
	
	/**
	 * This is the navnet device code of the unsupported node
	 */
	private byte deviceCode;
	
	/**
	 * This boolean indicates whether the node is currently connected
	 * under Wireless or USB.  If set to true, the unsupported node is
	 * under Wireless connection.
	 */
	private boolean isWireless = false;
	
	/**
	 * Construct the NavnetUnsupported Node with the various parameter
	 * @param deviceCode This is the navnet device code of the unsupported node
	 * @param isWireless This boolean indicates whether under Wireless or USB.  If true, this unsupported node is under Wireless.
	 */
	public NavnetUnsupportedNode(byte deviceCode, boolean isWireless){
		this.deviceCode = deviceCode;
		this.isWireless = isWireless;
	}

	public Object getHandle() {
		return handle;
	}

	public void setHandle(Object nodeHandle) {
		this.handle = (NodeHandle)nodeHandle;
	}

	public byte getNodeTypeCode() {
		return deviceCode;
	}

	public String getIDDisplayString() {
		return null;
	}

	public boolean isWireless() {
		return isWireless;
	}

	
}
