package com.nearme.mcs.proto;

import unnamed.ByteSequence;
import unnamed.MessageView;

/**
 * Implemented by both Holiday and its builder, so reads work on either.
 */
public interface MCSProto$Transfer$HolidayOrBuilder extends MessageView {

    boolean hasDate();

    java.lang.String getDate();

    ByteSequence
    getDateBytes();

    boolean hasDeadline();

    long getDeadline();
}
