/*
 * Holds one exp-log record of six optional fields (two int32 numbers and four text fields) and
 * converts it to and from the protobuf wire format. The CodedInputStream constructor reads the
 * tags, fills the fields and sets one presence bit per field in bitField0_. The static parse
 * methods reach it through the shared PARSER. getSerializedSize and writeTo emit only the fields
 * whose bit is set. Text fields hold either a String or a ByteString, and their getters swap the
 * stored form on demand, so reading a field can change the object's state. The static default
 * instance gets its defaults from the static block after it is constructed.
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

public final class MCSProto$Transfer$ExpLogEntity extends GeneratedMessageLite implements MCSProto$Transfer$ExpLogEntityOrBuilder {
    public static final int COLOROSVERSION_FIELD_NUMBER = 5;
    public static final long serialVersionUID = 0;
    /**
     * Shared by every static parse method below and returned by getParserForType.
     */
    public static Parser PARSER = new ExpLogEntityParser();
    /**
     * Built with the constructor that does nothing, so its fields stay null until the static block
     * runs initFields; getDefaultInstance and getDefaultInstanceForType both return it.
     */
    public static final MCSProto$Transfer$ExpLogEntity defaultInstance = new MCSProto$Transfer$ExpLogEntity(true);
    public static final int EXPBODY_FIELD_NUMBER = 6;
    public static final int EXPCOUNT_FIELD_NUMBER = 2;
    public static final int EXPDES_FIELD_NUMBER = 3;
    public static final int EXPID_FIELD_NUMBER = 1;
    public static final int OSVERSION_FIELD_NUMBER = 4;
    /**
     * One presence bit per field: 1 expId, 2 expCount, 4 expDes, 8 osVersion, 16 colorOsVersion,
     * 32 expBody. A field counts as set only by its bit, so an explicitly sent 0 is told apart
     * from an absent field.
     */
    public int bitField0_;
    /**
     * Each text field holds a String or a ByteString; the paired getters convert between the two
     * and store the converted form back.
     */
    public Object colorOsVersion_;
    public Object expBody_;
    public int expCount_;
    public Object expDes_;
    public int expId_;
    /**
     * Cached result of isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    public byte memoizedIsInitialized = (byte) -1;
    /**
     * Cached byte count from getSerializedSize; -1 means not computed yet.
     */
    public int memoizedSerializedSize = -1;
    public Object osVersion_;

    static {
        // The default instance skips initFields in its constructor, so its defaults are assigned
        // here, once, during class initialization.
        defaultInstance.initFields();
    }

    public MCSProto$Transfer$ExpLogEntity(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    public MCSProto$Transfer$ExpLogEntity(GeneratedMessageLite.Builder builder, SyntheticConstructorTag marker) {
        this(builder);
    }

    public MCSProto$Transfer$ExpLogEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Start from defaults so any field missing from the input reads as 0 or an empty string,
        // with its presence bit still clear.
        initFields();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // tag 0 marks the end of the input
                    if (tag != 0) {
                        // A tag packs (field number << 3) | wire type, so 8 is field 1 as a
                        // varint, 16 is field 2 as a varint, and 26, 34, 42 and 50 are fields 3 to
                        // 6 length-delimited (3 << 3 | 2 = 26).
                        if (tag == 8) {
                            this.bitField0_ |= 1;
                            this.expId_ = input.readInt32();
                        } else if (tag == 16) {
                            this.bitField0_ |= 2;
                            this.expCount_ = input.readInt32();
                        } else if (tag == 26) {
                            this.bitField0_ |= 4;
                            // Text arrives as a raw ByteString with no UTF-8 check here; the
                            // String getters decode it later.
                            this.expDes_ = input.readBytes();
                        } else if (tag == 34) {
                            this.bitField0_ |= 8;
                            this.osVersion_ = input.readBytes();
                        } else if (tag == 42) {
                            this.bitField0_ |= 16;
                            this.colorOsVersion_ = input.readBytes();
                        } else if (tag == 50) {
                            this.bitField0_ |= 32;
                            this.expBody_ = input.readBytes();
                        } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels on the exception, so a caller can keep the
                    // fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Other I/O failures are rewrapped, so this constructor throws only
                    // InvalidProtocolBufferException, still carrying the partial message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Runs on the failure path as well as after the loop, so the object is finished
                // the same way whether parsing ends normally or not.
                makeExtensionsImmutable();
                throw th;
            }
        }
        makeExtensionsImmutable();
    }

    public MCSProto$Transfer$ExpLogEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SyntheticConstructorTag marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Sets nothing; defaultInstance is built with it and gets its values in the static block.
     */
    public MCSProto$Transfer$ExpLogEntity(boolean noInit) {
    }

    public static MCSProto$Transfer$ExpLogEntity getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Defaults are 0 for both int32 fields and an empty String for the text fields; presence bits
     * are left untouched.
     */
    private void initFields() {
        this.expId_ = 0;
        this.expCount_ = 0;
        this.expDes_ = "";
        this.osVersion_ = "";
        this.colorOsVersion_ = "";
        this.expBody_ = "";
    }

    public static MCSProto$Transfer$ExpLogEntity$Builder newBuilder() {
        return MCSProto$Transfer$ExpLogEntity$Builder.create();
    }

    /**
     * Starts a fresh builder and copies every set field of prototype into it; toBuilder relies on
     * this.
     */
    public static MCSProto$Transfer$ExpLogEntity$Builder newBuilder(MCSProto$Transfer$ExpLogEntity prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Each static parse method hands its input to PARSER and casts the result; they differ only in
     * input type and in whether an extension registry is passed.
     */
    public static MCSProto$Transfer$ExpLogEntity parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$ExpLogEntity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$ExpLogEntity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ExpLogEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * When the field holds a ByteString, the String form is stored back only if bs.isValidUtf8() returns
     * true. Otherwise each call converts again.
     */
    @Override
    public final String getColorOsVersion() {
        Object ref = this.colorOsVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.colorOsVersion_ = s;
        }
        return s;
    }

    /**
     * Encodes a stored String once and replaces it with the ByteString, so later size and write
     * calls reuse the bytes; a stored ByteString is returned as is.
     */
    @Override
    public final ByteString getColorOsVersionBytes() {
        Object ref = this.colorOsVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.colorOsVersion_ = b;
        return b;
    }

    @Override
    public final MCSProto$Transfer$ExpLogEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Works like getColorOsVersion. Example: bytes 0x68 0x69 decode to "hi" and, being valid
     * UTF-8, are swapped for that String; malformed bytes decode with replacement characters and
     * the ByteString stays stored.
     */
    @Override
    public final String getExpBody() {
        Object ref = this.expBody_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.expBody_ = s;
        }
        return s;
    }

    /**
     * A stored String is encoded once and cached as a ByteString, which getSerializedSize and
     * writeTo then reuse.
     */
    @Override
    public final ByteString getExpBodyBytes() {
        Object ref = this.expBody_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.expBody_ = b;
        return b;
    }

    @Override
    public final int getExpCount() {
        return this.expCount_;
    }

    /**
     * A field filled by parsing starts as a ByteString; after the first call that finds it valid
     * UTF-8, later calls take the String branch directly.
     */
    @Override
    public final String getExpDes() {
        Object ref = this.expDes_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.expDes_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getExpDesBytes() {
        Object ref = this.expDes_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.expDes_ = b;
        return b;
    }

    @Override
    public final int getExpId() {
        return this.expId_;
    }

    /**
     * Same String/ByteString swap as the other text getters.
     */
    @Override
    public final String getOsVersion() {
        Object ref = this.osVersion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.osVersion_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getOsVersionBytes() {
        Object ref = this.osVersion_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.osVersion_ = b;
        return b;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    /**
     * Adds tag plus payload size for each field whose presence bit is set, then memoizes the sum.
     * Example: only expId set to 150 gives 1 tag byte plus 2 varint bytes = 3; a negative int32
     * takes 10 varint bytes plus the tag.
     */
    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.expId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.expCount_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // getExpDesBytes may replace a stored String with its ByteString here, as a side
            // effect.
            size += CodedOutputStream.computeBytesSize(3, getExpDesBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getOsVersionBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getColorOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getExpBodyBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean hasColorOsVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final boolean hasExpBody() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final boolean hasExpCount() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final boolean hasExpDes() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final boolean hasExpId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final boolean hasOsVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * No field is checked, so the first call caches 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MCSProto$Transfer$ExpLogEntity$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MCSProto$Transfer$ExpLogEntity$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effects: it fills memoizedSerializedSize and converts any String
        // text fields to ByteString, so the writes below reuse the cached bytes.
        getSerializedSize();
        // Fields go out in ascending field number, each only when its presence bit is set,
        // matching what getSerializedSize counted.
        if ((this.bitField0_ & 1) == 1) {
            output.writeInt32(1, this.expId_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.expCount_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getExpDesBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getOsVersionBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, getColorOsVersionBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, getExpBodyBytes());
        }
    }
}
