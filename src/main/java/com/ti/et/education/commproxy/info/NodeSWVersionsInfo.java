/*
 * Three software versions of a node, fixed at construction. Only the OS version is exposed.
 */
package com.ti.et.education.commproxy.info;

import com.ti.et.education.commproxy.ISoftwareVersion;

import java.io.Serializable;

/**
 * The versions of a node's software.
 */
public class NodeSWVersionsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as ISoftwareVersion, so serialization succeeds only when the stored objects are
	 * Serializable, as SoftwareVersion is.
	 */
	private final ISoftwareVersion osVersion;
	private final ISoftwareVersion boot1Version;
	private final ISoftwareVersion boot2Version;

	public NodeSWVersionsInfo(ISoftwareVersion osVersion, ISoftwareVersion boot1Version, ISoftwareVersion boot2Version) {
		this.osVersion = osVersion;
		this.boot1Version = boot1Version;
		this.boot2Version = boot2Version;
	}

	public ISoftwareVersion getOsVersion() {
		return osVersion;
	}
}
