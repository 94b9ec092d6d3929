package com.nearme.mcs.proto;

import unnamed.MessageOrBuilder;

/**
 * Read access shared by the message and its builder.
 */
public interface MCSProto$Transfer$TransferRequestOrBuilder extends MessageOrBuilder {
    MCSProto$Transfer$RequestEntity getRequestEntity();

    MCSProto$Transfer$Header getRequestHeader();

    boolean hasRequestEntity();

    boolean hasRequestHeader();
}
