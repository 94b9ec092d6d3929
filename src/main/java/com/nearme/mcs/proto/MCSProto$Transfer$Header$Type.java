/*
 * Lists the five Header request types with wire numbers 0 to 4, returned by getNumber.
 * valueOf(int) maps a number back to its constant and gives null for anything outside 0 to 4.
 * internalGetValueMap returns the map assigned once in the static block.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

public enum MCSProto$Transfer$Header$Type implements Internal.EnumLite {
    TYPE_RECESSION_STRATEGY(0, 0),
    TYPE_PULL_MESSAGE(1, 1),
    TYPE_REPORT_STATISTICS(2, 2),
    TYPE_REPORT_APP_INFO(3, 3),
    TYPE_REPORT_EXP_LOG(4, 4);
    
    public static Internal.EnumLiteMap internalValueMap;
    public static final int TYPE_PULL_MESSAGE_VALUE = 1;
    public static final int TYPE_RECESSION_STRATEGY_VALUE = 0;
    public static final int TYPE_REPORT_APP_INFO_VALUE = 3;
    public static final int TYPE_REPORT_EXP_LOG_VALUE = 4;
    public static final int TYPE_REPORT_STATISTICS_VALUE = 2;
    public final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static MCSProto$Transfer$Header$Type valueOf(int value) {
        switch (value) {
            case 0:
                return TYPE_RECESSION_STRATEGY;
            case 1:
                return TYPE_PULL_MESSAGE;
            case 2:
                return TYPE_REPORT_STATISTICS;
            case 3:
                return TYPE_REPORT_APP_INFO;
            case 4:
                return TYPE_REPORT_EXP_LOG;
            default:
                // Unknown numbers give null instead of throwing, so a caller must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    static {
        internalValueMap = new HeaderTypeValueMap();
    }

    /**
     * The index argument is not stored; only value is kept and returned by getNumber.
     */
    MCSProto$Transfer$Header$Type(int index, int value) {
        this.value = value;
    }
}
