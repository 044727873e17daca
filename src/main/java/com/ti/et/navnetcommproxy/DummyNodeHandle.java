/*
 * Defines a node handle that lets test code fake a device without native resources: the value
 * returned by getCPtr is a plain stored number, not a real pointer. The handle carries a device
 * type, login user and password, and a session handle box that login callbacks receive directly.
 */
package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.IntegerBox;
import com.ti.eps.navnet.NodeHandle;

public class DummyNodeHandle extends NodeHandle {
   private long        dummyId;
   private static final long serialVersionUID = 1L;
   private int         deviceType;
   private String      loginUser  = null;
   private String      loginPass  = null;
   /**
    * Created once per handle and never replaced, so a box obtained from getSessionHandle keeps
    * showing values written later by setSessionHandle.
    */
   private IntegerBox  sessionHandle = new IntegerBox();

   public DummyNodeHandle() {

   }

   /**
    * @return the sessionHandle
    */
   public IntegerBox getSessionHandle() {
      return sessionHandle;
   }

   /**
    * @param sessionHandle the sessionHandle to set
    */
   public void setSessionHandle(final int sessionHandle) {
      // Writes into the existing box instead of creating a new one.
      this.sessionHandle.setValue(sessionHandle);
   }

   @Override
   public long getCPtr() {
      // Returns the dummy number set by setCPtr, which DummyNodesHelper sets to the 1-based
      // position of the node's electronic id in its list.
      return dummyId;
   }

   public void setCPtr(final long l) {
      this.dummyId = l;
   }

   public int getDeviceType() {
      return deviceType;
   }

   public void setDeviceType(final int deviceType) {
      this.deviceType = deviceType;
   }

   public void setLoginUser(final String user) {
      loginUser = user;
   }

   public String getLoginUser() {
      return loginUser;
   }

   public void setPassUser(final String passUser) {
      loginPass = passUser;
   }

   public String getPassUser() {
      return loginPass;
   }

   @Override
   public boolean equals(final Object obj) {
      // Equality depends only on the stored dummy number, so two separate handle objects given the
      // same setCPtr value count as equal, for example in ArrayList contains and remove.
      final DummyNodeHandle aux = (DummyNodeHandle) obj;
      return (dummyId == aux.dummyId);
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }
}
