package com.ti.et.education.commproxy.exceptions;

/**
 * A node did not answer.
 */
public class NodeNotResponsiveException extends NodeCommException {

	private static final long serialVersionUID = 1L;

	/** @param cause the communication error, whose message and error code this takes */
	public NodeNotResponsiveException(NodeCommException cause) {
		super(cause.getMessage(), cause.getErrorCode(), cause);
	}
}
