/*
 * Read view shared by DisplayPeriod and its builder: has-methods report presence bits, and
 * get-methods report stored values, including defaults.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$DisplayPeriodOrBuilder extends MessageLiteOrBuilder {
    int getEndHour();

    int getEndMin();

    int getStartHour();

    int getStartMin();

    boolean hasEndHour();

    boolean hasEndMin();

    boolean hasStartHour();

    boolean hasStartMin();
}
