package com.ti.et.education.commproxy;

/**
 * A screen captured from a node.
 */
public interface ICommproxyNodeScreen {

	/** @return the captured image */
	Object getScreen();
}
