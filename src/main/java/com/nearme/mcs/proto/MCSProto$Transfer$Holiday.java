/*
 * Protocol buffer message with two optional fields: a date string (field 1) and a 64-bit deadline
 * (field 2). Instances are filled either by the parsing constructor, which reads tagged values
 * from a CodedInputStream, or by the builder through the builder constructor. In both cases
 * bitField0_ records which fields were present. Serialization emits only present fields, and
 * getSerializedSize caches its result before writeTo writes. Static parse methods all route
 * through PARSER, and the static initializer builds a shared defaultInstance with an empty date
 * and a zero deadline.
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

public final class MCSProto$Transfer$Holiday extends GeneratedMessageLite
        implements MCSProto$Transfer$HolidayOrBuilder {

    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached wire size, -1 until the first getSerializedSize call and never reset afterward.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Shared parser behind every static parse method and getParserForType.
     */
    public static Parser PARSER = new HolidayParser();
    public static final long serialVersionUID = 0L;

    /**
     * Presence bits are 0x1 for date and 0x2 for deadline. The getters return defaults when a bit
     * is clear.
     */
    public int bitField0_;

    public static final int DATE_FIELD_NUMBER = 1;
    // Holds either a String or its ByteString form, converted lazily.
    public Object date_;

    @Override
    public final boolean hasDate() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    @Override
    public final String getDate() {
        Object ref = date_;
        // A parsed ByteString is decoded on each call, and the String is cached only once the
        // bytes prove valid UTF-8. Invalid bytes stay as bytes, so reserializing reproduces them
        // exactly.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString byteString = (ByteString) ref;
            String stringValue = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                date_ = stringValue;
            }
            return stringValue;
        }
    }

    @Override
    public final ByteString
    getDateBytes() {
        Object ref = date_;
        // Caches the encoded bytes in place of the String, so size computation and writing encode
        // only once.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            date_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Runs before parsing and for defaultInstance. The empty date and zero deadline are what the
     * getters return when the matching bit is clear.
     */
    private void initFields() {
        date_ = "";
        deadline_ = 0L;
    }

    public static final int DEADLINE_FIELD_NUMBER = 2;
    public long deadline_;

    @Override
    public final boolean hasDeadline() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    @Override
    public final long getDeadline() {
        return deadline_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // With no required fields the check always ends true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before any bytes are written.
        getSerializedSize();
        // Fields are written in field-number order and only when their bit is set.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBytes(1, getDateBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt64(2, deadline_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: a 10-character date costs a tag, a length byte and 10 bytes, which is 12. A
        // deadline of 300 costs a tag plus a two-byte varint, which is 3, for 15 in total. Any
        // negative deadline takes a ten-byte varint.
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream
                    .computeBytesSize(1, getDateBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream
                    .computeInt64Size(2, deadline_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MCSProto$Transfer$Holiday getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public MCSProto$Transfer$Holiday(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Leaves every field null or zero, so the static block can create defaultInstance before
     * initFields fills its defaults.
     */
    public MCSProto$Transfer$Holiday(boolean noInit) {
    }

    public static MCSProto$Transfer$Holiday getDefaultInstance() {
        return defaultInstance;
    }

    public MCSProto$Transfer$Holiday(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so a field missing from the stream keeps its default while its bit
        // stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tag 10 is field 1 length-delimited (1*8+2) and 16 is field 2 as a varint
                // (2*8+0). A tag of 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Any other tag goes to the base class. A false return stops the loop and
                        // keeps the fields read so far.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10:
                    {
                        bitField0_ |= 0x00000001;
                        ByteString bs = input.readBytes();
                        // Raw bytes are stored, and UTF-8 decoding waits until getDate is first
                        // called.
                        date_ = bs;
                        break;
                    }
                    case 16:
                        bitField0_ |= 0x00000002;
                        deadline_ = input.readInt64();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so the builder's stream mergeFrom can take it
            // via getUnfinishedMessage and keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rewrapped so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    public static final MCSProto$Transfer$Holiday defaultInstance;

    static {
        defaultInstance = new MCSProto$Transfer$Holiday(true);
        // initFields is required here because the noInit constructor sets nothing.
        defaultInstance.initFields();
    }

    @Override
    public final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each static parse overload only delegates to PARSER and casts the result to this type.
     */
    public static MCSProto$Transfer$Holiday parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$Holiday parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$Holiday parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$Holiday parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$Holiday parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$Holiday parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint length prefix first, so they expect length-prefixed input
     * rather than the raw bytes from writeTo.
     */
    public static MCSProto$Transfer$Holiday parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$Holiday parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$Holiday parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$Holiday parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Holiday) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$Holiday$Builder newBuilder() {
        return MCSProto$Transfer$Holiday$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$Holiday$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$Holiday$Builder newBuilder(MCSProto$Transfer$Holiday prototype) {
        // Returns a builder seeded with the prototype's set fields. Passing the default instance
        // yields an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MCSProto$Transfer$Holiday$Builder toBuilder() {
        return newBuilder(this);
    }

}
