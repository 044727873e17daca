package com.ti.et.education.commproxy;

/**
 * A connected node whose device type is not supported.
 */
public interface IUnsupportedNodeID extends INodeID {

	/** @return true when the node is connected through wireless, false for USB */
	boolean isWireless();
}
