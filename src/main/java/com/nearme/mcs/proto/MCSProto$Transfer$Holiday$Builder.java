/*
 * Mutable builder for the holiday message, holding a date string, a long deadline and a bitField0_
 * recording which of them were set. Setters and mergeFrom set values and bits, while clear and the
 * clear methods reset them. buildPartial copies the state into a new message through the message's
 * builder constructor. Merging from a stream parses a whole message with the message's PARSER and
 * then merges it field by field, even when parsing fails partway.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$Holiday$Builder extends GeneratedMessageLite.Builder
        implements MCSProto$Transfer$HolidayOrBuilder {
    /**
     * Bit 0x1 marks the date as set and 0x2 marks the deadline as set. Field values are copied to
     * built messages even when their bits are clear.
     */
    public int bitField0_;

    /**
     * Holds a String or a ByteString, whichever form was last set, merged or requested.
     */
    public Object date_ = "";

    public MCSProto$Transfer$Holiday$Builder() {
        maybeForceBuilderInitialization();
    }

    @Override
    public final boolean hasDate() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    @Override
    public final String getDate() {
        Object ref = date_;
        // Here the decoded String is cached whatever the bytes were, so a later getDateBytes
        // re-encodes that decoded text.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            date_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public final ByteString
    getDateBytes() {
        Object ref = date_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            date_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public final MCSProto$Transfer$Holiday$Builder setDate(
            String value) {
        // Null is rejected before any state changes, so a failed call leaves the bit and the value
        // untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        date_ = value;

        return this;
    }

    public final MCSProto$Transfer$Holiday$Builder setDateBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        date_ = value;

        return this;
    }

    public final MCSProto$Transfer$Holiday$Builder clearDate() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores the message default, which initFields makes the empty string.
        date_ = MCSProto$Transfer$Holiday.getDefaultInstance().getDate();

        return this;
    }

    public long deadline_;

    @Override
    public final boolean hasDeadline() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    @Override
    public final long getDeadline() {
        return deadline_;
    }

    public final MCSProto$Transfer$Holiday$Builder setDeadline(long value) {
        bitField0_ |= 0x00000002;
        deadline_ = value;

        return this;
    }

    public final MCSProto$Transfer$Holiday$Builder clearDeadline() {
        bitField0_ = (bitField0_ & ~0x00000002);
        deadline_ = 0L;

        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No holiday field is required, so any mix of set and unset fields is accepted.
        return true;
    }

    private void maybeForceBuilderInitialization() {
    }

    public static MCSProto$Transfer$Holiday$Builder create() {
        return new MCSProto$Transfer$Holiday$Builder();
    }

    @Override
    public final MCSProto$Transfer$Holiday$Builder clear() {
        // Resets base-class state first, then each field value together with its presence bit.
        super.clear();
        date_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        deadline_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
    }

    @Override
    public final MCSProto$Transfer$Holiday$Builder clone() {
        // Copies by building a snapshot message and merging it into a new builder, so only fields
        // whose bits are set carry over.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public final MCSProto$Transfer$Holiday getDefaultInstanceForType() {
        return MCSProto$Transfer$Holiday.getDefaultInstance();
    }

    @Override
    public final MCSProto$Transfer$Holiday build() {
        MCSProto$Transfer$Holiday result = buildPartial();
        // Does not throw in practice, because the holiday message's isInitialized always ends
        // true.
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final MCSProto$Transfer$Holiday buildPartial() {
        MCSProto$Transfer$Holiday result = new MCSProto$Transfer$Holiday(this);
        // Values are copied unconditionally but only set bits are carried. An unset date therefore
        // arrives as "" with hasDate false.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        result.date_ = date_;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        result.deadline_ = deadline_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
        // A message of any other type fails the cast with ClassCastException.
        return mergeFrom((MCSProto$Transfer$Holiday) other);
    }

    public final MCSProto$Transfer$Holiday$Builder mergeFrom(MCSProto$Transfer$Holiday other) {
        // Merging the default instance, checked by identity, changes nothing.
        if (other == MCSProto$Transfer$Holiday.getDefaultInstance()) return this;
        if (other.hasDate()) {
            bitField0_ |= 0x00000001;
            // Copies the raw String or ByteString object without converting it.
            date_ = other.date_;
        }
        if (other.hasDeadline()) {
            // Going through setDeadline sets the 0x2 bit as well.
            setDeadline(other.getDeadline());
        }
        return this;
    }

    @Override
    public final MCSProto$Transfer$Holiday$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        MCSProto$Transfer$Holiday parsedMessage = null;
        try {
            parsedMessage =
                    (MCSProto$Transfer$Holiday) MCSProto$Transfer$Holiday.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (MCSProto$Transfer$Holiday) e.getUnfinishedMessage();
            throw e;
        } finally {
            // If parsing failed, the partial message taken from the exception is still merged here
            // before the exception propagates. Fields read before the error therefore stay in this
            // builder.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
