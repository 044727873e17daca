package com.ti.et.navnetcommproxy;

/**
 * Why the NavNet library could not be initialized
 */
public enum NavNetInitExceptionCause {
	/** The library could not be loaded */
	NAVNET_LIB_NOT_FOUND,
	/** The library is older than the version required */
	NAVNET_VERSION_TOO_OLD
}
