package com.nearme.mcs.proto;

import unnamed.MessageOrBuilder;
import unnamed.ByteString;

/**
 * Read view shared by the message and its builder. has* tells a set field from one returning its
 * default.
 */
public interface MCSProto$Transfer$ExpLogEntityOrBuilder extends MessageOrBuilder {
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
