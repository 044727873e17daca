package com.ti.et.navnetcommproxy;

import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.IStatisticalObject;

/**
 * This class keep the statistical information of a single connected device. 1. Number of connected times. 2. Number of
 * disconnected times. 3. Number of logins. 4. Number of connection fails in total. 5. Number of login fails in total.
 * Implements IStatisticalObject and refers to a single device connected through its INodeID.
 *
 */
public class DeviceStatisticalObject implements IStatisticalObject {

   private int connections    = 0;
   private int disconnections = 0;
   private int logins         = 0;
   private int connectionFail = 0;
   private int loginFail      = 0;
   private INodeID    deviceId;

   /**
    * Stores the node id as given; it is never reassigned, so each object always counts events for
    * one device.
    */
   public DeviceStatisticalObject(final INodeID deviceId) {
      this.deviceId = deviceId;
   }

   public int getConnections() {
      return connections;
   }

   public int getDisconnections() {
      return disconnections;
   }

   public int getLogins() {
      return logins;
   }

   public int getConnectionFails() {
      return connectionFail;
   }

   public int getLoginFails() {
      return loginFail;
   }

   public INodeID getNodeId() {
      return deviceId;
   }

   @Override
   public void registerEvent(final int eventCode) {
      switch (eventCode) {
         // Event: Device connected
      case 1:
         connections++;
         break;
         // Event: Device disconnected
      case 2:
         disconnections++;
         break;
         // Event: Device login
      case 3:
         logins++;
         break;
         // Event: Connection fail
      case 4:
         connectionFail++;
         break;
         // Event: Login fail
      case 5:
         loginFail++;
         break;
      }
   }
}
