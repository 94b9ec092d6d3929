/*
 * Protocol buffer nano message that holds a label and three float offsets, with hand-written
 * serialization. writeTo and computeSerializedSize must list the same fields with the same
 * numbers: 1 for the label and 2 to 4 for the offsets. mergeFrom reads the fields back by tag. The
 * constructor calls clear, which resets every field to its default.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PoseSample extends MessageNano {
    public static volatile PoseSample[] _emptyArray;
    public String label;
    public float offsetX;
    public float offsetY;
    public float offsetZ;

    /**
     * Creates one shared zero-length array lazily. The volatile field is checked again under the
     * nano library's lock, so only one array is ever stored.
     */
    public static PoseSample[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PoseSample[0];
                }
            }
        }
        return _emptyArray;
    }

    public PoseSample() {
        clear();
    }

    public PoseSample clear() {
        this.label = "";
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.offsetZ = 0.0f;
        // -1 marks the cached size as unknown, so the next size query computes it again.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // All four fields are written every time, including default values.
        output.writeString(1, this.label);
        output.writeFloat(2, this.offsetX);
        output.writeFloat(3, this.offsetY);
        output.writeFloat(4, this.offsetZ);
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.label) + CodedOutputByteBufferNano.computeFloatSize(2, this.offsetX) + CodedOutputByteBufferNano.computeFloatSize(3, this.offsetY) + CodedOutputByteBufferNano.computeFloatSize(4, this.offsetZ);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public PoseSample mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by 3, ORed with the wire type. 10 is field 1,
            // length-delimited. 21, 29 and 37 are fields 2, 3 and 4 as 32-bit values, for example
            // 2<<3|5 = 21. A tag of 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.label = input.readString();
            } else if (tag == 21) {
                this.offsetX = input.readFloat();
            } else if (tag == 29) {
                this.offsetY = input.readFloat();
            } else if (tag == 37) {
                this.offsetZ = input.readFloat();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
