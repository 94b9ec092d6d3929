/*
 * Holds one message entity in protocol buffers wire form. It has five string fields, two 64-bit
 * and two 32-bit integers, a boolean and a repeated list of display period messages, numbered 1 to
 * 11. The stream constructor fills the fields and sets one bit of bitField0_ for each scalar field
 * it reads; the has methods test those bits. writeTo and getSerializedSize emit only fields whose
 * bit is set, plus every list element. String fields hold either a String or a ByteString and
 * switch form lazily as their getters run. Static parse methods delegate to PARSER, and builders
 * come from newBuilder.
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

public final  class MCSProto$Transfer$MessageEntity extends
        GeneratedMessageLite implements
        MCSProto$Transfer$MessageEntityOrBuilder {
    // Use newBuilder() to construct.
    public MCSProto$Transfer$MessageEntity(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Same as the one-argument constructor; the tag argument is ignored.
     */
    public MCSProto$Transfer$MessageEntity(GeneratedMessageLite.Builder builder, SyntheticConstructorTag tag) {
        this(builder);
    }

    /**
     * Leaves every field at its Java default (null, 0, false); the static block pairs it with
     * initFields so the default instance gets proto defaults rather than nulls.
     */
    public MCSProto$Transfer$MessageEntity(boolean noInit) {
    }

    /**
     * Shared empty message built once in the static block: every field holds its initFields value
     * and no presence bit is set, so each has method returns false.
     */
    public static final MCSProto$Transfer$MessageEntity defaultInstance;

    public static  MCSProto$Transfer$MessageEntity getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final  MCSProto$Transfer$MessageEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * One presence bit per scalar field, bit n-1 for field n: field 1 is 0x1, field 6 is 0x20 and
     * field 10 is 0x200. The repeated field 11 has no bit here; its presence is the list size.
     */
    public int bitField0_;
    public static final int MSGID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString: parsing stores a ByteString, initFields stores an
     * empty String, and the two getters below swap the form in place.
     */
    public Object msgId_;

    @Override
    public final boolean hasMsgId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns "" for an absent field because initFields set it, so use hasMsgId to tell absent
     * from empty.
     */
    @Override
    public final String getMsgId() {
        Object ref = msgId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded string replaces the stored bytes only when bs.isValidUtf8() is true. Otherwise the
            // bytes stay, and each call decodes again.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                msgId_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString
    getMsgIdBytes() {
        Object ref = msgId_;
        if (ref instanceof String) {
            // Encoding replaces the String with the ByteString, so later size and write calls
            // reuse the bytes; a later getMsgId decodes them again and may swap back.
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            msgId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MSGRULE_FIELD_NUMBER = 2;
    /**
     * Same two-form storage and lazy swapping as msgId_; pkgName_, title_ and content_ below work
     * the same way.
     */
    public Object msgRule_;

    @Override
    public final boolean hasMsgRule() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getMsgRule() {
        Object ref = msgRule_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                msgRule_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString
    getMsgRuleBytes() {
        Object ref = msgRule_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            msgRule_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PKGNAME_FIELD_NUMBER = 3;
    public Object pkgName_;

    @Override
    public final boolean hasPkgName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public final String getPkgName() {
        Object ref = pkgName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pkgName_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString
    getPkgNameBytes() {
        Object ref = pkgName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            pkgName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TITLE_FIELD_NUMBER = 4;
    public Object title_;

    @Override
    public final boolean hasTitle() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public final String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString
    getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    public Object content_;

    @Override
    public final boolean hasContent() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    @Override
    public final String getContent() {
        Object ref = content_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                content_ = s;
            }
            return s;
        }
    }

    @Override
    public final ByteString
    getContentBytes() {
        Object ref = content_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            content_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DEADLINE_FIELD_NUMBER = 6;
    /**
     * Read and written as an int64 varint; getDeadline returns 0 when hasDeadline is false.
     */
    public long deadline_;

    @Override
    public final boolean hasDeadline() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    @Override
    public final long getDeadline() {
        return deadline_;
    }

    public static final int EXPIRETIME_FIELD_NUMBER = 7;
    public long expireTime_;

    @Override
    public final boolean hasExpireTime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    @Override
    public final long getExpireTime() {
        return expireTime_;
    }

    public static final int STARTHOUR_FIELD_NUMBER = 8;
    public int startHour_;

    @Override
    public final boolean hasStartHour() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    @Override
    public final int getStartHour() {
        return startHour_;
    }

    public static final int ENDHOUR_FIELD_NUMBER = 9;
    /**
     * Defaults to 23 instead of 0, so getEndHour returns 23 when field 9 was absent from the
     * input.
     */
    public int endHour_;

    @Override
    public final boolean hasEndHour() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    @Override
    public final int getEndHour() {
        return endHour_;
    }

    public static final int FORCEDDELIVERY_FIELD_NUMBER = 10;
    public boolean forcedDelivery_;

    @Override
    public final boolean hasForcedDelivery() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    @Override
    public final boolean getForcedDelivery() {
        return forcedDelivery_;
    }

    public static final int DISPLAYPERIODS_FIELD_NUMBER = 11;
    /**
     * After initFields or stream parsing this list cannot be modified; the getters hand out this
     * same list object, not a copy.
     */
    public List displayPeriods_;

    @Override
    public final List getDisplayPeriodsList() {
        return displayPeriods_;
    }

    /**
     * Returns the very list object that getDisplayPeriodsList returns.
     */
    public final List
    getDisplayPeriodsOrBuilderList() {
        return displayPeriods_;
    }

    @Override
    public final int getDisplayPeriodsCount() {
        return displayPeriods_.size();
    }

    @Override
    public final  MCSProto$Transfer$DisplayPeriod getDisplayPeriods(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count-1; the cast expects
        // each element to be a DisplayPeriod, as the stream constructor adds.
        return (MCSProto$Transfer$DisplayPeriod) displayPeriods_.get(index);
    }

    public final MCSProto$Transfer$DisplayPeriodOrBuilder getDisplayPeriodsOrBuilder(
            int index) {
        return (MCSProto$Transfer$DisplayPeriodOrBuilder) displayPeriods_.get(index);
    }

    /**
     * The stream constructor calls it first so absent fields keep these values, and the static
     * block calls it for defaultInstance. It leaves bitField0_ untouched, so presence still reads
     * false.
     */
    private void initFields() {
        msgId_ = "";
        msgRule_ = "";
        pkgName_ = "";
        title_ = "";
        content_ = "";
        deadline_ = 0L;
        expireTime_ = 0L;
        startHour_ = 0;
        endHour_ = 23;
        forcedDelivery_ = false;
        displayPeriods_ = Collections.emptyList();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true; isInitialized fills it on its
     * first call.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // msgId (field 1) is the only field checked: a message without it fails isInitialized,
        // whatever else is set.
        if (!hasMsgId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Run first so the size memo is filled and string fields already hold their ByteString
        // form when the writes below fetch them.
        getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set; a
        // default value that was explicitly set is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getMsgIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getMsgRuleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getPkgNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getTitleBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getContentBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeInt64(6, deadline_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt64(7, expireTime_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeInt32(8, startHour_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeInt32(9, endHour_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeBool(10, forcedDelivery_);
        }
        // Each list element becomes its own field 11 entry, written as a length-prefixed nested
        // message, so list order is kept on the wire.
        for (int i = 0; i < displayPeriods_.size(); i++) {
            output.writeMessage(11, (MessageLite) displayPeriods_.get(i));
        }
    }

    /**
     * -1 until getSerializedSize first runs; after that the cached total is returned without
     * rereading the fields.
     */
    public int memoizedSerializedSize = -1;
    public static final long serialVersionUID = 0L;
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Each field adds tag bytes plus payload. A msgId of "abc" adds 1 tag byte, 1 length byte
        // and 3 data bytes, 5 in all; a deadline of 0 adds 1 tag byte and 1 varint byte, 2 in all.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getMsgIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getMsgRuleBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getPkgNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getTitleBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getContentBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt64Size(6, deadline_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeInt64Size(7, expireTime_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            // A negative startHour takes 10 varint bytes, since int32 values are sign-extended to
            // 64 bits on the wire.
            size += CodedOutputStream
                    .computeInt32Size(8, startHour_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeInt32Size(9, endHour_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeBoolSize(10, forcedDelivery_);
        }
        for (int i = 0; i < displayPeriods_.size(); i++) {
            size +=
                    CodedOutputStream.computeMessageSize(11, (MessageLite) displayPeriods_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object writeReplace()
            throws ObjectStreamException {
        // Defers to GeneratedMessageLite, so Java serialization goes through the superclass's
        // replacement object.
        return super.writeReplace();
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom and parseDelimitedFrom overload hands its input to PARSER and casts the
        // result; parseDelimitedFrom expects a varint length prefix before the message bytes.
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(data);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(data);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(data, extensionRegistry);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(input);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static  MCSProto$Transfer$MessageEntity parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseDelimitedFrom(input);
    }

    public static  MCSProto$Transfer$MessageEntity parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(input);
    }

    public static  MCSProto$Transfer$MessageEntity parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$MessageEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    public static MCSProto$Transfer$MessageEntity$Builder newBuilder() {
        return MCSProto$Transfer$MessageEntity$Builder.create();
    }

    @Override
    public final MCSProto$Transfer$MessageEntity$Builder newBuilderForType() {
        return newBuilder();
    }

    public static MCSProto$Transfer$MessageEntity$Builder newBuilder(MCSProto$Transfer$MessageEntity prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final MCSProto$Transfer$MessageEntity$Builder toBuilder() {
        return newBuilder(this);
    }

    static {
        // Built with the no-init constructor and then initFields, so the shared default has proto
        // defaults and no presence bits set.
        defaultInstance = new MCSProto$Transfer$MessageEntity(true);
        defaultInstance.initFields();
    }

    // Reads fields until the end of input or a tag that cannot be skipped.
    public MCSProto$Transfer$MessageEntity(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so fields missing from the input keep their proto default values;
        // each tag read overwrites its field, so a scalar field that appears twice keeps its last
        // value.
        initFields();
        // Local flag, bit 0x400, records whether displayPeriods_ has been replaced by a fresh
        // ArrayList during this parse, so the shared empty default list is never added to.
        int mutable_bitField0_ = 0;

        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags go to parseUnknownField; a false result, as for an
                        // end-group tag, stops parsing with the fields read so far.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number shifted left 3 bits OR'd with the wire type: 10 =
                    // (1<<3)|2 is field 1 length-delimited, 48 = (6<<3)|0 is field 6 varint, and
                    // 90 = (11<<3)|2 is field 11 nested message.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        // Stored as raw bytes; UTF-8 decoding waits until getMsgId is called.
                        msgId_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        msgRule_ = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        pkgName_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        title_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        content_ = input.readBytes();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        deadline_ = input.readInt64();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        expireTime_ = input.readInt64();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        startHour_ = input.readInt32();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        endHour_ = input.readInt32();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        forcedDelivery_ = input.readBool();
                        break;
                    }
                    case 90: {
                        if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                            displayPeriods_ = new ArrayList();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        displayPeriods_.add(input.readMessage(MCSProto$Transfer$DisplayPeriod.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries this partly filled message, so a caller can inspect the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the list is frozen before the message escapes,
            // including as the unfinished message attached to an exception.
            if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                displayPeriods_ = Collections.unmodifiableList(displayPeriods_);
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Same as the two-argument stream constructor; the tag argument is ignored.
     */
    public MCSProto$Transfer$MessageEntity(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            SyntheticConstructorTag tag)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Shared parser used by every static parse method and returned by getParserForType.
     */
    public static Parser PARSER = new MessageEntityParser();

    @Override
    public final Parser
    getParserForType() {
        return PARSER;
    }

}
