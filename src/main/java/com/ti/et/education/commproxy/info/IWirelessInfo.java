package com.ti.et.education.commproxy.info;

/**
 * How a node is connected: its cradle and wireless link.
 */
public interface IWirelessInfo {

	/**
	 * The link of a node: code 0 is no wireless, i.e. USB.
	 */
	enum WirelessType {
		USB, WIRELESS;

		public static WirelessType getWirelessType(int code) {
			return code == 0 ? USB : WIRELESS;
		}
	}

	int getCradleId();

	int[] getMac();

	String getSsid();

	WirelessType getWirelessType();

	int getCradleAttached();

	int getCradleType();
}
