package com.ti.et.education.commproxy;

/**
 * Identifies a node (handheld) connected to the computer.
 */
public interface INodeID {

	/** @return the communication library's handle of the node */
	Object getHandle();

	/** @param nodeHandle the communication library's handle of the node */
	void setHandle(Object nodeHandle);

	/** @return the device code of the node */
	byte getNodeTypeCode();

	/** @return the node's ID as shown to the user */
	String getIDDisplayString();
}
