/*
 * Mutable builder for the AppInfoEntity message. Setters store each of six fields and raise its
 * bit in bitField0_, buildPartial copies the values and bits into a new message, and build adds
 * the initialization check on top. Bits are 1 package name, 2 version code, 4 version name, 8 SDK
 * version, 16 activated and 32 host app. The two text fields hold either a String or a ByteString,
 * and the getters swap in and cache whichever form was last asked for. mergeFrom copies only
 * fields whose bit is set in the source, so merges and setters stack, with later values
 * overwriting earlier ones.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$AppInfoEntity$Builder extends GeneratedMessageLite.Builder implements MCSProto$Transfer$AppInfoEntityOrBuilder {
    /**
     * Presence mask: a field counts as present when its bit is set, even if it holds its default
     * value.
     */
    public int bitField0_;
    /**
     * Holds a String or a ByteString; the getters convert on demand and store the converted form
     * back here.
     */
    public Object appPkgName_ = "";
    public int appVersionCode_;
    public Object appVersionName_ = "";
    /**
     * Default is 1, not 0; clear and clearSdkVersion restore this same value.
     */
    public int sdkVersion_ = 1;
    public boolean hasActivated_;
    public boolean isHostApp_;

    public MCSProto$Transfer$AppInfoEntity$Builder() {
        // The called method has an empty body, so this call has no effect.
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    public static MCSProto$Transfer$AppInfoEntity$Builder create() {
        return new MCSProto$Transfer$AppInfoEntity$Builder();
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity$Builder clear() {
        super.clear();
        this.appPkgName_ = "";
        // Each & with a negative constant drops one presence bit: -2 is ~1, -3 is ~2, -5 is ~4,
        // and so on up to -33 for bit 32.
        this.bitField0_ = (this.bitField0_ & -2);
        this.appVersionCode_ = 0;
        this.bitField0_ = (this.bitField0_ & -3);
        this.appVersionName_ = "";
        this.bitField0_ = (this.bitField0_ & -5);
        this.sdkVersion_ = 1;
        this.bitField0_ = (this.bitField0_ & -9);
        this.hasActivated_ = false;
        this.bitField0_ = (this.bitField0_ & -17);
        this.isHostApp_ = false;
        this.bitField0_ = (this.bitField0_ & -33);
        return this;
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity$Builder clone() {
        // Goes through a built message, so only fields whose bits are set reach the new builder,
        // which can then be changed without touching this one.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity getDefaultInstanceForType() {
        return MCSProto$Transfer$AppInfoEntity.getDefaultInstance();
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity build() {
        MCSProto$Transfer$AppInfoEntity result = buildPartial();
        // The message's isInitialized returns true whatever is set, so this branch is not taken
        // for this type.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity buildPartial() {
        // The builder constructor leaves the fields unset; every field is assigned below.
        MCSProto$Transfer$AppInfoEntity result = new MCSProto$Transfer$AppInfoEntity(this);
        // Values are copied whatever their bit; only the bits decide which fields count as
        // present. Example: bitField0_ 0b000101 (package name and version name set) gives
        // to_bitField0_ 5.
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        // The raw Object is handed over, so the message may receive a ByteString that it decodes
        // only when first read.
        result.appPkgName_ = this.appPkgName_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.appVersionCode_ = this.appVersionCode_;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.appVersionName_ = this.appVersionName_;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.sdkVersion_ = this.sdkVersion_;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        result.hasActivated_ = this.hasActivated_;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        result.isHostApp_ = this.isHostApp_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((MCSProto$Transfer$AppInfoEntity) other);
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder mergeFrom(MCSProto$Transfer$AppInfoEntity other) {
        // Identity check: the shared default instance has no bits set, so merging it would change
        // nothing.
        if (other == MCSProto$Transfer$AppInfoEntity.getDefaultInstance()) {
            return this;
        }
        if (other.hasAppPkgName()) {
            this.bitField0_ = (this.bitField0_ | 1);
            // Copied directly instead of through getAppPkgName, keeping the stored form and
            // skipping a UTF-8 conversion.
            this.appPkgName_ = other.appPkgName_;
        }
        if (other.hasAppVersionCode()) {
            // The setter both stores the value and raises bit 2, the same effect as the direct
            // copy used for the text fields.
            setAppVersionCode(other.getAppVersionCode());
        }
        if (other.hasAppVersionName()) {
            this.bitField0_ = (this.bitField0_ | 4);
            this.appVersionName_ = other.appVersionName_;
        }
        if (other.hasSdkVersion()) {
            setSdkVersion(other.getSdkVersion());
        }
        if (other.hasHasActivated()) {
            setHasActivated(other.getHasActivated());
        }
        if (other.hasIsHostApp()) {
            setIsHostApp(other.getIsHostApp());
        }
        return this;
    }

    @Override
    public final MCSProto$Transfer$AppInfoEntity$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$AppInfoEntity parsedMessage = null;
        try {
            // parsePartialFrom does not demand an initialized result, so a message read partway is
            // still accepted.
            parsedMessage = (MCSProto$Transfer$AppInfoEntity) MCSProto$Transfer$AppInfoEntity.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsedMessage = (MCSProto$Transfer$AppInfoEntity) e.getUnfinishedMessage();
            // Rethrown only after the finally block has merged the partial message, so the caller
            // sees the error while the builder already holds the fields read before it.
            throw e;
        } finally {
            if (parsedMessage != null) {
                // Runs on success and on failure; parsedMessage stays null only when the failure
                // carried no partial message.
                mergeFrom(parsedMessage);
            }
        }
        return this;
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
        // Not a String, so it is the ByteString stored by setAppPkgNameBytes or by a merge; it is
        // decoded once and the String cached for later calls.
        ByteString byteString = (ByteString) ref;
        String value = byteString.toStringUtf8();
        this.appPkgName_ = value;
        return value;
    }

    @Override
    public final ByteString getAppPkgNameBytes() {
        Object ref = this.appPkgName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // Encodes once and caches the bytes, so the field holds a ByteString until getAppPkgName
        // is called again.
        ByteString byteString = ByteString.copyFromUtf8((String) ref);
        this.appPkgName_ = byteString;
        return byteString;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setAppPkgName(String value) {
        // A null here would make the getters fail later, since null is not a String and would be
        // treated as a ByteString.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ = (this.bitField0_ | 1);
        this.appPkgName_ = value;
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when the String getter is first called.
     */
    public final MCSProto$Transfer$AppInfoEntity$Builder setAppPkgNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ = (this.bitField0_ | 1);
        this.appPkgName_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearAppPkgName() {
        this.bitField0_ &= -2;
        // Takes the empty string from the default instance, so cleared and never-set fields read
        // the same.
        this.appPkgName_ = MCSProto$Transfer$AppInfoEntity.getDefaultInstance().getAppPkgName();
        return this;
    }

    @Override
    public final boolean hasAppVersionCode() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final int getAppVersionCode() {
        return this.appVersionCode_;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setAppVersionCode(int value) {
        this.bitField0_ |= 2;
        this.appVersionCode_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearAppVersionCode() {
        this.bitField0_ &= -3;
        this.appVersionCode_ = 0;
        return this;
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
        ByteString byteString = (ByteString) ref;
        String value = byteString.toStringUtf8();
        this.appVersionName_ = value;
        return value;
    }

    @Override
    public final ByteString getAppVersionNameBytes() {
        Object ref = this.appVersionName_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString byteString = ByteString.copyFromUtf8((String) ref);
        this.appVersionName_ = byteString;
        return byteString;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setAppVersionName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ = (this.bitField0_ | 4);
        this.appVersionName_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setAppVersionNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ = (this.bitField0_ | 4);
        this.appVersionName_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearAppVersionName() {
        this.bitField0_ &= -5;
        this.appVersionName_ = MCSProto$Transfer$AppInfoEntity.getDefaultInstance().getAppVersionName();
        return this;
    }

    @Override
    public final boolean hasSdkVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final int getSdkVersion() {
        return this.sdkVersion_;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setSdkVersion(int value) {
        this.bitField0_ |= 8;
        this.sdkVersion_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearSdkVersion() {
        this.bitField0_ &= -9;
        // Resets to 1, this field's default, not to 0.
        this.sdkVersion_ = 1;
        return this;
    }

    @Override
    public final boolean hasHasActivated() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final boolean getHasActivated() {
        return this.hasActivated_;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setHasActivated(boolean value) {
        this.bitField0_ |= 16;
        this.hasActivated_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearHasActivated() {
        this.bitField0_ &= -17;
        this.hasActivated_ = false;
        return this;
    }

    @Override
    public final boolean hasIsHostApp() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public final boolean getIsHostApp() {
        return this.isHostApp_;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder setIsHostApp(boolean value) {
        this.bitField0_ |= 32;
        this.isHostApp_ = value;
        return this;
    }

    public final MCSProto$Transfer$AppInfoEntity$Builder clearIsHostApp() {
        this.bitField0_ &= -33;
        this.isHostApp_ = false;
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever is set, so build has nothing to reject.
        return true;
    }
}
