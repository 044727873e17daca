/*
 * Exercises the mock proxy's device file system, file transfers, screen capture and ProgressStatus
 * through JUnit 4 tests on one dummy node. Before each test, setUp makes a dummy connection with
 * the byte 0x0F and raises its connection event. It also writes a host file "doc.tns" holding the
 * bytes of "doc" into a temporary folder. The proxy comes from getInstance and lives across tests,
 * so setUp clears its sent-file record and tearDown empties the node and disconnects every dummy
 * node. This keeps one test's files from reaching the next. assertFails checks that a call throws
 * NodeCommException with an exact message key.
 */
package com.ti.et.navnetcommproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ti.eps.navnet.OpHandle;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeCommException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files, screen capture and progress on MockNavNetCommProxy, which stands for the device.
 */
public class MockFilesTest {

	/**
	 * JUnit creates this folder before each test and deletes it with its files afterwards, so host
	 * files never outlive a test.
	 */
	@Rule
	public TemporaryFolder host = new TemporaryFolder();

	/**
	 * Typed as the NavNetCommProxy base so the tests go through the public API; casts reach the
	 * mock-only history methods.
	 */
	private final NavNetCommProxy proxy = MockNavNetCommProxy.getInstance();
	private INodeID node;
	private File hostFile;

	@Before
	public void setUp() throws IOException {
		node = DummyNodesHelper.getInstance().getNewDummyConnection((byte) 0x0F);
		// Raised before any proxy call so the node counts as connected when each test starts.
		DummyNodesHelper.getInstance().generateConnectionEvent(node);
		hostFile = host.newFile("doc.tns");
		Files.write(hostFile.toPath(), "doc".getBytes());
		((MockNavNetCommProxy) proxy).clearSentFileHistory(node);
	}

	@After
	public void tearDown() throws NodeCommException {
		// Runs while the node is still connected; without it a file such as /doc.tns could survive
		// into aCancelledTransferSendsNothing, which expects that path to be absent.
		proxy.deleteAllFilesFromNode(node);
		DummyNodesHelper.getInstance().disconectAllNodes();
	}

