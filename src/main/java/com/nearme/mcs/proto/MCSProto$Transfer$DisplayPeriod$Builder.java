/*
 * Collects start and end hour and minute values for a DisplayPeriod and tracks which ones were set
 * in bitField0_: bit 1 is the start hour, 2 the start minute, 4 the end hour and 8 the end minute.
 * Setters raise a bit and store the value. Clear methods drop the bit and restore the default,
 * which is 23 for the end hour and 0 for the others. buildPartial() copies all four values into a
 * new message but only the bits that are raised. mergeFrom copies just the fields the source marks
 * as present, and clone and stream parsing fill this builder through it.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$DisplayPeriod$Builder extends GeneratedMessageLite.Builder implements MCSProto$Transfer$DisplayPeriodOrBuilder {
    /**
     * Presence bits. A value whose bit is not set still reaches the message, but the message's
     * writeTo leaves it out of the encoding.
     */
    public int bitField0_;
    public int endHour_;
    public int endMin_;
    public int startHour_;
    public int startMin_;

    public MCSProto$Transfer$DisplayPeriod$Builder() {
        // Matches the message default, so an untouched builder reports an endHour of 23 while
        // hasEndHour() is false.
        this.endHour_ = 23;
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$DisplayPeriod$Builder create() {
        return new MCSProto$Transfer$DisplayPeriod$Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    public final MCSProto$Transfer$DisplayPeriod build() {
        MCSProto$Transfer$DisplayPeriod result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }

    public final MCSProto$Transfer$DisplayPeriod buildPartial() {
        MCSProto$Transfer$DisplayPeriod result = new MCSProto$Transfer$DisplayPeriod(this, null);
        int from_bitField0_ = this.bitField0_;
        // Starts empty and takes each bit only if it is set here. Example: after only
        // setEndHour(22), from is 4, so the result has bitField0_ 4, endHour_ 22 and startHour_ 0.
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ = 1;
        }
        result.startHour_ = this.startHour_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.startMin_ = this.startMin_;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.endHour_ = this.endHour_;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.endMin_ = this.endMin_;
        result.bitField0_ = to_bitField0_;
        return result;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clear() {
        super.clear();
        this.startHour_ = 0;
        // -2 is ~1 in two's complement, so it clears only the start-hour bit; -3, -5 and -9 clear
        // bits 2, 4 and 8 in the same way.
        this.bitField0_ &= -2;
        this.startMin_ = 0;
        this.bitField0_ &= -3;
        this.endHour_ = 23;
        this.bitField0_ &= -5;
        this.endMin_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public final MessageLite.Builder clear_2() {
        return clear();
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clearEndHour() {
        // Example: bitField0_ 13 (bits 1, 4 and 8) & -5 gives 9. The value goes back to 23, so
        // getEndHour() still returns 23 while hasEndHour() is false.
        this.bitField0_ &= -5;
        this.endHour_ = 23;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clearEndMin() {
        this.bitField0_ &= -9;
        this.endMin_ = 0;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clearStartHour() {
        this.bitField0_ &= -2;
        this.startHour_ = 0;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clearStartMin() {
        this.bitField0_ &= -3;
        this.startMin_ = 0;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clone_4() {
        // Present fields carry across through their bits; an absent field takes the fresh
        // builder's default.
        return create().mergeFrom(buildPartial());
    }

    public final MessageLite.Builder clone_2() {
        return clone_4();
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder clone() {
        return clone_4();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return clone_4();
    }

    public final MCSProto$Transfer$DisplayPeriod getDefaultInstanceForType_2() {
        return MCSProto$Transfer$DisplayPeriod.getDefaultInstance();
    }

    public final MCSProto$Transfer$DisplayPeriod getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    public final int getEndHour() {
        return this.endHour_;
    }

    public final int getEndMin() {
        return this.endMin_;
    }

    public final int getStartHour() {
        return this.startHour_;
    }

    public final int getStartMin() {
        return this.startMin_;
    }

    /**
     * Reports presence, not value: a builder holding its default endHour_ of 23 answers false
     * here.
     */
    public final boolean hasEndHour() {
        return (this.bitField0_ & 4) == 4;
    }

    public final boolean hasEndMin() {
        return (this.bitField0_ & 8) == 8;
    }

    public final boolean hasStartHour() {
        return (this.bitField0_ & 1) == 1;
    }

    public final boolean hasStartMin() {
        return (this.bitField0_ & 2) == 2;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((MCSProto$Transfer$DisplayPeriod) message);
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder mergeFrom(MCSProto$Transfer$DisplayPeriod other) {
        // Identity check: merging the shared default instance changes nothing.
        if (other != MCSProto$Transfer$DisplayPeriod.getDefaultInstance()) {
            // Each copy goes through the setter, so the copied field's bit is raised here too.
            // Example: an other with only startMin 30 sets startMin_ to 30 and bit 2, and the
            // other three fields stay as they were.
            if (other.hasStartHour()) {
                setStartHour(other.getStartHour());
            }
            if (other.hasStartMin()) {
                setStartMin(other.getStartMin());
            }
            if (other.hasEndHour()) {
                setEndHour(other.getEndHour());
            }
            if (other.hasEndMin()) {
                setEndMin(other.getEndMin());
            }
        }
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$DisplayPeriod parsedMessage = null;
        MCSProto$Transfer$DisplayPeriod parsed;
        try {
            try {
                // On success the whole parsed message is merged. On a parse error, only what the
                // exception carries is merged.
                parsed = (MCSProto$Transfer$DisplayPeriod) MCSProto$Transfer$DisplayPeriod.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MCSProto$Transfer$DisplayPeriod) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw th;
        }
        if (parsed != null) {
            mergeFrom(parsed);
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_10(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFrom(input, extensionRegistry);
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder setEndHour(int value) {
        // Accepts any int. Nothing here limits hours to 0–23 or minutes to 0–59, so setEndHour(99)
        // stores 99 and marks it present.
        this.bitField0_ |= 4;
        this.endHour_ = value;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder setEndMin(int value) {
        this.bitField0_ |= 8;
        this.endMin_ = value;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder setStartHour(int value) {
        this.bitField0_ |= 1;
        this.startHour_ = value;
        return this;
    }

    public final MCSProto$Transfer$DisplayPeriod$Builder setStartMin(int value) {
        this.bitField0_ |= 2;
        this.startMin_ = value;
        return this;
    }
}
