/*
 * Mutable memory figures of a node in bytes, each 0 until set. Only storageAvailable has a getter
 * here.
 */
package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/**
 * The memory of a node, in bytes.
 */
public class NodeMemoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as long, so sizes beyond the int maximum of 2,147,483,647 bytes fit without overflow.
	 */
	private long ram;
	private long ramAvailable;
	private long storage;
	private long storageAvailable;

	public void setRam(long ram) {
		this.ram = ram;
	}

	public void setRamAvailable(long ramAvailable) {
		this.ramAvailable = ramAvailable;
	}

	public void setStorage(long storage) {
		this.storage = storage;
	}

	public long getStorageAvailable() {
		return storageAvailable;
	}

	public void setStorageAvailable(long storageAvailable) {
		this.storageAvailable = storageAvailable;
	}
}
