/*
 * Supplies fixed protocol messages as shared singletons: sync and end, LED blink on and off, and
 * file-transfer start, stop and finished. Each create method returns the same prebuilt instance on
 * every call, and each instance's toByteArray returns the same static byte array on every call.
 * The factory holds no other state, so callers can use the create methods in any order.
 */
package com.ti.et.navnetcommproxy;

public final class MessageFactory {
   
   /**
    * Every message is built once when the class loads and is then reused.
    */
   private static final Message SYNC_MSG = new SyncMessage();
   
   private static final Message END_MSG = new EndMessage();
   
   // LED Messages
   private static final Message BLINK_ON_MSG = new BlinkONMessage();
   private static final Message BLINK_OFF_MSG = new BlinkOFFMessage();
   
   // File Transfer Messages
   private static final Message TRANSFER_START_STATE_MSG = new TransferStartMessage();
   private static final Message TRANSFER_STOP_STATE_MSG = new TransferStopMessage();
   private static final Message TRANSFER_FINISHED_STATE_MSG = new TransferFinishedMessage();
   
   /**
    * The class exists only for its static methods, so it is never instantiated.
    */
   private MessageFactory() {
      // Private constructor to prevent instantiation
   }
   
   // Sync & End
   public static Message createSyncMessage() {
      return SYNC_MSG;
   }
   
   public static Message createEndMessage() {
      return END_MSG;
   }
   
   // Led State
   public static Message createBlinkONMessage() {
      return BLINK_ON_MSG;
   }
   
   public static Message createBlinkOFFMessage() {
      return BLINK_OFF_MSG;
   }
   
   // Transfer State
   public static Message createTransferStartStateMessage() {
      return TRANSFER_START_STATE_MSG;
   }
   
   public static Message createTransferStopStateMessage() {
      return TRANSFER_STOP_STATE_MSG;
   }
   
   public static Message createTransferFinishedStateMessage() {
      return TRANSFER_FINISHED_STATE_MSG;
   }
   
   /**
    * Each nested class only wraps one constant byte array and adds no behaviour.
    */
   private static class SyncMessage implements Message {
      /**
       * Sync and end are single-byte messages; every other message here is two bytes.
       */
      private static final byte[] BYTES = { (byte) 0x31 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   private static class EndMessage implements Message {
      private static final byte[] BYTES = { (byte) 0x32 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   // Transfer State Messages
   private static class TransferStartMessage implements Message {
      /**
       * The three transfer-state messages share the same first byte and differ only in the second:
       * 0x00 for start, 0x01 for stop and 0x02 for finished.
       */
      private static final byte[] BYTES = { (byte) 0xF1, (byte) 0x00 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   private static class TransferStopMessage implements Message {
      private static final byte[] BYTES = { (byte) 0xF1, (byte) 0x01 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   private static class TransferFinishedMessage implements Message {
      private static final byte[] BYTES = { (byte) 0xF1, (byte) 0x02 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   // Blink State
   private static class BlinkONMessage implements Message {
      /**
       * The blink messages share their first byte; the second is 0x01 for on and 0x00 for off.
       */
      private static final byte[] BYTES = { (byte) 0xF0, (byte) 0x01 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }
   
   private static class BlinkOFFMessage implements Message {
      private static final byte[] BYTES = { (byte) 0xF0, (byte) 0x00 };
      
      @Override
      public byte[] toByteArray() {
         return BYTES;
      }
   }   
}
