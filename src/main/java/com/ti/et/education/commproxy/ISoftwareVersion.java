package com.ti.et.education.commproxy;

/**
 * The version of a node's software; toString gives major.minor.revision.build.
 */
public interface ISoftwareVersion {
}
