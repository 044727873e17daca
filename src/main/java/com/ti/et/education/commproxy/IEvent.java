package com.ti.et.education.commproxy;

/**
 * An event sent to a node.
 */
public interface IEvent {

	/** @return the bytes sent to the node */
	byte[] toByteArray();
}
