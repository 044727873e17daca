/* Stand-in for TI's native NavNet library: the handle of a running operation. */
package com.ti.eps.navnet;

public class OpHandle {
}
