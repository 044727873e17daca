package com.ti.et.education.commproxy;

import com.ti.et.education.commproxy.info.BatteryInfo;
import com.ti.et.education.commproxy.info.IWirelessInfo;
import com.ti.et.education.commproxy.info.NodeFilesInfo;
import com.ti.et.education.commproxy.info.NodeMemoryInfo;
import com.ti.et.education.commproxy.info.NodeSWVersionsInfo;
import com.ti.et.education.commproxy.info.NodeScreenInfo;

/**
 * What a node reports about itself.
 */
public interface INodeInfo {

	String getName();

	String getElectronicId();

	/** @return the separator of the folders in the node's paths */
	String getFileSeparator();

	BatteryInfo getBatteryInfo();

	NodeMemoryInfo getNodeMemoryInfo();

	NodeFilesInfo getNodeFilesInfo();

	NodeSWVersionsInfo getNodeSWVersionsInfo();

	NodeScreenInfo getNodeScreenInfo();

	IWirelessInfo getWirelessInfo();
}
