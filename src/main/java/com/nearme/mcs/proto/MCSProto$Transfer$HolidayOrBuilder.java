/*
 * Read access shared by the holiday message and its builder: presence checks plus getters for the
 * date (as text or bytes) and the deadline.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$HolidayOrBuilder extends MessageLiteOrBuilder {

    boolean hasDate();

    java.lang.String getDate();

    ByteString
    getDateBytes();

    boolean hasDeadline();

    long getDeadline();
}
