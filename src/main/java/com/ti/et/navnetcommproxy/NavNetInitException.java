package com.ti.et.navnetcommproxy;

import java.io.IOException;

/**
 * This exception represents an error during NavNet library initialization
 */
public class NavNetInitException extends IllegalStateException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The cause of the initialization exception
	 */
	private NavNetInitExceptionCause cause;

	/**
	 * Creates a new NavNetInitException given the cause of the initialization
	 * error.
	 * @param cause The cause of failure in initialization
	 */
	public NavNetInitException(NavNetInitExceptionCause cause) {
		super("Unable to init navnet successfully");
		this.cause = cause;
	}

	/**
	 * Creates a new NavNetInitException given the cause of the initialization
	 * error. The I/O exception is not kept.
	 * @param cause The cause of failure in initialization
	 * @param e The I/O exception that occurred
	 */
	public NavNetInitException(NavNetInitExceptionCause cause, IOException e) {
		this(cause);
	}

	/**
	 * @return The cause of the initialization exception
	 */
	public NavNetInitExceptionCause getNavnetInitExceptionCause() {
		return cause;
	}
	
	
}
