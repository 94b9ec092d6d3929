/*
 * Protocol buffer nano message with seven fields that writes and reads itself.
 * computeSerializedSize and writeTo walk the fields in the same order and under the same
 * conditions. mergeFrom reads tagged values back until the input ends. Fields 1 to 3 are always
 * written, even at their defaults. Fields 4 to 7 are written only when their bit in hasBits is
 * set. Parsing sets those bits, so a parsed optional field survives a round trip, but assigning
 * one of those fields directly does not set its bit and leaves it out of the output.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CacheSettingsMessage extends MessageNano {

    /**
     * Shared zero-length array, created once; volatile plus the locked second null check in
     * emptyArray let racing first callers create only one array and later callers read it without
     * locking.
     */
    public static volatile CacheSettingsMessage[] _emptyArray;

    public static CacheSettingsMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CacheSettingsMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits for the optional fields: 0x1 count, 0x2 tag, 0x4 ttl, 0x8 mode. Only parsing
     * sets them in this class, and clear resets all of them to 0.
     */
    public int hasBits;
    public int priority;
    public int sizeLimit;
    public String name;
    public int count;
    public String tag;
    public int ttl;
    public int mode;

    public CacheSettingsMessage() {
        clear();
    }

    /**
     * Restores defaults and returns this for chaining. priority falls back to 1 and sizeLimit to
     * 268435456, the smallest value parsing accepts for each.
     */
    public CacheSettingsMessage clear() {
        priority = 1;
        sizeLimit = 268435456;
        name = "";
        count = 0;
        tag = "";
        ttl = 0;
        mode = 0;
        hasBits = 0;
        // -1 marks the stored serialized size as not computed, since the field values have just
        // changed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must match writeTo exactly in fields, order and conditions, or a buffer sized from this
        // value will not fit the output.
        size += CodedOutputByteBufferNano.computeInt32Size(1, priority);
        size += CodedOutputByteBufferNano.computeInt32Size(2, sizeLimit);
        size += CodedOutputByteBufferNano.computeStringSize(3, name);
        if ((hasBits & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, count);
        }
        if ((hasBits & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, tag);
        }
        if ((hasBits & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, ttl);
        }
        if ((hasBits & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, mode);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeInt32(1, priority);
        output.writeInt32(2, sizeLimit);
        output.writeString(3, name);
        if ((hasBits & 0x1) != 0) {
            output.writeInt32(4, count);
        }
        if ((hasBits & 0x2) != 0) {
            output.writeString(5, tag);
        }
        if ((hasBits & 0x4) != 0) {
            output.writeInt32(6, ttl);
        }
        if ((hasBits & 0x8) != 0) {
            output.writeInt32(7, mode);
        }
        // Called last, so anything the superclass writes follows the known fields.
        super.writeTo(output);
    }

    public CacheSettingsMessage mergeFromInput(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag is the field number shifted left 3 bits, ORed with the wire type; for example,
            // string field 3 gives 3<<3|2 = 26 and int field 7 gives 7<<3|0 = 56. A tag of 0 means
            // end of input and returns.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown field numbers, and known numbers with an unexpected wire type such
                    // as 10 for field 1, are skipped and not kept. A false result stops parsing
                    // and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // Only values 1 to 4 are accepted. Any other value is dropped: continue goes
                    // straight to the next tag, and priority keeps its previous value.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.priority = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // Accepted sizes are 268435456 and 2, 3 and 4 times it (for example, 2 x
                    // 268435456 = 536870912); any other value is ignored as for priority.
                    switch (value) {
                        case 268435456:
                        case 536870912:
                        case 805306368:
                        case 1073741824:
                            this.sizeLimit = value;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 26: {
                    // name has no presence bit, because field 3 is written on every call anyway.
                    this.name = input.readString();
                    break;
                }
                case 32: {
                    this.count = input.readInt32();
                    this.hasBits |= 0x1;
                    break;
                }
                case 42: {
                    this.tag = input.readString();
                    this.hasBits |= 0x2;
                    break;
                }
                case 48: {
                    this.ttl = input.readInt32();
                    this.hasBits |= 0x4;
                    break;
                }
                case 56: {
                    int value = input.readInt32();
                    // Values 0 to 8 are accepted. The presence bit is set only for an accepted
                    // value, so a rejected one leaves both mode and bit 0x8 unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            this.mode = value;
                            this.hasBits |= 0x8;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
            }
        }
    }
}
