package com.nearme.mcs.proto;

import unnamed.ByteSequence;
import unnamed.MessageView;

/**
 * Read accessors of Header. Each has method reports presence separately from the getter, which
 * returns a default when the field is absent.
 */
public interface MCSProto$Transfer$HeaderOrBuilder extends MessageView {

    boolean hasRequestType();

    MCSProto$Transfer$Header$Type getRequestType();

    boolean hasVersion();

    int getVersion();

    boolean hasHostPkgName();

    java.lang.String getHostPkgName();

    ByteSequence
    getHostPkgNameBytes();

    boolean hasSdkVersion();

    int getSdkVersion();
}
