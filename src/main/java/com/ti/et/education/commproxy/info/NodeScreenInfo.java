/*
 * Screen dimensions and colour depth of a node, immutable after construction.
 */
package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/**
 * The size and depth of a node's screen.
 */
public class NodeScreenInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int height;
	private final int width;
	private final int bitsPerPixel;

	/**
	 * Height comes before width, so new NodeScreenInfo(240, 320, 16) describes a screen 320 wide
	 * and 240 high.
	 */
	public NodeScreenInfo(int height, int width, int bitsPerPixel) {
		this.height = height;
		this.width = width;
		this.bitsPerPixel = bitsPerPixel;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getBitsPerPixel() {
		return bitsPerPixel;
	}
}
