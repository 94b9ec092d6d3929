/*
 * Message holding an app's package name, version code, version name, SDK version and two flags,
 * with bitField0_ marking which fields are present. Instances come from the builder's
 * buildPartial, from the parsing constructor that reads tagged fields off a CodedInputStream, or
 * as the shared default instance whose fields are filled in a static block. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order, and the size is
 * cached on first use. The text fields are kept as String or ByteString and converted when read.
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

public final class MCSProto$Transfer$AppInfoEntity extends GeneratedMessageLite implements MCSProto$Transfer$AppInfoEntityOrBuilder {
    public static final int APPPKGNAME_FIELD_NUMBER = 1;
    public static final int APPVERSIONCODE_FIELD_NUMBER = 2;
    public static final int APPVERSIONNAME_FIELD_NUMBER = 3;
    public static final int HASACTIVATED_FIELD_NUMBER = 5;
    public static final int ISHOSTAPP_FIELD_NUMBER = 6;
    public static final int SDKVERSION_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0L;
    /**
     * Shared parser behind every static parseFrom variant and the builder's stream merge.
     */
    public static Parser PARSER = new AppInfoEntityParser();
    /**
     * Built with the no-init constructor; its fields keep Java defaults until the static block
     * below runs initFields.
     */
    public static final MCSProto$Transfer$AppInfoEntity defaultInstance = new MCSProto$Transfer$AppInfoEntity(true);
    public Object appPkgName_;
    public int appVersionCode_;
    public Object appVersionName_;
    /**
     * Same bit layout as the builder: 1, 2, 4, 8, 16 and 32 for field numbers 1 to 6.
     */
    public int bitField0_;
    public boolean hasActivated_;
    public boolean isHostApp_;
    /**
     * -1 means not yet computed; isInitialized stores 1 after its first call.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first getSerializedSize call stores the byte count, which
     * assumes the fields do not change afterwards.
     */
    public int memoizedSerializedSize = -1;
    public int sdkVersion_;

    public MCSProto$Transfer$AppInfoEntity(GeneratedMessageLite.Builder builder) {
        // Leaves the fields at Java defaults; the builder's buildPartial assigns every field right
        // after this returns.
        super(builder);
    }

    /**
     * Used for the default instance; the argument itself is never read.
     */
    public MCSProto$Transfer$AppInfoEntity(boolean noInit) {
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    /**
     * Proto defaults: empty strings, zero, false, and 1 for sdkVersion.
     */
    private void initFields() {
        this.appPkgName_ = "";
        this.appVersionCode_ = 0;
        this.appVersionName_ = "";
        this.sdkVersion_ = 1;
        this.hasActivated_ = false;
        this.isHostApp_ = false;
    }

    public static MCSProto$Transfer$AppInfoEntity getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final boolean hasAppPkgName() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final String getAppPkgName() {
        Object ref = this.appPkgName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the String only for valid UTF-8; otherwise the original bytes stay stored, so
        // serialization writes them back unchanged instead of a re-encoded copy.
        if (bs.isValidUtf8()) {
            this.appPkgName_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getAppPkgNameBytes() {
        Object ref = this.appPkgName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // Caches the encoded bytes so getSerializedSize and writeTo reuse one ByteString.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appPkgName_ = b;
        return b;
    }

    @Override
    public final boolean hasAppVersionCode() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final int getAppVersionCode() {
        return this.appVersionCode_;
    }

    @Override
    public final boolean hasAppVersionName() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final String getAppVersionName() {
        Object ref = this.appVersionName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appVersionName_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getAppVersionNameBytes() {
        Object ref = this.appVersionName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appVersionName_ = b;
        return b;
    }

    @Override
    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final int getSdkVersion() {
        return this.sdkVersion_;
    }

    @Override
    public final boolean hasHasActivated() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final boolean getHasActivated() {
        return this.hasActivated_;
    }

    @Override
    public final boolean hasIsHostApp() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final boolean getIsHostApp() {
        return this.isHostApp_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Nothing is checked, so the answer is true and is stored as 1 for later calls.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: it caches the size and turns the text fields into cached
        // ByteStrings that the writes below reuse.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            // Fields are written in field-number order 1 to 6, each as its tag followed by its
            // value.
            output.writeBytes(1, getAppPkgNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeInt32(2, this.appVersionCode_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getAppVersionNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeInt32(4, this.sdkVersion_);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBool(5, this.hasActivated_);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBool(6, this.isHostApp_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        // Example: with only appVersionCode = 300 set, the tag takes 1 byte and the varint 2, so
        // size is 3; a negative int32 takes 10 varint bytes plus the tag.
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getAppPkgNameBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.appVersionCode_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getAppVersionNameBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.sdkVersion_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(5, this.hasActivated_);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBoolSize(6, this.isHostApp_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$AppInfoEntity$Builder newBuilder() {
        return MCSProto$Transfer$AppInfoEntity$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity$Builder toBuilder() {
        return newBuilder(this);
    }

    public static MCSProto$Transfer$AppInfoEntity$Builder newBuilder(MCSProto$Transfer$AppInfoEntity prototype) {
        // Copies only the fields whose bits are set in prototype; passing the default instance
        // gives an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final Object writeReplace() throws ObjectStreamException {
        // Java serialization uses whatever replacement object the superclass returns.
        return super.writeReplace();
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$AppInfoEntity parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from the same stream.
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$AppInfoEntity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$AppInfoEntity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$AppInfoEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    static {
        // Runs after PARSER and defaultInstance are assigned, giving the default instance its
        // proto defaults.
        defaultInstance.initFields();
    }

    public MCSProto$Transfer$AppInfoEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults first, so fields absent from the input keep their proto defaults, such as
        // sdkVersion 1.
        initFields();
        try {
            int i = 0;
            while (i == 0) {
                try {
                    // A tag is the field number shifted left 3 plus the wire type: 10 is field 1
                    // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, and
                    // 32, 40, 48 are fields 4 to 6 as varints; 0 marks end of input.
                    int tag = input.readTag();
                    if (tag == 0) {
                        i = 1;
                    } else if (tag == 10) {
                        this.bitField0_ |= 1;
                        // Kept as raw bytes until a getter decodes them; a repeated tag overwrites
                        // the earlier value.
                        this.appPkgName_ = input.readBytes();
                    } else if (tag == 16) {
                        this.bitField0_ |= 2;
                        this.appVersionCode_ = input.readInt32();
                    } else if (tag == 26) {
                        this.bitField0_ |= 4;
                        this.appVersionName_ = input.readBytes();
                    } else if (tag == 32) {
                        this.bitField0_ |= 8;
                        this.sdkVersion_ = input.readInt32();
                    } else if (tag == 40) {
                        this.bitField0_ |= 16;
                        this.hasActivated_ = input.readBool();
                    } else if (tag == 48) {
                        this.bitField0_ |= 32;
                        this.isHostApp_ = input.readBool();
                    } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                        i = 1;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so a caller such as the builder's
                    // mergeFrom can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Other I/O errors are wrapped so callers only handle
                    // InvalidProtocolBufferException, again carrying the partial message.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs whether parsing finished or threw.
            makeExtensionsImmutable();
        }
    }
}
