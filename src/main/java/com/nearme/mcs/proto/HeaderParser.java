package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for Header: builds the message from the stream with its streaming constructor, like
 * TransferParser does for Transfer.
 */
public final class HeaderParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer$Header(input, extensionRegistry);
    }
}
