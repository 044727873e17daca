package com.ti.et.education.commproxy.utils;

/**
 * Helpers of the communication proxies.
 */
public final class CommproxyUtils {

	private CommproxyUtils() {
	}

	/**
	 * @param eid an electronic ID in hex digits; an odd count gets a leading 0
	 * @return the bytes of the ID
	 */
	public static byte[] eidStringToByteArray(String eid) {
		String hex = eid.length() % 2 == 0 ? eid : "0" + eid;
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
