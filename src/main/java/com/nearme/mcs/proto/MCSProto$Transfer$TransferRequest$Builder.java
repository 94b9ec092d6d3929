/*
 * Accumulates a transfer request's two optional message fields, header and entity, together with a
 * presence bit for each, and turns them into an immutable request. Bit 1 of bitField0_ marks the
 * header as set and bit 2 the entity. Setters and mergers raise the bit, clearers drop it, and
 * buildPartial copies both the values and the bits into the message. Stream parsing goes through
 * the request's parser, and its result is then folded in by the message-level mergeFrom, so every
 * way of filling the builder ends in the same per-field merge methods.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$TransferRequest$Builder extends GeneratedMessageLite.Builder<MCSProto$Transfer$TransferRequest, MCSProto$Transfer$TransferRequest$Builder> implements MCSProto$Transfer$TransferRequestOrBuilder {
    /**
     * Presence bits: value 1 means the header was set and value 2 the entity; a field whose bit is
     * clear still holds its type's default instance.
     */
    public int bitField0_;
    public MCSProto$Transfer$Header requestHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
    public MCSProto$Transfer$RequestEntity requestEntity_ = MCSProto$Transfer$RequestEntity.getDefaultInstance();

    public MCSProto$Transfer$TransferRequest$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$TransferRequest$Builder create() {
        return new MCSProto$Transfer$TransferRequest$Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    public final MCSProto$Transfer$TransferRequest$Builder clear() {
        super.clear();
        this.requestHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        // -2 is every bit but the lowest, so this drops only the header's presence bit; -3 below
        // likewise drops only the entity bit.
        this.bitField0_ &= -2;
        this.requestEntity_ = MCSProto$Transfer$RequestEntity.getDefaultInstance();
        this.bitField0_ &= -3;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder clone() {
        // Snapshots the current state as a message without the initialization check and replays it
        // into a fresh builder, so a builder with no header can still be cloned without throwing.
        return create().mergeFrom(buildPartial());
    }

    public final MCSProto$Transfer$TransferRequest getDefaultInstanceForType() {
        return MCSProto$Transfer$TransferRequest.getDefaultInstance();
    }

    public final MCSProto$Transfer$TransferRequest build() {
        MCSProto$Transfer$TransferRequest request = buildPartial();
        // Fails when the header is absent or is not itself initialized (see isInitialized);
        // buildPartial skips this check.
        if (request.isInitialized()) {
            return request;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(request);
    }

    public final MCSProto$Transfer$TransferRequest buildPartial() {
        MCSProto$Transfer$TransferRequest request = new MCSProto$Transfer$TransferRequest(this);
        int fromBits = this.bitField0_;
        // Builder bits are translated to message bits one at a time, but both fields are copied
        // whatever their bit, so an unset field carries its default instance into the message.
        // Example: bitField0_ 2 (entity only) gives toBits 2, and hasRequestHeader is false on the
        // result.
        int toBits = (fromBits & 1) == 1 ? 1 : 0;
        request.requestHeader_ = this.requestHeader_;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        request.requestEntity_ = this.requestEntity_;
        request.bitField0_ = toBits;
        return request;
    }

    public final boolean isInitialized() {
        // Only the header is required; the entity, set or not, does not affect the answer.
        if (!hasRequestHeader()) {
            return false;
        }
        return getRequestHeader().isInitialized();
    }

    public final MCSProto$Transfer$TransferRequest$Builder mergeFrom(MCSProto$Transfer$TransferRequest request) {
        // The identity check against the shared empty message skips all work; otherwise only
        // fields whose presence bit is set in the source are merged, so unset fields never
        // overwrite values here.
        if (request == MCSProto$Transfer$TransferRequest.getDefaultInstance()) {
            return this;
        }
        if (request.hasRequestHeader()) {
            mergeRequestHeader(request.getRequestHeader());
        }
        if (request.hasRequestEntity()) {
            mergeRequestEntity(request.getRequestEntity());
        }
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$TransferRequest request = null;
        try {
            request = (MCSProto$Transfer$TransferRequest) MCSProto$Transfer$TransferRequest.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            request = (MCSProto$Transfer$TransferRequest) e.getUnfinishedMessage();
            throw e;
        } finally {
            // request is still null when the parser threw something other than
            // InvalidProtocolBufferException, and then the builder is left unchanged; on success
            // or a protocol error the decoded fields are merged in.
            if (request != null) {
                mergeFrom(request);
            }
        }
        return this;
    }

    public final boolean hasRequestHeader() {
        return (this.bitField0_ & 1) == 1;
    }

    public final MCSProto$Transfer$Header getRequestHeader() {
        return this.requestHeader_;
    }

    public final MCSProto$Transfer$TransferRequest$Builder setRequestHeader(MCSProto$Transfer$Header header) {
        // Null is rejected so the field keeps holding a message object that getters and
        // buildPartial can hand out.
        if (header == null) {
            throw new NullPointerException();
        }
        this.requestHeader_ = header;
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder setRequestHeader(MCSProto$Transfer$Header$Builder builder) {
        this.requestHeader_ = builder.build();
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder mergeRequestHeader(MCSProto$Transfer$Header header) {
        // The header is replaced outright when none is present or the current one is the default
        // instance. Otherwise it is merged field by field through a Header builder, so fields that
        // the incoming header leaves unset keep their earlier values. buildPartial is used, so no
        // initialization check runs on the merged header.
        if ((this.bitField0_ & 1) != 1 || this.requestHeader_ == MCSProto$Transfer$Header.getDefaultInstance()) {
            this.requestHeader_ = header;
        } else {
            this.requestHeader_ = MCSProto$Transfer$Header.newBuilder(this.requestHeader_).mergeFrom(header).buildPartial();
        }
        this.bitField0_ |= 1;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder clearRequestHeader() {
        this.requestHeader_ = MCSProto$Transfer$Header.getDefaultInstance();
        this.bitField0_ &= -2;
        return this;
    }

    public final boolean hasRequestEntity() {
        return (this.bitField0_ & 2) == 2;
    }

    public final MCSProto$Transfer$RequestEntity getRequestEntity() {
        return this.requestEntity_;
    }

    public final MCSProto$Transfer$TransferRequest$Builder setRequestEntity(MCSProto$Transfer$RequestEntity entity) {
        if (entity == null) {
            throw new NullPointerException();
        }
        this.requestEntity_ = entity;
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder setRequestEntity(MCSProto$Transfer$RequestEntity$Builder builder) {
        this.requestEntity_ = builder.build();
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder mergeRequestEntity(MCSProto$Transfer$RequestEntity entity) {
        // Same replace-or-merge rule as mergeRequestHeader, applied to the entity and presence bit
        // 2.
        if ((this.bitField0_ & 2) != 2 || this.requestEntity_ == MCSProto$Transfer$RequestEntity.getDefaultInstance()) {
            this.requestEntity_ = entity;
        } else {
            this.requestEntity_ = MCSProto$Transfer$RequestEntity.newBuilder(this.requestEntity_).mergeFrom(entity).buildPartial();
        }
        this.bitField0_ |= 2;
        return this;
    }

    public final MCSProto$Transfer$TransferRequest$Builder clearRequestEntity() {
        this.requestEntity_ = MCSProto$Transfer$RequestEntity.getDefaultInstance();
        this.bitField0_ &= -3;
        return this;
    }
}
