/*
 * Read access shared by the header message and its builder. It offers presence checks and getters
 * for request type, version, host package name (as text or bytes) and SDK version.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$HeaderOrBuilder extends MessageLiteOrBuilder {

    boolean hasRequestType();

    MCSProto$Transfer$Header$Type getRequestType();

    boolean hasVersion();

    int getVersion();

    boolean hasHostPkgName();

    java.lang.String getHostPkgName();

    ByteString
    getHostPkgNameBytes();

    boolean hasSdkVersion();

    int getSdkVersion();
}
