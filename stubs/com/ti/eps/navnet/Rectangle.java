/* Stand-in for TI's native NavNet library: a node's screen size and depth. */
package com.ti.eps.navnet;

public class Rectangle {
	private int width;
	private int height;
	private int bitsPerPixel;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getBitsPerPixel() {
		return bitsPerPixel;
	}

	public void setBitsPerPixel(int bitsPerPixel) {
		this.bitsPerPixel = bitsPerPixel;
	}
}
