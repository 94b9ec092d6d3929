package com.nearme.mcs.proto;

import unnamed.hl0;

/**
 * Shared by message and builder; get* returns the default when has* is false.
 */
public interface MCSProto$Transfer$DisplayPeriodOrBuilder extends hl0 {
    int getEndHour();

    int getEndMin();

    int getStartHour();

    int getStartMin();

    boolean hasEndHour();

    boolean hasEndMin();

    boolean hasStartHour();

    boolean hasStartMin();
}
