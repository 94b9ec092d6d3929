/*
 * Protocol buffer nano message with ten numbered fields: two strings, five floats and three int
 * fields with restricted values. writeTo and computeSerializedSize walk the fields in the same
 * order under the same presence checks, and mergeFromStream reads them back by wire tag. Fields 1
 * to 3 carry no presence bit and are always written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MapOptions extends MessageNano {
    /**
     * Lazily created and volatile, so a thread that sees it non-null also sees the finished array.
     */
    public static volatile MapOptions[] emptyCache;
    /**
     * Presence bits: 1 rotation, 2 tilt, 4 bearing, 8 zoom, 16 type, 32 style, 64 level. A field
     * assigned directly without setting its bit is not written.
     */
    public int bitField0_;
    public String address;
    public float bearing;
    public int level;
    public String name;
    public float rotation;
    public float scale;
    public int style;
    public float tilt;
    public int type;
    public float zoom;

    public static MapOptions[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check keeps a thread that waited on the lock from replacing an array
                // another thread already made.
                if (emptyCache == null) {
                    emptyCache = new MapOptions[0];
                }
            }
        }

        return emptyCache;
    }

    public MapOptions() {
        this.clear();
    }

    public MapOptions clear() {
        this.bitField0_ = 0;
        this.name = "";
        this.address = "";
        this.scale = 0.0F;
        this.rotation = 0.0F;
        this.tilt = 0.0F;
        this.bearing = 0.0F;
        this.zoom = 0.0F;
        this.type = 0;
        // style starts at the first of the four values the parser accepts for field 9, not zero.
        // level starts at 1, the lowest value accepted for field 10.
        this.style = 268435456;
        this.level = 1;
        // Marks the cached size as unknown so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Must match writeTo field for field. With defaults only fields 1 to 3 count: 2 bytes per
        // empty string plus 5 for the float, 9 bytes in all.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.address);
        size += CodedOutputByteBufferNano.computeFloatSize(3, this.scale);
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.rotation);
        }

        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.tilt);
        }

        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, this.bearing);
        }

        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeFloatSize(7, this.zoom);
        }

        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.type);
        }

        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.style);
        }

        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.level);
        }

        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return this.mergeFromStream(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.name);
        output.writeString(2, this.address);
        output.writeFloat(3, this.scale);
        // Example: with bitField0_ = 9 (bits 1 and 8), rotation and zoom follow scale, while tilt,
        // bearing, type, style and level are left out whatever they hold.
        if ((this.bitField0_ & 1) != 0) {
            output.writeFloat(4, this.rotation);
        }

        if ((this.bitField0_ & 2) != 0) {
            output.writeFloat(5, this.tilt);
        }

        if ((this.bitField0_ & 4) != 0) {
            output.writeFloat(6, this.bearing);
        }

        if ((this.bitField0_ & 8) != 0) {
            output.writeFloat(7, this.zoom);
        }

        if ((this.bitField0_ & 16) != 0) {
            output.writeInt32(8, this.type);
        }

        if ((this.bitField0_ & 32) != 0) {
            output.writeInt32(9, this.style);
        }

        if ((this.bitField0_ & 64) != 0) {
            output.writeInt32(10, this.level);
        }

        super.writeTo(output);
    }

    /**
     * Merges into current values: fields absent from the input keep theirs, a repeated tag
     * overwrites, and bits are only added. Each tag is field number times 8 plus wire type, so 10
     * is field 1 length-delimited, 37 is field 4 fixed 32-bit, 64 is field 8 varint.
     */
    public MapOptions mergeFromStream(CodedInputByteBufferNano input) throws IOException {

        while (true) {
            int tag;
            int n;
            do {
                tag = input.readTag();
                switch (tag) {
                        // readTag yields 0 at the end of the input, which ends the merge.
                        case 0: return this;
                        case 10: this.name = input.readString(); break;
                        case 18: this.address = input.readString(); break;
                        case 29: this.scale = input.readFloat(); break;
                        case 37:
                            this.rotation = input.readFloat();
                            this.bitField0_ |= 1;
                            break;
                        case 45:
                            this.tilt = input.readFloat();
                            this.bitField0_ |= 2;
                            break;
                        case 53:
                            this.bearing = input.readFloat();
                            this.bitField0_ |= 4;
                            break;
                        case 61:
                            this.zoom = input.readFloat();
                            this.bitField0_ |= 8;
                            break;
                        case 64:
                            // A value outside the listed set is read and dropped, leaving type and
                            // its bit unchanged. Style and level below behave the same way.
                            n = input.readInt32();
                            switch (n) {
                                case 0:
                                case 2:
                                case 3:
                                case 101:
                                case 102:
                                case 103:
                                case 104:
                                case 105:
                                case 106:
                                case 107:
                                case 901:
                                case 902:
                                    this.type = n;
                                    this.bitField0_ |= 16;
                                    break;
                            }
                            break;
                        case 72:
                            n = input.readInt32();
                            switch (n) {
                                case 268435456:
                                case 536870912:
                                case 805306368:
                                case 1073741824:
                                    this.style = n;
                                    this.bitField0_ |= 32;
                                    // continue restarts the endless loop just as break does and
                                    // moves on to the next tag.
                                    continue;
                                default:
                                    continue;
                            }
                        case 80:
                            n = input.readInt32();
                            switch (n) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    this.level = n;
                                    this.bitField0_ |= 64;
                                    continue;
                                default:
                                    continue;
                            }
                        default:
                            // Unknown tags are skipped. If parseUnknownField returns false,
                            // parsing stops and the message is returned as it is.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
            } while (true);
        }
    }
}
