/*
 * Holds four version numbers fixed at construction and prints them joined by dots, major first;
 * for example, parts 6, 2, 514 and 0 print as 6.2.514.0.
 */
package com.ti.et.education.commproxy;

import java.io.Serializable;

/**
 * The version of a node's software.
 */
public class SoftwareVersion implements ISoftwareVersion, Serializable {

	private static final long serialVersionUID = 1L;

	private final int major;
	private final int minor;
	private final int revision;
	private final int build;

	public SoftwareVersion(int major, int minor, int revision, int build) {
		this.major = major;
		this.minor = minor;
		this.revision = revision;
		this.build = build;
	}

	@Override
	public String toString() {
		// No padding or range check; a negative part prints with its sign, as in 1.-1.0.0.
		return major + "." + minor + "." + revision + "." + build;
	}
}
