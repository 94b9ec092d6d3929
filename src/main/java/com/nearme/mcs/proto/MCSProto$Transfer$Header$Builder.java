/*
 * Mutable builder for MCSProto$Transfer$Header with four fields (requestType, version,
 * hostPkgName, sdkVersion), each tracked by a presence bit in bitField0_. Setters store a value
 * and set its bit; the clear methods restore the defaults and drop the bit. buildPartial copies
 * all values and bits into a new Header, and build also rejects a Header that reports itself
 * uninitialized. mergeFrom overlays only the fields set in another Header, given either as an
 * object or as a stream, so repeated merges accumulate.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$Header$Builder extends GeneratedMessageLite.Builder implements MCSProto$Transfer$HeaderOrBuilder {
    /**
     * Presence bits: 1 requestType, 2 version, 4 hostPkgName, 8 sdkVersion.
     */
    public int bitField0_;
    public int sdkVersion_ = 1;
    public int version_ = 100;
    /**
     * Holds a String or a ByteString; the two hostPkgName getters swap the stored form.
     */
    public Object hostPkgName_ = "";
    public MCSProto$Transfer$Header$Type requestType_ = MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY;

    public MCSProto$Transfer$Header$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$Header$Builder create() {
        return new MCSProto$Transfer$Header$Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    @Override
    public final MCSProto$Transfer$Header build() {
        // Throws the uninitialized-message exception when the new Header reports itself
        // uninitialized; this builder's own isInitialized requires requestType.
        MCSProto$Transfer$Header result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }

    @Override
    public final MCSProto$Transfer$Header buildPartial() {
        // Values are copied whether or not they are set, so unset fields carry the builder
        // defaults; only the bits decide what the Header reports as set. Example: only requestType
        // and hostPkgName set gives 1 | 4 = 5 on both sides.
        MCSProto$Transfer$Header result = new MCSProto$Transfer$Header(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 1;
        }
        result.requestType_ = this.requestType_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.version_ = this.version_;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        // Copied as stored, String or ByteString, with no conversion.
        result.hostPkgName_ = this.hostPkgName_;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.sdkVersion_ = this.sdkVersion_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final MCSProto$Transfer$Header$Builder clear() {
        super.clear();
        this.requestType_ = MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY;
        // -2 is ~1, so this clears only the requestType bit; -3, -5 and -9 below clear bits 2, 4
        // and 8 the same way.
        this.bitField0_ &= -2;
        this.version_ = 100;
        this.bitField0_ &= -3;
        this.hostPkgName_ = "";
        this.bitField0_ &= -5;
        this.sdkVersion_ = 1;
        this.bitField0_ &= -9;
        return this;
    }

    public final MessageLite.Builder clearLiteBuilder() {
        return clear();
    }

    public final MCSProto$Transfer$Header$Builder clearHostPkgName() {
        this.bitField0_ &= -5;
        // Takes the default Header's value rather than a literal, with bit 4 already cleared so
        // hasHostPkgName reports false.
        this.hostPkgName_ = MCSProto$Transfer$Header.getDefaultInstance().getHostPkgName();
        return this;
    }

    public final MCSProto$Transfer$Header$Builder clearRequestType() {
        this.bitField0_ &= -2;
        this.requestType_ = MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY;
        return this;
    }

    public final MCSProto$Transfer$Header$Builder clearSdkVersion() {
        this.bitField0_ &= -9;
        this.sdkVersion_ = 1;
        return this;
    }

    public final MCSProto$Transfer$Header$Builder clearVersion() {
        this.bitField0_ &= -3;
        this.version_ = 100;
        return this;
    }

    /**
     * Copies by building a partial Header, which skips the requestType check, and merging it into
     * a fresh builder; unset fields fall back to the defaults.
     */
    public final MCSProto$Transfer$Header$Builder clone_4() {
        return create().mergeFrom(buildPartial());
    }

    /**
     * This and the two overrides below all route to clone_4, so every clone path yields the same
     * copy.
     */
    public final MessageLite.Builder cloneLiteBuilder() {
        return clone_4();
    }

    @Override
    public final MCSProto$Transfer$Header$Builder clone() {
        return clone_4();
    }

    public final AbstractMessageLite.Builder cloneMessageBuilder() {
        return clone_4();
    }

    public final MCSProto$Transfer$Header getDefaultInstanceForType_2() {
        return MCSProto$Transfer$Header.getDefaultInstance();
    }

    @Override
    public final MCSProto$Transfer$Header getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    @Override
    public final String getHostPkgName() {
        Object ref = this.hostPkgName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded String always replaces the stored ByteString, with no UTF-8 validity check.
        String s = ((ByteString) ref).toStringUtf8();
        this.hostPkgName_ = s;
        return s;
    }

    @Override
    public final ByteString getHostPkgNameBytes() {
        Object ref = this.hostPkgName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.hostPkgName_ = b;
        return b;
    }

    @Override
    public final MCSProto$Transfer$Header$Type getRequestType() {
        return this.requestType_;
    }

    @Override
    public final int getSdkVersion() {
        return this.sdkVersion_;
    }

    @Override
    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final boolean hasHostPkgName() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final boolean hasRequestType() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final boolean hasVersion() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final boolean isInitialized() {
        // requestType is the one field this builder requires; the others may stay unset.
        if (!hasRequestType()) {
            return false;
        }
        return true;
    }

    public final MCSProto$Transfer$Header$Builder mergeFrom(MCSProto$Transfer$Header other) {
        // Merging the default instance changes nothing; it is matched by identity, not by content.
        if (other == MCSProto$Transfer$Header.getDefaultInstance()) {
            return this;
        }
        if (other.hasRequestType()) {
            setRequestType(other.getRequestType());
        }
        if (other.hasVersion()) {
            setVersion(other.getVersion());
        }
        if (other.hasHostPkgName()) {
            // Copied directly rather than through setHostPkgName, so a ByteString form is kept
            // without decoding.
            this.bitField0_ |= 4;
            this.hostPkgName_ = other.hostPkgName_;
        }
        if (other.hasSdkVersion()) {
            setSdkVersion(other.getSdkVersion());
        }
        return this;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        return mergeFrom((MCSProto$Transfer$Header) other);
    }

    @Override
    public final MCSProto$Transfer$Header$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$Header parsedMessage = null;
        MCSProto$Transfer$Header parsedMessage2;
        try {
            try {
                // parsePartialFrom reads a whole Header without requiring requestType; its set
                // fields are then overlaid onto this builder.
                parsedMessage2 = (MCSProto$Transfer$Header) MCSProto$Transfer$Header.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception carries the partly parsed Header, which the outer handler merges
                // before the exception propagates.
                parsedMessage = (MCSProto$Transfer$Header) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // keep whatever was parsed before the failure
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw th;
        }
        if (parsedMessage2 != null) {
            mergeFrom(parsedMessage2);
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged;
     * setHostPkgNameBytes and setRequestType follow the same rule.
     */
    public final MCSProto$Transfer$Header$Builder setHostPkgName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.hostPkgName_ = value;
        return this;
    }

    public final MCSProto$Transfer$Header$Builder setHostPkgNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.hostPkgName_ = value;
        return this;
    }

    public final MCSProto$Transfer$Header$Builder setRequestType(MCSProto$Transfer$Header$Type value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.requestType_ = value;
        return this;
    }

    /**
     * No range check: any int, including 0 or a negative, marks the field as set.
     */
    public final MCSProto$Transfer$Header$Builder setSdkVersion(int value) {
        this.bitField0_ |= 8;
        this.sdkVersion_ = value;
        return this;
    }

    public final MCSProto$Transfer$Header$Builder setVersion(int value) {
        this.bitField0_ |= 2;
        this.version_ = value;
        return this;
    }
}
