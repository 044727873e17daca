/*
 * Mutable battery state of a node as four ints, each 0 until its setter runs. Only batteryLevel
 * can be read back; the other three have setters only.
 */
package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/**
 * The battery state of a node.
 */
public class BatteryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int charging;
	private int rechargeableBatteryCapacity;
	private int rechargeableBatteryCharging;
	private int batteryLevel;

	/**
	 * Every setter stores its value as given, with no range check, so any int is kept, including
	 * negatives.
	 */
	public void setCharging(int charging) {
		this.charging = charging;
	}

	public void setRechargeableBatteryCapacity(int rechargeableBatteryCapacity) {
		this.rechargeableBatteryCapacity = rechargeableBatteryCapacity;
	}

	public void setRechargeableBatteryCharging(int rechargeableBatteryCharging) {
		this.rechargeableBatteryCharging = rechargeableBatteryCharging;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}
}