	/**
	 * fail() throws AssertionError, which this catch does not take, so a call that succeeds fails
	 * the test; any other exception also propagates.
	 */
	private void assertFails(String message, Attempt attempt) throws Exception {
		try {
			attempt.run();
			fail(message);
		} catch (NodeCommException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so lambdas can call proxy methods
	 * that declare NodeCommException.
	 */
	private interface Attempt {
		void run() throws Exception;
	}

	@Test
	public void filesGoToTheNodeAndBack() throws Exception {
		proxy.mkDirs(node, "/class/unit1");
		assertTrue(proxy.isFolder(node, "/class/unit1"));
		proxy.sendFileToNode(node, hostFile.getPath(), "/class/unit1/doc.tns");
		assertTrue(proxy.isFile(node, "/class/unit1/doc.tns"));
		// A file gives 0 and a folder 1; an absent path gives a negative code, as the path test
		// shows.
		assertEquals(0, proxy.isFolderPath(node, "/class/unit1/doc.tns"));
		assertEquals(1, proxy.isFolderPath(node, "/class"));
		assertArrayEquals(new String[] { "doc.tns" }, proxy.listChildren(node, "/class/unit1"));

		File back = new File(host.getRoot(), "back.tns");
		// Round trip: the bytes sent from hostFile must come back unchanged into a second host
		// file.
		proxy.receiveFileFromNode(node, "/class/unit1/doc.tns", back.getPath());
		assertArrayEquals(Files.readAllBytes(hostFile.toPath()), Files.readAllBytes(back.toPath()));

		proxy.copyFile(node, "/class/unit1/doc.tns", "/class/copy.tns", new ProgressStatus());
		// The new name is a bare name, not a path, so the file stays in its folder:
		// "/class/copy.tns" becomes "/class/renamed.tns".
		proxy.rename(node, "/class/copy.tns", "renamed.tns");
		assertTrue(proxy.doesPathExist(node, "/class/renamed.tns"));
		assertFalse(proxy.doesPathExist(node, "/class/copy.tns"));
		proxy.deleteFileFromNode(node, "/class/renamed.tns");
		assertFalse(proxy.doesPathExist(node, "/class/renamed.tns"));
		// One entry per transfer in call order: the send records the host source path, and the
		// receive and the copy each record the device source path; rename and delete add nothing.
		assertEquals(Arrays.asList(hostFile.getPath(), "/class/unit1/doc.tns", "/class/unit1/doc.tns"),
				((MockNavNetCommProxy) proxy).getSentFileHistory(node));

		proxy.mkDir(node, "/empty");
		proxy.rmDir(node, "/empty");
		proxy.deleteAllFilesFromNode(node);
		assertEquals(0, proxy.listChildren(node, "/").length);
	}

	@Test
	public void pathsAreValidatedAgainstTheNode() throws Exception {
		// Creates the missing parents /a and /a/b but not the file itself.
		proxy.validateFolderStructureOnNode(node, "/a/b/doc.tns");
		assertTrue(proxy.isFolder(node, "/a/b"));
		assertFalse(proxy.doesPathExist(node, "/a/b/doc.tns"));
		// A name of exactly the maximum length plus the leading "/" is one character too long;
		// with a maximum of 242 the path would have 243 characters.
		char[] name = new char[proxy.getMaxPathLength(node)];
		Arrays.fill(name, 'x');
		assertFails("Error.PathTooLong", () -> proxy.validateFolderStructureOnNode(node, "/" + new String(name)));
		assertEquals(-264, proxy.isFolderPath(node, "/absent"));
		assertFalse(proxy.isFile(node, "/absent"));
	}

	@Test
	public void theDeviceRefusesWhatItCannotDo() throws Exception {
		// Covers a host file that does not exist, a device folder that does not exist, and a
		// device file missing for both receive and delete.
		assertFails("Error.DeviceFileXfer.HostIOFailed",
				() -> proxy.sendFileToNode(node, new File(host.getRoot(), "absent").getPath(), "/doc.tns"));
		assertFails("Error.DestinationFileNotFound",
				() -> proxy.sendFileToNode(node, hostFile.getPath(), "/absent/doc.tns"));
		assertFails("Error.DeviceFileNotFound",
				() -> proxy.receiveFileFromNode(node, "/absent.tns", new File(host.getRoot(), "x").getPath()));
		assertFails("Error.DeviceFileNotFound", () -> proxy.deleteFileFromNode(node, "/absent.tns"));
	}

	@Test
	public void aCancelledTransferSendsNothing() throws Exception {
		ProgressStatus status = new ProgressStatus();
		// Cancelled before the transfer starts: the send reports the error in the status instead
		// of throwing, and leaves no file on the node.
		status.cancel();
		proxy.sendFileToNode(node, hostFile.getPath(), "/doc.tns", status);
		assertEquals("Error.OperationCancelled", status.getError());
		assertFalse(proxy.doesPathExist(node, "/doc.tns"));

		// A fresh status shows the cancellation belonged to the old status only.
		ProgressStatus done = new ProgressStatus();
		proxy.sendFileToNode(node, hostFile.getPath(), "/doc.tns", done);
		assertEquals(100, done.progressPercentage());
		assertFalse(done.errorOccured());
	}

	@Test
	public void theScreenIsAnImageOfTheDisplayBytes() throws Exception {
		BufferedImage image = (BufferedImage) proxy.getScreen(node, false).getScreen();
		assertEquals(320, image.getWidth());
		assertEquals(240, image.getHeight());
		// the mock's first display byte is 0x81: grey levels 8 and 1 of 15
		assertEquals(8 * 255 / 15, image.getRaster().getSample(0, 0, 0));
		// Pixel 0 took the high nibble (8 * 255 / 15 = 136) and pixel 1 takes the low nibble (1 *
		// 255 / 15 = 17), each scaled from 0..15 to 0..255 with integer division.
		assertEquals(255 / 15, image.getRaster().getSample(1, 0, 0));
		assertFalse(NavNetCommProxy.isColorNode(node));
	}

	@Test
	public void progressFollowsTheNavNetOperation() {
		ProgressStatus status = new ProgressStatus();
		status.setProgressPercentage(40);
		assertTrue(status.inProgress());
		// With a handle attached, progress follows NavNet's report, which here is 10000 hundredths
		// of a percent, hence 100.
		status.setOpSource(new OpHandle());
		assertEquals(100, status.progressPercentage());
		assertTrue("in progress until marked done", status.inProgress());
		status.setOpInProgress(false);
		assertFalse(status.inProgress());

		// Models an operation that NavNet stopped partway; cancel must still end progress and
		// finish at 100 although the handle reported 40.
		ProgressStatus cancelled = new ProgressStatus() {
			@Override
			protected void updateProgressFromOpHandle() {
				setProgressPercentage(40); // NavNet stopped the operation partway
			}
		};
		cancelled.setOpSource(new OpHandle());
		cancelled.cancel();
		assertFalse(cancelled.inProgress());
		assertEquals(100, cancelled.progressPercentage());

		// A status built with an error key starts in the error state, neither in progress nor
		// cancelled.
		ProgressStatus failed = new ProgressStatus("Error.Failed");
		assertTrue(failed.errorOccured());
		assertFalse(failed.inProgress());
		assertFalse(failed.hasBeenCancelled());
	}
}
