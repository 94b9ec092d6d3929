package com.nearme.mcs.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistryLite;

/**
 * Parser for AppInfoEntity: builds the message from the stream with its streaming constructor, like
 * TransferParser does for Transfer.
 */
public final class AppInfoEntityParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer$AppInfoEntity(input, extensionRegistry);
    }
}
