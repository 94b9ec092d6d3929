package com.nearme.mcs.proto;

import unnamed.EnumValueMap;

/**
 * Maps a wire number to its StatisticsEntity.MsgStatus constant (null for an unknown number).
 */
public final class MsgStatusValidator implements EnumValueMap {

    @Override
    public final MCSProto$Transfer$StatisticsEntity$MsgStatus findValueByNumber(int number) {
        return MCSProto$Transfer$StatisticsEntity$MsgStatus.valueOf(number);
    }
}
