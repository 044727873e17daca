/* Stand-in for TI's native NavNet library: the handle of a connected node. */
package com.ti.eps.navnet;

import java.io.Serializable;

public class NodeHandle implements Serializable {
	private static final long serialVersionUID = 1L;

	/** @return the native pointer behind this handle; none in the stand-in */
	public long getCPtr() {
		return 0;
	}
}
