/*
 * Immutable TransferResponse message whose field 1 holds a Header and field 2 a ResponseEntity,
 * both length-delimited. The stream constructor reads tags until end of input, raises presence
 * bits in bitField0_ and merges repeated occurrences of a field. Any parsing failure carries the
 * half-built message out through setUnfinishedMessage. isInitialized and getSerializedSize cache
 * their answers in the memoized fields, and writeTo runs the size pass first. The static parseFrom
 * overloads go through PARSER, and the builder's buildPartial fills this class's fields directly
 * after construction.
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

public final class MCSProto$Transfer$TransferResponse extends GeneratedMessageLite implements MCSProto$Transfer$TransferResponseOrBuilder {
    /**
     * These numbers match the field numbers written in writeTo and read by the stream constructor.
     */
    public static final int RESPONSEENTITY_FIELD_NUMBER = 2;
    public static final int RESPONSEHEADER_FIELD_NUMBER = 1;
    public static Parser PARSER = new TransferResponseParser();
    /**
     * Shared empty instance; the builder compares against it by identity to mean nothing is set.
     * Its fields are filled only by the static block below, because the noInit constructor leaves
     * them null.
     */
    public static final MCSProto$Transfer$TransferResponse defaultInstance = new MCSProto$Transfer$TransferResponse(true);
    public static final long serialVersionUID = 0;
    public int bitField0_;
    public MCSProto$Transfer$ResponseEntity responseEntity_;
    public MCSProto$Transfer$Header responseHeader_;
    /**
     * Three-state cache: -1 means not computed, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not computed yet; any other value is the cached byte count.
     */
    public int memoizedSerializedSize;

    static {
        defaultInstance.initFields();
    }

    public MCSProto$Transfer$TransferResponse(GeneratedMessageLite.Builder builder) {
        super(builder);
        // Only the caches are reset here; the builder assigns the fields and bitField0_ after this
        // constructor returns.
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public MCSProto$Transfer$TransferResponse(GeneratedMessageLite.Builder builder, SyntheticConstructorTag tag) {
        this(builder);
    }

    /**
     * Leaves responseHeader_ and responseEntity_ null; defaultInstance is built with it and then
     * completed by initFields in the static block.
     */
    public MCSProto$Transfer$TransferResponse(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static MCSProto$Transfer$TransferResponse getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MCSProto$Transfer$TransferResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    private void initFields() {
        this.responseHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        this.responseEntity_ = MCSProto$Transfer$ResponseEntity.getDefaultInstance();
    }

    public MCSProto$Transfer$TransferResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        boolean done;
        // Fields start as default instances so the getters never return null for absent fields.
        initFields();
        done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends parsing normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); tag 18 below is field 2
                        // with the same wire type (2 << 3 | 2).
                        case 10:
                            MCSProto$Transfer$Header$Builder subBuilder = null;
                            // A second occurrence of field 1 is merged into the first instead of
                            // replacing it: the earlier header becomes a builder and the newly
                            // read one is merged over it.
                            if ((this.bitField0_ & 1) == 1) {
                                subBuilder = this.responseHeader_.toBuilder();
                            }
                            this.responseHeader_ = (MCSProto$Transfer$Header) input.readMessage(MCSProto$Transfer$Header.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.responseHeader_);
                                this.responseHeader_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            MCSProto$Transfer$ResponseEntity$Builder subBuilder2 = null;
                            if ((this.bitField0_ & 2) == 2) {
                                subBuilder2 = this.responseEntity_.toBuilder();
                            }
                            this.responseEntity_ = (MCSProto$Transfer$ResponseEntity) input.readMessage(MCSProto$Transfer$ResponseEntity.PARSER, extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.responseEntity_);
                                this.responseEntity_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        default:
                            // Unrecognised tags are skipped; a false return ends parsing as if the
                            // input had ended.
                            if (parseUnknownField(input, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so callers such as the builder's stream
                    // mergeFrom can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Wraps plain IOExceptions so every failure surfaces as
                    // InvalidProtocolBufferException with the unfinished message attached.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on the failure path; the call after the loop covers normal completion.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    public MCSProto$Transfer$TransferResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SyntheticConstructorTag tag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final boolean hasResponseHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final MCSProto$Transfer$Header getResponseHeader() {
        return this.responseHeader_;
    }

    @Override
    public final boolean hasResponseEntity() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity getResponseEntity() {
        return this.responseEntity_;
    }

    @Override
    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (!hasResponseHeader()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!getResponseHeader().isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasResponseEntity() || getResponseEntity().isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Computes and caches the sizes first, because each nested writeMessage writes the
        // sub-message's size as a length prefix.
        getSerializedSize();
        // Only present fields are written, in field-number order, so an unset entity adds no
        // bytes.
        if ((this.bitField0_ & 1) == 1) {
            output.writeMessage(1, this.responseHeader_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.responseEntity_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // computeMessageSize counts the tag, the length varint and the body; for example a
            // 5-byte header costs 1 + 1 + 5 = 7 bytes.
            size = 0 + com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.responseHeader_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.responseEntity_);
        }
        // The cache depends on the message never changing after construction.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$TransferResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$TransferResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferResponse) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferResponse$Builder newBuilder() {
        return MCSProto$Transfer$TransferResponse$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$TransferResponse$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a builder pre-filled with only the present fields of prototype; a default-instance
     * prototype gives an empty builder.
     */
    public static MCSProto$Transfer$TransferResponse$Builder newBuilder(MCSProto$Transfer$TransferResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MCSProto$Transfer$TransferResponse$Builder toBuilder() {
        return newBuilder(this);
    }
}
