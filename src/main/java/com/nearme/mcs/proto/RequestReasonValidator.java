package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

/**
 * Maps a wire number to its RequestEntity.Reason constant (null for an unknown number).
 */
public final class RequestReasonValidator implements Internal.EnumLiteMap {

    @Override
    public final MCSProto$Transfer$RequestEntity$Reason findValueByNumber(int number) {
        return MCSProto$Transfer$RequestEntity$Reason.valueOf(number);
    }
}
