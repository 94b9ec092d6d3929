/*
 * Holds a user-identity record and converts it to and from the protobuf nano wire format. A new or
 * cleared instance has every field at its default (empty string, zero or false), and writeTo and
 * computeSerializedSize emit only fields that differ from those defaults, using the same field
 * numbers and the same conditions so the computed size matches the bytes written. mergeFrom reads
 * tags until the input ends, overwriting only the fields that appear and keeping the rest, while
 * parseFrom runs that merge on a fresh instance.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public  final class UID extends MessageNano {
    /**
     * Source-only constants for the type field; mergeFrom stores a type value only when it equals
     * one of these two.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{
        int  NONE= 0;// 原始值，未加密
        int  MD5= 1;// md5加密
    }

    /**
     * Shared zero-length array, created lazily by emptyArray; it is volatile so the double-checked
     * lock below publishes it safely to other threads.
     */
    public static volatile UID[] _emptyArray;

    /**
     * Returns the same empty array on every call; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static UID[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UID[0];
                }
            }
        }
        return _emptyArray;
    }

    // proto 里面的字段
    public String userId;
    // 判断当前用户id使用什么加密向算法
    public @Type int type;
    public String deviceId;
    public String macId;
    public String wuid;
    public String referUid;// 分享链接时传参过来的用户id
    public String userName = "";// 预留的用户名称
    public String userType = "";// 预留的用户类型
    public long bucketId;// 预留的桶id
    public boolean isSuperAccount;// 超级账号标识

    public String onlyAlgorithm = "";// 一种用户id加密的匹配模式

    /**
     * Fills a new cleared instance from a complete byte array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static UID parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UID(), data);
    }

    /**
     * Reads from an already positioned stream into a new instance and stops where mergeFrom stops,
     * so the stream is consumed up to that point.
     */
    public static UID parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UID().mergeFrom(input);
    }

    /**
     * Starting from clear means every field is at its default, which writeTo leaves out until it
     * is set.
     */
    public UID() {
        clear();
    }

    /**
     * Resets all fields to the values writeTo treats as absent and returns this for chaining;
     * cachedSize of -1 marks any earlier computed size as stale.
     */
    public UID clear() {
        userId = "";
        type = 0;
        deviceId = "";
        macId = "";
        wuid = "";
        referUid = "";
        userName = "";
        userType = "";
        bucketId = 0;
        isSuperAccount = false;
        onlyAlgorithm = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty or null string is skipped, so a reader gets the empty default back;
        // "".equals(null) is false, so the null check is what keeps null from being written.
        if (!"".equals(this.userId) && null != this.userId) {
            output.writeString(1, this.userId);
        }
        // type goes out as varint field 2 only when non-zero, so NONE is never on the wire and
        // reads back as the default.
        if (0 != this.type) {
            output.writeInt32(2, this.type);
        }
        if (!"".equals(this.deviceId) && null != this.deviceId) {
            output.writeString(3, this.deviceId);
        }
        if (!"".equals(this.macId) && null != this.macId) {
            output.writeString(4, this.macId);
        }
        if (!"".equals(this.wuid) && null != this.wuid) {
            output.writeString(5, this.wuid);
        }
        if (!"".equals(this.referUid) && null != this.referUid) {
            output.writeString(7, this.referUid);
        }
        if (!"".equals(this.userName) && null != this.userName) {
            output.writeString(8, this.userName);
        }
        if (!"".equals(this.userType) && null != this.userType) {
            output.writeString(9, this.userType);
        }
        if (0 != this.bucketId) {
            output.writeInt64(10, this.bucketId);
        }
        if (false != this.isSuperAccount) {
            output.writeBool(11, this.isSuperAccount);
        }
        if (!"".equals(this.onlyAlgorithm) && null != this.onlyAlgorithm) {
            output.writeString(12, this.onlyAlgorithm);
        }

        // The base class's part of the output comes after the declared fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Adds each field's size under exactly the conditions writeTo uses; if the two drift
        // apart, the reported size no longer matches the bytes actually written.
        int size = super.computeSerializedSize();
        if (!"".equals(this.userId) && null != this.userId) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
        }
        if (0 != this.type) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (!"".equals(this.deviceId) && null != this.deviceId) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (!"".equals(this.macId) && null != this.macId) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.macId);
        }
        if (!"".equals(this.wuid) && null != this.wuid) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.wuid);
        }
        if (!"".equals(this.referUid) && null != this.referUid) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.referUid);
        }
        if (!"".equals(this.userName) && null != this.userName) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.userName);
        }
        if (!"".equals(this.userType) && null != this.userType) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.userType);
        }
        if (0 != this.bucketId) {
            // bucketId is sized as an int64 varint, so a negative value such as -1 costs ten bytes
            // plus one tag byte.
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.bucketId);
        }
        if (false != this.isSuperAccount) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.isSuperAccount);
        }
        if (!"".equals(this.onlyAlgorithm) && null != this.onlyAlgorithm) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.onlyAlgorithm);
        }
        return size;
    }

    @Override
    public UID mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Holds each tag, and is reused below to hold the raw type value.
        int offset;
        while (true) {
            // A tag is the field number shifted left by three, OR'd with the wire type; readTag
            // returns 0 at the end of input, which ends the merge.
            offset = input.readTag();
            switch (offset) {
                case 0:
                    return this;
                case 10:// 1 << 3 | 2
                    this.userId = input.readString();
                    break;
                case 16:// 2 << 3 | 0
                    // The varint is always consumed, but only 0 or 1 is stored; a value such as 5
                    // is dropped and type keeps whatever it held before.
                    offset = input.readInt32();
                    switch (offset) {
                        case Type.MD5:
                        case Type.NONE:
                            this.type = offset;
                            break;
                    }
                    break;

                case 26: // 3 << 3 | 2
                    this.deviceId = input.readString();
                    break;

                case 34: // 4 << 3 | 2
                    this.macId = input.readString();
                    break;

                case 42: // 5 << 3 | 2
                    this.wuid = input.readString();
                    break;

                case 58: // 7 << 3 | 2
                    this.referUid = input.readString();
                    break;
                case 66: // 8 << 3 | 2
                    this.userName = input.readString();
                    break;
                case 74: // 9 << 3 | 2
                    this.userType = input.readString();
                    break;
                case 80: //10 << 3 | 0
                    this.bucketId = input.readInt64();
                    break;
                case 88: //11 << 3 | 0
                    this.isSuperAccount = input.readBool();
                    break;
                case 98: // 12 << 3 | 2
                    this.onlyAlgorithm = input.readString();
                    break;
                // Any other tag lands here, including a known field number sent with another wire
                // type, e.g. tag 17 (2 << 3 | 1); when parseUnknownField returns false the merge
                // stops and keeps the fields read so far.
                default: {
                    if (WireFormatNano.parseUnknownField(input, offset))
                        break;
                    else
                        return this;
                }
            }
        }
    }
}
