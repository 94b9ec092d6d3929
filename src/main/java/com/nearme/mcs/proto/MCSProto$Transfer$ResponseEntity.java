/*
 * Holds a ten-field protobuf lite response message: a result code, pull timing values, ping
 * settings, a log flag, and two repeated lists of MCSProto$Transfer$MessageEntity and
 * MCSProto$Transfer$Holiday submessages. The stream constructor fills fields tag by tag and
 * records each scalar it reads in bitField0_. The has* methods read those bits, while the get*
 * methods return either the parsed value or the initFields default. writeTo and getSerializedSize
 * emit only scalars whose bit is set, plus every list element, in field-number order. The static
 * parseFrom methods route through PARSER, and toBuilder seeds a
 * MCSProto$Transfer$ResponseEntity$Builder with this message's fields.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MCSProto$Transfer$ResponseEntity extends GeneratedMessageLite implements
        MCSProto$Transfer$ResponseEntityOrBuilder {

    public static final long serialVersionUID = 0L;

    public static final int RESULTCODE_FIELD_NUMBER = 1;

    /**
     * Field 1, and the only field that isInitialized requires to be present.
     */
    public int resultCode_;

    public static final int NEEDNEXTTIMES_FIELD_NUMBER = 2;

    public boolean needNextTimes_;

    public static final int PULLSTATEGYDELAYDAYS_FIELD_NUMBER = 3;

    public int pullStategyDelayDays_;

    public static final int PULLMSGDELAYHOUR_FIELD_NUMBER = 4;

    public int pullMsgDelayHour_;

    public static final int PULLTIME_FIELD_NUMBER = 5;

    /**
     * Holds either a String or a ByteString. getPullTime and getPullTimeBytes each swap it to the
     * form they return, so any code reading it directly must handle both types.
     */
    public Object pullTime_;

    public static final int MESSAGEENTITIES_FIELD_NUMBER = 6;

    /**
     * Raw list of MCSProto$Transfer$MessageEntity. After parsing it is an unmodifiable list, or
     * the empty list from initFields when field 6 never appeared.
     */
    public List messageEntities_;

    public static final int HOLIDAYS_FIELD_NUMBER = 7;
    
    /**
     * Raw list of MCSProto$Transfer$Holiday, handled the same way as messageEntities_ but for
     * field 7.
     */
    public List holidays_;
    
    public static final int PINGMAXTIMES_FIELD_NUMBER = 8;

    public int pingMaxTimes_;
    
    public static final int PINGPERIOD_FIELD_NUMBER = 9;

    public int pingPeriod_;
    
    public static final int NEEDREPORTEXPLOG_FIELD_NUMBER = 10;

    public boolean needReportExpLog_;
    
    /**
     * Presence bits for the scalar fields: 0x01 resultCode_, 0x02 needNextTimes_, 0x04
     * pullStategyDelayDays_, 0x08 pullMsgDelayHour_, 0x10 pullTime_, 0x20 pingMaxTimes_, 0x40
     * pingPeriod_ and 0x80 needReportExpLog_. The two lists have no bit here; their presence is
     * their size.
     */
    public int bitField0_;

    /**
     * Hands the builder to GeneratedMessageLite; this constructor assigns no fields itself.
     */
    public MCSProto$Transfer$ResponseEntity(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    // Reads the message from the wire, tag by tag, until the end tag.
    public MCSProto$Transfer$ResponseEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first, so a field absent from the input keeps its initFields value and
        // its has* method stays false.
        initFields();
        // Local bits 0x20 and 0x40 record whether messageEntities_ and holidays_ have been swapped
        // for fresh ArrayLists. They are separate from bitField0_, where the same values stand for
        // pingMaxTimes_ and pingPeriod_.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag is the field number shifted left three bits plus the wire type. So 8 is
                // field 1 as a varint, and 42 is field 5 as length-delimited bytes (5*8+2).
                switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    done = true;
                    break;
                default: {
                    // Unrecognised fields are skipped; a false return stops the loop.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 8: {
                    // If a scalar appears twice, the later value overwrites the earlier one.
                    bitField0_ |= 0x00000001;
                    resultCode_ = input.readInt32();
                    break;
                }
                case 16: {
                    bitField0_ |= 0x00000002;
                    needNextTimes_ = input.readBool();
                    break;
                }
                case 24: {
                    bitField0_ |= 0x00000004;
                    pullStategyDelayDays_ = input.readInt32();
                    break;
                }
                case 32: {
                    bitField0_ |= 0x00000008;
                    pullMsgDelayHour_ = input.readInt32();
                    break;
                }
                case 42: {
                    bitField0_ |= 0x00000010;
                    // Kept as a raw ByteString; UTF-8 decoding is deferred until getPullTime.
                    pullTime_ = input.readBytes();
                    break;
                }
                case 50: {
                    // The first element replaces the immutable empty list from initFields with a
                    // mutable ArrayList. Later elements append, so repeated occurrences accumulate
                    // in wire order.
                    if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                        messageEntities_ = new ArrayList();
                        mutable_bitField0_ |= 0x00000020;
                    }
                    messageEntities_.add(input.readMessage(MCSProto$Transfer$MessageEntity.PARSER, extensionRegistry));
                    break;
                }
                case 58: {
                    if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                        holidays_ = new ArrayList();
                        mutable_bitField0_ |= 0x00000040;
                    }
                    holidays_.add(input.readMessage(MCSProto$Transfer$Holiday.PARSER, extensionRegistry));
                    break;
                }
                case 64: {
                    bitField0_ |= 0x00000020;
                    pingMaxTimes_ = input.readInt32();
                    break;
                }
                case 72: {
                    bitField0_ |= 0x00000040;
                    pingPeriod_ = input.readInt32();
                    break;
                }
                case 80: {
                    bitField0_ |= 0x00000080;
                    needReportExpLog_ = input.readBool();
                    break;
                }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped as InvalidProtocolBufferException, so callers
            // handle a single exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partially parsed message holds
            // unmodifiable lists. A list that was never created stays as the initFields empty
            // list.
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                messageEntities_ = Collections.unmodifiableList(messageEntities_);
            }
            if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                holidays_ = Collections.unmodifiableList(holidays_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Skips initFields. defaultInstance is built with this constructor, and the static block below
     * then fills in its defaults.
     */
    public MCSProto$Transfer$ResponseEntity(boolean noInit) {
    }

    public static final MCSProto$Transfer$ResponseEntity defaultInstance = new MCSProto$Transfer$ResponseEntity(true);

    static {
        defaultInstance.initFields();
    }

    public static MCSProto$Transfer$ResponseEntity getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public MCSProto$Transfer$ResponseEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final boolean hasResultCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public final int getResultCode() {
        return resultCode_;
    }

    @Override
    public final boolean hasNeedNextTimes() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final boolean getNeedNextTimes() {
        return needNextTimes_;
    }

    @Override
    public final boolean hasPullStategyDelayDays() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final int getPullStategyDelayDays() {
        return pullStategyDelayDays_;
    }

    @Override
    public final boolean hasPullMsgDelayHour() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public final int getPullMsgDelayHour() {
        return pullMsgDelayHour_;
    }

    @Override
    public final boolean hasPullTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public final String getPullTime() {
        // A String already held in pullTime_ is returned without decoding.
        Object ref = pullTime_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when bs.isValidUtf8() is true; otherwise the bytes stay
        // and each call decodes again.
        if (bs.isValidUtf8()) {
            pullTime_ = s;
        }
        return s;
    }

    @Override
    public final ByteString getPullTimeBytes() {
        // Encodes a stored String once and keeps the resulting ByteString, so writeTo and
        // getSerializedSize reuse the same bytes.
        Object ref = pullTime_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pullTime_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final List getMessageEntitiesList() {
        return messageEntities_;
    }

    /**
     * Returns the same list object as getMessageEntitiesList.
     */
    public final List getMessageEntitiesOrBuilderList() {
        return messageEntities_;
    }

    @Override
    public final int getMessageEntitiesCount() {
        return messageEntities_.size();
    }

    @Override
    public final MCSProto$Transfer$MessageEntity getMessageEntities(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getMessageEntitiesCount()-1.
        return (MCSProto$Transfer$MessageEntity) messageEntities_.get(index);
    }

    public final MCSProto$Transfer$MessageEntityOrBuilder getMessageEntitiesOrBuilder(int index) {
        return (MCSProto$Transfer$MessageEntityOrBuilder) messageEntities_.get(index);
    }

    @Override
    public final List getHolidaysList() {
        return holidays_;
    }

    public final List getHolidaysOrBuilderList() {
        return holidays_;
    }

    @Override
    public final int getHolidaysCount() {
        return holidays_.size();
    }

    @Override
    public final MCSProto$Transfer$Holiday getHolidays(int index) {
        return (MCSProto$Transfer$Holiday) holidays_.get(index);
    }

    public final MCSProto$Transfer$HolidayOrBuilder getHolidaysOrBuilder(int index) {
        return (MCSProto$Transfer$HolidayOrBuilder) holidays_.get(index);
    }

    @Override
    public final boolean hasPingMaxTimes() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public final int getPingMaxTimes() {
        return pingMaxTimes_;
    }

    @Override
    public final boolean hasPingPeriod() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public final int getPingPeriod() {
        return pingPeriod_;
    }

    @Override
    public final boolean hasNeedReportExpLog() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    @Override
    public final boolean getNeedReportExpLog() {
        return needReportExpLog_;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    /**
     * These are the values getters return for absent fields. For example, when field 9 was never
     * read, getPingPeriod() returns 60 while hasPingPeriod() returns false, and an absent
     * pullTime_ reads as "".
     */
    private void initFields() {
        resultCode_ = 0;
        needNextTimes_ = true;
        pullStategyDelayDays_ = 7;
        pullMsgDelayHour_ = 6;
        pullTime_ = "";
        messageEntities_ = java.util.Collections.emptyList();
        holidays_ = java.util.Collections.emptyList();
        pingMaxTimes_ = 3;
        pingPeriod_ = 60;
        needReportExpLog_ = false;
    }

    /**
     * -1 means not yet checked, 0 means required data is missing, and 1 means valid. The answer is
     * computed once and then reused.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // resultCode is the one required field. Each message entity must also be initialized, but
        // holidays are not checked.
        if (!hasResultCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getMessageEntitiesCount(); i++) {
            if (!getMessageEntities(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        // Fields are written in field-number order, with the two lists between fields 5 and 8,
        // mirroring getSerializedSize.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, resultCode_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(2, needNextTimes_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, pullStategyDelayDays_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, pullMsgDelayHour_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getPullTimeBytes());
        }
        for (int i = 0; i < messageEntities_.size(); i++) {
            output.writeMessage(6, (MessageLite) messageEntities_.get(i));
        }
        for (int i = 0; i < holidays_.size(); i++) {
            output.writeMessage(7, (MessageLite) holidays_.get(i));
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt32(8, pingMaxTimes_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(9, pingPeriod_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBool(10, needReportExpLog_);
        }
    }

    /**
     * Holds -1 until getSerializedSize first runs; after that, the stored total is returned
     * without recomputing.
     */
    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // For example, resultCode_ = 0 adds 2 bytes (one tag byte and one varint byte). A negative
        // value such as -1 adds 11 bytes, because negative int32 values are sign-extended to a
        // 10-byte varint.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(1, resultCode_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBoolSize(2, needNextTimes_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, pullStategyDelayDays_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt32Size(4, pullMsgDelayHour_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeBytesSize(5, getPullTimeBytes());
        }
        // Each list element adds its tag, a length varint and its own serialized size.
        for (int i = 0; i < messageEntities_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, (MessageLite) messageEntities_.get(i));
        }
        for (int i = 0; i < holidays_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, (MessageLite) holidays_.get(i));
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(8, pingMaxTimes_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeInt32Size(9, pingPeriod_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeBoolSize(10, needReportExpLog_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parser returned by getParserForType and used by every static parseFrom and
     * parseDelimitedFrom below. It is a static field but not final.
     */
    public static Parser PARSER = new ResponseEntityParser();

    public static MCSProto$Transfer$ResponseEntity parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(ByteString data,
                                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(data);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(byte[] data,
                                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(InputStream input,
                                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message bytes, so several messages can follow one
     * another on one stream.
     */
    public static MCSProto$Transfer$ResponseEntity parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseDelimitedFrom(input);
    }

    public static MCSProto$Transfer$ResponseEntity parseDelimitedFrom(InputStream input,
                                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(input);
    }

    public static MCSProto$Transfer$ResponseEntity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$ResponseEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$ResponseEntity$Builder newBuilder() {
        return MCSProto$Transfer$ResponseEntity$Builder.create();
    }

    @Override
    public MCSProto$Transfer$ResponseEntity$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$ResponseEntity$Builder newBuilder(MCSProto$Transfer$ResponseEntity prototype) {
        // The new builder starts empty and then takes the prototype's field values through
        // mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public MCSProto$Transfer$ResponseEntity$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

}
