/*
 * Declares the read-only view of a message entity. Each scalar field has a has method for presence
 * and a getter, with a ByteString getter beside each string getter. The repeated display periods
 * have count, index and list accessors. MessageEntity implements it.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public  interface MCSProto$Transfer$MessageEntityOrBuilder extends MessageLiteOrBuilder {

  boolean hasMsgId();
  String getMsgId();
  ByteString
getMsgIdBytes();

  boolean hasMsgRule();
  String getMsgRule();
  ByteString
      getMsgRuleBytes();

  boolean hasPkgName();
  String getPkgName();
  ByteString
      getPkgNameBytes();

  boolean hasTitle();
  String getTitle();
  ByteString
      getTitleBytes();

  boolean hasContent();
  String getContent();
  ByteString
      getContentBytes();

  boolean hasDeadline();
  long getDeadline();

  boolean hasExpireTime();
  long getExpireTime();

  boolean hasStartHour();
  int getStartHour();

  boolean hasEndHour();
  int getEndHour();

  boolean hasForcedDelivery();
  boolean getForcedDelivery();

  /**
   * Raw List type; its elements are the DisplayPeriod messages that getDisplayPeriods(int) returns
   * one at a time.
   */
  List 
      getDisplayPeriodsList();
   MCSProto$Transfer$DisplayPeriod getDisplayPeriods(int index);
  int getDisplayPeriodsCount();
}
