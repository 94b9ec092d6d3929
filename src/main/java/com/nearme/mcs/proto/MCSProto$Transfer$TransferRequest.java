/*
 * Immutable transfer request message holding an optional header (field 1) and an optional entity
 * (field 2), both embedded messages, with presence tracked in bitField0_ using the same bit values
 * as its builder. Instances come from three constructors: the stream constructor used in parsing,
 * the builder constructor used by buildPartial, and the no-init constructor used for the shared
 * default instance. The serialized size and the initialization check are computed on first call
 * and cached in fields that later calls return directly. Every static parse method delegates to
 * PARSER.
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

public final class MCSProto$Transfer$TransferRequest extends GeneratedMessageLite implements MCSProto$Transfer$TransferRequestOrBuilder {
    public static final int REQUESTENTITY_FIELD_NUMBER = 2;
    public static final int REQUESTHEADER_FIELD_NUMBER = 1;
    /**
     * Every static parseFrom and parseDelimitedFrom method, and getParserForType, go through this
     * one parser instance.
     */
    public static Parser PARSER = new TransferRequestParser();
    /**
     * Built with the no-init constructor, so its fields stay null until the static block below
     * runs initFields.
     */
    public static final MCSProto$Transfer$TransferRequest defaultInstance = new MCSProto$Transfer$TransferRequest(true);
    public static final long serialVersionUID = 0;
    public int bitField0_;
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed yet; getSerializedSize fills it on the first call.
     */
    public int memoizedSerializedSize = -1;
    public MCSProto$Transfer$RequestEntity requestEntity_;
    public MCSProto$Transfer$Header requestHeader_;

    static {
        defaultInstance.initFields();
    }

    public MCSProto$Transfer$TransferRequest(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Fields start as default instances, so a stream missing either tag still gives non-null
        // getters.
        initFields();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int v = codedInputStream.readTag();
                    // A tag of 0 means the input has no more bytes.
                    if (v == 0) {
                        done = true;
                    } else if (v == 10) {
                        // When the header already appeared earlier in the stream, the new
                        // occurrence is merged onto the earlier one instead of replacing it.
                        // Example: two header records that each carry different fields produce one
                        // header holding both.
                        MCSProto$Transfer$Header$Builder headerBuilder = (this.bitField0_ & 1) == 1 ? this.requestHeader_.toBuilder() : null;
                        this.requestHeader_ = (MCSProto$Transfer$Header) codedInputStream.readMessage(MCSProto$Transfer$Header.PARSER, extensionRegistry);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(this.requestHeader_);
                            this.requestHeader_ = headerBuilder.buildPartial();
                        }
                        this.bitField0_ |= 1;
                    } else if (v == 18) {
                        MCSProto$Transfer$RequestEntity$Builder entityBuilder = (this.bitField0_ & 2) == 2 ? this.requestEntity_.toBuilder() : null;
                        this.requestEntity_ = (MCSProto$Transfer$RequestEntity) codedInputStream.readMessage(MCSProto$Transfer$RequestEntity.PARSER, extensionRegistry);
                        if (entityBuilder != null) {
                            entityBuilder.mergeFrom(this.requestEntity_);
                            this.requestEntity_ = entityBuilder.buildPartial();
                        }
                        this.bitField0_ |= 2;
                    } else if (!parseUnknownField(codedInputStream, extensionRegistry, v)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message to the exception so callers such as the
                    // builder's mergeFrom can recover what was read; plain I/O errors are wrapped
                    // into the same exception type below.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // makeExtensionsImmutable runs on the failure path here as well as on the normal
                // exit after the loop.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    public MCSProto$Transfer$TransferRequest(GeneratedMessageLite.Builder builder) {
        // Used by the builder's buildPartial, which assigns the fields and bits directly after
        // this returns.
        super(builder);
    }

    /**
     * Leaves both fields null; only the shared default instance is created this way, and the
     * static block fills its fields.
     */
    public MCSProto$Transfer$TransferRequest(boolean noInit) {
    }

    public static MCSProto$Transfer$TransferRequest getDefaultInstance() {
        return defaultInstance;
    }

    private void initFields() {
        this.requestHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        this.requestEntity_ = MCSProto$Transfer$RequestEntity.getDefaultInstance();
    }

    public static MCSProto$Transfer$TransferRequest$Builder newBuilder() {
        return MCSProto$Transfer$TransferRequest$Builder.create();
    }

    public static MCSProto$Transfer$TransferRequest$Builder newBuilder(MCSProto$Transfer$TransferRequest request) {
        // Starts from an empty builder and merges in the message's set fields, so the result
        // carries only fields whose presence bit is on.
        return newBuilder().mergeFrom(request);
    }

    public static MCSProto$Transfer$TransferRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseDelimitedFrom(inputStream);
    }

    public static MCSProto$Transfer$TransferRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(inputStream);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(byteString);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(codedInputStream);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(codedInputStream, extensionRegistry);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$TransferRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$TransferRequest) PARSER.parseFrom(data, extensionRegistry);
    }

    public final MCSProto$Transfer$TransferRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser getParserForType() {
        return PARSER;
    }

    public final MCSProto$Transfer$RequestEntity getRequestEntity() {
        return this.requestEntity_;
    }

    public final MCSProto$Transfer$Header getRequestHeader() {
        return this.requestHeader_;
    }

    public final int getSerializedSize() {
        // The size is the sum of the encoded sizes of each present field, each counted with its
        // tag and length prefix by computeMessageSize. With no field set the result is 0, and that
        // 0 is cached like any other value.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField0_ & 1) == 1) {
            i = 0 + CodedOutputStream.computeMessageSize(1, this.requestHeader_);
        }
        if ((this.bitField0_ & 2) == 2) {
            i += CodedOutputStream.computeMessageSize(2, this.requestEntity_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    public final boolean hasRequestEntity() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean hasRequestHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        // Only the header decides: an absent header gives false, otherwise the header's own check
        // decides, and either result is cached so later calls do not walk the header again.
        if (!hasRequestHeader()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (getRequestHeader().isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    public final MCSProto$Transfer$TransferRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    public final MCSProto$Transfer$TransferRequest$Builder toBuilder() {
        // Returns a new builder seeded with this message's set fields; edits made through that
        // builder replace the builder's own fields and leave this message as it is.
        return newBuilder(this);
    }

    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the sizes first, so they are ready before writeMessage emits the
        // length prefixes of the nested messages.
        getSerializedSize();
        // Fields are written in field-number order, header then entity, and only when their
        // presence bit is set.
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeMessage(1, this.requestHeader_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeMessage(2, this.requestEntity_);
        }
    }
}
