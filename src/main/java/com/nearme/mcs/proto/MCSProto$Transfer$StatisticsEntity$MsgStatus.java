/*
 * Lists the delivery-status codes carried in StatisticsEntity's status list, each tied to a wire
 * number from 0 to 8. valueOf maps a wire number back to its constant and returns null for any
 * other number, and the message parser uses that null to drop values it does not recognise.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

public enum MCSProto$Transfer$StatisticsEntity$MsgStatus implements Internal.EnumLite {
   STATUS_ARRIVE_MCS(0, 0),
   STATUS_SET_MSG_ALARM_TIME(1, 1),
   STATUS_MSG_ALARM_GO_OFF(2, 2),
   STATUS_SEND_MSG_TO_THIRD_APP(3, 3),
   STATUS_ARRIVE_THIRD_APP(4, 4),
   STATUS_USER_READ_MSG(5, 5),
   STATUS_USER_DELETE_MSG(6, 6),
   STATUS_PUSH_SWITCH_OFF(7, 7),
   STATUS_MSG_HAS_EXPIRED(8, 8);

   public static final int STATUS_ARRIVE_MCS_VALUE = 0;
   public static final int STATUS_ARRIVE_THIRD_APP_VALUE = 4;
   public static final int STATUS_MSG_ALARM_GO_OFF_VALUE = 2;
   public static final int STATUS_MSG_HAS_EXPIRED_VALUE = 8;
   public static final int STATUS_PUSH_SWITCH_OFF_VALUE = 7;
   public static final int STATUS_SEND_MSG_TO_THIRD_APP_VALUE = 3;
   public static final int STATUS_SET_MSG_ALARM_TIME_VALUE = 1;
   public static final int STATUS_USER_DELETE_MSG_VALUE = 6;
   public static final int STATUS_USER_READ_MSG_VALUE = 5;
   /**
    * Returned by internalGetValueMap for the protobuf runtime's enum lookups.
    */
   public static Internal.EnumLiteMap internalValueMap = new MsgStatusValidator();
   public final int value;

   /**
    * The index argument is not stored; only value is kept, and getNumber returns it for
    * serialization.
    */
   private MCSProto$Transfer$StatisticsEntity$MsgStatus(int index, int value) {
      this.value = value;
   }

   public static Internal.EnumLiteMap internalGetValueMap() {
      return internalValueMap;
   }

   public static MCSProto$Transfer$StatisticsEntity$MsgStatus valueOf(int number) {
      switch(number) {
      case 0:
         return STATUS_ARRIVE_MCS;
      case 1:
         return STATUS_SET_MSG_ALARM_TIME;
      case 2:
         return STATUS_MSG_ALARM_GO_OFF;
      case 3:
         return STATUS_SEND_MSG_TO_THIRD_APP;
      case 4:
         return STATUS_ARRIVE_THIRD_APP;
      case 5:
         return STATUS_USER_READ_MSG;
      case 6:
         return STATUS_USER_DELETE_MSG;
      case 7:
         return STATUS_PUSH_SWITCH_OFF;
      case 8:
         return STATUS_MSG_HAS_EXPIRED;
      // For example, 9 or -1 gives null rather than an exception.
      default:
         return null;
      }
   }

   public final int getNumber() {
      return this.value;
   }
}
