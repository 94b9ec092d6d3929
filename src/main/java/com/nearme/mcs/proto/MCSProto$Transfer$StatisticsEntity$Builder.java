/*
 * Collects a message id and an ordered list of delivery statuses, then turns them into a
 * StatisticsEntity through build or buildPartial. In bitField0_, bit 1 means the id was set and
 * bit 2 means msgStatusList_ is a private ArrayList this builder may change. When bit 2 is clear
 * the list may be shared with a built or merged message, so each list mutator first calls
 * ensureMsgStatusListIsMutable to copy it. The id is held as a String or as UTF-8 bytes and is
 * converted lazily by the two getters. Stream input is parsed into a whole message and then goes
 * through the message-based mergeFrom.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MCSProto$Transfer$StatisticsEntity$Builder extends GeneratedMessageLite.Builder<MCSProto$Transfer$StatisticsEntity, MCSProto$Transfer$StatisticsEntity$Builder> implements MCSProto$Transfer$StatisticsEntityOrBuilder {
   /**
    * Value 1 means msgId was set explicitly; value 2 means msgStatusList_ is a copy this builder
    * owns and may change in place.
    */
   public int bitField0_;
   /**
    * Holds a String or a ByteString, whichever form was last set or asked for; getMsgId and
    * getMsgIdBytes replace it with the converted form.
    */
   public Object msgId_ = "";
   public List<MCSProto$Transfer$StatisticsEntity$MsgStatus> msgStatusList_ = Collections.emptyList();

   public MCSProto$Transfer$StatisticsEntity$Builder() {
      this.maybeForceBuilderInitialization();
   }

   public static MCSProto$Transfer$StatisticsEntity$Builder create() {
      return new MCSProto$Transfer$StatisticsEntity$Builder();
   }

   /**
    * Copy-on-write: the copy happens once, and again only after buildPartial, a clear or an
    * adopting merge clears bit 2. It is needed because the list may be Collections.emptyList() or
    * a list shared with a message, and neither accepts add or set.
    */
   private void ensureMsgStatusListIsMutable() {
      if((this.bitField0_ & 2) != 2) {
         this.msgStatusList_ = new ArrayList(this.msgStatusList_);
         this.bitField0_ |= 2;
      }

   }

   private void maybeForceBuilderInitialization() {
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder addAllMsgStatusList(Iterable<? extends MCSProto$Transfer$StatisticsEntity$MsgStatus> values) {
      this.ensureMsgStatusListIsMutable();
      addAll(values, this.msgStatusList_);
      return this;
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder addMsgStatusList(MCSProto$Transfer$StatisticsEntity$MsgStatus status) {
      if(status == null) {
         throw new NullPointerException();
      } else {
         this.ensureMsgStatusListIsMutable();
         this.msgStatusList_.add(status);
         return this;
      }
   }

   public final MCSProto$Transfer$StatisticsEntity build() {
      MCSProto$Transfer$StatisticsEntity result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Only the msgId has-bit moves to the result's bit 1. The list is wrapped unmodifiable and
    * handed over by reference, and bit 2 is cleared so a later change on this builder copies
    * instead of altering the result's list.
    */
   public final MCSProto$Transfer$StatisticsEntity buildPartial() {
      MCSProto$Transfer$StatisticsEntity result = new MCSProto$Transfer$StatisticsEntity(this, (SyntheticConstructorTag)null);
      // For example, bitField0_ = 3 (id set, list owned) gives toBitField 1 and leaves the builder
      // at 1 after the list is handed over.
      int toBitField = 1;
      if((this.bitField0_ & 1) != 1) {
         toBitField = 0;
      }

      result.msgId_ = this.msgId_;
      if((this.bitField0_ & 2) == 2) {
         this.msgStatusList_ = Collections.unmodifiableList(this.msgStatusList_);
         this.bitField0_ &= -3;
      }

      result.msgStatusList_ = this.msgStatusList_;
      result.bitField0_ = toBitField;
      return result;
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder clear() {
      super.clear();
      this.msgId_ = "";
      this.bitField0_ &= -2;
      this.msgStatusList_ = Collections.emptyList();
      this.bitField0_ &= -3;
      return this;
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder clearMsgId() {
      this.bitField0_ &= -2;
      this.msgId_ = MCSProto$Transfer$StatisticsEntity.getDefaultInstance().getMsgId();
      return this;
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder clearMsgStatusList() {
      this.msgStatusList_ = Collections.emptyList();
      this.bitField0_ &= -3;
      return this;
   }

   /**
    * Goes through buildPartial, which also freezes this builder's list, so both builders start by
    * sharing one unmodifiable list and each copies on its next change.
    */
   public final MCSProto$Transfer$StatisticsEntity$Builder clone() {
      return create().mergeFrom(this.buildPartial());
   }

   public final MCSProto$Transfer$StatisticsEntity getDefaultInstanceForType() {
      return MCSProto$Transfer$StatisticsEntity.getDefaultInstance();
   }

   /**
    * Caches the decoded String even when the bytes are not valid UTF-8, unlike the message's
    * getter, which keeps such bytes.
    */
   public final String getMsgId() {
      Object ref = this.msgId_;
      if(!(ref instanceof String)) {
         String value = ((ByteString)ref).toStringUtf8();
         this.msgId_ = value;
         return value;
      } else {
         return (String)ref;
      }
   }

   public final ByteString getMsgIdBytes() {
      Object ref = this.msgId_;
      if(ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.msgId_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public final MCSProto$Transfer$StatisticsEntity$MsgStatus getMsgStatusList(int index) {
      return (MCSProto$Transfer$StatisticsEntity$MsgStatus)this.msgStatusList_.get(index);
   }

   public final int getMsgStatusListCount() {
      return this.msgStatusList_.size();
   }

   /**
    * The wrapper is a view, so it shows later in-place changes to an owned list but not a list
    * replaced by a copy or a clear.
    */
   public final List<MCSProto$Transfer$StatisticsEntity$MsgStatus> getMsgStatusListList() {
      return Collections.unmodifiableList(this.msgStatusList_);
   }

   public final boolean hasMsgId() {
      boolean hasId;
      if((this.bitField0_ & 1) == 1) {
         hasId = true;
      } else {
         hasId = false;
      }

      return hasId;
   }

   public final boolean isInitialized() {
      return true;
   }

   /**
    * Merging the default instance does nothing, checked by identity. A set id overwrites this one,
    * and statuses are appended after the existing ones: [ARRIVE_MCS] merged with [USER_READ_MSG,
    * USER_DELETE_MSG] gives three entries in that order.
    */
   public final MCSProto$Transfer$StatisticsEntity$Builder mergeFrom(MCSProto$Transfer$StatisticsEntity other) {
      if(other == MCSProto$Transfer$StatisticsEntity.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasMsgId()) {
            this.bitField0_ |= 1;
            this.msgId_ = other.msgId_;
         }

         if(!other.msgStatusList_.isEmpty()) {
            if(this.msgStatusList_.isEmpty()) {
               // Takes the other list without copying; clearing bit 2 forces a copy before any
               // later change, so the other message's list is never modified.
               this.msgStatusList_ = other.msgStatusList_;
               this.bitField0_ &= -3;
            } else {
               this.ensureMsgStatusListIsMutable();
               this.msgStatusList_.addAll(other.msgStatusList_);
            }
         }

         return this;
      }
   }

   /**
    * If parsing fails, the partly read message is still merged in the finally block before the
    * exception propagates, so fields read before the failure stay in this builder.
    */
   public final MCSProto$Transfer$StatisticsEntity$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      MCSProto$Transfer$StatisticsEntity parsedMessage = null;
      try {
         parsedMessage = (MCSProto$Transfer$StatisticsEntity)MCSProto$Transfer$StatisticsEntity.PARSER.parsePartialFrom(input, registry);
      } catch (InvalidProtocolBufferException e) {
         // keep whatever was read before the failure
         parsedMessage = (MCSProto$Transfer$StatisticsEntity)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }
      }

      return this;
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder setMsgId(String msgId) {
      if(msgId == null) {
         throw new NullPointerException();
      } else {
         this.bitField0_ |= 1;
         this.msgId_ = msgId;
         return this;
      }
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder setMsgIdBytes(ByteString msgId) {
      if(msgId == null) {
         throw new NullPointerException();
      } else {
         this.bitField0_ |= 1;
         this.msgId_ = msgId;
         return this;
      }
   }

   /**
    * index must lie in 0..size-1, or ArrayList.set throws IndexOutOfBoundsException.
    */
   public final MCSProto$Transfer$StatisticsEntity$Builder setMsgStatusList(int index, MCSProto$Transfer$StatisticsEntity$MsgStatus status) {
      if(status == null) {
         throw new NullPointerException();
      } else {
         this.ensureMsgStatusListIsMutable();
         this.msgStatusList_.set(index, status);
         return this;
      }
   }
}
