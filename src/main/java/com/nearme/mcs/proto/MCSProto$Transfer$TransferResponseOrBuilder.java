/*
 * Shared read view of TransferResponse and its builder; getters return a default instance when the
 * has-methods report absence.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$TransferResponseOrBuilder extends MessageLiteOrBuilder {
    MCSProto$Transfer$ResponseEntity getResponseEntity();

    MCSProto$Transfer$Header getResponseHeader();

    boolean hasResponseEntity();

    boolean hasResponseHeader();
}
