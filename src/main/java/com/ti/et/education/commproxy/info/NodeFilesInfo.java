/*
 * File limits of a node, fixed at construction: two extension strings and two path lengths. Only
 * the two length limits have getters.
 */
package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/**
 * The files a node takes.
 */
public class NodeFilesInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fileExtensions;
	private final String osExtensions;
	private final int maxPathLength;
	private final int folderMaxPathLength;

	/**
	 * Both lengths are stored as given, with no check that either is positive or that one bounds
	 * the other.
	 */
	public NodeFilesInfo(String fileExtensions, String osExtensions, int maxPathLength, int folderMaxPathLength) {
		this.fileExtensions = fileExtensions;
		this.osExtensions = osExtensions;
		this.maxPathLength = maxPathLength;
		this.folderMaxPathLength = folderMaxPathLength;
	}

	public int getMaxPathLength() {
		return maxPathLength;
	}

	public int getFolderMaxPathLength() {
		return folderMaxPathLength;
	}
}
