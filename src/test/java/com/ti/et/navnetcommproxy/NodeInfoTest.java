/*
 * Checks how NavNetNodeInfo turns a NavNet NodeInfo into battery, memory, file, version, screen
 * and wireless info, and how DeviceStatisticalObject counts events by code. The NodeInfo objects
 * are filled by hand through setters, and anything left unset keeps NodeInfo's defaults.
 */
package com.ti.et.navnetcommproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.Rectangle;
import com.ti.eps.navnet.Version;
import com.ti.et.education.commproxy.info.IWirelessInfo.WirelessType;

import org.junit.Test;

/**
 * A node's info as NavNet reports it, and the statistics kept of a device.
 */
public class NodeInfoTest {

	@Test
	public void nodeInfoIsReadFromNavNet() {
		NodeInfo navnetInfo = new NodeInfo();
		navnetInfo.setElectronicId("0C08000001CF213D2604184B886");
		navnetInfo.setBattery(80);
		navnetInfo.setStorageAvailable(1000L);
		Version os = new Version();
		os.setMajor(5);
		os.setBuild(42);
		navnetInfo.setVersion(os);
		Rectangle screen = new Rectangle();
		screen.setWidth(320);
		screen.setHeight(240);
		screen.setBitsPerPixel(16);
		navnetInfo.setScreen(screen);

		NavNetNodeInfo info = new NavNetNodeInfo(navnetInfo);
		assertTrue(info.isCAS());
		assertFalse(info.isNONCAS());
		assertEquals(80, info.getBatteryInfo().getBatteryLevel());
		assertEquals(1000L, info.getNodeMemoryInfo().getStorageAvailable());
		// Neither limit comes from a field set here; the test pins 242 for files and 230 for
		// folders.
		assertEquals(242, info.getNodeFilesInfo().getMaxPathLength());
		assertEquals(230, info.getNodeFilesInfo().getFolderMaxPathLength());
		// Only major and build are set, so the other fields print as 0, giving four dot-separated
		// fields with the build last.
		assertEquals("5.0.0.42", info.getNodeSWVersionsInfo().getOsVersion().toString());
		assertEquals(16, info.getNodeScreenInfo().getBitsPerPixel());
		// The wireless type is never set, so NodeInfo keeps its default 0, which is expected to
		// read as USB.
		assertEquals(WirelessType.USB, info.getWirelessInfo().getWirelessType());

		// The same ID with only its second character changed is expected to flip both CAS flags.
		navnetInfo.setElectronicId("0E08000001CF213D2604184B886");
		NavNetNodeInfo nonCas = new NavNetNodeInfo(navnetInfo);
		assertFalse(nonCas.isCAS());
		assertTrue(nonCas.isNONCAS());
	}

	@Test
	public void aNodeThatReportsNoVersionsHasNone() {
		NavNetNodeInfo info = new NavNetNodeInfo(new NodeInfo());
		// A fresh NodeInfo has no Version object, so the OS version is null rather than zeros.
		assertNull(info.getNodeSWVersionsInfo().getOsVersion());
		assertFalse(info.isCAS() || info.isNONCAS());
	}

	@Test
	public void deviceStatisticsCountEachEvent() {
		DeviceStatisticalObject statistics = new DeviceStatisticalObject(null);
		// Code 1 appears twice and code 5 three times, for the expected 2 connections and 3 login
		// fails; codes 2, 3 and 4 appear once each, and the five counts checked sum to 8 of the 9
		// events.
		for (int event : new int[] { 1, 1, 2, 3, 4, 5, 5, 5, 9 }) {
			statistics.registerEvent(event);
		}
		assertEquals(2, statistics.getConnections());
		assertEquals(1, statistics.getDisconnections());
		assertEquals(1, statistics.getLogins());
		assertEquals(1, statistics.getConnectionFails());
		assertEquals(3, statistics.getLoginFails());
	}
}
