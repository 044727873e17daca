/*
 * Exercises the simulated nodes of DummyNodesHelper through the proxy in use, with no NavNet
 * hardware. Each test makes nodes with getNewDummyConnection and fires their connection event,
 * whose callback records the node in the proxy's maps. The proxy and the helper are singletons, so
 * nodes and the class session stay alive between tests. tearDown clears both after every test.
 */
package com.ti.et.navnetcommproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ti.eps.navnet.NodeHandle;
import com.ti.et.education.commproxy.IDummyActions;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.IUnsupportedNodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.utils.CommproxyUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

/**
 * Simulated nodes as the proxy in use sees them: listing, info, identity and logins.
 */
public class DummyNodesTest {

	private final NavNetCommProxy proxy = MockNavNetCommProxy.getInstance();
	private final IDummyActions dummies = DummyNodesHelper.getInstance();

	/**
	 * Disconnects every node and drops the authenticator so the next test starts with an empty
	 * proxy and no class session.
	 */
	@After
	public void tearDown() {
		dummies.disconectAllNodes();
		proxy.endClassSession();
	}

	/**
	 * A new node is not listed by the proxy until its connection event is fired.
	 */
	private INodeID connect(int deviceCode) {
		INodeID id = dummies.getNewDummyConnection((byte) deviceCode);
		dummies.generateConnectionEvent(id);
		return id;
	}

	@Test
	public void connectedNodesAreListedWithTheirInfo() throws NodeCommException {
		DummyNodesHelper.setOsVersion(6, 2, 514);
		INodeID first = connect(0x0F);
		INodeID second = connect(0x10);
		assertEquals(new HashSet<INodeID>(Arrays.asList(first, second)),
				new HashSet<INodeID>(Arrays.asList(proxy.getConnectedNodes())));
		assertTrue(proxy.isConnected(first));
		assertSame(DummyNodesHelper.getInstance().getDummyConnections().get(first), proxy.getHandle(first));
		// Lines follow connection order, and the device code prints as a signed decimal byte: 0x0F
		// is 15 and 0x10 is 16.
		assertEquals(first.getIDDisplayString() + " type 15 DUMMY DEVICE\n"
				+ second.getIDDisplayString() + " type 16 DUMMY DEVICE\n", proxy.dumpDevices());

		INodeInfo info = proxy.getNodeInfo(second);
		assertEquals("DUMMY DEVICE", info.getName());
		assertEquals("1008000001CF2114310B827B140", info.getElectronicId());
		// setOsVersion(6, 2, 514) gives a revision of 0, printed as major.minor.revision.build.
		assertEquals("6.2.0.514", info.getNodeSWVersionsInfo().getOsVersion().toString());
		// getNodeInfo stores the info it reads, so the cached info is the same object.
		assertSame(info, proxy.getNodeInfoCached(second));

		// The disconnection callback removes the node's handle, then drops info whose node is no
		// longer listed.
		dummies.generateDisconnectionEvent(first);
		assertArrayEquals(new INodeID[] { second }, proxy.getConnectedNodes());
		assertFalse(proxy.isConnected(first));
		assertNull(proxy.getNodeInfoCached(first));
	}

	@Test
	public void atMostSixtyDummyNodesEachWithItsOwnId() {
		HashSet<INodeID> ids = new HashSet<INodeID>();
		for (int i = 0; i < 60; i++) {
			ids.add(connect(0x0F));
		}
		assertEquals(60, ids.size());
		assertEquals(60, proxy.getConnectedNodes().length);
		// After sixty nodes the helper makes no more and answers null.
		assertNull(dummies.getNewDummyConnection((byte) 0x0F));
		dummies.disconectAllNodes();
		assertEquals(0, proxy.getConnectedNodes().length);
	}

	@Test
	public void aNodeOfAnUnsupportedDeviceCodeIsListedAsUnsupported() {
		// 0x42 is not a supported device code, so the callback builds an unsupported ID from the
		// node's wireless type.
		INodeID id = connect(0x42);
		INodeID[] connected = proxy.getConnectedNodes();
		assertEquals(1, connected.length);
		assertTrue(connected[0] instanceof IUnsupportedNodeID);
		assertEquals(0x42, connected[0].getNodeTypeCode());
		assertFalse(((IUnsupportedNodeID) connected[0]).isWireless());
		assertSame(proxy.getHandle(connected[0]), connected[0].getHandle());
		dummies.generateDisconnectionEvent(id);
		assertEquals(0, proxy.getConnectedNodes().length);
	}

	@Test
	public void nodeIdsCompareByTheirBytesAndRefreshTheirHandle() {
		// The 27 hex digits are an odd count, so a leading 0 is added: the bytes start 00 f0 80 00
		// 00 1c f2.
		String eid = "0F08000001CF213D2604184B886";
		NavNetNodeID id = new NavNetNodeID((byte) 0x0F, CommproxyUtils.eidStringToByteArray(eid), new NodeHandle());
		assertEquals(eid, id.getIDDisplayString());
		assertTrue(id.toString().startsWith("00 f0 80 00 00 1c f2 "));
		// Equality compares only the ID bytes; the device code 0x10 differs and is ignored.
		NavNetNodeID same = new NavNetNodeID((byte) 0x10, id.getID());
		assertEquals(id, same);
		assertEquals(id.hashCode(), same.hashCode());
		assertNotEquals(id, new NavNetNodeID((byte) 0x0F, new byte[] { 1 }));

		INodeID connected = connect(0x0F);
		assertEquals(connected, id);
		// The ID built earlier now carries the handle of the simulated node.
		assertSame(proxy.getHandle(connected), id.getHandle());
	}

	@Test
	public void theAuthenticatorDecidesTheLogins() throws NodeCommException {
		INodeID alice = connect(0x0F);
		INodeID mallory = connect(0x0F);
		DummyNodeHandle aliceHandle = (DummyNodeHandle) proxy.getHandle(alice);
		DummyNodeHandle malloryHandle = (DummyNodeHandle) proxy.getHandle(mallory);

		// With no authenticator, the login callback sets the session handle to 0.
		proxy.login(alice, "alice", "secret");
		dummies.generateLoginEvent(alice);
		assertEquals("no class session: refused", 0, aliceHandle.getSessionHandle().getValue());

		proxy.startClassSession((user, password) -> "alice".equals(user) && "secret".equals(password));
		// A simulated login takes the next number from the proxy's counter, which is never 0.
		int session = proxy.login(alice, "alice", "secret");
		assertNotEquals(0, session);
		dummies.generateLoginEvent(alice);
		assertEquals(session, aliceHandle.getSessionHandle().getValue());
		proxy.login(mallory, "mallory", "guess");
		dummies.generateLoginEvent(mallory);
		assertEquals(0, malloryHandle.getSessionHandle().getValue());

		proxy.logout(alice);
		assertEquals(0, aliceHandle.getSessionHandle().getValue());
		proxy.login(alice, "alice", "secret");
		// endClassSession resets the simulated session handles as well as the authenticator.
		proxy.endClassSession();
		assertEquals(0, aliceHandle.getSessionHandle().getValue());
	}
}
