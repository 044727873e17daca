/*
 * Mutable attributes of a node entry, not Serializable. The name is kept both as a String and as
 * bytes, set separately and not kept in step.
 */
package com.ti.et.navnetcommproxy;

/**
 * The attributes of a file or folder on a node.
 */
public class FileAttributesProxy {

	private long size;
	private boolean isDirectory;
	private String name;
	/**
	 * The setter stores the caller's array reference, so later changes to that array show here.
	 */
	private byte[] nameAsBytes;

	public void setSize(long size) {
		this.size = size;
	}

	public boolean isDirectory() {
		return isDirectory;
	}

	public void setIsDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameAsBytes(byte[] nameAsBytes) {
		this.nameAsBytes = nameAsBytes;
	}
}
