/*
 * Defines a protobuf-nano message that pairs a LogHeader (field 1) with an OnlineLog body (field
 * 2), both written as length-delimited nested messages. computeSerializedSize and writeTo visit
 * the same fields in the same order and skip null ones, so the reported size matches the bytes
 * written. mergeFrom reads the same field numbers back, creating each sub-message the first time
 * it appears and merging into it when it repeats. The static parseFrom methods build a fresh
 * cleared instance and merge the input into it.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class LogEvent extends MessageNano {
    public static volatile LogEvent[] _emptyArray;
    public LogHeader header;
    public OnlineLog body;

    /**
     * Returns one shared zero-length array. It is created once under the library's lazy-init lock,
     * with a double check on the volatile field, so concurrent first callers still see a single
     * instance.
     */
    public static LogEvent[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LogEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public LogEvent() {
        clear();
    }

    public LogEvent clear() {
        header = null;
        body = null;
        // Setting -1 marks the cached size as stale, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (header != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, header);
        }
        if (body != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(2, body);
        }
        return size;
    }

    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.body != null) {
            output.writeMessage(2, this.body);
        }
        super.writeTo(output);
    }

    public LogEvent mergeFrom(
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
                // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). An
                // existing header is merged into rather than replaced, so two header fields in one
                // input combine.
                case 10: {
                    if (this.header == null) {
                        this.header = new LogHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                case 18: {
                    if (this.body == null) {
                        this.body = new OnlineLog();
                    }
                    input.readMessage(this.body);
                    break;
                }
            }
        }
    }

    public static LogEvent parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new LogEvent(), data);
    }

    public static LogEvent parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new LogEvent().mergeFrom(input);
    }
}
