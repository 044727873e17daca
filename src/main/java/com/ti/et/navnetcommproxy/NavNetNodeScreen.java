/*
 * Holds one captured screen image for a node and hands it out through the commproxy screen
 * interface as an untyped Object.
 */
package com.ti.et.navnetcommproxy;

import com.ti.et.education.commproxy.ICommproxyNodeScreen;

import java.awt.image.BufferedImage;

public class NavNetNodeScreen implements ICommproxyNodeScreen {

	private final BufferedImage image;
	
	public NavNetNodeScreen(BufferedImage image) {
		this.image = image;
	}
	
	public Object getScreen() {
		return image;
	}

}
