/*
 * Message with no declared fields. Parsing reads tags until end of input and passes every non-zero
 * tag to parseUnknownField, so content is consumed but nothing is stored. Serialization writes no
 * bytes and reports size 0. isInitialized and getSerializedSize still start from a -1 "not
 * computed" cache value. Parsing goes through PARSER, a TransferParser, and builders come from
 * MCSProto$Transfer$Builder.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class MCSProto$Transfer extends GeneratedMessageLite implements MCSProto$TransferOrBuilder {
    public static Parser PARSER = new TransferParser();
    /**
     * Built with the noInit constructor; the static block then calls the empty initFields, so the
     * default instance needs no further setup.
     */
    public static final MCSProto$Transfer defaultInstance = new MCSProto$Transfer(true);
    public static final long serialVersionUID = 0;
    /**
     * Holds -1 until the first isInitialized call and 1 afterwards; nothing here ever sets it to
     * 0.
     */
    public byte memoizedIsInitialized;
    /**
     * Holds -1 until the first getSerializedSize call and 0 afterwards.
     */
    public int memoizedSerializedSize;

    static {
        defaultInstance.initFields();
    }

    public MCSProto$Transfer(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public MCSProto$Transfer(GeneratedMessageLite.Builder builder, SyntheticConstructorTag tag) {
        this(builder);
    }

    /**
     * Builds defaultInstance and only resets the two caches.
     */
    public MCSProto$Transfer(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static MCSProto$Transfer getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MCSProto$Transfer getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
    }

    public MCSProto$Transfer(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input, shown by tag 0, stops the loop normally.
                        case 0:
                            done = true;
                            break;
                        default:
                            // This type knows no fields, so parseUnknownField skips every field; a
                            // false return ends parsing the same way end of input does.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this instance so a caller can still see the partly consumed
                    // message.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Wraps I/O failures in the protobuf exception and attaches the same
                    // unfinished message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // makeExtensionsImmutable runs on the failure path here and after the loop on
                // success.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    /**
     * The tag argument is ignored; it only selects this overload, and callers pass null.
     */
    public MCSProto$Transfer(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SyntheticConstructorTag tag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // With no required fields, the first call caches 1 and every call returns true.
        if (isInitialized == (byte) -1) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (isInitialized == (byte) 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) {
        // Writes nothing: with no fields, the only effect is filling the size cache.
        getSerializedSize();
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // The size is always 0 bytes, so a serialized Transfer is an empty byte sequence.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which builds the message through the stream
     * constructor above.
     */
    public static MCSProto$Transfer parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited variants expect a varint length before the message bytes.
     */
    public static MCSProto$Transfer parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$Builder newBuilder() {
        return MCSProto$Transfer$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$Builder newBuilder(MCSProto$Transfer prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MCSProto$Transfer$Builder toBuilder() {
        return newBuilder(this);
    }
}
