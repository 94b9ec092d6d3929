/*
 * Holds one article-view report entry and converts it to and from the protobuf nano wire format.
 * Construction and clear set every field to its default, and writeTo and computeSerializedSize
 * then include only non-default fields under matching conditions and field numbers, so the
 * computed size equals the bytes written. mergeFrom reads tags until the input ends, overwriting
 * only the fields present, and parseFrom applies it to a fresh instance.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class View extends MessageNano {
    /**
     * Shared zero-length array made on first use; volatile so the double-checked lock in
     * emptyArray publishes it to every thread.
     */
    public static volatile View[] _emptyArray;

    /**
     * Returns one cached empty array; the inner null check under the shared lock keeps two threads
     * from each allocating it.
     */
    public static View[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new View[0];
                }
            }
        }
        return _emptyArray;
    }

    // proto 里面的字段
    public String itemid;//文章id
    public int position;//位置编号
    public int batch;// 批次标志
    public String mashType;// 上报新闻的消歧算法
    public String factor; // 所用消歧算法参数
    public String itemType;// 文章类型
    public String dtype; //消歧 dtype
    public String point;// 半天文档出现 point
    public String predictid;// 推荐内容id
    public String envid;// mms[mashType,factor]拼接环境id

    /**
     * 返回 View
     */
    public static View parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Merges a complete byte array into a new cleared View; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new View(), data);
    }

    /**
     * Reads a View from an open stream, consuming input until mergeFrom stops.
     */
    public static View parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new View().mergeFrom(input);
    }

    /**
     * Every field begins at its default so writeTo omits it until set.
     */
    public View() {
        clear();
    }

    /**
     * Resets all fields to their absent values and returns this; cachedSize of -1 forces the next
     * size request to recompute.
     */
    public View clear() {
        itemid = "";
        position = 0;
        batch = 0;
        mashType = "";
        factor = "";
        itemType = "";
        dtype = "";
        point = "";
        predictid = "";
        envid = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Strings are written only when neither empty nor null; "".equals(null) is false, so the
        // null test is what keeps null out.
        if (!"".equals(this.itemid) && null != this.itemid) {
            output.writeString(1, this.itemid);
        }
        // position and batch are int32 varints sent only when non-zero; a negative value such as
        // -1 is sign-extended to ten bytes.
        if (0 != this.position) {
            output.writeInt32(2, this.position);
        }
        if (0 != this.batch) {
            output.writeInt32(3, this.batch);
        }
        if (!"".equals(this.mashType) && null != this.mashType) {
            output.writeString(4, this.mashType);
        }
        if (!"".equals(this.factor) && null != this.factor) {
            output.writeString(5, this.factor);
        }
        if (!"".equals(this.itemType) && null != this.itemType) {
            output.writeString(6, this.itemType);
        }
        if (!"".equals(this.dtype) && null != this.dtype) {
            output.writeString(8, this.dtype);
        }
        if (!"".equals(this.point) && null != this.point) {
            output.writeString(9, this.point);
        }
        if (!"".equals(this.predictid) && null != this.predictid) {
            output.writeString(10, this.predictid);
        }
        if (!"".equals(this.envid) && null != this.envid) {
            output.writeString(11, this.envid);
        }
        // The base class's share of the output is written after the declared fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class's size and adds each field under the same test writeTo uses,
        // keeping the computed size equal to the bytes written.
        int size = super.computeSerializedSize();
        if (!"".equals(this.itemid) && null != this.itemid) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemid);
        }
        if (0 != this.position) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.position);
        }
        if (0 != this.batch) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.batch);
        }
        if (!"".equals(this.mashType) && null != this.mashType) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.mashType);
        }
        if (!"".equals(this.factor) && null != this.factor) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.factor);
        }
        if (!"".equals(this.itemType) && null != this.itemType) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.itemType);
        }
        if (!"".equals(this.dtype) && null != this.dtype) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.dtype);
        }
        if (!"".equals(this.point) && null != this.point) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.point);
        }
        if (!"".equals(this.predictid) && null != this.predictid) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.predictid);
        }
        if (!"".equals(this.envid) && null != this.envid) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.envid);
        }
        return size;
    }

    @Override
    public View mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int offset;
        while (true) {
            // Each tag is the field number shifted left by three OR'd with the wire type; 0 means
            // the input has ended and the merge returns.
            offset = input.readTag();
            switch (offset) {
                case 0:
                    return this;
                case 10:// 1 << 3 | 2
                    this.itemid = input.readString();
                    break;
                case 16:// 2 << 3 | 0
                    // Any int32 is stored as read, with no range check.
                    this.position = input.readInt32();
                    break;
                case 24: // 3 << 3 | 0
                    this.batch = input.readInt32();
                    break;
                case 34: // 4 << 3 | 2
                    this.mashType = input.readString();
                    break;
                case 42: // 5 << 3 | 2
                    this.factor = input.readString();
                    break;
                case 50: // 6 << 3 | 2
                    this.itemType = input.readString();
                    break;
                case 66: // 8 << 3 | 2
                    this.dtype = input.readString();
                    break;
                case 74: // 9 << 3 | 2
                    this.point = input.readString();
                    break;
                case 82: // 10 << 3 | 2
                    this.predictid = input.readString();
                    break;
                case 90://11 << 3 | 2
                    this.envid = input.readString();
                    break;
                // Unmatched tags land here, such as 48 (6 << 3 | 0), which is field 6 sent as a
                // varint rather than a string.
                default: {
                    // The unknown field is skipped and reading continues; a false result stops the
                    // merge with the fields read so far kept.
                    if (WireFormatNano.parseUnknownField(input, offset)) {
                        break;
                    }

                    else {
                        return this;
                    }
                }
            }
        }
    }
}
