/*
 * Holds one network description (a type code plus a name and carrier strings) as a protobuf nano
 * message that can be serialized and parsed. writeTo and computeSerializedSize apply the same rule
 * to the same fields: a zero type and null or empty strings are skipped, so the computed size
 * matches the bytes written. mergeFrom reads tagged fields from a stream into this object until
 * the stream ends. The static parseFrom methods run that on a fresh cleared instance. Field
 * numbers 1, 2, 4, 5, 6 and 7 are used, and number 3 is neither read nor written.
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

public final class ActionNetwork extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so other threads see the
     * fully created array once the double-checked lock has set it.
     */
    public static volatile ActionNetwork[] _emptyArray;
    public String carrierCountryCode;
    public String carrierMobileCountryCode;
    public String carrierMobileNetworkCode;
    public String carrierName;
    public String name;
    /**
     * One of the Type constants; mergeFrom only ever stores values 0 to 3 here.
     */
    public int type;

    /**
     * SOURCE retention drops the annotation at compile time, so the constants act as plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        public final static int NET_CELLULAR = 3;
        public final static int NET_OFFLINE = 1;
        public final static int NET_UNKNOWN = 0;
        public final static int NET_WIFI = 2;
    }

    /**
     * The outer check skips the lock once the array exists. The inner check, under the library's
     * shared lock, stops two threads from each creating one.
     */
    public static ActionNetwork[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActionNetwork[0];
                }
            }
        }
        return _emptyArray;
    }

    public ActionNetwork() {
        clear();
    }

    /**
     * Resets every field to its default, so an unset message writes no fields. A cachedSize of -1
     * marks the size as not yet computed, so the next size query recomputes it.
     */
    public ActionNetwork clear() {
        this.type = 0;
        this.name = "";
        this.carrierName = "";
        this.carrierCountryCode = "";
        this.carrierMobileNetworkCode = "";
        this.carrierMobileCountryCode = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Defaults are omitted: a type of 0 or a null or empty string adds nothing to the output.
     * Unknown fields kept by the base class are written last by super.writeTo.
     */
    public void writeTo(CodedOutputByteBufferNano nano) throws IOException {
        if (this.type != 0) {
            nano.writeInt32(1, this.type);
        }
        if (!"".equals(this.name) && this.name != null) {
            nano.writeString(2, this.name);
        }
        if (!"".equals(this.carrierName) && this.carrierName != null) {
            nano.writeString(4, this.carrierName);
        }
        if (!"".equals(this.carrierCountryCode) && this.carrierCountryCode != null) {
            nano.writeString(5, this.carrierCountryCode);
        }
        if (!"".equals(this.carrierMobileNetworkCode) && this.carrierMobileNetworkCode != null) {
            nano.writeString(6, this.carrierMobileNetworkCode);
        }
        if (!"".equals(this.carrierMobileCountryCode) && this.carrierMobileCountryCode != null) {
            nano.writeString(7, this.carrierMobileCountryCode);
        }
        super.writeTo(nano);
    }

    /**
     * Must count exactly the fields writeTo writes, or a buffer sized from this value will not
     * match the output. Example: type 2 with every string empty gives 2 bytes, one tag byte and
     * one varint byte.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (!"".equals(this.name) && this.name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!"".equals(this.carrierName) && this.carrierName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.carrierName);
        }
        if (!"".equals(this.carrierCountryCode) && this.carrierCountryCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.carrierCountryCode);
        }
        if (!"".equals(this.carrierMobileNetworkCode) && this.carrierMobileNetworkCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.carrierMobileNetworkCode);
        }
        if ("".equals(this.carrierMobileCountryCode) || this.carrierMobileCountryCode == null) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(7, this.carrierMobileCountryCode);
    }

    public ActionNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop and returns this object.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number times 8 plus the wire type. So 8 is field 1 as a
            // varint, 18 is field 2 (2 * 8 + 2) as a length-delimited string, and so on up to 58
            // for field 7.
            switch (tag) {
                case 8:
                    int value = input.readInt32();
                    // Values outside 0 to 3 are dropped and the earlier type is kept. continue
                    // moves on to the next tag of the outer loop.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.type = value;
                            continue;
                        default:
                            continue;
                    }
                case 18:
                    // A field seen twice is overwritten, so the last occurrence in the input wins.
                    this.name = input.readString();
                    break;
                case 34:
                    this.carrierName = input.readString();
                    break;
                case 42:
                    this.carrierCountryCode = input.readString();
                    break;
                case 50:
                    this.carrierMobileNetworkCode = input.readString();
                    break;
                case 58:
                    this.carrierMobileCountryCode = input.readString();
                    break;
                default:
                    // Skips a field this class does not know. A false result, which comes from an
                    // end-group tag, stops parsing and returns what has been read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ActionNetwork parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ActionNetwork(), data);
    }

    /**
     * Consumes the stream until readTag returns 0, so the stream should hold only this message.
     */
    public static ActionNetwork parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ActionNetwork().mergeFrom(input);
    }
}
