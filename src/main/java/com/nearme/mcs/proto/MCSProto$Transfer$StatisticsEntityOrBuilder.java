/*
 * Read-only accessors shared by StatisticsEntity and its Builder, so callers can read the id and
 * status list from either a built message or one still being assembled.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface MCSProto$Transfer$StatisticsEntityOrBuilder extends MessageLiteOrBuilder {
   String getMsgId();

   ByteString getMsgIdBytes();

   MCSProto$Transfer$StatisticsEntity$MsgStatus getMsgStatusList(int index);

   int getMsgStatusListCount();

   List<MCSProto$Transfer$StatisticsEntity$MsgStatus> getMsgStatusListList();

   boolean hasMsgId();
}
