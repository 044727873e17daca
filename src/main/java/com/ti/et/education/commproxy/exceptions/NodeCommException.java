package com.ti.et.education.commproxy.exceptions;

/**
 * An error communicating with a node.
 */
public class NodeCommException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The error code of the communication library
	 */
	private final int errorCode;

	public NodeCommException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public NodeCommException(String message, int errorCode, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/** @return the error code of the communication library */
	public int getErrorCode() {
		return errorCode;
	}
}
