/*
 * Exercises the node proxy API from start to finish. It first tries NavNetCommProxy.init and
 * carries on whether or not that throws. It then prints the class name and startSyncService result
 * of the NullNavNetCommProxy instance. The remaining steps run on the MockNavNetCommProxy
 * instance, with nodes created and driven through DummyNodesHelper. Node listing, a file round
 * trip, a screen capture, identification and two logins all run on that same proxy.
 */
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.INodeInfo;
import com.ti.et.education.commproxy.exceptions.NodeCommException;
import com.ti.et.navnetcommproxy.DummyNodesHelper;
import com.ti.et.navnetcommproxy.MockNavNetCommProxy;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.navnetcommproxy.NavNetInitException;
import com.ti.et.navnetcommproxy.NullNavNetCommProxy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Runs the module on the NavNet stand-in, with simulated nodes in place of handhelds.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		try {
			// A failed init throws NavNetInitException, which is caught and its cause printed, so
			// none of the later steps depend on init succeeding.
			NavNetCommProxy.init(new File("no-navnet-here"), "sync", 1);
		} catch (NavNetInitException e) {
			System.out.println("init: " + e.getNavnetInitExceptionCause());
		}
		// This instance is only printed; every later call goes to the proxy from
		// MockNavNetCommProxy.
		NavNetCommProxy fallback = NullNavNetCommProxy.getInstance();
		System.out.println("in its place: " + fallback.getClass().getSimpleName()
				+ ", startSyncService() = " + fallback.startSyncService());

		NavNetCommProxy proxy = MockNavNetCommProxy.getInstance();
		DummyNodesHelper nodes = DummyNodesHelper.getInstance();
		// Called on the class, before either connection is created; the loop below prints the OS
		// version each node reports.
		DummyNodesHelper.setOsVersion(6, 2, 514);
		// The node in "first" is used for the file, screen, identify and accepted login steps; the
		// node in "second" is used only for the other login.
		INodeID first = nodes.getNewDummyConnection((byte) 0x0F);
		INodeID second = nodes.getNewDummyConnection((byte) 0x10);
		nodes.generateConnectionEvent(first);
		nodes.generateConnectionEvent(second);
		// Both connection events are raised before the connected nodes are read here.
		for (INodeID id : proxy.getConnectedNodes()) {
			INodeInfo info = proxy.getNodeInfo(id);
			System.out.println("node: " + info.getName() + " " + info.getElectronicId()
					+ " OS " + info.getNodeSWVersionsInfo().getOsVersion());
		}

		File hostFile = File.createTempFile("example", ".tns");
		// The received path is the temp path with ".received" appended; for example,
		// /tmp/example123.tns becomes /tmp/example123.tns.received.
		File received = new File(hostFile.getPath() + ".received");
		// Written and read back with the platform default charset, so the printed text matches
		// within one run.
		Files.write(hostFile.toPath(), "Hello, node".getBytes());
		// The folder is made before the file is sent into it and before it is listed.
		proxy.mkDirs(first, "/docs");
		proxy.sendFileToNode(first, hostFile.getPath(), "/docs/hello.tns");
		System.out.println("on the node: " + Arrays.toString(proxy.listChildren(first, "/docs")));
		proxy.receiveFileFromNode(first, "/docs/hello.tns", received.getPath());
		System.out.println("received back: " + new String(Files.readAllBytes(received.toPath())));
		hostFile.delete();
		received.delete();

		// The cast gives access to the no-argument getWidth and getHeight. Any other image type
		// would throw ClassCastException and end main.
		BufferedImage screen = (BufferedImage) proxy.getScreen(first, false).getScreen();
		System.out.println("screen: " + screen.getWidth() + " x " + screen.getHeight());
		proxy.identifyNode(first, true);
		System.out.println("identified: " + first.getIDDisplayString());

		// Only user "alice" with password "secret" passes. Calling equals on the literal means a
		// null user or password returns false instead of throwing.
		proxy.startClassSession((user, password) -> "alice".equals(user) && "secret".equals(password));
		System.out.println("alice: " + login(proxy, nodes, first, "alice", "secret"));
		System.out.println("mallory: " + login(proxy, nodes, second, "mallory", "guess"));
		proxy.endClassSession();
		nodes.disconectAllNodes();
	}

	/**
	 * Sends the login, raises the login event, then looks up the node's connection by id and reads
	 * its session handle. Non-zero gives "accepted" and zero gives "refused". An id with no
	 * connection makes get return null, and the chained call then throws NullPointerException.
	 */
	private static String login(NavNetCommProxy proxy, DummyNodesHelper nodes, INodeID id, String user,
			String password) throws NodeCommException {
		proxy.login(id, user, password);
		nodes.generateLoginEvent(id);
		return nodes.getDummyConnections().get(id).getSessionHandle().getValue() != 0 ? "accepted" : "refused";
	}
}
