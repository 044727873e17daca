/*
 * Simulates up to 60 fake calculator nodes for testing, as a lazily created singleton that
 * implements IDummyActions. getNewDummyConnection takes the first unused electronic id from a
 * fixed list, wraps it in a NavNetNodeID key and maps it to a new DummyNodeHandle. The
 * generate*Event methods then look that key up and report connection (code 1), disconnection (code
 * 2) or login to the statically registered listeners, and keep the connected-handle list in step.
 * A key must come from getNewDummyConnection before any event method is called for it, because
 * each of those methods reads the handle from dummyConnections. getDummyNodeInfo builds the
 * matching NodeInfo from the handle's 1-based id number and the shared OS version.
 */
package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.NodeInfo;
import com.ti.eps.navnet.Rectangle;
import com.ti.eps.navnet.Version;
import com.ti.et.education.commproxy.IDummyActions;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.utils.CommproxyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class DummyNodesHelper implements IDummyActions {

 private static DummyNodesHelper instance;
   /**
    * Holds only the handles that have had a connection event and no disconnection event since.
    * contains and remove here match handles through DummyNodeHandle.equals, which compares the
    * dummy number.
    */
   private ArrayList<DummyNodeHandle> nodeHandleConnected = new ArrayList<DummyNodeHandle>();
   /**
    * Static, so there is at most one listener of each kind at a time and registering replaces the
    * previous one. When a listener is null, events only update the maps.
    */
   private static NavNetCommProxy.NodeListener   nodeListener = null;
   private static NavNetCommProxy.NavNetLoginCallbackListener loginListener = null;
   private ArrayList<String> dummyIds = new ArrayList<String>();
   /**
    * Holds every dummy created by generateDummyConnection, connected or not, until its
    * disconnection event.
    */
   private final Map<INodeID, DummyNodeHandle> dummyConnections = Collections.synchronizedMap(new Hashtable<INodeID, DummyNodeHandle>());
   /**
    * Shared by every NodeInfo that getDummyNodeInfo fills and changed in place by setOsVersion.
    */
   private static Version osVersion = new Version();


   private DummyNodesHelper(){
      generateDummyIds();
   }
   
   /**
    * Synchronized so that concurrent first calls create a single instance; the constructor fills
    * the id list before the instance is published.
    */
   public static synchronized DummyNodesHelper getInstance(){
      if(instance == null){
         instance = new DummyNodesHelper();
      }
      return instance;
   }
   /**
    * @return the nodeHandleConnected
    */
   public ArrayList<DummyNodeHandle> getConnectedNodes() {
      return nodeHandleConnected;
   }

   public static void registerNodeListener(final NavNetCommProxy.NodeListener nodeListener) {
      DummyNodesHelper.nodeListener = nodeListener;
   }

   public static void registerLoginListener(final NavNetCommProxy.NavNetLoginCallbackListener loginListener) {
      DummyNodesHelper.loginListener = loginListener;

   }

   /**
    * Method that fills a NodeInfo Object for the specified dummy node.
    *
    * @param info the NodeInfo object to fill.
    * @param iNumNode 1-based index of the dummy node id.
    * @param nodeType device code of the node.
    * @return the filled NodeInfo object.
    */
   public NodeInfo getDummyNodeInfo(final NodeInfo info, final int iNumNode, final int nodeType) {
      // Converts the 1-based number to a list index, so numbers 1 to 60 are valid. For example, a
      // handle whose getCPtr returns 3 reads dummyIds.get(2), the same id it was created with.
      final int i = iNumNode - 1;
      Version boot1V = new Version();
      boot1V.setBuild(99);
      Version boot2V = new Version();
      boot2V.setBuild(120);
      final Rectangle screen = new Rectangle();
      screen.setHeight(240);
      screen.setWidth(320);
      screen.setBitsPerPixel(4);
      // Only the device code, electronic id and OS version vary between calls; every other field
      // below is set to the same fixed value each time.
      info.setDeviceCode((short) nodeType);
      info.setElectronicId(dummyIds.get(i));
      info.setName("DUMMY DEVICE");
      info.setBattery(-1);
      info.setCharging(1);
      info.setClockSpeed(132);
      info.setCradleAttached(0);
      info.setCradleBatteryCapacity(-1);
      info.setCradleBatteryCharging(0);
      info.setCradleType(-1);
      info.setFileExtensions(".tns");
      info.setHardwareVersion(0L);
      info.setKeypadType(4);
      info.setOsExtensions(".tct2");
      info.setRam(39586000L);
      info.setRamAvailable(39453920L);
      info.setRechargeableBatteryCapacity(100);
      info.setRechargeableBatteryCharging(1);
      info.setRunLevel(2);
      info.setSerialNumber("800000752450F2C0");
      info.setStorage(120848384L);
      info.setStorageAvailable(100958208L);
      info.setBoot1Version(boot1V);
      info.setBoot2Version(boot2V);
      info.setVersion(osVersion);
      info.setScreen(screen);
      return info;
   }

   public Map<INodeID, DummyNodeHandle> getDummyConnections() {
      return dummyConnections;
   }

   public INodeID getNewDummyConnection(final byte deviceCode) {
      return generateDummyConnection(deviceCode);
   }

   /**
    * Method used to disconnect all the connected dummy nodes.
    */
   public void disconectAllNodes() {
      // Iterate over a copy, since disconnecting removes entries from the map
      new HashMap<INodeID, DummyNodeHandle>(dummyConnections).forEach((id, t) -> {
         // Nodes that were created but never connected are skipped, so they stay in
         // dummyConnections after this call.
         if(nodeHandleConnected.contains(t)){
            generateDisconnectionEvent(id);
         }
      });
   }

   /**
    * Method that change the value of the Major, Minor and Build of the Version
    * object that is sent in the NodeInfo object.
    *
    * @param major version number
    * @param minor version number
    * @param build version number
    */
   public static void setOsVersion(final int major, final int minor, final int build) {
      // Static, so the new values appear in every later getDummyNodeInfo result.
      osVersion.setMajor(major);
      osVersion.setMinor(minor);
      osVersion.setBuild(build);
   }

   private INodeID generateDummyConnection(final byte deviceCode) {
      NavNetNodeID device = null;
      // The limit matches the 60 ids in dummyIds; once 60 dummies exist the method returns null
      // and adds nothing.
      if (dummyConnections.size() < 60) {
         int i = -1;
         byte[] b;
         // Scans from the start of the list and stops at the first id not already used as a key,
         // so freed ids are reused. For example, with ids 0 and 1 in use, the loop ends at i = 2
         // and the node gets number 3.
         do {
            b = CommproxyUtils.eidStringToByteArray(dummyIds.get(++i));
         } while (isDummyElectronicIDUsed(b));

         final DummyNodeHandle node = new DummyNodeHandle();
         final int nodeID = i + 1;
         node.setCPtr(nodeID);
         node.setDeviceType(deviceCode);
         // A new dummy starts with session handle 0, which generateLoginEvent treats as not logged
         // in.
         node.setSessionHandle(0);
         device = new NavNetNodeID(deviceCode, b);
         dummyConnections.put(device, node);
      }
      return device;
   }

   public void generateConnectionEvent(final INodeID nodeId) {
      getConnectedNodes().add(dummyConnections.get(nodeId));
      // Clears any password left from an earlier login before listeners are told about the
      // connection.
      dummyConnections.get(nodeId).setPassUser(null);
      if (nodeListener != null) {
         nodeListener.nodeNotificationCallback(dummyConnections.get(nodeId), 1);
      }
   }

   public void generateDisconnectionEvent(final INodeID nodeId) {
      // The listener is notified before removal because the handle is looked up in
      // dummyConnections, and after removal that lookup would return null.
      if (nodeListener != null) {
         nodeListener.nodeNotificationCallback(dummyConnections.get(nodeId), 2);
      }
      getConnectedNodes().remove(dummyConnections.get(nodeId));
      dummyConnections.remove(nodeId);
   }

   public void generateLoginEvent(final INodeID nodeId) {
      // A login callback fires only after the node's session handle has been set to a value other
      // than 0, since creation and resetSessionHandle both leave it at 0.
      if (loginListener != null
            && dummyConnections.get(nodeId).getSessionHandle().getValue() != 0) {
         // Passes the handle's own session box, so a value the listener writes into it stays on
         // the handle; the two trailing boxes are fresh and start at 0.
         loginListener.loginCallback(dummyConnections.get(nodeId),
               dummyConnections.get(nodeId).getLoginUser(),
               dummyConnections.get(nodeId).getPassUser(),
               dummyConnections.get(nodeId).getSessionHandle(),
               new IntegerBox(0), new IntegerBox(0));
      }
   }
   
   public static void resetSessionHandle(){
      // Does nothing if getInstance has never been called.
      if(instance != null){
         instance.resetDummySessionHandle();
      }
   }

   private void resetDummySessionHandle() {
      for(Object node : dummyConnections.keySet()){
         dummyConnections.get(node).setSessionHandle(0);
      }
   }

   private boolean isDummyElectronicIDUsed(final byte[] auxB) {
      boolean res = false;
      for (final Map.Entry<INodeID, DummyNodeHandle> entry : dummyConnections.entrySet()) {
         // Compares the key's id bytes by content, because arrays use identity for equals.
         if (Arrays.equals(((NavNetNodeID) entry.getKey()).getID(), auxB)) {
            res = true;
            break;
         }
      }
      return res;
   }
   
   /**
    * Fills the pool of 60 fixed electronic id strings. Their order matters: an id's position plus
    * one becomes the node's dummy number and is used to read it back in getDummyNodeInfo.
    */
   private void generateDummyIds() {
      dummyIds.clear();
      
      dummyIds.add("0F08000001CF213D2604184B886");
      dummyIds.add("1008000001CF2114310B827B140");
      dummyIds.add("0F08000001CF2131280426C69C7");
      dummyIds.add("0F08000001CF211F140CD1F34C3");
      dummyIds.add("0F08000001CF212F150C4115D88");
      dummyIds.add("0F08000001CF21131F0702F4600");
      dummyIds.add("0F08000001CF210E2503415D575");
      dummyIds.add("100800000752451D0B0FA1924C0");
      dummyIds.add("1008000001CF210E380B9F835F3");
      dummyIds.add("0F08000001CF21241E0C5514F2F");
      dummyIds.add("0F0800000752451329031934A7C");
      dummyIds.add("1008000001CF212C3D055D53DB7");
      dummyIds.add("0F08000001CF213F210CA51EE25");
      dummyIds.add("0F08000001CF21162901EED996A");
      dummyIds.add("1008000001CF211E3A0D9101189");
      dummyIds.add("0F08000001CF21172500DEC6126");
      dummyIds.add("1008000001CF212C3F0F527A3B8");
      dummyIds.add("1008000001CF2113360936A3151");
      dummyIds.add("1008000001CF21272D0E4162632");
      dummyIds.add("10080000075245160C058F436C2");
      dummyIds.add("0F080000075245122C0B6F0CCEF");
      dummyIds.add("0F08000001CF21321F03E5813AD");
      dummyIds.add("0F08000001CF212223093B5A0A5");
      dummyIds.add("1008000001CF213A2C096D5A01E");
      dummyIds.add("1008000001CF212C43016A5C521");
      dummyIds.add("0F08000001CF212B29075E186FF");
      dummyIds.add("1008000001CF2119300334C3E24");
      dummyIds.add("1008000001CF21322D00D83970D");
      dummyIds.add("1008000001CF2140310AD2B194B");
      dummyIds.add("1008000001CF21243A01284D8AE");
      dummyIds.add("100800000786F31E44018B13901");
      dummyIds.add("0F08000001CF21201B08E6B7D50");
      dummyIds.add("100800000786F32B3E0798228CD");
      dummyIds.add("1008000001CF212F3D0F54DEB05");
      dummyIds.add("1008000001CF211E3704D726F56");
      dummyIds.add("0F08000001CF2117170AF770AA0");
      dummyIds.add("0F08000001CF21361F042AD5FA8");
      dummyIds.add("0F080000075245122A0160252E0");
      dummyIds.add("0F08000001CF2135230C63A3943");
      dummyIds.add("1008000001CF212A3A07EF2F51B");
      dummyIds.add("1008000001CF212A390850E7730");
      dummyIds.add("1008000001CF21373F00C317337");
      dummyIds.add("0F08000001CF2140240AA8EBA9F");
      dummyIds.add("1008000001CF21113206A543821");
      dummyIds.add("1008000001CF21242B061B72BFA");
      dummyIds.add("0F080000075245162A06AF71EE5");
      dummyIds.add("0F08000001CF2139280BB86F1CD");
      dummyIds.add("0F08000001CF212B260C866BBD7");
      dummyIds.add("1008000001CF21183B03E67FBE5");
      dummyIds.add("0F08000001CF21372703F043033");
      dummyIds.add("1008000001CF21273100347ABB9");
      dummyIds.add("0F08000001CF2122290B90F7DF8");
      dummyIds.add("0F080000075245352B0EA713C42");
      dummyIds.add("0F0800000752450F2C04FE61C60");
      dummyIds.add("1008000001CF212D2D0488F6F5B");
      dummyIds.add("0F08000001CF211E290B274D003");
      dummyIds.add("0F08000001CF211B130862506BC");
      dummyIds.add("100800000752451D150BDBA3744");
      dummyIds.add("100800000752451F15001A01F9D");
      dummyIds.add("100800000752451F15001A01FA1");
   }
}
