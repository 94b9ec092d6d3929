/*
 * Accumulates the fields of a MCSProto$Transfer$MessageEntity and turns them into an immutable
 * message through build or buildPartial. There are five text fields, two long values, two int
 * hours, a boolean and a repeated list of MCSProto$Transfer$DisplayPeriod. Each field owns one
 * presence bit in bitField0_: setters and merging set it, and clear and the field's own clear
 * method remove it. buildPartial copies those bits into the message. Text fields hold either a
 * String or a ByteString and switch form lazily in their getters. The display-period list is
 * shared with built and merged messages until its first change, when ensureDisplayPeriodsIsMutable
 * makes a private copy; bit 0x400 records that copy. Input comes from setters, from another
 * message via mergeFrom, or from a coded stream that is parsed and then merged.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the same read interface as the message, so has and get calls answer from the
 * builder's current state before anything is built.
 */
public final class MCSProto$Transfer$MessageEntity$Builder extends
        GeneratedMessageLite.Builder<MCSProto$Transfer$MessageEntity, MCSProto$Transfer$MessageEntity$Builder>
        implements MCSProto$Transfer$MessageEntityOrBuilder {
    public MCSProto$Transfer$MessageEntity$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Empty hook called by the constructor; it sets nothing, so a new builder starts from the
     * field initializers below.
     */
    private void maybeForceBuilderInitialization() {
    }

    public static MCSProto$Transfer$MessageEntity$Builder create() {
        return new MCSProto$Transfer$MessageEntity$Builder();
    }

    @Override
    public MCSProto$Transfer$MessageEntity$Builder clear() {
        super.clear();
        msgId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        msgRule_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        pkgName_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        content_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        deadline_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        expireTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        startHour_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        // endHour resets to 23 rather than 0, matching its field initializer and clearEndHour;
        // with the bit cleared, hasEndHour is false while getEndHour still returns 23.
        endHour_ = 23;
        bitField0_ = (bitField0_ & ~0x00000100);
        forcedDelivery_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        // Replacing the list instead of emptying it in place leaves any message already built from
        // it untouched; clearing bit 0x400 marks the empty list as not a private copy, so the next
        // add copies it first.
        displayPeriods_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    @Override
    public MCSProto$Transfer$MessageEntity$Builder clone() {
        // Builds a partial message from the current state and merges it into a fresh builder, so
        // the clone gets every field the built message reports as present. As a side effect
        // buildPartial freezes this builder's list, after which both builders copy it before their
        // next list change.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public MCSProto$Transfer$MessageEntity getDefaultInstanceForType() {
        return MCSProto$Transfer$MessageEntity.getDefaultInstance();
    }

    @Override
    public MCSProto$Transfer$MessageEntity build() {
        // Refuses to return a message that reports itself uninitialized and throws the exception
        // made by newUninitializedMessageException instead; buildPartial skips this check.
        MCSProto$Transfer$MessageEntity result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MCSProto$Transfer$MessageEntity buildPartial() {
        MCSProto$Transfer$MessageEntity result = new MCSProto$Transfer$MessageEntity(this, null);
        // Only bits 0x1 through 0x200 are carried into to_bitField0_, so a message's bits record
        // presence only. Example: with bitField0_ 0x403 (msgId, msgRule and a private list copy),
        // the result gets 0x003.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set, so an unset field still passes its
        // current value, such as endHour 23, to the message.
        result.msgId_ = msgId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
        }
        result.msgRule_ = msgRule_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
        }
        result.pkgName_ = pkgName_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
        }
        result.deadline_ = deadline_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
        }
        result.expireTime_ = expireTime_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
        }
        result.startHour_ = startHour_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
        }
        result.endHour_ = endHour_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
        }
        result.forcedDelivery_ = forcedDelivery_;
        // Freeze the list so the built message and this builder can share it
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            displayPeriods_ = java.util.Collections.unmodifiableList(displayPeriods_);
            // Once this bit is cleared, the builder no longer owns the list. The next list change
            // goes through ensureDisplayPeriodsIsMutable and copies it, so the list handed to the
            // message never changes afterwards.
            bitField0_ = (bitField0_ & ~0x00000400);
        }
        result.displayPeriods_ = displayPeriods_;
        // The message receives presence bits only; the list-ownership bit stays in the builder.
        result.bitField0_ = to_bitField0_;
        return result;
    }

    @Override
    public MCSProto$Transfer$MessageEntity$Builder mergeFrom(MCSProto$Transfer$MessageEntity other) {
        // The check is by identity, so only the shared default instance returns early. An equal
        // but distinct message still runs the checks below and changes nothing unless it reports
        // fields or periods.
        if (other == MCSProto$Transfer$MessageEntity.getDefaultInstance()) return this;
        if (other.hasMsgId()) {
            bitField0_ |= 0x00000001;
            // The stored object, String or ByteString, is taken as is and the bit is set directly,
            // so no conversion happens until a getter needs the other form.
            msgId_ = other.msgId_;

        }
        if (other.hasMsgRule()) {
            bitField0_ |= 0x00000002;
            msgRule_ = other.msgRule_;

        }
        if (other.hasPkgName()) {
            bitField0_ |= 0x00000004;
            pkgName_ = other.pkgName_;

        }
        if (other.hasTitle()) {
            bitField0_ |= 0x00000008;
            title_ = other.title_;

        }
        if (other.hasContent()) {
            bitField0_ |= 0x00000010;
            content_ = other.content_;

        }
        if (other.hasDeadline()) {
            // Scalar fields go through their setters, which also set the bit. A field present in
            // other overwrites the builder's value, and fields absent from other keep theirs.
            setDeadline(other.getDeadline());
        }
        if (other.hasExpireTime()) {
            setExpireTime(other.getExpireTime());
        }
        if (other.hasStartHour()) {
            setStartHour(other.getStartHour());
        }
        if (other.hasEndHour()) {
            setEndHour(other.getEndHour());
        }
        if (other.hasForcedDelivery()) {
            setForcedDelivery(other.getForcedDelivery());
        }
        // Periods are appended, not replaced: a builder holding periods A and B, merged with a
        // message holding C, ends with A, B, C.
        if (!other.displayPeriods_.isEmpty()) {
            if (displayPeriods_.isEmpty()) {
                // With no periods of its own, the builder adopts other's list without copying and
                // clears bit 0x400, so the list counts as shared and is copied before any change
                // here.
                displayPeriods_ = other.displayPeriods_;
                bitField0_ = (bitField0_ & ~0x00000400);
            } else {
                // The builder's list is first made a private copy, so a list it may share with a
                // built message is not altered by the append.
                ensureDisplayPeriodsIsMutable();
                displayPeriods_.addAll(other.displayPeriods_);
            }

        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // The builder is ready only when msgId's bit is set; every other field is optional, and
        // any value given to setMsgId, the empty string included, satisfies this.
        if (!hasMsgId()) {

            return false;
        }
        return true;
    }

    @Override
    public MCSProto$Transfer$MessageEntity$Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        MCSProto$Transfer$MessageEntity parsedMessage = null;
        try {
            // Parses a whole message from the stream, then merges it into this builder, so fields
            // read from the stream overwrite or add to what the builder already holds.
            parsedMessage = (MCSProto$Transfer$MessageEntity) MCSProto$Transfer$MessageEntity.PARSER
                    .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keep whatever was read before the failure
            parsedMessage = (MCSProto$Transfer$MessageEntity) e.getUnfinishedMessage();
            // The rethrow leaves the method only after finally has merged the partial message, so
            // on a parse error the caller gets the exception and the builder keeps the fields read
            // before the failure.
            throw e;
        } finally {
            // parsedMessage stays null when getUnfinishedMessage gives null or an exception other
            // than InvalidProtocolBufferException escapes the parse; then nothing is merged.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bits 0x1 to 0x200 mark presence of msgId, msgRule, pkgName, title, content, deadline,
     * expireTime, startHour, endHour and forcedDelivery, in that order. 0x400 instead marks
     * displayPeriods_ as a private mutable copy. The field is public, so outside writes bypass the
     * setters.
     */
    public int bitField0_;

    // Holds either a String or a ByteString, converted on demand
    public Object msgId_ = "";

    @Override
    public boolean hasMsgId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getMsgId() {
        Object ref = msgId_;
        // A ByteString is decoded as UTF-8 and the String is stored back, so repeated calls decode
        // once; the other text getters follow the same pattern.
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            msgId_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString getMsgIdBytes() {
        Object ref = msgId_;
        // Encodes the String as UTF-8 and caches the ByteString in its place. Alternating getMsgId
        // and getMsgIdBytes therefore converts back and forth on each call.
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            msgId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public MCSProto$Transfer$MessageEntity$Builder setMsgId(
            String value) {
        // A null would fail the String check in getMsgId and then fail the ByteString call, so it
        // is refused here and the field never holds null.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        msgId_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setMsgIdBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        // The bytes are stored unchecked and decoded as UTF-8 only when getMsgId is called.
        msgId_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearMsgId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default message's value and clears the bit, so hasMsgId turns false and
        // build fails until msgId is set again.
        msgId_ = MCSProto$Transfer$MessageEntity.getDefaultInstance().getMsgId();

        return this;
    }

    public Object msgRule_ = "";

    @Override
    public boolean hasMsgRule() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public String getMsgRule() {
        Object ref = msgRule_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            msgRule_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString getMsgRuleBytes() {
        Object ref = msgRule_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            msgRule_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public MCSProto$Transfer$MessageEntity$Builder setMsgRule(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        msgRule_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setMsgRuleBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        msgRule_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearMsgRule() {
        bitField0_ = (bitField0_ & ~0x00000002);
        msgRule_ = MCSProto$Transfer$MessageEntity.getDefaultInstance().getMsgRule();

        return this;
    }

    public Object pkgName_ = "";

    @Override
    public boolean hasPkgName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public String getPkgName() {
        Object ref = pkgName_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            pkgName_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString getPkgNameBytes() {
        Object ref = pkgName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pkgName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public MCSProto$Transfer$MessageEntity$Builder setPkgName(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        pkgName_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setPkgNameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        pkgName_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearPkgName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        pkgName_ = MCSProto$Transfer$MessageEntity.getDefaultInstance().getPkgName();

        return this;
    }

    public Object title_ = "";

    @Override
    public boolean hasTitle() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            title_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public MCSProto$Transfer$MessageEntity$Builder setTitle(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        title_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setTitleBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        title_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000008);
        title_ = MCSProto$Transfer$MessageEntity.getDefaultInstance().getTitle();

        return this;
    }

    public Object content_ = "";

    @Override
    public boolean hasContent() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public String getContent() {
        Object ref = content_;
        if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            content_ = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    @Override
    public ByteString getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            content_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public MCSProto$Transfer$MessageEntity$Builder setContent(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        content_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setContentBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        content_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000010);
        content_ = MCSProto$Transfer$MessageEntity.getDefaultInstance().getContent();

        return this;
    }

    public long deadline_;

    @Override
    public boolean hasDeadline() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public long getDeadline() {
        return deadline_;
    }

    public MCSProto$Transfer$MessageEntity$Builder setDeadline(long value) {
        // Any long is accepted. Setting 0 still sets the bit, so hasDeadline turns true even
        // though the value equals the cleared one.
        bitField0_ |= 0x00000020;
        deadline_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearDeadline() {
        bitField0_ = (bitField0_ & ~0x00000020);
        deadline_ = 0L;

        return this;
    }

    public long expireTime_;

    @Override
    public boolean hasExpireTime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public long getExpireTime() {
        return expireTime_;
    }

    public MCSProto$Transfer$MessageEntity$Builder setExpireTime(long value) {
        bitField0_ |= 0x00000040;
        expireTime_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearExpireTime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        expireTime_ = 0L;

        return this;
    }

    public int startHour_;

    @Override
    public boolean hasStartHour() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    @Override
    public int getStartHour() {
        return startHour_;
    }

    public MCSProto$Transfer$MessageEntity$Builder setStartHour(int value) {
        // Any int is accepted; no bounds and no ordering against endHour are checked here.
        bitField0_ |= 0x00000080;
        startHour_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearStartHour() {
        bitField0_ = (bitField0_ & ~0x00000080);
        startHour_ = 0;

        return this;
    }

    // Defaults to 23
    public int endHour_ = 23;

    @Override
    public boolean hasEndHour() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    @Override
    public int getEndHour() {
        return endHour_;
    }

    public MCSProto$Transfer$MessageEntity$Builder setEndHour(int value) {
        bitField0_ |= 0x00000100;
        endHour_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearEndHour() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Restores 23, not 0, so clearing endHour and leaving it untouched give the same value.
        endHour_ = 23;

        return this;
    }

    public boolean forcedDelivery_;

    @Override
    public boolean hasForcedDelivery() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    @Override
    public boolean getForcedDelivery() {
        return forcedDelivery_;
    }

    public MCSProto$Transfer$MessageEntity$Builder setForcedDelivery(boolean value) {
        bitField0_ |= 0x00000200;
        forcedDelivery_ = value;

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearForcedDelivery() {
        bitField0_ = (bitField0_ & ~0x00000200);
        forcedDelivery_ = false;

        return this;
    }

    /**
     * Starts as the shared immutable empty list, so a builder that never adds periods allocates
     * nothing; the first change copies it into an ArrayList.
     */
    public List<MCSProto$Transfer$DisplayPeriod> displayPeriods_ =
            java.util.Collections.emptyList();

    // Copies the possibly shared list before its first change
    private void ensureDisplayPeriodsIsMutable() {
        // Copies only when bit 0x400 is clear: the empty list, a list frozen by buildPartial, or
        // one adopted from a merged message. After the copy, changes go straight to the ArrayList
        // until buildPartial or clearDisplayPeriods clears the bit.
        if (!((bitField0_ & 0x00000400) == 0x00000400)) {
            displayPeriods_ = new ArrayList<MCSProto$Transfer$DisplayPeriod>(displayPeriods_);
            bitField0_ |= 0x00000400;
        }
    }

    @Override
    public List<MCSProto$Transfer$DisplayPeriod> getDisplayPeriodsList() {
        // Wraps the current list read-only. If a later change copies the list, the returned view
        // keeps showing the old one.
        return java.util.Collections.unmodifiableList(displayPeriods_);
    }

    @Override
    public int getDisplayPeriodsCount() {
        return displayPeriods_.size();
    }

    @Override
    public MCSProto$Transfer$DisplayPeriod getDisplayPeriods(int index) {
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return displayPeriods_.get(index);
    }

    public MCSProto$Transfer$MessageEntity$Builder setDisplayPeriods(
            int index, MCSProto$Transfer$DisplayPeriod value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.set(index, value);

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder setDisplayPeriods(
            int index, MCSProto$Transfer$DisplayPeriod$Builder builderForValue) {
        // builderForValue is not null-checked; a null fails when build is called on it, after the
        // list has already been copied.
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.set(index, builderForValue.build());

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder addDisplayPeriods(MCSProto$Transfer$DisplayPeriod value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.add(value);

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder addDisplayPeriods(
            int index, MCSProto$Transfer$DisplayPeriod value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.add(index, value);

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder addDisplayPeriods(
            MCSProto$Transfer$DisplayPeriod$Builder builderForValue) {
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.add(builderForValue.build());

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder addDisplayPeriods(
            int index, MCSProto$Transfer$DisplayPeriod$Builder builderForValue) {
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.add(index, builderForValue.build());

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder addAllDisplayPeriods(
            Iterable<? extends MCSProto$Transfer$DisplayPeriod> values) {
        // The list is made private before the values are appended, so a list shared with built
        // messages is not extended.
        ensureDisplayPeriodsIsMutable();
        AbstractMessageLite.Builder.addAll(
                values, displayPeriods_);

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder clearDisplayPeriods() {
        // Replaces rather than empties the list, so lists already given to built messages stay
        // intact.
        displayPeriods_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);

        return this;
    }

    public MCSProto$Transfer$MessageEntity$Builder removeDisplayPeriods(int index) {
        // The copy happens even when the index is bad; remove then throws
        // IndexOutOfBoundsException for an index outside 0 to count minus 1.
        ensureDisplayPeriodsIsMutable();
        displayPeriods_.remove(index);

        return this;
    }

}
