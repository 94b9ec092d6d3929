/*
 * Protocol buffer message for a transfer header with four fields: a request type enum, an int
 * version, a host package name string and an int SDK version. Instances are filled in one of two
 * ways: the parsing constructor reads tagged values from a CodedInputStream, or a builder passes
 * itself to the builder constructor. bitField0_ records which fields were actually present. Every
 * static parse method routes through PARSER. writeTo and getSerializedSize check the same presence
 * bits in field-number order, so only present fields reach the wire, and isInitialized succeeds
 * only when the request type is present.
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

public final class MCSProto$Transfer$Header extends GeneratedMessageLite
        implements MCSProto$Transfer$HeaderOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Presence bits are 0x1 for request type, 0x2 for version, 0x4 for host package name and 0x8
     * for SDK version. A getter still returns a default when its bit is clear, so only the
     * matching has method tells absent from default.
     */
    public int bitField0_;
    public static final int REQUESTTYPE_FIELD_NUMBER = 1;
    public MCSProto$Transfer$Header$Type requestType_;
    public static final int VERSION_FIELD_NUMBER = 2;
    public int version_;
    public static final int HOSTPKGNAME_FIELD_NUMBER = 3;
    // Holds either a String or its ByteString form, converted lazily.
    public Object hostPkgName_;
    public static final int SDKVERSION_FIELD_NUMBER = 4;
    public int sdkVersion_;

    @Override
    public final boolean hasRequestType() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    @Override
    public final MCSProto$Transfer$Header$Type getRequestType() {
        return requestType_;
    }

    @Override
    public final boolean hasVersion() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    @Override
    public final int getVersion() {
        return version_;
    }

    @Override
    public final boolean hasHostPkgName() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    @Override
    public final String getHostPkgName() {
        // A parsed ByteString is decoded to UTF-8 on each call. Only when the bytes are valid
        // UTF-8 does the String replace it, so invalid bytes stay intact for getHostPkgNameBytes
        // and writeTo.
        Object ref = hostPkgName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                hostPkgName_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString getHostPkgNameBytes() {
        Object ref = hostPkgName_;
        // Caches the encoded bytes in place of the String, so the repeated calls from
        // getSerializedSize and writeTo encode only once. A later getHostPkgName decodes them
        // back.
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            hostPkgName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final boolean hasSdkVersion() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    @Override
    public final int getSdkVersion() {
        return sdkVersion_;
    }

    private void initFields() {
        // These defaults are what the getters return for absent fields: version 100, SDK version 1
        // and an empty host package name.
        requestType_ = MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY;
        version_ = 100;
        hostPkgName_ = "";
        sdkVersion_ = 1;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // Request type is the only field whose absence fails the check. A header parsed without
        // tag 8, or whose enum number was not mapped, reports false.
        if (!hasRequestType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before any bytes are written, so the cached size agrees
        // with what follows.
        getSerializedSize();
        // Fields are written in field-number order and only when their bit is set. An unset field
        // adds no bytes even though its getter returns a default.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeEnum(1, requestType_.getNumber());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeInt32(2, version_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getHostPkgNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt32(4, sdkVersion_);
        }
    }

    /**
     * Cached byte length, -1 until first computed and never reset afterward. It stays correct only
     * while the fields are left unchanged after the first call.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: version 100 and SDK version 1 each cost a one-byte tag plus a one-byte varint
        // (both values are below 128), giving 4. An empty host package name adds a tag and a zero
        // length byte, giving 6.
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream
                    .computeEnumSize(1, requestType_.getNumber());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream
                    .computeInt32Size(2, version_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream
                    .computeBytesSize(3, getHostPkgNameBytes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream
                    .computeInt32Size(4, sdkVersion_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each static parse overload only delegates to PARSER and casts the result to this type.
     */
    public static MCSProto$Transfer$Header parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$Header parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$Header parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$Header parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$Header parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$Header parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint length prefix first, so they expect length-prefixed input
     * rather than the raw bytes from writeTo.
     */
    public static MCSProto$Transfer$Header parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$Header parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$Header parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$Header parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$Header) PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final MCSProto$Transfer$Header getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Leaves every field null or zero. It exists so the static block can create defaultInstance
     * before initFields supplies the defaults.
     */
    public MCSProto$Transfer$Header(boolean noInit) {
    }

    public static final MCSProto$Transfer$Header defaultInstance;

    public static MCSProto$Transfer$Header getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // initFields is required here because the noInit constructor sets nothing.
        defaultInstance = new MCSProto$Transfer$Header(true);
        defaultInstance.initFields();
    }

    /**
     * Shared parser behind every static parse method and getParserForType.
     */
    public static Parser PARSER = new HeaderParser();

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public MCSProto$Transfer$Header(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so a field missing from the stream keeps its default while its
        // presence bit stays clear.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                // A tag is field number times 8 plus wire type. So 8 is field 1 as a varint, 16 is
                // field 2 as a varint, 26 is field 3 length-delimited (3*8+2) and 32 is field 4 as
                // a varint. A tag of 0 means the input is exhausted.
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
                    case 8:
                        MCSProto$Transfer$Header$Type value = MCSProto$Transfer$Header$Type.valueOf(input.readEnum());
                        // A number that valueOf cannot map yields null. That value is dropped, the
                        // bit stays clear and requestType_ keeps its default.
                        if (value != null) {
                            bitField0_ |= 0x00000001;
                            requestType_ = value;
                        }
                        break;
                    case 16:
                        bitField0_ |= 0x00000002;
                        version_ = input.readInt32();
                        break;
                    case 26:
                    {
                        bitField0_ |= 0x00000004;
                        ByteString bs = input.readBytes();
                        // Raw bytes are stored, and UTF-8 decoding waits until getHostPkgName is
                        // first called.
                        hostPkgName_ = bs;
                        break;
                    }
                    case 32:
                        bitField0_ |= 0x00000008;
                        sdkVersion_ = input.readInt32();
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Both failure paths attach this partly filled message to the exception, so a caller
            // can still recover the fields read before the error.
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

    public MCSProto$Transfer$Header(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    @Override
    public final MCSProto$Transfer$Header$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$Header$Builder newBuilder() {
        return MCSProto$Transfer$Header$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$Header$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Seeds a fresh builder by merging the prototype into it. toBuilder relies on this.
     */
    public static MCSProto$Transfer$Header$Builder newBuilder(MCSProto$Transfer$Header prototype) {
        return newBuilder().mergeFrom(prototype);
    }


}
