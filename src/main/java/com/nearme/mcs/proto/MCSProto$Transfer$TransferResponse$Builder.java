/*
 * Collects the two sub-messages of a TransferResponse, a Header and a ResponseEntity, before
 * fixing them into an immutable message. Mask 1 of bitField0_ records that the header is set and
 * mask 2 that the entity is set. Setters and merge methods raise a bit and clear methods lower it,
 * while an unset field holds its type's default instance rather than null. buildPartial hands the
 * fields and bits to the message constructor, and build also rejects a result that fails
 * isInitialized. The stream mergeFrom parses through TransferResponse.PARSER and then folds the
 * result in with the message-level mergeFrom.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$TransferResponse$Builder extends GeneratedMessageLite.Builder implements MCSProto$Transfer$TransferResponseOrBuilder {
    /**
     * Presence bits, mask 1 for responseHeader_ and mask 2 for responseEntity_; the fields
     * themselves cannot show presence because they start as default instances.
     */
    public int bitField0_;
    public MCSProto$Transfer$ResponseEntity responseEntity_ = MCSProto$Transfer$ResponseEntity.getDefaultInstance();
    public MCSProto$Transfer$Header responseHeader_ = MCSProto$Transfer$Header.getDefaultInstance();

    public MCSProto$Transfer$TransferResponse$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$TransferResponse$Builder create() {
        return new MCSProto$Transfer$TransferResponse$Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    @Override
    public final MCSProto$Transfer$TransferResponse$Builder clear() {
        super.clear();
        this.responseHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        // -2 has every bit set except mask 1, so this lowers only the header bit; for example 3 &
        // -2 = 2, which keeps the entity marked present.
        this.bitField0_ &= -2;
        this.responseEntity_ = MCSProto$Transfer$ResponseEntity.getDefaultInstance();
        this.bitField0_ &= -3;
        return this;
    }

    @Override
    public final MCSProto$Transfer$TransferResponse$Builder clone() {
        // Copies through a fresh builder. buildPartial returns a new object, so the
        // default-instance shortcut in mergeFrom never skips it, and only the fields marked
        // present are carried into the clone.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public final MCSProto$Transfer$TransferResponse getDefaultInstanceForType() {
        return MCSProto$Transfer$TransferResponse.getDefaultInstance();
    }

    @Override
    public final MCSProto$Transfer$TransferResponse build() {
        MCSProto$Transfer$TransferResponse result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Reached when the header is missing or uninitialized, or when a present entity is
        // uninitialized; buildPartial performs none of these checks.
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }

    @Override
    public final MCSProto$Transfer$TransferResponse buildPartial() {
        // Both fields are copied even when unset, so an unset field in the result holds the
        // default instance, and to_bitField0_ carries over only the raised presence bits. Null is
        // passed as the marker tag; the constructor ignores it and uses it only to choose the
        // overload.
        MCSProto$Transfer$TransferResponse result = new MCSProto$Transfer$TransferResponse(this, null);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 0 | 1;
        }
        result.responseHeader_ = this.responseHeader_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.responseEntity_ = this.responseEntity_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        // The header is mandatory and must itself be initialized; the entity only has to be
        // initialized when it is present.
        if (!hasResponseHeader()) {
            return false;
        }
        if (!getResponseHeader().isInitialized()) {
            return false;
        }
        if (hasResponseEntity() && !getResponseEntity().isInitialized()) {
            return false;
        }
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // The cast throws ClassCastException for any other message type.
        return mergeFrom((MCSProto$Transfer$TransferResponse) other);
    }

    public final MCSProto$Transfer$TransferResponse$Builder mergeFrom(MCSProto$Transfer$TransferResponse other) {
        // Identity check against the shared default instance, so merging an empty message changes
        // nothing.
        if (other == MCSProto$Transfer$TransferResponse.getDefaultInstance()) {
            return this;
        }
        // Only fields present in other are merged, so an absent field never wipes one already set
        // here.
        if (other.hasResponseHeader()) {
            mergeResponseHeader(other.getResponseHeader());
        }
        if (other.hasResponseEntity()) {
            mergeResponseEntity(other.getResponseEntity());
        }
        return this;
    }

    @Override
    public final MCSProto$Transfer$TransferResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$TransferResponse parsedMessage = null;
        MCSProto$Transfer$TransferResponse completeMessage;
        try {
            try {
                // parsePartialFrom does not enforce the mandatory header, so an incomplete message
                // can be merged here and only build() rejects it.
                completeMessage = (MCSProto$Transfer$TransferResponse) MCSProto$Transfer$TransferResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MCSProto$Transfer$TransferResponse) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable e) {
            // keep whatever was read before the failure
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw e;
        }
        // Goes through the message-level mergeFrom, so only fields present in the parsed bytes
        // change this builder.
        if (completeMessage != null) {
            mergeFrom(completeMessage);
        }
        return this;
    }

    @Override
    public final boolean hasResponseHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final MCSProto$Transfer$Header getResponseHeader() {
        return this.responseHeader_;
    }

    public final MCSProto$Transfer$TransferResponse$Builder setResponseHeader(MCSProto$Transfer$Header value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.responseHeader_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder setResponseHeader(MCSProto$Transfer$Header$Builder builderForValue) {
        this.responseHeader_ = builderForValue.build();
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder mergeResponseHeader(MCSProto$Transfer$Header value) {
        // Replaces instead of merging when no header is set yet or the current one is the shared
        // default instance. Otherwise the fields of value are merged over the existing header, and
        // buildPartial leaves its own required fields unchecked.
        if ((this.bitField0_ & 1) != 1 || this.responseHeader_ == MCSProto$Transfer$Header.getDefaultInstance()) {
            this.responseHeader_ = value;
        } else {
            this.responseHeader_ = MCSProto$Transfer$Header.newBuilder(this.responseHeader_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder clearResponseHeader() {
        this.responseHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        this.bitField0_ &= -2;
        return this;
    }

    @Override
    public final boolean hasResponseEntity() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity getResponseEntity() {
        return this.responseEntity_;
    }

    public final MCSProto$Transfer$TransferResponse$Builder setResponseEntity(MCSProto$Transfer$ResponseEntity value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.responseEntity_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder setResponseEntity(MCSProto$Transfer$ResponseEntity$Builder builderForValue) {
        this.responseEntity_ = builderForValue.build();
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder mergeResponseEntity(MCSProto$Transfer$ResponseEntity value) {
        // Applies the same replace-or-merge rule as mergeResponseHeader, but under mask 2.
        if ((this.bitField0_ & 2) != 2 || this.responseEntity_ == MCSProto$Transfer$ResponseEntity.getDefaultInstance()) {
            this.responseEntity_ = value;
        } else {
            this.responseEntity_ = MCSProto$Transfer$ResponseEntity.newBuilder(this.responseEntity_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferResponse$Builder clearResponseEntity() {
        this.responseEntity_ = MCSProto$Transfer$ResponseEntity.getDefaultInstance();
        // -3 clears only mask 2; for example 3 & -3 = 1, which leaves the header present.
        this.bitField0_ &= -3;
        return this;
    }
}
