/*
 * Message holding start and end hour and minute values as four int32 fields: start hour is field
 * 1, start minute 2, end hour 3 and end minute 4. bitField0_ records which fields were present,
 * using the same bits 1, 2, 4 and 8 as its builder. Values are either read from wire tags in the
 * stream constructor or assigned by the builder's buildPartial() after the builder-based
 * constructor runs. writeTo and getSerializedSize handle only present fields, and the size is
 * memoized after the first call. A shared defaultInstance, filled by initFields() in the static
 * block, is the message that the builder's mergeFrom skips.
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

public final class MCSProto$Transfer$DisplayPeriod extends GeneratedMessageLite implements MCSProto$Transfer$DisplayPeriodOrBuilder {
    public static final int ENDHOUR_FIELD_NUMBER = 3;
    public static final int ENDMIN_FIELD_NUMBER = 4;
    /**
     * All the static parse helpers below go through this parser.
     */
    public static Parser PARSER = new DisplayPeriodParser();
    public static final int STARTHOUR_FIELD_NUMBER = 1;
    public static final int STARTMIN_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    /**
     * Built with the no-init constructor, so its fields are zero until the static block runs
     * initFields() and sets endHour_ to 23. Its bitField0_ stays 0, so every has-method on it
     * answers false.
     */
    public static final MCSProto$Transfer$DisplayPeriod defaultInstance = new MCSProto$Transfer$DisplayPeriod(true);
    public int bitField0_;
    public int endHour_;
    public int endMin_;
    /**
     * -1 means not yet checked; 1 means initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize() stores its sum here.
     */
    public int memoizedSerializedSize;
    public int startHour_;
    public int startMin_;

    static {
        defaultInstance.initFields();
    }

    // The marker parameter only tells this constructor apart; callers pass null
    public MCSProto$Transfer$DisplayPeriod(GeneratedMessageLite.Builder builder, SyntheticConstructorTag marker) {
        this(builder);
    }

    public MCSProto$Transfer$DisplayPeriod(GeneratedMessageLite.Builder builder) {
        // Field values and bits are not set here; the builder's buildPartial() assigns them after
        // construction.
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public MCSProto$Transfer$DisplayPeriod(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so any field missing from the input keeps its default, such as
        // endHour_ 23.
        initFields();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left by 3 plus the wire type, so varint
                    // fields 1 to 4 give 8, 16, 24 and 32. If a tag repeats, the later value
                    // overwrites the earlier one.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            // Tag 0 marks the end of input.
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.startHour_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.startMin_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.endHour_ = input.readInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.endMin_ = input.readInt32();
                            break;
                        default:
                            // Unknown fields are skipped; a false return, as for an end-group tag,
                            // stops the loop.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this object lets the caller recover the fields read before the
                    // error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are rethrown as protocol errors that carry the same partial
                    // message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Called on the failure path here and on the normal path after the loop.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    public MCSProto$Transfer$DisplayPeriod(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SyntheticConstructorTag marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Skips initFields(); the default instance uses it and gets its fields set in the static
     * block.
     */
    public MCSProto$Transfer$DisplayPeriod(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static MCSProto$Transfer$DisplayPeriod getDefaultInstance() {
        return defaultInstance;
    }

    public final MCSProto$Transfer$DisplayPeriod getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final Parser getParserForType() {
        return PARSER;
    }

    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    private void initFields() {
        this.startHour_ = 0;
        this.startMin_ = 0;
        this.endHour_ = 23;
        this.endMin_ = 0;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // Example: the first call sees -1, stores 1 and returns true; later calls read 1 from the
        // memo and return true. There are no required fields to check.
        if (isInitialized != (byte) -1) {
            return isInitialized == (byte) 1;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        // Only present fields are written, in field-number order. An endHour_ of 23 without bit 4
        // is not sent, and a reader gets 23 back from initFields().
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.startHour_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.startMin_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.endHour_);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.endMin_);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Example: startHour_ 9 alone gives computeInt32Size(1, 9) = 1 tag byte + 1 varint
            // byte = 2. A negative value is sign-extended to a 10-byte varint, giving 11.
            size2 = 0 + CodedOutputStream.computeInt32Size(1, this.startHour_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeInt32Size(2, this.startMin_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeInt32Size(3, this.endHour_);
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeInt32Size(4, this.endMin_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final boolean hasStartHour() {
        return (this.bitField0_ & 1) == 1;
    }

    public final int getStartHour() {
        return this.startHour_;
    }

    public final boolean hasStartMin() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getStartMin() {
        return this.startMin_;
    }

    public final boolean hasEndHour() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getEndHour() {
        return this.endHour_;
    }

    public final boolean hasEndMin() {
        return (this.bitField0_ & 8) == 8;
    }

    public final int getEndMin() {
        return this.endMin_;
    }

    /**
     * A fresh builder, with endHour 23 and no presence bits.
     */
    public static com.nearme.mcs.proto.MCSProto$Transfer$DisplayPeriod$Builder newBuilder() {
        return MCSProto$Transfer$DisplayPeriod$Builder.create();
    }

    public final com.nearme.mcs.proto.MCSProto$Transfer$DisplayPeriod$Builder newBuilderForType() {
        return newBuilder();
    }

    public static com.nearme.mcs.proto.MCSProto$Transfer$DisplayPeriod$Builder newBuilder(MCSProto$Transfer$DisplayPeriod prototype) {
        // Copies only the prototype's present fields; absent ones keep the builder's defaults.
        return newBuilder().mergeFrom(prototype);
    }

    public final com.nearme.mcs.proto.MCSProto$Transfer$DisplayPeriod$Builder toBuilder() {
        return newBuilder(this);
    }

    public static MCSProto$Transfer$DisplayPeriod parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then that many bytes as one message.
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$DisplayPeriod parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(InputStream input) throws InvalidProtocolBufferException {
        // Unlike the partial parse the builder uses, parseFrom also checks isInitialized() on the
        // result.
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$DisplayPeriod parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$DisplayPeriod) PARSER.parseFrom(data, extensionRegistry);
    }
}
