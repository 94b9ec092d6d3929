package com.nearme.mcs.proto;

import unnamed.EnumValueMap;

/**
 * Maps a wire number to its Header.Type constant (null for an unknown number).
 */
public final class HeaderTypeValueMap implements EnumValueMap {

    @Override
    public final MCSProto$Transfer$Header$Type findValueByNumber(int number) {
        return MCSProto$Transfer$Header$Type.valueOf(number);
    }
}
