package com.nearme.mcs.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.yk0;
import unnamed.zk0;

/**
 * Parser for DisplayPeriod: builds the message from the stream with its streaming constructor, like
 * TransferParser does for Transfer.
 */
public final class DisplayPeriodParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(yk0 input, zk0 extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer$DisplayPeriod(input, extensionRegistry);
    }
}
