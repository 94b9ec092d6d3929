/*
 * Read-only view of the exp-log fields, implemented by MCSProto$Transfer$ExpLogEntity: each of the
 * four text fields has a String getter and a ByteString getter, and all six fields have a
 * has-method reporting whether they were set.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$ExpLogEntityOrBuilder extends MessageLiteOrBuilder {
    String getColorOsVersion();

    ByteString getColorOsVersionBytes();

    String getExpBody();

    ByteString getExpBodyBytes();

    int getExpCount();

    String getExpDes();

    ByteString getExpDesBytes();

    int getExpId();

    String getOsVersion();

    ByteString getOsVersionBytes();

    boolean hasColorOsVersion();

    boolean hasExpBody();

    boolean hasExpCount();

    boolean hasExpDes();

    boolean hasExpId();

    boolean hasOsVersion();
}
