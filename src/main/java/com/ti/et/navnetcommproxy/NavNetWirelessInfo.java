/*
 * Copies a node's wireless and cradle settings out of a NodeInfo once, in the constructor, and
 * serves them through IWirelessInfo. The raw wireless type number is turned into a WirelessType
 * value at that same point.
 */
package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.NodeInfo;
import com.ti.et.education.commproxy.info.IWirelessInfo;

public class NavNetWirelessInfo implements IWirelessInfo {

	private int cradleAttached;
	private int cradleId;
	private int cradleType;
	private int[] mac;
	private WirelessType wirelessType;
	private String ssid;

	public NavNetWirelessInfo(final NodeInfo nodeInfo) {
		this.cradleId = nodeInfo.getCradleID();
		this.mac = nodeInfo.getMac();
		this.ssid = nodeInfo.getSsid();
		this.wirelessType = WirelessType.getWirelessType(nodeInfo.getWireless_type());
		this.cradleAttached = nodeInfo.getCradleAttached();
		this.cradleType = nodeInfo.getCradleType();	
	}

	@Override
	public int getCradleId() {
		return cradleId;
	}

	@Override
	public int[] getMac() {
		// Hands back a copy so callers cannot change the stored address array; if the stored array
		// is null, this throws NullPointerException.
		return mac.clone();
	}

	@Override
	public String getSsid() {
		return ssid;
	}

	@Override
	public WirelessType getWirelessType() {
		return wirelessType;
	}

	@Override
	public int getCradleAttached() {
		return cradleAttached;
	}

	@Override
	public int getCradleType() {
		return cradleType;
	}

}
