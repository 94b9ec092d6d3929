/*
 * Message holding an optional message id (field 1) and a repeated delivery-status list (field 2),
 * with parsing, size computation and writing in protobuf wire format. Instances come either from
 * the builder's buildPartial, which passes its fields in directly, or from the stream constructor,
 * reached through PARSER and the static parseFrom overloads. The id is stored as a String or a
 * ByteString and converted on demand. The serialized size is memoized in memoizedSerializedSize,
 * which writeTo fills before writing.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MCSProto$Transfer$StatisticsEntity extends GeneratedMessageLite implements MCSProto$Transfer$StatisticsEntityOrBuilder {
   public static final int MSGID_FIELD_NUMBER = 1;
   public static final int MSGSTATUSLIST_FIELD_NUMBER = 2;
   /**
    * Parser used by every static parseFrom and parseDelimitedFrom overload and by the builder's
    * stream mergeFrom.
    */
   public static Parser PARSER = new StatisticsEntityParser();
   public static final MCSProto$Transfer$StatisticsEntity defaultInstance;
   public static final long serialVersionUID = 0L;
   /**
    * Bit 1 is set only when msgId came from the input or from the builder; hasMsgId and both size
    * and write code test it.
    */
   public int bitField0_;
   /**
    * -1 means not yet computed; isInitialized stores 1 here.
    */
   public byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; getSerializedSize fills it on first call.
    */
   public int memoizedSerializedSize;
   public Object msgId_;
   public List<MCSProto$Transfer$StatisticsEntity$MsgStatus> msgStatusList_;

   static {
      // The noInit constructor leaves both fields null, so initFields must run before this
      // instance is used. Builders compare against it by identity to skip merging.
      MCSProto$Transfer$StatisticsEntity instance = new MCSProto$Transfer$StatisticsEntity(true);
      defaultInstance = instance;
      instance.initFields();
   }

   public MCSProto$Transfer$StatisticsEntity(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public MCSProto$Transfer$StatisticsEntity(GeneratedMessageLite.Builder builder, SyntheticConstructorTag tag) {
      this(builder);
   }

   /**
    * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Bit 2 of
    * mutableBits records that msgStatusList_ was replaced by a fresh ArrayList, so the finally
    * block can freeze it even when parsing fails.
    */
   public MCSProto$Transfer$StatisticsEntity(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      int mutableBits = 0;
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            if(tag != 0) {
               // Tag 10 is field 1 << 3 | wire type 2 (length-delimited); the id is read as raw
               // bytes with no UTF-8 check.
               if(tag == 10) {
                  this.bitField0_ |= 1;
                  this.msgId_ = input.readBytes();
                  continue;
               }

               // Tag 16 is field 2 << 3 | wire type 0, a single unpacked varint status; numbers
               // unknown to MsgStatus.valueOf are dropped.
               if(tag == 16) {
                  MCSProto$Transfer$StatisticsEntity$MsgStatus status = MCSProto$Transfer$StatisticsEntity$MsgStatus.valueOf(input.readEnum());
                  if(status != null) {
                     if((mutableBits & 2) != 2) {
                        this.msgStatusList_ = new ArrayList();
                        mutableBits |= 2;
                     }

                     this.msgStatusList_.add(status);
                  }
                  continue;
               }

               // packed encoding of the status list
               if(tag == 18) {
                  // Tag 18 is field 2 with wire type 2. The length prefix bounds the inner loop
                  // through pushLimit, and popLimit restores the outer limit so the tags that
                  // follow are read normally.
                  int oldLimit = input.pushLimit(input.readRawVarint32());

                  while(input.getBytesUntilLimit() > 0) {
                     MCSProto$Transfer$StatisticsEntity$MsgStatus status = MCSProto$Transfer$StatisticsEntity$MsgStatus.valueOf(input.readEnum());
                     if(status != null) {
                        if((mutableBits & 2) != 2) {
                           this.msgStatusList_ = new ArrayList();
                           mutableBits |= 2;
                        }

                        this.msgStatusList_.add(status);
                     }
                  }

                  input.popLimit(oldLimit);
                  continue;
               }

               if(this.parseUnknownField(input, registry, tag)) {
                  continue;
               }
            }

            done = true;
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so the builder's stream mergeFrom can keep what was
         // read.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so a partial message also exposes an unmodifiable list.
         if((mutableBits & 2) == 2) {
            this.msgStatusList_ = Collections.unmodifiableList(this.msgStatusList_);
         }

         this.makeExtensionsImmutable();
      }
   }

   public MCSProto$Transfer$StatisticsEntity(CodedInputStream input, ExtensionRegistryLite registry, SyntheticConstructorTag tag) throws InvalidProtocolBufferException {
      this(input, registry);
   }

   public MCSProto$Transfer$StatisticsEntity(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static MCSProto$Transfer$StatisticsEntity getDefaultInstance() {
      return defaultInstance;
   }

   private void initFields() {
      this.msgId_ = "";
      this.msgStatusList_ = Collections.emptyList();
   }

   public static MCSProto$Transfer$StatisticsEntity$Builder newBuilder() {
      return MCSProto$Transfer$StatisticsEntity$Builder.create();
   }

   public static MCSProto$Transfer$StatisticsEntity$Builder newBuilder(MCSProto$Transfer$StatisticsEntity prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static MCSProto$Transfer$StatisticsEntity parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseDelimitedFrom(input);
   }

   public static MCSProto$Transfer$StatisticsEntity parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseDelimitedFrom(input, registry);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(input);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(input, registry);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(data);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(data, registry);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(input);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(input, registry);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(data);
   }

   public static MCSProto$Transfer$StatisticsEntity parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (MCSProto$Transfer$StatisticsEntity)PARSER.parseFrom(data, registry);
   }

   public final MCSProto$Transfer$StatisticsEntity getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Invalid UTF-8 is decoded for the caller, but the original bytes are kept so getMsgIdBytes and
    * writeTo still emit what was received.
    */
   public final String getMsgId() {
      Object ref = this.msgId_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String value = bytes.toStringUtf8();
         if(bytes.isValidUtf8()) {
            this.msgId_ = value;
         }

         return value;
      }
   }

   /**
    * Converting a String replaces the field with its encoded bytes; a later getMsgId decodes them
    * again.
    */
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
    * Returns the field itself rather than a wrapper.
    */
   public final List<MCSProto$Transfer$StatisticsEntity$MsgStatus> getMsgStatusListList() {
      return this.msgStatusList_;
   }

   public final Parser getParserForType() {
      return PARSER;
   }

   /**
    * Example: with id "ab" set, computeBytesSize gives 1 tag + 1 length + 2 bytes = 4; statuses
    * [ARRIVE_MCS, MSG_HAS_EXPIRED] add 1 value byte each plus 1 tag byte each = 4, for a total of
    * 8. The list is sized unpacked, to match writeTo.
    */
   public final int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      if(cachedSize != -1) {
         return cachedSize;
      } else {
         int idSize;
         if((this.bitField0_ & 1) == 1) {
            idSize = 0 + CodedOutputStream.computeBytesSize(1, this.getMsgIdBytes());
         } else {
            idSize = 0;
         }

         int size = idSize;

         for(int i = 0; i < this.msgStatusList_.size(); ++i) {
            size += CodedOutputStream.computeEnumSizeNoTag(((MCSProto$Transfer$StatisticsEntity$MsgStatus)this.msgStatusList_.get(i)).getNumber());
         }

         // One tag byte per element, because tag 16 fits in a single varint byte.
         int totalSize = size + 1 * this.msgStatusList_.size();
         this.memoizedSerializedSize = totalSize;
         return totalSize;
      }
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

   /**
    * No field is checked as required, so the first call stores 1 and reports true.
    */
   public final boolean isInitialized() {
      byte cached = this.memoizedIsInitialized;
      if(cached != -1) {
         boolean initialized;
         if(cached == 1) {
            initialized = true;
         } else {
            initialized = false;
         }

         return initialized;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder newBuilderForType() {
      return newBuilder();
   }

   public final MCSProto$Transfer$StatisticsEntity$Builder toBuilder() {
      return newBuilder(this);
   }

   public final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * The size call fills the memo before writing. Each status is written unpacked with tag 16,
    * although the parser also accepts the packed form.
    */
   public final void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getMsgIdBytes());
      }

      for(int i = 0; i < this.msgStatusList_.size(); ++i) {
         output.writeEnum(2, ((MCSProto$Transfer$StatisticsEntity$MsgStatus)this.msgStatusList_.get(i)).getNumber());
      }

   }
}
