package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

/**
 * Maps a wire number to its Header.Type constant (null for an unknown number).
 */
public final class HeaderTypeValueMap implements Internal.EnumLiteMap {

    @Override
    public final MCSProto$Transfer$Header$Type findValueByNumber(int number) {
        return MCSProto$Transfer$Header$Type.valueOf(number);
    }
}
