package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

/**
 * Maps a wire number to its StatisticsEntity.MsgStatus constant (null for an unknown number).
 */
public final class MsgStatusValidator implements Internal.EnumLiteMap {

    @Override
    public final MCSProto$Transfer$StatisticsEntity$MsgStatus findValueByNumber(int number) {
        return MCSProto$Transfer$StatisticsEntity$MsgStatus.valueOf(number);
    }
}
