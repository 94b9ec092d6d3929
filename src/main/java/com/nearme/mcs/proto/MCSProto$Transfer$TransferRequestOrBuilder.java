/*
 * Read access to a transfer request's header and entity with presence checks, shared by the
 * message and its builder.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$TransferRequestOrBuilder extends MessageLiteOrBuilder {
    MCSProto$Transfer$RequestEntity getRequestEntity();

    MCSProto$Transfer$Header getRequestHeader();

    boolean hasRequestEntity();

    boolean hasRequestHeader();
}
