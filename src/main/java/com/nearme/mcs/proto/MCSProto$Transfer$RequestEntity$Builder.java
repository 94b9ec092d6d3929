/*
 * Collects the values of a request message in mutable form and turns them into an immutable
 * message through build or buildPartial. Eight single fields each have a presence bit in
 * bitField0_ that setters raise and clear methods drop. The three lists use their bit differently:
 * it marks that the builder owns a private ArrayList it may edit in place. Values arrive by
 * setters, by merging another message, or by parsing a stream, which parses a message and merges
 * it in. buildPartial hands each list to the message and drops its bit, so the next list write
 * copies first and the built message never sees later edits.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Implements MCSProto$Transfer$RequestEntityOrBuilder, so code typed to that interface can read
 * fields from this builder as well.
 */
public final class MCSProto$Transfer$RequestEntity$Builder extends
        GeneratedMessageLite.Builder<
                MCSProto$Transfer$RequestEntity, MCSProto$Transfer$RequestEntity$Builder>
        implements
        MCSProto$Transfer$RequestEntityOrBuilder {
  /**
   * Bit map: 0x1 deviceId, 0x2 mobileModel, 0x4 failReson, 0x8 lastPullTime, 0x10
   * statisticsEntities owned, 0x20 remoteIP, 0x40 netType, 0x80 appInfoEntities owned, 0x100
   * isDetailExpLog, 0x200 expLogEntities owned, 0x400 operatorType. For single fields a set bit
   * means the value was set. For the three lists it means the current list is a private ArrayList
   * that may be changed in place.
   */
  public int bitField0_;

  /**
   * Every field starts at its declared default and bitField0_ starts at zero, so each has-method
   * reports false and each list is the shared empty list.
   */
  public MCSProto$Transfer$RequestEntity$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Used by clone to get a fresh builder to merge into.
   */
  public static MCSProto$Transfer$RequestEntity$Builder create() {
    return new MCSProto$Transfer$RequestEntity$Builder();
  }

  @Override
  public final MCSProto$Transfer$RequestEntity$Builder clear() {
    super.clear();
    deviceId_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    mobileModel_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    failReson_ = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
    bitField0_ = (bitField0_ & ~0x00000004);
    lastPullTime_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    statisticsEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);
    remoteIP_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    netType_ = "";
    bitField0_ = (bitField0_ & ~0x00000040);
    appInfoEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000080);
    isDetailExpLog_ = false;
    bitField0_ = (bitField0_ & ~0x00000100);
    expLogEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);
    operatorType_ = MCSProto$Transfer$RequestEntity$Operator.MOBILE_OPERATOR;
    bitField0_ = (bitField0_ & ~0x00000400);
    return this;
  }

  @Override
  public final MCSProto$Transfer$RequestEntity$Builder clone() {
    // buildPartial clears this builder's list bits. After cloning, both builders and the snapshot
    // share the same list objects until one builder writes, and that builder copies its list
    // first. Unset fields stay unset because mergeFrom copies only the fields the snapshot reports
    // present.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public final MCSProto$Transfer$RequestEntity getDefaultInstanceForType() {
    return MCSProto$Transfer$RequestEntity.getDefaultInstance();
  }

  @Override
  public final MCSProto$Transfer$RequestEntity build() {
    // Unlike buildPartial, this refuses a message whose own isInitialized check fails and throws
    // the exception from newUninitializedMessageException. The builder's lists are handed off as
    // in buildPartial either way.
    MCSProto$Transfer$RequestEntity result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public MCSProto$Transfer$RequestEntity buildPartial() {
    // Every field is copied into the new message whether or not its bit is set, so unset fields
    // carry their defaults; only the presence bits are filtered.
    MCSProto$Transfer$RequestEntity result = new MCSProto$Transfer$RequestEntity(this, null);
    // The single-field bits are read from this copy; the list steps below clear bits in bitField0_
    // itself.
    int from_bitField0_ = bitField0_;
    // Repeated fields carry no presence bit in the message, so the later bits shift down.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.deviceId_ = deviceId_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.mobileModel_ = mobileModel_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.failReson_ = failReson_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.lastPullTime_ = lastPullTime_;
    // The list is wrapped read-only for the message and its ownership bit is dropped. Message and
    // builder now share one list, and any later builder write goes through
    // ensureStatisticsEntitiesIsMutable and copies it first. If the bit was already clear, the
    // list is the empty list or one already shared, and it is passed on as is.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      statisticsEntities_ = java.util.Collections.unmodifiableList(statisticsEntities_);
      bitField0_ = (bitField0_ & ~0x00000010);
    }
    result.statisticsEntities_ = statisticsEntities_;
    // Example of the shift: remoteIP is 0x20 in the builder but 0x10 in the message, because the
    // builder's 0x10 marks list ownership.
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    result.remoteIP_ = remoteIP_;
    // netType moves from 0x40 to 0x20 for the same reason.
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    result.netType_ = netType_;
    // Same hand-off as for statisticsEntities, here for the app info list and bit 0x80.
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      appInfoEntities_ = java.util.Collections.unmodifiableList(appInfoEntities_);
      bitField0_ = (bitField0_ & ~0x00000080);
    }
    result.appInfoEntities_ = appInfoEntities_;
    // isDetailExpLog moves from 0x100 to 0x40. Two list bits, 0x10 and 0x80, lie below it, so it
    // drops two places.
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000040;
    }
    result.isDetailExpLog_ = isDetailExpLog_;
    // Same hand-off for the exception log list and bit 0x200.
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      expLogEntities_ = java.util.Collections.unmodifiableList(expLogEntities_);
      bitField0_ = (bitField0_ & ~0x00000200);
    }
    result.expLogEntities_ = expLogEntities_;
    // operatorType moves from 0x400 (bit 10) to 0x80 (bit 7), with the three list bits removed
    // below it.
    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
      to_bitField0_ |= 0x00000080;
    }
    result.operatorType_ = operatorType_;
    // The message's bits hold presence only, eight of them from 0x1 to 0x80.
    result.bitField0_ = to_bitField0_;
    return result;
  }

  /**
   * Overlays another message onto this builder. Each single field the other message has set
   * replaces ours, and fields it lacks leave ours untouched. Its list entries are appended after
   * ours. The default instance is skipped by identity, so a separate but equal empty message still
   * goes through every check, with the same outcome.
   */
  public final MCSProto$Transfer$RequestEntity$Builder mergeFrom(MCSProto$Transfer$RequestEntity other) {
    if (other == MCSProto$Transfer$RequestEntity.getDefaultInstance()) {
      return this;
    }
    if (other.hasDeviceId()) {
      bitField0_ |= 0x00000001;
      deviceId_ = other.deviceId_;
    }
    if (other.hasMobileModel()) {
      bitField0_ |= 0x00000002;
      mobileModel_ = other.mobileModel_;
    }
    // Enum and boolean fields go through their setters, which raise the bit the way the string
    // branches do by hand.
    if (other.hasFailReson()) {
      setFailReson(other.getFailReson());
    }
    if (other.hasLastPullTime()) {
      bitField0_ |= 0x00000008;
      lastPullTime_ = other.lastPullTime_;
    }
    // When our list is empty, the other message's list is adopted without copying and our bit is
    // cleared to mark it shared; a later write copies it, so the other message is not changed.
    // Otherwise ours is made private and the entries are appended: 3 entries plus 2 merged gives
    // 5, in that order.
    if (!other.statisticsEntities_.isEmpty()) {
      if (statisticsEntities_.isEmpty()) {
        statisticsEntities_ = other.statisticsEntities_;
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        ensureStatisticsEntitiesIsMutable();
        statisticsEntities_.addAll(other.statisticsEntities_);
      }
    }
    if (other.hasRemoteIP()) {
      bitField0_ |= 0x00000020;
      remoteIP_ = other.remoteIP_;
    }
    if (other.hasNetType()) {
      bitField0_ |= 0x00000040;
      netType_ = other.netType_;
    }
    // Same adopt-or-append rule for app info entries, under bit 0x80.
    if (!other.appInfoEntities_.isEmpty()) {
      if (appInfoEntities_.isEmpty()) {
        appInfoEntities_ = other.appInfoEntities_;
        bitField0_ = (bitField0_ & ~0x00000080);
      } else {
        ensureAppInfoEntitiesIsMutable();
        appInfoEntities_.addAll(other.appInfoEntities_);
      }
    }
    if (other.hasIsDetailExpLog()) {
      setIsDetailExpLog(other.getIsDetailExpLog());
    }
    // Same adopt-or-append rule for exception log entries, under bit 0x200.
    if (!other.expLogEntities_.isEmpty()) {
      if (expLogEntities_.isEmpty()) {
        expLogEntities_ = other.expLogEntities_;
        bitField0_ = (bitField0_ & ~0x00000200);
      } else {
        ensureExpLogEntitiesIsMutable();
        expLogEntities_.addAll(other.expLogEntities_);
      }
    }
    if (other.hasOperatorType()) {
      setOperatorType(other.getOperatorType());
    }
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  /**
   * Parses a whole message from the stream and hands it to mergeFrom(message), so parsed fields
   * overlay existing ones and parsed list entries are appended.
   */
  @Override
  public final MCSProto$Transfer$RequestEntity$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    MCSProto$Transfer$RequestEntity parsedMessage = null;
    try {
      parsedMessage = (MCSProto$Transfer$RequestEntity) MCSProto$Transfer$RequestEntity.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Keep whatever was read before the failure.
      parsedMessage = (MCSProto$Transfer$RequestEntity) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Runs on success and on failure alike. After a parse error the builder holds the fields
      // read so far, even though the caller still gets the exception. If the error carries no
      // unfinished message, or any other exception is thrown, parsedMessage stays null and nothing
      // is merged.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  private void maybeForceBuilderInitialization() {
  }

  /**
   * Holds either a String or a ByteString. The getters below convert on demand and store the
   * converted form in place, so repeated reads in one form cost a single conversion.
   */
  public java.lang.Object deviceId_ = "";
  @Override
  public boolean hasDeviceId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public java.lang.String getDeviceId() {
    // Example: after setDeviceIdBytes, the first call decodes the UTF-8 bytes and stores the
    // String. A later getDeviceIdBytes encodes it back and stores the bytes, so alternating calls
    // convert each time.
    java.lang.Object ref = deviceId_;
    if (!(ref instanceof java.lang.String)) {
      java.lang.String s = ((ByteString) ref).toStringUtf8();
      deviceId_ = s;
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  @Override
  public ByteString
      getDeviceIdBytes() {
    java.lang.Object ref = deviceId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected with NullPointerException before the bit is touched, so a failed call leaves
   * the value and its presence unchanged.
   */
  public MCSProto$Transfer$RequestEntity$Builder setDeviceId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    deviceId_ = value;
    return this;
  }
  /**
   * Resets to the default instance's value and drops the bit, so hasDeviceId is false even though
   * getDeviceId still returns a value.
   */
  public MCSProto$Transfer$RequestEntity$Builder clearDeviceId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    deviceId_ = MCSProto$Transfer$RequestEntity.getDefaultInstance().getDeviceId();
    return this;
  }
  /**
   * Stores the bytes as given; decoding happens only when getDeviceId is first called.
   */
  public MCSProto$Transfer$RequestEntity$Builder setDeviceIdBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    deviceId_ = value;
    return this;
  }

  /**
   * Same String-or-ByteString storage and caching as deviceId_, under bit 0x2.
   */
  public java.lang.Object mobileModel_ = "";
  @Override
  public boolean hasMobileModel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public java.lang.String getMobileModel() {
    java.lang.Object ref = mobileModel_;
    if (!(ref instanceof java.lang.String)) {
      java.lang.String s = ((ByteString) ref).toStringUtf8();
      mobileModel_ = s;
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  @Override
  public ByteString
      getMobileModelBytes() {
    java.lang.Object ref = mobileModel_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      mobileModel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public MCSProto$Transfer$RequestEntity$Builder setMobileModel(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    mobileModel_ = value;
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder clearMobileModel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    mobileModel_ = MCSProto$Transfer$RequestEntity.getDefaultInstance().getMobileModel();
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setMobileModelBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    mobileModel_ = value;
    return this;
  }

  /**
   * Defaults to TYPE_OK. Setting TYPE_OK explicitly still raises 0x4, so hasFailReson tells an
   * explicit TYPE_OK from an unset one.
   */
  public MCSProto$Transfer$RequestEntity$Reason failReson_ = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
  @Override
  public boolean hasFailReson() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public MCSProto$Transfer$RequestEntity$Reason getFailReson() {
    return failReson_;
  }
  public MCSProto$Transfer$RequestEntity$Builder setFailReson(MCSProto$Transfer$RequestEntity$Reason value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    failReson_ = value;
    return this;
  }
  /**
   * Drops the bit and restores TYPE_OK, matching clear().
   */
  public MCSProto$Transfer$RequestEntity$Builder clearFailReson() {
    bitField0_ = (bitField0_ & ~0x00000004);
    failReson_ = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
    return this;
  }

  /**
   * Same String-or-ByteString storage and caching as deviceId_, under bit 0x8.
   */
  public java.lang.Object lastPullTime_ = "";
  @Override
  public boolean hasLastPullTime() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @Override
  public java.lang.String getLastPullTime() {
    java.lang.Object ref = lastPullTime_;
    if (!(ref instanceof java.lang.String)) {
      java.lang.String s = ((ByteString) ref).toStringUtf8();
      lastPullTime_ = s;
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  @Override
  public ByteString
      getLastPullTimeBytes() {
    java.lang.Object ref = lastPullTime_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      lastPullTime_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public MCSProto$Transfer$RequestEntity$Builder setLastPullTime(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    lastPullTime_ = value;
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder clearLastPullTime() {
    bitField0_ = (bitField0_ & ~0x00000008);
    lastPullTime_ = MCSProto$Transfer$RequestEntity.getDefaultInstance().getLastPullTime();
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setLastPullTimeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    lastPullTime_ = value;
    return this;
  }

  /**
   * This is the shared immutable empty list, a list shared with a built or merged message, or,
   * when bit 0x10 is set, an ArrayList owned by this builder.
   */
  public java.util.List<MCSProto$Transfer$StatisticsEntity> statisticsEntities_ =
    java.util.Collections.emptyList();
  /**
   * Copies the current entries into a new ArrayList on the first write after construction, clear,
   * buildPartial or adoption, so a shared list is never edited. Later writes skip the copy until
   * the bit is dropped again.
   */
  private void ensureStatisticsEntitiesIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      statisticsEntities_ = new java.util.ArrayList<MCSProto$Transfer$StatisticsEntity>(statisticsEntities_);
      bitField0_ |= 0x00000010;
     }
  }

  /**
   * Returns a read-only view of the list object held right now. A view taken before a
   * copy-on-write keeps showing the old list and misses later entries.
   */
  @Override
  public java.util.List<MCSProto$Transfer$StatisticsEntity> getStatisticsEntitiesList() {
    return java.util.Collections.unmodifiableList(statisticsEntities_);
  }
  @Override
  public int getStatisticsEntitiesCount() {
    return statisticsEntities_.size();
  }
  /**
   * An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
   */
  @Override
  public MCSProto$Transfer$StatisticsEntity getStatisticsEntities(int index) {
    return statisticsEntities_.get(index);
  }
  public MCSProto$Transfer$RequestEntity$Builder setStatisticsEntities(
      int index, MCSProto$Transfer$StatisticsEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.set(index, value);

    return this;
  }
  /**
   * The given builder is built at call time, so later changes to that builder do not reach this
   * list.
   */
  public MCSProto$Transfer$RequestEntity$Builder setStatisticsEntities(
      int index, MCSProto$Transfer$StatisticsEntity$Builder builderForValue) {
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.set(index, builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addStatisticsEntities(MCSProto$Transfer$StatisticsEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.add(value);

    return this;
  }
  /**
   * The index may equal the size: with 3 entries, index 3 appends and index 4 throws
   * IndexOutOfBoundsException.
   */
  public MCSProto$Transfer$RequestEntity$Builder addStatisticsEntities(
      int index, MCSProto$Transfer$StatisticsEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.add(index, value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addStatisticsEntities(
      MCSProto$Transfer$StatisticsEntity$Builder builderForValue) {
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.add(builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addStatisticsEntities(
      int index, MCSProto$Transfer$StatisticsEntity$Builder builderForValue) {
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.add(index, builderForValue.build());

    return this;
  }
  /**
   * The list is made private first, then the base builder's addAll appends each value into it.
   */
  public MCSProto$Transfer$RequestEntity$Builder addAllStatisticsEntities(
      java.lang.Iterable<? extends MCSProto$Transfer$StatisticsEntity> values) {
    ensureStatisticsEntitiesIsMutable();
    super.addAll(values, statisticsEntities_);

    return this;
  }
  /**
   * Swaps in the empty list instead of clearing in place, since the current list may be shared
   * with a built message.
   */
  public MCSProto$Transfer$RequestEntity$Builder clearStatisticsEntities() {
    statisticsEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000010);

    return this;
  }
  /**
   * Copies first even for a removal, so a message sharing the list keeps its entries. Removing
   * index 0 from [a, b] leaves [b] in this builder only.
   */
  public MCSProto$Transfer$RequestEntity$Builder removeStatisticsEntities(int index) {
    ensureStatisticsEntitiesIsMutable();
    statisticsEntities_.remove(index);

    return this;
  }

  /**
   * Same String-or-ByteString storage as deviceId_, under bit 0x20, which becomes 0x10 in the
   * built message.
   */
  public java.lang.Object remoteIP_ = "";
  @Override
  public boolean hasRemoteIP() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  @Override
  public java.lang.String getRemoteIP() {
    java.lang.Object ref = remoteIP_;
    if (!(ref instanceof java.lang.String)) {
      java.lang.String s = ((ByteString) ref).toStringUtf8();
      remoteIP_ = s;
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  @Override
  public ByteString
      getRemoteIPBytes() {
    java.lang.Object ref = remoteIP_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      remoteIP_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public MCSProto$Transfer$RequestEntity$Builder setRemoteIP(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    remoteIP_ = value;
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder clearRemoteIP() {
    bitField0_ = (bitField0_ & ~0x00000020);
    remoteIP_ = MCSProto$Transfer$RequestEntity.getDefaultInstance().getRemoteIP();
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setRemoteIPBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    remoteIP_ = value;
    return this;
  }

  /**
   * Same String-or-ByteString storage as deviceId_, under bit 0x40, which becomes 0x20 in the
   * built message.
   */
  public java.lang.Object netType_ = "";
  @Override
  public boolean hasNetType() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  @Override
  public java.lang.String getNetType() {
    java.lang.Object ref = netType_;
    if (!(ref instanceof java.lang.String)) {
      java.lang.String s = ((ByteString) ref).toStringUtf8();
      netType_ = s;
      return s;
    } else {
      return (java.lang.String) ref;
    }
  }
  @Override
  public ByteString
      getNetTypeBytes() {
    java.lang.Object ref = netType_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (java.lang.String) ref);
      netType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public MCSProto$Transfer$RequestEntity$Builder setNetType(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    netType_ = value;
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder clearNetType() {
    bitField0_ = (bitField0_ & ~0x00000040);
    netType_ = MCSProto$Transfer$RequestEntity.getDefaultInstance().getNetType();
    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setNetTypeBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    netType_ = value;
    return this;
  }

  /**
   * Same ownership scheme as statisticsEntities_, with bit 0x80 marking a private ArrayList.
   */
  public java.util.List<MCSProto$Transfer$AppInfoEntity> appInfoEntities_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-first-write for the app info list; see ensureStatisticsEntitiesIsMutable.
   */
  private void ensureAppInfoEntitiesIsMutable() {
    if (!((bitField0_ & 0x00000080) == 0x00000080)) {
      appInfoEntities_ = new java.util.ArrayList<MCSProto$Transfer$AppInfoEntity>(appInfoEntities_);
      bitField0_ |= 0x00000080;
     }
  }

  /**
   * A view of the list held now; it goes stale if a later write replaces the list with a copy.
   */
  @Override
  public java.util.List<MCSProto$Transfer$AppInfoEntity> getAppInfoEntitiesList() {
    return java.util.Collections.unmodifiableList(appInfoEntities_);
  }
  @Override
  public int getAppInfoEntitiesCount() {
    return appInfoEntities_.size();
  }
  @Override
  public MCSProto$Transfer$AppInfoEntity getAppInfoEntities(int index) {
    return appInfoEntities_.get(index);
  }
  public MCSProto$Transfer$RequestEntity$Builder setAppInfoEntities(
      int index, MCSProto$Transfer$AppInfoEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.set(index, value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setAppInfoEntities(
      int index, MCSProto$Transfer$AppInfoEntity$Builder builderForValue) {
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.set(index, builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAppInfoEntities(MCSProto$Transfer$AppInfoEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.add(value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAppInfoEntities(
      int index, MCSProto$Transfer$AppInfoEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.add(index, value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAppInfoEntities(
      MCSProto$Transfer$AppInfoEntity$Builder builderForValue) {
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.add(builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAppInfoEntities(
      int index, MCSProto$Transfer$AppInfoEntity$Builder builderForValue) {
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.add(index, builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAllAppInfoEntities(
      java.lang.Iterable<? extends MCSProto$Transfer$AppInfoEntity> values) {
    ensureAppInfoEntitiesIsMutable();
    super.addAll(values, appInfoEntities_);

    return this;
  }
  /**
   * Replaces the list instead of clearing it, so a built message sharing it keeps its entries.
   */
  public MCSProto$Transfer$RequestEntity$Builder clearAppInfoEntities() {
    appInfoEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000080);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder removeAppInfoEntities(int index) {
    ensureAppInfoEntitiesIsMutable();
    appInfoEntities_.remove(index);

    return this;
  }

  /**
   * Defaults to false. Bit 0x100 tells an explicit false from an unset value.
   */
  public boolean isDetailExpLog_ ;
  @Override
  public boolean hasIsDetailExpLog() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  @Override
  public boolean getIsDetailExpLog() {
    return isDetailExpLog_;
  }
  public MCSProto$Transfer$RequestEntity$Builder setIsDetailExpLog(boolean value) {
    bitField0_ |= 0x00000100;
    isDetailExpLog_ = value;
    return this;
  }
  /**
   * Drops the bit and restores false, so a later mergeFrom from a message with this field set will
   * set it again.
   */
  public MCSProto$Transfer$RequestEntity$Builder clearIsDetailExpLog() {
    bitField0_ = (bitField0_ & ~0x00000100);
    isDetailExpLog_ = false;
    return this;
  }

  /**
   * Same ownership scheme as statisticsEntities_, with bit 0x200 marking a private ArrayList.
   */
  public java.util.List<MCSProto$Transfer$ExpLogEntity> expLogEntities_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-first-write for the exception log list; see ensureStatisticsEntitiesIsMutable.
   */
  private void ensureExpLogEntitiesIsMutable() {
    if (!((bitField0_ & 0x00000200) == 0x00000200)) {
      expLogEntities_ = new java.util.ArrayList<MCSProto$Transfer$ExpLogEntity>(expLogEntities_);
      bitField0_ |= 0x00000200;
     }
  }

  /**
   * A view of the list held now; it goes stale if a later write replaces the list with a copy.
   */
  @Override
  public java.util.List<MCSProto$Transfer$ExpLogEntity> getExpLogEntitiesList() {
    return java.util.Collections.unmodifiableList(expLogEntities_);
  }
  @Override
  public int getExpLogEntitiesCount() {
    return expLogEntities_.size();
  }
  @Override
  public MCSProto$Transfer$ExpLogEntity getExpLogEntities(int index) {
    return expLogEntities_.get(index);
  }
  public MCSProto$Transfer$RequestEntity$Builder setExpLogEntities(
      int index, MCSProto$Transfer$ExpLogEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.set(index, value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder setExpLogEntities(
      int index, MCSProto$Transfer$ExpLogEntity$Builder builderForValue) {
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.set(index, builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addExpLogEntities(MCSProto$Transfer$ExpLogEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.add(value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addExpLogEntities(
      int index, MCSProto$Transfer$ExpLogEntity value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.add(index, value);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addExpLogEntities(
      MCSProto$Transfer$ExpLogEntity$Builder builderForValue) {
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.add(builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addExpLogEntities(
      int index, MCSProto$Transfer$ExpLogEntity$Builder builderForValue) {
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.add(index, builderForValue.build());

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder addAllExpLogEntities(
      java.lang.Iterable<? extends MCSProto$Transfer$ExpLogEntity> values) {
    ensureExpLogEntitiesIsMutable();
    super.addAll(values, expLogEntities_);

    return this;
  }
  /**
   * Replaces the list instead of clearing it, so a built message sharing it keeps its entries.
   */
  public MCSProto$Transfer$RequestEntity$Builder clearExpLogEntities() {
    expLogEntities_ = java.util.Collections.emptyList();
    bitField0_ = (bitField0_ & ~0x00000200);

    return this;
  }
  public MCSProto$Transfer$RequestEntity$Builder removeExpLogEntities(int index) {
    ensureExpLogEntitiesIsMutable();
    expLogEntities_.remove(index);

    return this;
  }

  /**
   * Defaults to MOBILE_OPERATOR. Presence is bit 0x400 here and 0x80 in the built message.
   */
  public MCSProto$Transfer$RequestEntity$Operator operatorType_ = MCSProto$Transfer$RequestEntity$Operator.MOBILE_OPERATOR;
  @Override
  public boolean hasOperatorType() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  @Override
  public MCSProto$Transfer$RequestEntity$Operator getOperatorType() {
    return operatorType_;
  }
  /**
   * Null is rejected before the bit is raised, so a failed call leaves the field as it was.
   */
  public MCSProto$Transfer$RequestEntity$Builder setOperatorType(MCSProto$Transfer$RequestEntity$Operator value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    operatorType_ = value;
    return this;
  }
  /**
   * Drops the bit and restores MOBILE_OPERATOR, matching clear().
   */
  public MCSProto$Transfer$RequestEntity$Builder clearOperatorType() {
    bitField0_ = (bitField0_ & ~0x00000400);
    operatorType_ = MCSProto$Transfer$RequestEntity$Operator.MOBILE_OPERATOR;
    return this;
  }
}
