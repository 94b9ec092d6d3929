package com.nearme.mcs.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AbstractParser;
import unnamed.CodedInputStream;
import unnamed.ExtensionRegistry;

/**
 * Parser for MessageEntity: builds the message from the stream with its streaming constructor, like
 * TransferParser does for Transfer.
 */
public final class MessageEntityParser extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer$MessageEntity(input, extensionRegistry);
    }
}
