/*
 * A protocol buffer nano message with six fields: int32 code (1), string name (2), floats ratio
 * (3) and scale (4), and doubles startTime (5) and endTime (6). clear resets every field to its
 * zero value and marks the cached size unknown; the constructor calls it. writeTo and
 * computeSerializedSize handle all six fields on every call, zero values included, so the two must
 * stay in step. mergeFrom reads tags until the input ends, skipping unknown fields, and emptyArray
 * hands out one shared zero-length array, created lazily.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TrackInfoProto extends MessageNano {
    /**
     * volatile so that other threads see the array once the double-checked lock in emptyArray has
     * set it.
     */
    public static volatile TrackInfoProto[] emptyCache;
    public int code;
    public String name;
    public float ratio;
    public float scale;
    public double startTime;
    public double endTime;

    public static TrackInfoProto[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new TrackInfoProto[0];
                }
            }
        }

        return emptyCache;
    }

    public TrackInfoProto() {
        this.clear();
    }

    public TrackInfoProto clear() {
        this.code = 0;
        this.name = "";
        this.ratio = 0.0F;
        this.scale = 0.0F;
        this.startTime = 0.0D;
        this.endTime = 0.0D;
        // -1 marks the cached serialized size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class size, matching writeTo, which calls super.writeTo after the
        // six fields.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        size += CodedOutputByteBufferNano.computeFloatSize(3, this.ratio);
        size += CodedOutputByteBufferNano.computeFloatSize(4, this.scale);
        size += CodedOutputByteBufferNano.computeDoubleSize(5, this.startTime);
        size += CodedOutputByteBufferNano.computeDoubleSize(6, this.endTime);
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fields absent from the input keep their current values, so merging into a used message
        // mixes old and new data; call clear first for a fresh parse.
        this.mergeFields(input);
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.code);
        output.writeString(2, this.name);
        output.writeFloat(3, this.ratio);
        output.writeFloat(4, this.scale);
        output.writeDouble(5, this.startTime);
        output.writeDouble(6, this.endTime);
        super.writeTo(output);
    }

    public TrackInfoProto mergeFields(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by 3 plus the wire type: 8 is field 1
            // varint, 18 is field 2 length-delimited (2<<3|2), 29 and 37 are fields 3 and 4 as
            // 32-bit (3<<3|5, 4<<3|5), 41 and 49 are fields 5 and 6 as 64-bit (5<<3|1, 6<<3|1).
            switch (tag) {
                // readTag returns 0 at the end of the input.
                case 0:
                    return this;
                case 8:
                    this.code = input.readInt32();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 29:
                    this.ratio = input.readFloat();
                    break;
                case 37:
                    this.scale = input.readFloat();
                    break;
                case 41:
                    this.startTime = input.readDouble();
                    break;
                case 49:
                    this.endTime = input.readDouble();
                    break;
                default:
                    // Unknown fields are skipped; a false result, as for an end-group tag, stops
                    // the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
