package com.ti.et.education.commproxy;

/**
 * Actions on simulated nodes, for use where there is no hardware.
 */
public interface IDummyActions {

	/** @return a new simulated node of the device code, or null when no more can be made */
	INodeID getNewDummyConnection(byte deviceCode);

	void generateConnectionEvent(INodeID nodeId);

	void generateDisconnectionEvent(INodeID nodeId);

	void generateLoginEvent(INodeID nodeId);

	void disconectAllNodes();
}
