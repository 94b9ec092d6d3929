/*
 * Collects the six fields of an ExpLogEntity message (two ints and four strings) and records in
 * bitField0_ which of them have been set. Setters set a field's bit and value, clear methods drop
 * the bit and reset the value, and buildPartial copies both values and bits into a new entity.
 * mergeFrom(entity) copies only the fields the entity reports as present, and the stream form
 * parses a message with PARSER and merges it the same way. String fields hold either a String or a
 * ByteString and switch form when read through the other getter.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$ExpLogEntity$Builder extends GeneratedMessageLite.Builder<MCSProto$Transfer$ExpLogEntity, MCSProto$Transfer$ExpLogEntity$Builder> implements MCSProto$Transfer$ExpLogEntityOrBuilder {
    /**
     * Presence mask, one bit per field: 1 expId, 2 expCount, 4 expDes, 8 osVersion, 16
     * colorOsVersion, 32 expBody. For example, after setExpId and setExpBody it holds 1 | 32 = 33.
     */
    public int bitField0_;
    public int expId_;
    public int expCount_;
    /**
     * Each string field holds a String or a ByteString. The getters below convert to the form they
     * return and store the result back in the field.
     */
    public Object expDes_ = "";
    public Object osVersion_ = "";
    public Object colorOsVersion_ = "";
    public Object expBody_ = "";

    public MCSProto$Transfer$ExpLogEntity$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$ExpLogEntity$Builder create() {
        return new MCSProto$Transfer$ExpLogEntity$Builder();
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity$Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$ExpLogEntity entity = null;
        try {
            try {
                MCSProto$Transfer$ExpLogEntity parsed = (MCSProto$Transfer$ExpLogEntity) MCSProto$Transfer$ExpLogEntity.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            } catch (InvalidProtocolBufferException e) {
                entity = (MCSProto$Transfer$ExpLogEntity) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure, then rethrow.
            if (entity != null) {
                mergeFrom(entity);
            }
            throw th;
        }
    }

    /**
     * Empty hook called from the constructor; it does no work.
     */
    private void maybeForceBuilderInitialization() {
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity$Builder clear() {
        super.clear();
        this.expId_ = 0;
        // Each negative mask is the complement of one presence bit: -2 is ~1, -3 is ~2, -5 is ~4,
        // and so on down to -33, which is ~32. Each one clears only its own field's bit.
        this.bitField0_ &= -2;
        this.expCount_ = 0;
        this.bitField0_ &= -3;
        this.expDes_ = "";
        this.bitField0_ &= -5;
        this.osVersion_ = "";
        this.bitField0_ &= -9;
        this.colorOsVersion_ = "";
        this.bitField0_ &= -17;
        this.expBody_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity$Builder clone() {
        // Snapshots the current values and bits with buildPartial, then merges them into a fresh
        // builder. Because mergeFrom checks each has* flag, the copy keeps the same presence bits.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity getDefaultInstanceForType() {
        return MCSProto$Transfer$ExpLogEntity.getDefaultInstance();
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity build() {
        MCSProto$Transfer$ExpLogEntity buildPartial = buildPartial();
        // The builder's own isInitialized always returns true; this check asks the built entity
        // instead and throws only if that entity reports itself uninitialized.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartial);
    }

    public MCSProto$Transfer$ExpLogEntity buildPartial() {
        MCSProto$Transfer$ExpLogEntity entity = new MCSProto$Transfer$ExpLogEntity(this, null);
        int fromBitField0_ = this.bitField0_;
        // The mask starts at 1 and drops to 0 if expId is unset; the remaining bits are then ORed
        // in one by one. For example, from = 37 (bits 1, 4, 32) gives to = 37.
        int toBitField0_ = 1;
        if ((fromBitField0_ & 1) != 1) {
            toBitField0_ = 0;
        }
        // Values are copied whether or not their bit is set, so unset fields carry their reset
        // values, 0 or "". String fields pass the same reference in whichever form, String or
        // ByteString, they currently hold.
        entity.expId_ = this.expId_;
        if ((fromBitField0_ & 2) == 2) {
            toBitField0_ |= 2;
        }
        entity.expCount_ = this.expCount_;
        if ((fromBitField0_ & 4) == 4) {
            toBitField0_ |= 4;
        }
        entity.expDes_ = this.expDes_;
        if ((fromBitField0_ & 8) == 8) {
            toBitField0_ |= 8;
        }
        entity.osVersion_ = this.osVersion_;
        if ((fromBitField0_ & 16) == 16) {
            toBitField0_ |= 16;
        }
        entity.colorOsVersion_ = this.colorOsVersion_;
        if ((fromBitField0_ & 32) == 32) {
            toBitField0_ |= 32;
        }
        entity.expBody_ = this.expBody_;
        entity.bitField0_ = toBitField0_;
        return entity;
    }

    @Override
    public MCSProto$Transfer$ExpLogEntity$Builder mergeFrom(MCSProto$Transfer$ExpLogEntity entity) {
        // Returns at once, by reference comparison, when given the shared default instance,
        // skipping every field check.
        if (entity == MCSProto$Transfer$ExpLogEntity.getDefaultInstance()) {
            return this;
        }
        // Only fields present in the source overwrite this builder; absent ones keep their current
        // value and bit. Strings are taken from the entity's raw fields without converting between
        // String and ByteString.
        if (entity.hasExpId()) {
            setExpId(entity.getExpId());
        }
        if (entity.hasExpCount()) {
            setExpCount(entity.getExpCount());
        }
        if (entity.hasExpDes()) {
            this.bitField0_ |= 4;
            this.expDes_ = entity.expDes_;
        }
        if (entity.hasOsVersion()) {
            this.bitField0_ |= 8;
            this.osVersion_ = entity.osVersion_;
        }
        if (entity.hasColorOsVersion()) {
            this.bitField0_ |= 16;
            this.colorOsVersion_ = entity.colorOsVersion_;
        }
        if (entity.hasExpBody()) {
            this.bitField0_ |= 32;
            this.expBody_ = entity.expBody_;
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // This builder declares nothing that must be set, so it reports itself complete in every
        // state.
        return true;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearExpId() {
        // Drops the presence bit and restores 0, so hasExpId turns false and getExpId returns 0.
        this.bitField0_ &= -2;
        this.expId_ = 0;
        return this;
    }

    @Override
    public boolean hasExpId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public int getExpId() {
        return this.expId_;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setExpId(int value) {
        this.bitField0_ |= 1;
        this.expId_ = value;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearExpCount() {
        this.bitField0_ &= -3;
        this.expCount_ = 0;
        return this;
    }

    @Override
    public boolean hasExpCount() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public int getExpCount() {
        return this.expCount_;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setExpCount(int value) {
        this.bitField0_ |= 2;
        this.expCount_ = value;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearExpDes() {
        this.bitField0_ &= -5;
        // The reset value is read from the default instance's getter rather than written as the
        // literal "" used in clear().
        this.expDes_ = MCSProto$Transfer$ExpLogEntity.getDefaultInstance().getExpDes();
        return this;
    }

    @Override
    public boolean hasExpDes() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public String getExpDes() {
        // Reading the String and ByteString getters in turn converts the field on every switch,
        // because each getter overwrites the cached form.
        Object obj = this.expDes_;
        if (!(obj instanceof String)) {
            // Decode the stored bytes once and cache the string.
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.expDes_ = stringUtf8;
            return stringUtf8;
        }
        return (String) obj;
    }

    @Override
    public ByteString getExpDesBytes() {
        Object obj = this.expDes_;
        if (obj instanceof String) {
            // Encodes the String as UTF-8 and keeps the bytes. The field stays in ByteString form
            // until getExpDes is called again.
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.expDes_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setExpDes(String str) {
        // The null check runs before the bit is set, so a rejected call leaves the builder
        // unchanged.
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.expDes_ = str;
        return this;
    }

    /**
     * The bytes are stored as given, with no UTF-8 check here; decoding happens only later, in
     * getExpDes.
     */
    public MCSProto$Transfer$ExpLogEntity$Builder setExpDesBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.expDes_ = byteString;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearOsVersion() {
        // -9 is ~8, which clears only the osVersion bit.
        this.bitField0_ &= -9;
        this.osVersion_ = MCSProto$Transfer$ExpLogEntity.getDefaultInstance().getOsVersion();
        return this;
    }

    @Override
    public boolean hasOsVersion() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public String getOsVersion() {
        // Same lazy scheme as expDes: bytes are decoded on the first String read and the result
        // replaces the field.
        Object obj = this.osVersion_;
        if (!(obj instanceof String)) {
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.osVersion_ = stringUtf8;
            return stringUtf8;
        }
        return (String) obj;
    }

    @Override
    public ByteString getOsVersionBytes() {
        Object obj = this.osVersion_;
        if (obj instanceof String) {
            // Stores the UTF-8 encoding so that later byte reads reuse it.
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.osVersion_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setOsVersion(String str) {
        // Rejects null before touching the bit or the value.
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.osVersion_ = str;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setOsVersionBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.osVersion_ = byteString;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearColorOsVersion() {
        // -17 is ~16, which clears only the colorOsVersion bit.
        this.bitField0_ &= -17;
        this.colorOsVersion_ = MCSProto$Transfer$ExpLogEntity.getDefaultInstance().getColorOsVersion();
        return this;
    }

    @Override
    public boolean hasColorOsVersion() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public String getColorOsVersion() {
        Object obj = this.colorOsVersion_;
        // Decodes and caches, as for the other string fields.
        if (!(obj instanceof String)) {
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.colorOsVersion_ = stringUtf8;
            return stringUtf8;
        }
        return (String) obj;
    }

    @Override
    public ByteString getColorOsVersionBytes() {
        Object obj = this.colorOsVersion_;
        // Encodes and caches the bytes, replacing the String form.
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.colorOsVersion_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setColorOsVersion(String str) {
        // Null is rejected, so the field never holds null once it has been set.
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.colorOsVersion_ = str;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setColorOsVersionBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.colorOsVersion_ = byteString;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder clearExpBody() {
        // -33 is ~32, the highest of the six presence bits.
        this.bitField0_ &= -33;
        this.expBody_ = MCSProto$Transfer$ExpLogEntity.getDefaultInstance().getExpBody();
        return this;
    }

    @Override
    public boolean hasExpBody() {
        return (this.bitField0_ & 32) == 32;
    }

    @Override
    public String getExpBody() {
        Object obj = this.expBody_;
        // Decodes stored bytes on first read and caches the resulting String.
        if (!(obj instanceof String)) {
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.expBody_ = stringUtf8;
            return stringUtf8;
        }
        return (String) obj;
    }

    @Override
    public ByteString getExpBodyBytes() {
        Object obj = this.expBody_;
        // Encodes to UTF-8 and caches the bytes in the field.
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.expBody_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setExpBody(String str) {
        // Rejects null before setting bit 32 and storing the value.
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.expBody_ = str;
        return this;
    }

    public MCSProto$Transfer$ExpLogEntity$Builder setExpBodyBytes(ByteString byteString) {
        // Stores the bytes as given and marks expBody present; they are decoded only when
        // getExpBody is called.
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.expBody_ = byteString;
        return this;
    }
}
