/*
 * Runs NavNetCommProxy against the NavNet class and checks what reaches NavNet by capturing its
 * log records. Each NavNet call logs one FINE message: the function name followed by its arguments
 * through Arrays.deepToString. setUp raises the logger to FINE, attaches a handler that stores
 * each message, starts the proxy with init and connects one dummy node. Only then does it clear
 * the list, so each test sees just its own calls; navnetCall takes the single recorded call and
 * fails unless there is exactly one. The tests cover init failures, the null proxy, service and
 * classroom calls, a node that was never connected, and the bytes of outgoing messages.
 */
package com.ti.et.navnetcommproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ti.eps.navnet.NavNet;
import com.ti.eps.navnet.OpHandle;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The proxy over NavNet (its stand-in): start, fallback, services, classroom calls and messages.
 */
public class NavNetCommProxyTest {

	/**
	 * The system temporary folder exists as a directory, so NavNet.init returns success for it.
	 */
	private static final File INSTALL_DIR = new File(System.getProperty("java.io.tmpdir"));

	/** The calls that reached NavNet, as its stand-in logs them */
	private final List<String> navnetCalls = new ArrayList<String>();
	/**
	 * Kept in a field as a strong reference, so java.util.logging cannot drop the logger and lose
	 * the level set in setUp.
	 */
	private final Logger navnetLogger = Logger.getLogger(NavNet.class.getName());
	private final Handler recorder = new Handler() {
		@Override
		public void publish(LogRecord record) {
			navnetCalls.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	private NavNetCommProxy proxy;
	private INodeID node;
	/**
	 * Built directly and never connected through DummyNodesHelper, so the proxy holds no handle
	 * for it.
	 */
	private final INodeID absentNode = new NavNetNodeID((byte) 0x0F, new byte[] { 1, 2, 3 });

	@Before
	public void setUp() {
		// NavNet logs at FINE, below the default INFO level; without this nothing would be
		// recorded.
		navnetLogger.setLevel(Level.FINE);
		navnetLogger.addHandler(recorder);
		proxy = NavNetCommProxy.init(INSTALL_DIR, "sync", NavNet.getVersion());
		node = DummyNodesHelper.getInstance().getNewDummyConnection((byte) 0x0F);
		DummyNodesHelper.getInstance().generateConnectionEvent(node);
		// Cleared after connecting, so calls made while the node connects are not counted.
		navnetCalls.clear();
	}

	@After
	public void tearDown() {
		// The logger is shared by name, so a handler left behind would record each call twice in
		// later tests.
		navnetLogger.removeHandler(recorder);
		DummyNodesHelper.getInstance().disconectAllNodes();
	}

	/** @return the one call that reached NavNet */
	private String navnetCall() {
		// The list is the failure message, so a mismatch shows every recorded call.
		assertEquals(navnetCalls.toString(), 1, navnetCalls.size());
		return navnetCalls.remove(0);
	}

	@Test
	public void initGivesTheProxyInUseOrTellsWhyNot() {
		assertSame(proxy, NavNetCommProxy.getInstance());
		try {
			// NavNet.init returns its library-not-found code when the install path is not a
			// directory.
			NavNetCommProxy.init(new File(INSTALL_DIR, "no-navnet-here"), "sync", 1);
			fail();
		} catch (NavNetInitException e) {
			assertEquals(NavNetInitExceptionCause.NAVNET_LIB_NOT_FOUND, e.getNavnetInitExceptionCause());
		}
		try {
			// Requesting a version above NavNet.getVersion() is expected to fail as too old.
			NavNetCommProxy.init(INSTALL_DIR, "sync", NavNet.getVersion() + 1);
			fail();
		} catch (NavNetInitException e) {
			assertEquals(NavNetInitExceptionCause.NAVNET_VERSION_TOO_OLD, e.getNavnetInitExceptionCause());
		}
		// Neither failed init replaced the proxy in use.
		assertSame(proxy, NavNetCommProxy.getInstance());
	}

	@Test
	public void nullProxyRefusesEverything() throws NodeCommException {
		try {
			NullNavNetCommProxy.init(INSTALL_DIR, "sync", 1);
			fail();
		} catch (NavNetInitException e) {
			assertEquals(NavNetInitExceptionCause.NAVNET_LIB_NOT_FOUND, e.getNavnetInitExceptionCause());
		}
		NavNetCommProxy nullProxy = NullNavNetCommProxy.getInstance();
		// -2 is the same value NavNet.init gives for a missing library; node calls are expected to
		// fail by exception with -2 or -1.
		assertEquals(-2, nullProxy.startSyncService());
		assertNull(nullProxy.getConnectedNodes());
		try {
			nullProxy.doesPathExist(node, "/");
			fail();
		} catch (NodeNotResponsiveException e) {
			assertEquals(-2, e.getErrorCode());
		}
		try {
			nullProxy.sendFileToNode(node, "a", "b");
			fail();
		} catch (NodeCommException e) {
			assertEquals(-1, e.getErrorCode());
		}
	}

	@Test
	public void servicesAndClassroomCallsReachNavNetWithTheNodesHandle() throws NodeCommException {
		// 1 is NavNet's success status, passed through unchanged.
		assertEquals(1, proxy.startSyncService());
		assertEquals(1, proxy.stopSyncService());
		assertEquals(1, proxy.startLoginService());
		proxy.startMessageService();
		proxy.shutdown();
		assertEquals(5, navnetCalls.size());
		navnetCalls.clear();

		String handle = proxy.getHandle(node).toString();
		proxy.startQuickPoll(node, true, false, 30);
		// device() hands the node and the argument array to call as two varargs, so deepToString
		// nests them as "[handle, [true, false, 30]]"; the escaped brackets match that.
		assertTrue(navnetCall().matches("NavNet.startQuickPoll\\[" + handle + ", \\[true, false, 30\\]\\]"));
		proxy.pauseNodes(node);
		assertTrue(navnetCall().startsWith("NavNet.pauseNode[" + handle));
		proxy.reportResponseChange(node, "suid", "42", false);
		assertTrue(navnetCall().startsWith("NavNet.reportResponseChange[" + handle));
		ProgressStatus status = new ProgressStatus();
		proxy.installOS(node, "os.tco", status);
		// get(0) rather than navnetCall(), which demands exactly one record; here only the first
		// record has to be installOS.
		assertTrue(navnetCalls.get(0).startsWith("NavNet.installOS[" + handle));
		// 100 matches the 10000 hundredths that NavNet.getOperationProgress reports.
		assertEquals(100, status.progressPercentage());
	}

	@Test
	public void callsOnANodeThatIsNotConnectedFailWithTheDeclaredException() throws NodeCommException {
		try {
			proxy.startMonitoring(absentNode);
			fail();
		} catch (NodeNotResponsiveException e) {
			// -1 is NavNet's failure status, which device() returns for a null node handle.
			assertEquals(-1, e.getErrorCode());
		}
		try {
			proxy.mkDir(absentNode, "/a");
			fail();
		} catch (NodeCommException e) {
			assertEquals(-1, e.getErrorCode());
		}
		try {
			proxy.sendFile(absentNode, "a", "/a", new ProgressStatus());
			fail();
		} catch (NodeCommException e) {
			assertEquals(-1, e.getErrorCode());
		}
	}

	@Test
	public void messagesWriteTheirBytesThroughNavNet() throws NodeCommException {
		String handle = proxy.getHandle(node).toString();
		proxy.identifyNode(node, true);
		// The message array is nested inside the argument array, hence the double brackets; 0xF0
		// prints as the signed byte -16.
		assertEquals("NavNet.sendMessage[" + handle + ", [[-16, 1]]]", navnetCall());
		proxy.updateTransferState(node, 2);
		// -15 is the signed form of 0xF1, the same first byte as the transfer start message
		// checked at the end, which carries state 0 instead of 2.
		assertTrue(navnetCall().endsWith("[[-15, 2]]]"));
		proxy.sendSessionEndMessage(node);
		assertTrue(navnetCall().endsWith("[[50]]]"));
		proxy.sendPendingQueuedItemsNotification(node);
		assertTrue(navnetCall().endsWith("[[49]]]"));
		// The event supplies its own bytes, which are expected to be sent unchanged.
		proxy.sendEventToNode(node, () -> new byte[] { 7, 8 });
		assertTrue(navnetCall().endsWith("[[7, 8]]]"));
		assertArrayEquals(new byte[] { (byte) 0xF1, 0 }, MessageFactory.createTransferStartStateMessage().toByteArray());
	}

	@Test
	public void aCancelledOperationIsCancelledInNavNetAndStopsWithAnError() throws NodeCommException {
		ProgressStatus status = new ProgressStatus();
		status.setOpSource(new OpHandle());
		// Cancelling a status that holds a handle is expected to call cancelOperation at once, as
		// the only recorded call.
		status.cancel();
		assertTrue(navnetCall().startsWith("NavNet.cancelOperation["));
		// A send given the already cancelled status reports the cancellation in the status instead
		// of running.
		proxy.sendFileToNode(node, "a.tns", "/a.tns", status);
		assertEquals("Error.OperationCancelled", status.getError());
	}
}
