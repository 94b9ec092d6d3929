/*
 * Builds response-entity protobuf-lite messages through a mutable builder. It holds scalar fields
 * with defaults, a pull-time string kept as either a String or a ByteString, and two repeated
 * lists of nested messages. Each setter records presence in bitField0_, and buildPartial copies
 * every value into a new message, remapping those bits to the message's own layout. build also
 * requires resultCode to be present and every message entity to be initialized. The lists are
 * shared copy-on-write: bits 32 and 64 mean the builder owns a private ArrayList, and buildPartial
 * freezes that list, hands it to the message and drops ownership so the next edit copies it.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MCSProto$Transfer$ResponseEntity$Builder extends GeneratedMessageLite.Builder implements MCSProto$Transfer$ResponseEntityOrBuilder {
    /**
     * Presence and ownership flags: 1 resultCode, 2 needNextTimes, 4 pullStategyDelayDays, 8
     * pullMsgDelayHour, 16 pullTime, 32 messageEntities owned, 64 holidays owned, 128
     * pingMaxTimes, 256 pingPeriod, 512 needReportExpLog.
     */
    public int bitField0_;
    public int resultCode_;
    /**
     * These initial values are the same ones that clear() and the per-field clear methods restore,
     * so a fresh builder and a cleared one are indistinguishable.
     */
    public boolean needNextTimes_ = true;
    public int pullStategyDelayDays_ = 7;
    public int pullMsgDelayHour_ = 6;
    /**
     * Holds either a String or a ByteString; getPullTime and getPullTimeBytes convert between the
     * two lazily and cache the result back here.
     */
    public Object pullTime_ = "";
    /**
     * Starts as the shared immutable empty list, so every mutation must first go through
     * ensureMessageEntitiesIsMutable.
     */
    public List<MCSProto$Transfer$MessageEntity> messageEntities_ = Collections.emptyList();
    public List<MCSProto$Transfer$Holiday> holidays_ = Collections.emptyList();
    public int pingMaxTimes_ = 3;
    public int pingPeriod_ = 60;
    public boolean needReportExpLog_;

    public MCSProto$Transfer$ResponseEntity$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$ResponseEntity$Builder create() {
        return new MCSProto$Transfer$ResponseEntity$Builder();
    }

    /**
     * Without bit 64 the list may be Collections.emptyList() or a list adopted from a message, and
     * either would reject or leak edits, so it is first copied into a private ArrayList. Once the
     * bit is set, later calls do nothing until buildPartial or a clear drops ownership again.
     */
    private void ensureHolidaysIsMutable() {
        if ((this.bitField0_ & 64) != 64) {
            this.holidays_ = new ArrayList(this.holidays_);
            this.bitField0_ |= 64;
        }
    }

    /**
     * Same copy-on-write step as for holidays, keyed on bit 32; adding to Collections.emptyList()
     * directly would throw UnsupportedOperationException.
     */
    private void ensureMessageEntitiesIsMutable() {
        if ((this.bitField0_ & 32) != 32) {
            this.messageEntities_ = new ArrayList(this.messageEntities_);
            this.bitField0_ |= 32;
        }
    }

    private void maybeForceBuilderInitialization() {
    }

    /**
     * Takes ownership of the list first, then appends the iterable's elements in iteration order
     * after any existing entries.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder addAllHolidays(Iterable<? extends MCSProto$Transfer$Holiday> iterable) {
        ensureHolidaysIsMutable();
        AbstractMessageLite.Builder.addAll(iterable, this.holidays_);
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addAllMessageEntities(Iterable<? extends MCSProto$Transfer$MessageEntity> iterable) {
        ensureMessageEntitiesIsMutable();
        AbstractMessageLite.Builder.addAll(iterable, this.messageEntities_);
        return this;
    }

    /**
     * Calls build() on the nested builder, so an uninitialized nested holiday throws before the
     * list changes. The index follows List.add rules: 0 to size is allowed, anything else throws
     * IndexOutOfBoundsException.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder addHolidays(int i, MCSProto$Transfer$Holiday$Builder pBuilder) {
        ensureHolidaysIsMutable();
        this.holidays_.add(i, pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addHolidays(int i, MCSProto$Transfer$Holiday pHoliday) {
        // A null is rejected before ensureHolidaysIsMutable runs, so a failed call neither copies
        // the list nor sets bit 64.
        if (pHoliday != null) {
            ensureHolidaysIsMutable();
            this.holidays_.add(i, pHoliday);
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Appends at the end. A null builder fails with NullPointerException only after the list has
     * already been copied.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder addHolidays(MCSProto$Transfer$Holiday$Builder pBuilder) {
        ensureHolidaysIsMutable();
        this.holidays_.add(pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addHolidays(MCSProto$Transfer$Holiday pHoliday) {
        if (pHoliday != null) {
            ensureHolidaysIsMutable();
            this.holidays_.add(pHoliday);
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Same as the indexed holiday add; build() on the nested builder enforces initialization of
     * the nested message.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder addMessageEntities(int i, MCSProto$Transfer$MessageEntity$Builder pBuilder) {
        ensureMessageEntitiesIsMutable();
        this.messageEntities_.add(i, pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addMessageEntities(int i, MCSProto$Transfer$MessageEntity pMessageEntity) {
        // Null check comes first, so the list and bit 32 stay untouched on failure.
        if (pMessageEntity != null) {
            ensureMessageEntitiesIsMutable();
            this.messageEntities_.add(i, pMessageEntity);
            return this;
        }
        throw new NullPointerException();
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addMessageEntities(MCSProto$Transfer$MessageEntity$Builder pBuilder) {
        ensureMessageEntitiesIsMutable();
        this.messageEntities_.add(pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder addMessageEntities(MCSProto$Transfer$MessageEntity pMessageEntity) {
        if (pMessageEntity != null) {
            ensureMessageEntitiesIsMutable();
            this.messageEntities_.add(pMessageEntity);
            return this;
        }
        throw new NullPointerException();
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity build() {
        // buildPartial has already frozen the lists before the check runs, so even when this
        // throws, the builder's next list edit copies again.
        MCSProto$Transfer$ResponseEntity buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity buildPartial() {
        // Starts as 1 on the assumption that resultCode is present and is zeroed if it is not.
        // Example: builder bits 1|128|512 = 641 produce message bits 1|32|128 = 161.
        int i = 1;
        MCSProto$Transfer$ResponseEntity entity = new MCSProto$Transfer$ResponseEntity(this);
        int i2 = this.bitField0_;
        // Builder bits are remapped onto the message's has-bits; the list fields carry none.
        if ((i2 & 1) != 1) {
            i = 0;
        }
        entity.resultCode_ = this.resultCode_;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        entity.needNextTimes_ = this.needNextTimes_;
        if ((i2 & 4) == 4) {
            i |= 4;
        }
        entity.pullStategyDelayDays_ = this.pullStategyDelayDays_;
        if ((i2 & 8) == 8) {
            i |= 8;
        }
        entity.pullMsgDelayHour_ = this.pullMsgDelayHour_;
        if ((i2 & 16) == 16) {
            i |= 16;
        }
        entity.pullTime_ = this.pullTime_;
        // Wraps the owned list as unmodifiable and clears bit 32, so the message and the builder
        // share one frozen object. A later builder edit copies it, and the built message never
        // changes.
        if ((this.bitField0_ & 32) == 32) {
            this.messageEntities_ = Collections.unmodifiableList(this.messageEntities_);
            this.bitField0_ &= -33;
        }
        entity.messageEntities_ = this.messageEntities_;
        // Same freeze-and-share step for holidays, clearing bit 64.
        if ((this.bitField0_ & 64) == 64) {
            this.holidays_ = Collections.unmodifiableList(this.holidays_);
            this.bitField0_ &= -65;
        }
        entity.holidays_ = this.holidays_;
        if ((i2 & 128) == 128) {
            i |= 32;
        }
        entity.pingMaxTimes_ = this.pingMaxTimes_;
        if ((i2 & 256) == 256) {
            i |= 64;
        }
        entity.pingPeriod_ = this.pingPeriod_;
        if ((i2 & 512) == 512) {
            i |= 128;
        }
        entity.needReportExpLog_ = this.needReportExpLog_;
        // The remapped bits become the message's presence flags; list fields need none because
        // emptiness stands for absence.
        entity.bitField0_ = i;
        return entity;
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity$Builder clear() {
        // Each field goes back to its default and its bit is dropped. Clearing bits 32 and 64 too
        // means the fresh empty lists count as not owned and are copied before any edit.
        super.clear();
        this.resultCode_ = 0;
        this.bitField0_ &= -2;
        this.needNextTimes_ = true;
        this.bitField0_ &= -3;
        this.pullStategyDelayDays_ = 7;
        this.bitField0_ &= -5;
        this.pullMsgDelayHour_ = 6;
        this.bitField0_ &= -9;
        this.pullTime_ = "";
        this.bitField0_ &= -17;
        this.messageEntities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        this.holidays_ = Collections.emptyList();
        this.bitField0_ &= -65;
        this.pingMaxTimes_ = 3;
        this.bitField0_ &= -129;
        this.pingPeriod_ = 60;
        this.bitField0_ &= -257;
        this.needReportExpLog_ = false;
        this.bitField0_ &= -513;
        return this;
    }

    /**
     * Drops ownership along with the contents, so a list shared with an earlier built message is
     * left intact.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder clearHolidays() {
        this.holidays_ = Collections.emptyList();
        this.bitField0_ &= -65;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearMessageEntities() {
        this.messageEntities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        return this;
    }

    /**
     * Resets the value to true, which is the default, not to false.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder clearNeedNextTimes() {
        this.bitField0_ &= -3;
        this.needNextTimes_ = true;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearNeedReportExpLog() {
        this.bitField0_ &= -513;
        this.needReportExpLog_ = false;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearPingMaxTimes() {
        this.bitField0_ &= -129;
        this.pingMaxTimes_ = 3;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearPingPeriod() {
        this.bitField0_ &= -257;
        this.pingPeriod_ = 60;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearPullMsgDelayHour() {
        this.bitField0_ &= -9;
        this.pullMsgDelayHour_ = 6;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearPullStategyDelayDays() {
        this.bitField0_ &= -5;
        this.pullStategyDelayDays_ = 7;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearPullTime() {
        this.bitField0_ &= -17;
        // The reset value is read from the default instance rather than written out here, so it
        // always matches the message type's default.
        this.pullTime_ = MCSProto$Transfer$ResponseEntity.getDefaultInstance().getPullTime();
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder clearResultCode() {
        this.bitField0_ &= -2;
        this.resultCode_ = 0;
        return this;
    }

    public final MessageLite.Builder clearAsMessageLiteBuilder() {
        return clear();
    }

    public final AbstractMessageLite.Builder cloneAsMessageBuilder() {
        return cloneBuilder();
    }

    public final MCSProto$Transfer$ResponseEntity$Builder cloneBuilder() {
        // Round-trips through buildPartial and mergeFrom. As a side effect this builder's lists
        // are frozen, and the new builder adopts them by reference because its own lists are
        // empty. Both builders therefore copy on their next list edit.
        return create().mergeFrom(buildPartial());
    }

    public final MessageLite.Builder cloneAsMessageLiteBuilder() {
        return cloneBuilder();
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity$Builder clone() {
        return cloneBuilder();
    }

    public final MCSProto$Transfer$ResponseEntity getDefaultInstanceForTypeLocal() {
        return MCSProto$Transfer$ResponseEntity.getDefaultInstance();
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity getDefaultInstanceForType() {
        return getDefaultInstanceForTypeLocal();
    }

    @Override
    public final MCSProto$Transfer$Holiday getHolidays(int i) {
        return (MCSProto$Transfer$Holiday) this.holidays_.get(i);
    }

    @Override
    public final int getHolidaysCount() {
        return this.holidays_.size();
    }

    @Override
    public final List<MCSProto$Transfer$Holiday> getHolidaysList() {
        // Read-only view of the current list object, so callers cannot modify the builder through
        // it.
        return Collections.unmodifiableList(this.holidays_);
    }

    @Override
    public final MCSProto$Transfer$MessageEntity getMessageEntities(int i) {
        return (MCSProto$Transfer$MessageEntity) this.messageEntities_.get(i);
    }

    @Override
    public final int getMessageEntitiesCount() {
        return this.messageEntities_.size();
    }

    @Override
    public final List<MCSProto$Transfer$MessageEntity> getMessageEntitiesList() {
        return Collections.unmodifiableList(this.messageEntities_);
    }

    @Override
    public final boolean getNeedNextTimes() {
        return this.needNextTimes_;
    }

    @Override
    public final boolean getNeedReportExpLog() {
        return this.needReportExpLog_;
    }

    @Override
    public final int getPingMaxTimes() {
        return this.pingMaxTimes_;
    }

    @Override
    public final int getPingPeriod() {
        return this.pingPeriod_;
    }

    @Override
    public final int getPullMsgDelayHour() {
        return this.pullMsgDelayHour_;
    }

    @Override
    public final int getPullStategyDelayDays() {
        return this.pullStategyDelayDays_;
    }

    @Override
    public final String getPullTime() {
        // If a ByteString is stored, it is decoded as UTF-8 and the String replaces it, so
        // repeated calls skip the decode.
        Object obj = this.pullTime_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String str = byteString.toStringUtf8();
        this.pullTime_ = str;
        return str;
    }

    @Override
    public final ByteString getPullTimeBytes() {
        Object obj = this.pullTime_;
        // Mirror of getPullTime: a stored String is encoded to UTF-8 once and the ByteString is
        // cached in its place.
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) obj);
        this.pullTime_ = bytes;
        return bytes;
    }

    @Override
    public final int getResultCode() {
        return this.resultCode_;
    }

    @Override
    public final boolean hasNeedNextTimes() {
        // Bit 2 separates an explicit true from the default true, which the value alone cannot
        // show.
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public final boolean hasNeedReportExpLog() {
        return (this.bitField0_ & 512) == 512;
    }

    @Override
    public final boolean hasPingMaxTimes() {
        return (this.bitField0_ & 128) == 128;
    }

    @Override
    public final boolean hasPingPeriod() {
        return (this.bitField0_ & 256) == 256;
    }

    @Override
    public final boolean hasPullMsgDelayHour() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public final boolean hasPullStategyDelayDays() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public final boolean hasPullTime() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public final boolean hasResultCode() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public final boolean isInitialized() {
        // Only resultCode must be present. Every message entity must also report initialized,
        // while holidays are not checked. With an empty entity list the result depends only on
        // resultCode.
        if (!hasResultCode()) {
            return false;
        }
        for (int i = 0; i < getMessageEntitiesCount(); i++) {
            if (!getMessageEntities(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite generatedMessageLite) {
        // Bridge for the generic API; passing any other message type throws ClassCastException at
        // the cast.
        return mergeFrom((MCSProto$Transfer$ResponseEntity) generatedMessageLite);
    }

    public final MCSProto$Transfer$ResponseEntity$Builder mergeFrom(MCSProto$Transfer$ResponseEntity entity) {
        // Identity comparison with the default instance skips all work, since it carries no set
        // fields and empty lists.
        if (entity == MCSProto$Transfer$ResponseEntity.getDefaultInstance()) {
            return this;
        }
        // Scalars go through the setters, so only fields the source marks as present overwrite
        // this builder and set their bits.
        if (entity.hasResultCode()) {
            setResultCode(entity.getResultCode());
        }
        if (entity.hasNeedNextTimes()) {
            setNeedNextTimes(entity.getNeedNextTimes());
        }
        if (entity.hasPullStategyDelayDays()) {
            setPullStategyDelayDays(entity.getPullStategyDelayDays());
        }
        if (entity.hasPullMsgDelayHour()) {
            setPullMsgDelayHour(entity.getPullMsgDelayHour());
        }
        if (entity.hasPullTime()) {
            // Copies the raw String or ByteString as-is, without forcing a conversion.
            this.bitField0_ |= 16;
            this.pullTime_ = entity.pullTime_;
        }
        if (!entity.messageEntities_.isEmpty()) {
            // When this list is empty, the source's list is adopted by reference and bit 32 is
            // cleared so any later edit copies first. Otherwise entries are appended: 2 existing
            // plus 3 incoming gives 5, in that order.
            if (this.messageEntities_.isEmpty()) {
                this.messageEntities_ = entity.messageEntities_;
                this.bitField0_ &= -33;
            } else {
                ensureMessageEntitiesIsMutable();
                this.messageEntities_.addAll(entity.messageEntities_);
            }
        }
        if (!entity.holidays_.isEmpty()) {
            // Same adopt-or-append rule for holidays, using bit 64.
            if (this.holidays_.isEmpty()) {
                this.holidays_ = entity.holidays_;
                this.bitField0_ &= -65;
            } else {
                ensureHolidaysIsMutable();
                this.holidays_.addAll(entity.holidays_);
            }
        }
        if (entity.hasPingMaxTimes()) {
            setPingMaxTimes(entity.getPingMaxTimes());
        }
        if (entity.hasPingPeriod()) {
            setPingPeriod(entity.getPingPeriod());
        }
        if (entity.hasNeedReportExpLog()) {
            setNeedReportExpLog(entity.getNeedReportExpLog());
        }
        return this;
    }

    @Override
    public final MCSProto$Transfer$ResponseEntity$Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer$ResponseEntity entity = null;
        MCSProto$Transfer$ResponseEntity parsed;
        try {
            try {
                // parsePartialFrom does not enforce required fields, so a message lacking
                // resultCode still merges; build() is where that gets checked.
                parsed = (MCSProto$Transfer$ResponseEntity) MCSProto$Transfer$ResponseEntity.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                entity = (MCSProto$Transfer$ResponseEntity) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure, then rethrow.
            if (entity != null) {
                mergeFrom(entity);
            }
            throw th;
        }
        // Merged only on success; the failure path has already merged the partial message and
        // rethrown.
        if (parsed != null) {
            mergeFrom(parsed);
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFrom(codedInputStream, extensionRegistry);
    }

    public final MCSProto$Transfer$ResponseEntity$Builder removeHolidays(int i) {
        // Copies before removing, so removing from a list shared with a built message leaves that
        // message unchanged. A bad index throws IndexOutOfBoundsException.
        ensureHolidaysIsMutable();
        this.holidays_.remove(i);
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder removeMessageEntities(int i) {
        ensureMessageEntitiesIsMutable();
        this.messageEntities_.remove(i);
        return this;
    }

    /**
     * Replaces the element at i, which must be within 0 to size-1. Building the nested builder can
     * throw before the replacement happens.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder setHolidays(int i, MCSProto$Transfer$Holiday$Builder pBuilder) {
        ensureHolidaysIsMutable();
        this.holidays_.set(i, pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setHolidays(int i, MCSProto$Transfer$Holiday pHoliday) {
        // Null is rejected before any copy, so the shared list stays untouched.
        if (pHoliday != null) {
            ensureHolidaysIsMutable();
            this.holidays_.set(i, pHoliday);
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Same as the holiday set: build() validates the nested message, then the owned list entry at
     * i is replaced.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder setMessageEntities(int i, MCSProto$Transfer$MessageEntity$Builder pBuilder) {
        ensureMessageEntitiesIsMutable();
        this.messageEntities_.set(i, pBuilder.build());
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setMessageEntities(int i, MCSProto$Transfer$MessageEntity pMessageEntity) {
        // Null check first, then copy-on-write, then replace at an existing index.
        if (pMessageEntity != null) {
            ensureMessageEntitiesIsMutable();
            this.messageEntities_.set(i, pMessageEntity);
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Sets the presence bit even when the value equals the default, so hasNeedNextTimes becomes
     * true.
     */
    public final MCSProto$Transfer$ResponseEntity$Builder setNeedNextTimes(boolean value) {
        this.bitField0_ |= 2;
        this.needNextTimes_ = value;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setNeedReportExpLog(boolean value) {
        // Marks the field present with bit 512; buildPartial moves it to message bit 128.
        this.bitField0_ |= 512;
        this.needReportExpLog_ = value;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPingMaxTimes(int i) {
        // Bit 128 here becomes bit 32 in the built message.
        this.bitField0_ |= 128;
        this.pingMaxTimes_ = i;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPingPeriod(int i) {
        // Bit 256 here becomes bit 64 in the built message.
        this.bitField0_ |= 256;
        this.pingPeriod_ = i;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPullMsgDelayHour(int i) {
        // Bit 8 keeps the same position in the built message.
        this.bitField0_ |= 8;
        this.pullMsgDelayHour_ = i;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPullStategyDelayDays(int i) {
        // Bit 4 keeps the same position in the built message.
        this.bitField0_ |= 4;
        this.pullStategyDelayDays_ = i;
        return this;
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPullTime(String str) {
        // Null is rejected before the bit is set, so a failed call leaves presence unchanged.
        if (str != null) {
            this.bitField0_ |= 16;
            this.pullTime_ = str;
            return this;
        }
        throw new NullPointerException();
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setPullTimeBytes(ByteString byteString) {
        // Stores the bytes unconverted; getPullTime decodes them as UTF-8 on first read.
        if (byteString != null) {
            this.bitField0_ |= 16;
            this.pullTime_ = byteString;
            return this;
        }
        throw new NullPointerException();
    }

    public final MCSProto$Transfer$ResponseEntity$Builder setResultCode(int i) {
        // Setting bit 1 is what lets isInitialized and build() succeed, as long as every message
        // entity is also initialized.
        this.bitField0_ |= 1;
        this.resultCode_ = i;
        return this;
    }
}
