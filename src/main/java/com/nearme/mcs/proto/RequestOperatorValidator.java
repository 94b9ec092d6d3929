package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

/**
 * Maps a wire number to its RequestEntity.Operator constant (null for an unknown number).
 */
public final class RequestOperatorValidator implements Internal.EnumLiteMap {

    @Override
    public final MCSProto$Transfer$RequestEntity$Operator findValueByNumber(int number) {
        return MCSProto$Transfer$RequestEntity$Operator.valueOf(number);
    }
}
