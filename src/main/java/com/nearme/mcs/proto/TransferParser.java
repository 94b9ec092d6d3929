/*
 * Stateless parser that turns a CodedInputStream into a Transfer by calling its stream constructor
 * with a null marker tag. AbstractParser's parseFrom methods rely on parsePartialFrom, and
 * parseTransfer is a static equivalent.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.InvalidProtocolBufferException;

public final class TransferParser extends AbstractParser {
    public static MCSProto$Transfer parseTransfer(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer(input, extensionRegistry, null);
    }

    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MCSProto$Transfer(input, extensionRegistry, null);
    }
}
