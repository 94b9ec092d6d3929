package com.nearme.mcs.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedReader;
import unnamed.ExtensionLookup;

/**
 * Parser for Holiday: builds the message from the stream with its streaming constructor, like
 * TransferParser does for Transfer.
 */
public final class HolidayParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedReader input, ExtensionLookup extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer$Holiday(input, extensionRegistry);
    }
}
