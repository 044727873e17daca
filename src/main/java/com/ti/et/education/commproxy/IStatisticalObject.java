package com.ti.et.education.commproxy;

/**
 * Counts the events that happen to an object.
 */
public interface IStatisticalObject {

	/** @param eventCode the code of the event that happened */
	void registerEvent(int eventCode);
}
