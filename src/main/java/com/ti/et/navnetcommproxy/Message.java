package com.ti.et.navnetcommproxy;

/**
 * A message written to a node; MessageFactory makes them.
 */
public interface Message {

   byte[] toByteArray();
}
