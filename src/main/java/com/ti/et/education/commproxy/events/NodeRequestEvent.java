package com.ti.et.education.commproxy.events;

/**
 * A request made by a node.
 */
public class NodeRequestEvent {
}
