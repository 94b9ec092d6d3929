package com.nearme.mcs.proto;

import java.util.List;

import unnamed.ByteString;
import unnamed.MessageOrBuilder;

/**
 * Read methods shared by the message and its builder, usable without building first.
 */
public interface MCSProto$Transfer$StatisticsEntityOrBuilder extends MessageOrBuilder {
   String getMsgId();

   ByteString getMsgIdBytes();

   MCSProto$Transfer$StatisticsEntity$MsgStatus getMsgStatusList(int index);

   int getMsgStatusListCount();

   List<MCSProto$Transfer$StatisticsEntity$MsgStatus> getMsgStatusListList();

   boolean hasMsgId();
}
