/*
 * Protocol-buffer lite message with eleven fields: five strings, two enums, one boolean and three
 * repeated sub-message lists. It is filled either by the parsing constructor, which reads tagged
 * fields from a CodedInputStream and records each singular field that arrived in bitField0_, or
 * through a builder. The static parseFrom and parseDelimitedFrom helpers all route through PARSER.
 * writeTo and getSerializedSize walk the same fields in field-number order, emitting singular
 * fields only when their presence bit is set plus every repeated element. String fields keep
 * whichever String or ByteString form was last requested, and the serialized size and
 * initialization check are cached after their first call.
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

/**
 * Extends the lite runtime base, which supplies the unknown-field handling, extension immutability
 * and Java serialization replacement used below.
 */
public  final class MCSProto$Transfer$RequestEntity extends
        GeneratedMessageLite
        implements MCSProto$Transfer$RequestEntityOrBuilder {
    // Use MCSProto$Transfer$RequestEntity.newBuilder() to construct.
    public MCSProto$Transfer$RequestEntity(GeneratedMessageLite.Builder builder) {
        super(builder);
    }

    /**
     * Differs from the builder constructor only by the tag argument, which is ignored before
     * forwarding.
     */
    public MCSProto$Transfer$RequestEntity(GeneratedMessageLite.Builder builder, SyntheticConstructorTag tag) {
        this(builder);
    }

    /**
     * Leaves every field at its Java zero value, with null objects and bitField0_ at 0; the static
     * initializer uses it and then calls initFields, and without that call the string getters
     * would fail on a null reference.
     */
    public MCSProto$Transfer$RequestEntity(boolean noInit) {
    }

    /**
     * Shared instance holding every initFields default with no presence bits set, so each
     * has-method on it returns false; it is assigned in the static block at the end.
     */
    public static final MCSProto$Transfer$RequestEntity defaultInstance;

    public static MCSProto$Transfer$RequestEntity getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final MCSProto$Transfer$RequestEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Each tag is
     * the field number shifted left three bits plus the wire type: 10 = 1<<3|2 is length-delimited
     * field 1, and 88 = 11<<3|0 is varint field 11. When a singular field appears twice, the later
     * value overwrites the earlier one, so the last occurrence wins.
     */
    public MCSProto$Transfer$RequestEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults must be in place first, because fields absent from the input are never touched
        // by the loop.
        initFields();
        // marks the repeated fields that already got a fresh mutable list while parsing
        int mutableBitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        deviceId_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        mobileModel_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        // An enum number with no matching constant makes valueOf return null; the
                        // value is then dropped and the presence bit stays clear, so failReson_
                        // keeps TYPE_OK.
                        MCSProto$Transfer$RequestEntity$Reason reason =
                                MCSProto$Transfer$RequestEntity$Reason.valueOf(input.readEnum());
                        if (reason != null) {
                            bitField0_ |= 0x00000004;
                            failReson_ = reason;
                        }
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        lastPullTime_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        // The first element replaces the shared empty default with a fresh
                        // ArrayList, and later elements append in wire order. This 0x10 belongs to
                        // the local mask and is unrelated to the remoteIP presence bit 0x10 in
                        // bitField0_.
                        if ((mutableBitField0_ & 0x00000010) != 0x00000010) {
                            statisticsEntities_ = new ArrayList<>();
                            mutableBitField0_ |= 0x00000010;
                        }
                        statisticsEntities_.add(input.readMessage(MCSProto$Transfer$StatisticsEntity.PARSER, extensionRegistry));
                        break;
                    }
                    case 50: {
                        // Presence bits skip the repeated fields, so field 6 takes bit 0x10 rather
                        // than a bit matching its field number.
                        bitField0_ |= 0x00000010;
                        remoteIP_ = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000020;
                        netType_ = input.readBytes();
                        break;
                    }
                    case 66: {
                        // Same lazy list creation as field 5, keyed by local mask bit 0x80.
                        if ((mutableBitField0_ & 0x00000080) != 0x00000080) {
                            appInfoEntities_ = new ArrayList<>();
                            mutableBitField0_ |= 0x00000080;
                        }
                        appInfoEntities_.add(input.readMessage(MCSProto$Transfer$AppInfoEntity.PARSER, extensionRegistry));
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000040;
                        isDetailExpLog_ = input.readBool();
                        break;
                    }
                    case 82: {
                        // Same lazy list creation again, keyed by local mask bit 0x200.
                        if ((mutableBitField0_ & 0x00000200) != 0x00000200) {
                            expLogEntities_ = new ArrayList<>();
                            mutableBitField0_ |= 0x00000200;
                        }
                        expLogEntities_.add(input.readMessage(MCSProto$Transfer$ExpLogEntity.PARSER, extensionRegistry));
                        break;
                    }
                    case 88: {
                        MCSProto$Transfer$RequestEntity$Operator operator =
                                MCSProto$Transfer$RequestEntity$Operator.valueOf(input.readEnum());
                        // Unknown operator numbers are dropped in the same way as unknown reasons,
                        // leaving MOBILE_OPERATOR in place and bit 0x80 clear.
                        if (operator != null) {
                            bitField0_ |= 0x00000080;
                            operatorType_ = operator;
                        }
                        break;
                    }
                    default: {
                        // Tags not listed above go to the base class; a false result ends the loop
                        // just as tag 0 does.
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as the protocol exception type this constructor
            // declares, with the same partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so any list created during the loop is wrapped
            // read-only before the message escapes; lists never touched keep their empty default.
            if ((mutableBitField0_ & 0x00000010) == 0x00000010) {
                statisticsEntities_ = Collections.unmodifiableList(statisticsEntities_);
            }
            if ((mutableBitField0_ & 0x00000080) == 0x00000080) {
                appInfoEntities_ = Collections.unmodifiableList(appInfoEntities_);
            }
            if ((mutableBitField0_ & 0x00000200) == 0x00000200) {
                expLogEntities_ = Collections.unmodifiableList(expLogEntities_);
            }
            makeExtensionsImmutable();
        }
    }

    public MCSProto$Transfer$RequestEntity(CodedInputStream input, ExtensionRegistryLite extensionRegistry, SyntheticConstructorTag tag)
            throws InvalidProtocolBufferException {
        // Forwards to the parsing constructor; the tag argument is not used.
        this(input, extensionRegistry);
    }

    /**
     * Presence mask for singular fields: 0x1 deviceId, 0x2 mobileModel, 0x4 failReson, 0x8
     * lastPullTime, 0x10 remoteIP, 0x20 netType, 0x40 isDetailExpLog, 0x80 operatorType. Repeated
     * fields have no bit here.
     */
    public int bitField0_;
    public static final int DEVICEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or an ByteString. The two accessors below swap it between forms in place, so
     * code reading the field directly must handle both.
     */
    public Object deviceId_;
    @Override
    public final boolean hasDeviceId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the default "" when the field is absent. Invalid UTF-8 still decodes, with
     * replacement characters, but the bytes stay stored, so getDeviceIdBytes keeps returning the
     * original bytes.
     */
    @Override
    public final String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // keep the decoded string only when the bytes are valid UTF-8
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                deviceId_ = s;
            }
            return s;
        }
    }
    /**
     * Stores the ByteString form in place of the String. A later getDeviceId therefore decodes again from
     * these bytes.
     */
    @Override
    public final ByteString
    getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MOBILEMODEL_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString storage and accessor pair as deviceId_, under presence bit 0x2.
     */
    public Object mobileModel_;
    @Override
    public final boolean hasMobileModel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public final String getMobileModel() {
        Object ref = mobileModel_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                mobileModel_ = s;
            }
            return s;
        }
    }
    @Override
    public final ByteString
    getMobileModelBytes() {
        Object ref = mobileModel_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            mobileModel_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FAILRESON_FIELD_NUMBER = 3;
    /**
     * Holds TYPE_OK until a known enum number is parsed; getFailReson returns it whether or not
     * hasFailReson is true.
     */
    public MCSProto$Transfer$RequestEntity$Reason failReson_;
    @Override
    public final boolean hasFailReson() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public final MCSProto$Transfer$RequestEntity$Reason getFailReson() {
        return failReson_;
    }

    public static final int LASTPULLTIME_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString storage as deviceId_, under presence bit 0x8.
     */
    public Object lastPullTime_;
    @Override
    public final boolean hasLastPullTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public final String getLastPullTime() {
        Object ref = lastPullTime_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                lastPullTime_ = s;
            }
            return s;
        }
    }
    @Override
    public final ByteString
    getLastPullTimeBytes() {
        Object ref = lastPullTime_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            lastPullTime_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int STATISTICSENTITIES_FIELD_NUMBER = 5;
    /**
     * Raw list of StatisticsEntity messages: the shared empty list by default, or a read-only
     * ArrayList after parsing; the getters below return it without copying.
     */
    public List statisticsEntities_;
    @Override
    public final List getStatisticsEntitiesList() {
        return statisticsEntities_;
    }
    public final List
    getStatisticsEntitiesOrBuilderList() {
        return statisticsEntities_;
    }
    @Override
    public final int getStatisticsEntitiesCount() {
        return statisticsEntities_.size();
    }
    /**
     * Casts the stored element; an index outside 0 to count-1 throws from List.get.
     */
    @Override
    public final MCSProto$Transfer$StatisticsEntity getStatisticsEntities(int index) {
        return (MCSProto$Transfer$StatisticsEntity) statisticsEntities_.get(index);
    }
    /**
     * Returns the same object as getStatisticsEntities, typed as the OrBuilder view.
     */
    public final MCSProto$Transfer$StatisticsEntityOrBuilder getStatisticsEntitiesOrBuilder(
            int index) {
        return (MCSProto$Transfer$StatisticsEntityOrBuilder) statisticsEntities_.get(index);
    }

    public static final int REMOTEIP_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString storage as deviceId_, under presence bit 0x10.
     */
    public Object remoteIP_;
    @Override
    public final boolean hasRemoteIP() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public final String getRemoteIP() {
        Object ref = remoteIP_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                remoteIP_ = s;
            }
            return s;
        }
    }
    @Override
    public final ByteString
    getRemoteIPBytes() {
        Object ref = remoteIP_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            remoteIP_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NETTYPE_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString storage as deviceId_, under presence bit 0x20.
     */
    public Object netType_;
    @Override
    public final boolean hasNetType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public final String getNetType() {
        Object ref = netType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                netType_ = s;
            }
            return s;
        }
    }
    @Override
    public final ByteString
    getNetTypeBytes() {
        Object ref = netType_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            netType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int APPINFOENTITIES_FIELD_NUMBER = 8;
    /**
     * AppInfoEntity elements of field 8, with the same list handling and getters as
     * statisticsEntities_.
     */
    public List appInfoEntities_;
    @Override
    public final List getAppInfoEntitiesList() {
        return appInfoEntities_;
    }
    public final List
    getAppInfoEntitiesOrBuilderList() {
        return appInfoEntities_;
    }
    @Override
    public final int getAppInfoEntitiesCount() {
        return appInfoEntities_.size();
    }
    @Override
    public final MCSProto$Transfer$AppInfoEntity getAppInfoEntities(int index) {
        return (MCSProto$Transfer$AppInfoEntity) appInfoEntities_.get(index);
    }
    public final MCSProto$Transfer$AppInfoEntityOrBuilder getAppInfoEntitiesOrBuilder(
            int index) {
        return (MCSProto$Transfer$AppInfoEntityOrBuilder) appInfoEntities_.get(index);
    }

    public static final int ISDETAILEXPLOG_FIELD_NUMBER = 9;
    /**
     * getIsDetailExpLog returns false both when field 9 is absent and when it was sent as false;
     * only hasIsDetailExpLog tells the two cases apart.
     */
    public boolean isDetailExpLog_;
    @Override
    public final boolean hasIsDetailExpLog() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    @Override
    public final boolean getIsDetailExpLog() {
        return isDetailExpLog_;
    }

    public static final int EXPLOGENTITIES_FIELD_NUMBER = 10;
    /**
     * ExpLogEntity elements of field 10, with the same list handling as statisticsEntities_.
     */
    public List expLogEntities_;
    @Override
    public final List getExpLogEntitiesList() {
        return expLogEntities_;
    }
    public final List
    getExpLogEntitiesOrBuilderList() {
        return expLogEntities_;
    }
    @Override
    public final int getExpLogEntitiesCount() {
        return expLogEntities_.size();
    }
    @Override
    public final MCSProto$Transfer$ExpLogEntity getExpLogEntities(int index) {
        return (MCSProto$Transfer$ExpLogEntity) expLogEntities_.get(index);
    }
    public final MCSProto$Transfer$ExpLogEntityOrBuilder getExpLogEntitiesOrBuilder(
            int index) {
        return (MCSProto$Transfer$ExpLogEntityOrBuilder) expLogEntities_.get(index);
    }

    public static final int OPERATORTYPE_FIELD_NUMBER = 11;
    /**
     * Holds MOBILE_OPERATOR until a known operator number is parsed.
     */
    public MCSProto$Transfer$RequestEntity$Operator operatorType_;
    @Override
    public final boolean hasOperatorType() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    @Override
    public final MCSProto$Transfer$RequestEntity$Operator getOperatorType() {
        return operatorType_;
    }

    /**
     * Sets the value each getter returns when its field is absent. It touches no presence bits, so
     * on a fresh instance every has-method stays false.
     */
    private void initFields() {
        deviceId_ = "";
        mobileModel_ = "";
        failReson_ = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
        lastPullTime_ = "";
        statisticsEntities_ = java.util.Collections.emptyList();
        remoteIP_ = "";
        netType_ = "";
        appInfoEntities_ = java.util.Collections.emptyList();
        isDetailExpLog_ = false;
        expLogEntities_ = java.util.Collections.emptyList();
        operatorType_ = MCSProto$Transfer$RequestEntity$Operator.MOBILE_OPERATOR;
    }
    /**
     * -1 means not yet checked and 1 means initialized; no field is required, so the check only
     * ever settles on 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Emits fields in ascending field number, with each repeated list placed between its
     * neighbours. Singular fields are written only when their presence bit is set, even if the
     * value equals the default.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize, and through computeMessageSize the nested messages' sizes,
        // before any bytes are written; the returned value itself is not needed here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Writing the ByteString form also switches deviceId_ to bytes as a side effect; the
            // other string fields behave the same way.
            output.writeBytes(1, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getMobileModelBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Writes the enum's wire number, not its ordinal.
            output.writeEnum(3, failReson_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getLastPullTimeBytes());
        }
        // Each element becomes its own field-5 record, written in list order; an empty list writes
        // nothing.
        for (int i = 0; i < statisticsEntities_.size(); i++) {
            output.writeMessage(5, (MessageLite) statisticsEntities_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(6, getRemoteIPBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(7, getNetTypeBytes());
        }
        for (int i = 0; i < appInfoEntities_.size(); i++) {
            output.writeMessage(8, (MessageLite) appInfoEntities_.get(i));
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBool(9, isDetailExpLog_);
        }
        for (int i = 0; i < expLogEntities_.size(); i++) {
            output.writeMessage(10, (MessageLite) expLogEntities_.get(i));
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeEnum(11, operatorType_.getNumber());
        }
    }

    /**
     * -1 marks the size as not yet computed; once a value is cached it is returned as is on later
     * calls.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Sums tag, length and payload for each present field. For example, deviceId "abc" alone gives
     * 1 tag byte + 1 length byte + 3 bytes = 5, and adding isDetailExpLog adds 1 + 1 for a total
     * of 7.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getDeviceIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getMobileModelBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeEnumSize(3, failReson_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getLastPullTimeBytes());
        }
        // Each element costs its tag, a length varint and its own serialized size.
        for (int i = 0; i < statisticsEntities_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, (MessageLite) statisticsEntities_.get(i));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getRemoteIPBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(7, getNetTypeBytes());
        }
        for (int i = 0; i < appInfoEntities_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(8, (MessageLite) appInfoEntities_.get(i));
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBoolSize(9, isDetailExpLog_);
        }
        for (int i = 0; i < expLogEntities_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(10, (MessageLite) expLogEntities_.get(i));
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeEnumSize(11, operatorType_.getNumber());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Shared by every static parse helper below; each helper casts the parser's result back to
     * this type.
     */
    public static Parser PARSER =
            new RequestEntityParser();

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    public static MCSProto$Transfer$RequestEntity parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(data);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(data, extensionRegistry);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(data);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(data, extensionRegistry);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(input);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow one another in a stream.
     */
    public static MCSProto$Transfer$RequestEntity parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseDelimitedFrom(input);
    }
    public static MCSProto$Transfer$RequestEntity parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(input);
    }
    public static MCSProto$Transfer$RequestEntity parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (MCSProto$Transfer$RequestEntity) PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public final MCSProto$Transfer$RequestEntity$Builder newBuilderForType() { return newBuilder(); }
    public static MCSProto$Transfer$RequestEntity$Builder newBuilder() { return MCSProto$Transfer$RequestEntity$Builder.create(); }
    /**
     * Copies this message's values into a new builder by way of newBuilder(prototype).
     */
    @Override
    public final MCSProto$Transfer$RequestEntity$Builder toBuilder() { return newBuilder(this); }
    /**
     * Starts from an empty builder and merges the prototype into it, so the builder begins with
     * the prototype's field values.
     */
    public static MCSProto$Transfer$RequestEntity$Builder newBuilder(MCSProto$Transfer$RequestEntity prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Hands Java serialization to the superclass replacement object instead of writing these
     * fields directly.
     */
    @Override
    public final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    static {
        // Builds the default instance without parsing and then applies initFields; bitField0_
        // stays 0, so this instance reports every field as absent.
        defaultInstance = new MCSProto$Transfer$RequestEntity(true);
        defaultInstance.initFields();
    }

    public static final long serialVersionUID = 0L;
}
