/*
 * Defines a protobuf-nano message holding a client address, a repeated list of forwarded
 * addresses, a receive time, an internal-address flag, a content type, and a repeated list of
 * key/value PropertiesEntry messages at field 10. Fields holding their default (empty string, 0,
 * false, empty array) are left out when sizing and writing, and null array elements are skipped,
 * so computeSerializedSize must apply the same conditions as writeTo. mergeFrom appends repeated
 * values to any already present, while scalar fields take the last value read. PropertiesEntry is
 * a nested two-string message reached through the properties array.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class LogHeader extends MessageNano {
    public static volatile LogHeader[] _emptyArray;
    public String userIp;
    /**
     * Repeated field 2. It may hold null elements, which are neither counted nor written.
     */
    public String[] userForwardIp;
    public long receiveTimeMs;
    public boolean isInternalip;
    public String contentType;
    /**
     * Repeated field 10, serialized as one length-delimited entry per element; null elements are
     * skipped.
     */
    public LogHeader.PropertiesEntry[] properties;

    /**
     * Shares one zero-length array, built once under the library lock with a double-checked
     * volatile read.
     */
    public static LogHeader[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LogHeader[0];
                }
            }
        }
        return _emptyArray;
    }

    public LogHeader() {
        clear();
    }

    /**
     * Resets every field to its protobuf default and uses shared empty arrays, so a cleared
     * instance allocates nothing; -1 marks the cached size stale.
     */
    public LogHeader clear() {
        userIp = "";
        userForwardIp = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        receiveTimeMs = 0L;
        isInternalip = false;
        contentType = "";
        properties = LogHeader.PropertiesEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userIp != null && !this.userIp.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.userIp);
        }
        // Each element is sized without its tag, and one byte is added per non-null element
        // because tag 18 (field 2, length-delimited) fits in a single varint byte. For example,
        // two ASCII elements of 9 and 11 characters add (1+9)+(1+11) = 22 bytes of data plus 2 tag
        // bytes, 24 in all.
        if (this.userForwardIp != null && this.userForwardIp.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (String element : this.userForwardIp) {
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        // Zero is the default and is omitted; a nonzero time costs a one-byte tag plus its varint
        // encoding.
        if (this.receiveTimeMs != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(3, this.receiveTimeMs);
        }
        if (this.isInternalip != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(4, this.isInternalip);
        }
        if (this.contentType != null && !this.contentType.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(5, this.contentType);
        }
        if (this.properties != null && this.properties.length > 0) {
            for (int i = 0; i < this.properties.length; i++) {
                LogHeader.PropertiesEntry element = this.properties[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(10, element);
                }
            }
        }
        return size;
    }

    /**
     * Writes fields in ascending field-number order under exactly the conditions used by
     * computeSerializedSize. A change to one condition must be mirrored in the other, or a buffer
     * sized from it will not match the output.
     */
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.userIp != null && !this.userIp.equals("")) {
            output.writeString(1, this.userIp);
        }
        if (this.userForwardIp != null && this.userForwardIp.length > 0) {
            for (String element : this.userForwardIp) {
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (this.receiveTimeMs != 0L) {
            output.writeInt64(3, this.receiveTimeMs);
        }
        if (this.isInternalip != false) {
            output.writeBool(4, this.isInternalip);
        }
        if (this.contentType != null && !this.contentType.equals("")) {
            output.writeString(5, this.contentType);
        }
        if (this.properties != null && this.properties.length > 0) {
            for (int i = 0; i < this.properties.length; i++) {
                LogHeader.PropertiesEntry element = this.properties[i];
                if (element != null) {
                    output.writeMessage(10, element);
                }
            }
        }
        super.writeTo(output);
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until an end-group tag makes
     * parseUnknownField return false; other unrecognized fields are skipped. Each tag is the field
     * number shifted left three bits plus the wire type. So 10, 18 and 42 are length-delimited
     * fields 1, 2 and 5; 24 and 32 are varint fields 3 and 4; and 82 is length-delimited field 10.
     */
    public LogHeader mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.userIp = input.readString();
                    break;
                }
                case 18: {
                    // getRepeatedFieldArrayLength counts how many consecutive tag-18 fields start
                    // here and rewinds to the first one, so the array grows only once per run. For
                    // example, 3 existing addresses and a run of 2 give a 5-slot array.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = this.userForwardIp == null ? 0 : this.userForwardIp.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.userForwardIp, 0, newArray, 0, i);
                    }
                    // The loop consumes the tag between consecutive elements. The last element is
                    // read without consuming a tag, so the outer loop's readTag sees whatever
                    // follows the run. With 5 slots starting at i = 3, slot 3 is read here and
                    // slot 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.userForwardIp = newArray;
                    break;
                }
                case 24: {
                    this.receiveTimeMs = input.readInt64();
                    break;
                }
                case 32: {
                    this.isInternalip = input.readBool();
                    break;
                }
                case 42: {
                    this.contentType = input.readString();
                    break;
                }
                case 82: {
                    // Same grow-once pattern as field 2: existing entries stay ahead of the
                    // appended ones, and each new slot gets a fresh PropertiesEntry filled by
                    // readMessage.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 82);
                    int i = this.properties == null ? 0 : this.properties.length;
                    LogHeader.PropertiesEntry[] newArray = new LogHeader.PropertiesEntry[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.properties, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new LogHeader.PropertiesEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new LogHeader.PropertiesEntry();
                    input.readMessage(newArray[i]);
                    this.properties = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses one complete buffer into a newly cleared instance; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static LogHeader parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new LogHeader(), data);
    }

    public static LogHeader parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new LogHeader().mergeFrom(input);
    }

    /**
     * Key/value pair stored as string fields 1 and 2, with empty strings omitted. An entry with
     * both strings empty serializes to zero bytes, yet inside LogHeader it still costs 2 bytes:
     * its tag and a zero length.
     */
    public static final class PropertiesEntry extends MessageNano {
        public static volatile LogHeader.PropertiesEntry[] _emptyArray;
        public String key;
        public String value;

        public static LogHeader.PropertiesEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LogHeader.PropertiesEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PropertiesEntry() {
            clear();
        }

        public LogHeader.PropertiesEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.value);
            }
            return size;
        }

        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        /**
         * A repeated key or value field overwrites the previous string, and unknown fields are
         * skipped until end of input or the current limit.
         */
        public LogHeader.PropertiesEntry mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }

        public static LogHeader.PropertiesEntry parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new LogHeader.PropertiesEntry(), data);
        }

        public static LogHeader.PropertiesEntry parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new LogHeader.PropertiesEntry().mergeFrom(input);
        }
    }
}
