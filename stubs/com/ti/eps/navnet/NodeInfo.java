/* Stand-in for TI's native NavNet library: what a node reports about itself. */
package com.ti.eps.navnet;

public class NodeInfo {
	private String name = "";
	private short deviceCode;
	/** No node read: an all-zero electronic ID */
	private String electronicId = "000000000000000000000000000";
	private String serialNumber = "";
	private int clockSpeed;
	private int keypadType;
	private int runLevel;
	private long hardwareVersion;
	private int connected;
	private int pttId;
	private int pttEntryMode;
	private int battery;
	private int charging;
	private int rechargeableBatteryCapacity;
	private int rechargeableBatteryCharging;
	private int cradleBatteryCapacity;
	private int cradleBatteryCharging;
	private int cradleAttached;
	private int cradleType;
	private int cradleId;
	private long ram;
	private long ramAvailable;
	private long storage;
	private long storageAvailable;
	private String fileExtensions = "";
	private String osExtensions = "";
	private Version version;
	private Version boot1Version;
	private Version boot2Version;
	private Rectangle screen = new Rectangle();
	private int[] mac = new int[0];
	private String ssid = "";
	private int wirelessType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public short getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(short deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getElectronicId() {
		return electronicId;
	}

	public void setElectronicId(String electronicId) {
		this.electronicId = electronicId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getClockSpeed() {
		return clockSpeed;
	}

	public void setClockSpeed(int clockSpeed) {
		this.clockSpeed = clockSpeed;
	}

	public int getKeypadType() {
		return keypadType;
	}

	public void setKeypadType(int keypadType) {
		this.keypadType = keypadType;
	}

	public int getRunLevel() {
		return runLevel;
	}

	public void setRunLevel(int runLevel) {
		this.runLevel = runLevel;
	}

	public long getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(long hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public int getConnected() {
		return connected;
	}

	public int getPTTID() {
		return pttId;
	}

	public int getPTTEntryMode() {
		return pttEntryMode;
	}

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public int getCharging() {
		return charging;
	}

	public void setCharging(int charging) {
		this.charging = charging;
	}

	public int getRechargeableBatteryCapacity() {
		return rechargeableBatteryCapacity;
	}

	public void setRechargeableBatteryCapacity(int rechargeableBatteryCapacity) {
		this.rechargeableBatteryCapacity = rechargeableBatteryCapacity;
	}

	public void setRechargeableBatteryCharging(int rechargeableBatteryCharging) {
		this.rechargeableBatteryCharging = rechargeableBatteryCharging;
	}

	public void setCradleBatteryCapacity(int cradleBatteryCapacity) {
		this.cradleBatteryCapacity = cradleBatteryCapacity;
	}

	public int getCradleBatteryCharging() {
		return cradleBatteryCharging;
	}

	public void setCradleBatteryCharging(int cradleBatteryCharging) {
		this.cradleBatteryCharging = cradleBatteryCharging;
	}

	public int getCradleAttached() {
		return cradleAttached;
	}

	public void setCradleAttached(int cradleAttached) {
		this.cradleAttached = cradleAttached;
	}

	public int getCradleType() {
		return cradleType;
	}

	public void setCradleType(int cradleType) {
		this.cradleType = cradleType;
	}

	public int getCradleID() {
		return cradleId;
	}

	public long getRam() {
		return ram;
	}

	public void setRam(long ram) {
		this.ram = ram;
	}

	public long getRamAvailable() {
		return ramAvailable;
	}

	public void setRamAvailable(long ramAvailable) {
		this.ramAvailable = ramAvailable;
	}

	public long getStorage() {
		return storage;
	}

	public void setStorage(long storage) {
		this.storage = storage;
	}

	public long getStorageAvailable() {
		return storageAvailable;
	}

	public void setStorageAvailable(long storageAvailable) {
		this.storageAvailable = storageAvailable;
	}

	public String getFileExtensions() {
		return fileExtensions;
	}

	public void setFileExtensions(String fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public String getOsExtensions() {
		return osExtensions;
	}

	public void setOsExtensions(String osExtensions) {
		this.osExtensions = osExtensions;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public Version getBoot1Version() {
		return boot1Version;
	}

	public void setBoot1Version(Version boot1Version) {
		this.boot1Version = boot1Version;
	}

	public Version getBoot2Version() {
		return boot2Version;
	}

	public void setBoot2Version(Version boot2Version) {
		this.boot2Version = boot2Version;
	}

	public Rectangle getScreen() {
		return screen;
	}

	public void setScreen(Rectangle screen) {
		this.screen = screen;
	}

	public int[] getMac() {
		return mac;
	}

	public String getSsid() {
		return ssid;
	}

	public int getWireless_type() {
		return wirelessType;
	}
}
