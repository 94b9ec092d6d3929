/*
 * Protocol buffer nano message with mode, name, count and ratio as fields 1 to 4; writeTo and
 * computeSerializedSize always include all four, even at default values.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ConfigMessageNano extends MessageNano {
    public static volatile ConfigMessageNano[] emptyCache;
    public int mode;
    public String name;
    public int count;
    public float ratio;
    public ConfigMessageNano() {
        clear();
    }
    /**
     * Lazily creates one shared zero-length array, using the volatile field and a double check
     * under the library's lock so concurrent callers get the same instance.
     */
    public static ConfigMessageNano[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new ConfigMessageNano[0];
                }
            }
        }
        return emptyCache;
    }
    public ConfigMessageNano clear() {
        mode = 1;
        name = "";
        count = 0;
        ratio = 0;
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
        return this;
    }
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        size += CodedOutputByteBufferNano.computeFloatSize(4, this.ratio);
        return size;
    }
    @Override
    public ConfigMessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while (true) {
            tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 varint, 18 field 2 length-delimited, 24 field 3 varint, 37 field 4 fixed32 (4 << 3
            // | 5); 0 means end of input.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    tag = input.readInt32();
                    // Only mode values 1 and 2 are kept; any other value is read and dropped,
                    // leaving the previous mode.
                    switch (tag) {
                        case 1:
                        case 2:
                            mode = tag;
                            break;
                        default:
                    }
                    break;
                }
                case 18:
                    name = input.readString();
                    break;
                case 24: {
                    count = input.readInt32();
                    break;
                }
                case 37: {
                    ratio = input.readFloat();
                    break;
                }
                default:
                    // Unknown fields are skipped; a false return stops parsing and returns the
                    // message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.mode);
        output.writeString(2, this.name);
        output.writeInt32(3, this.count);
        output.writeFloat(4, this.ratio);
        super.writeTo(output);
    }
}
