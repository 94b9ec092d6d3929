/*
 * Protobuf nano message with four optional float fields numbered 1 to 4. Bits 1, 2, 4 and 8 of
 * hasBits mark which fields are present; only marked fields are sized and written, and parsing
 * sets the bit of each field it reads. A field set directly without its bit is neither counted nor
 * written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FourFloatMessage extends MessageNano {
    public int hasBits;
    public float firstFloat;
    public float secondFloat;
    public float thirdFloat;
    public float fourthFloat;

    public FourFloatMessage() {
        clear();
    }

    public FourFloatMessage clear() {
        hasBits = 0;
        firstFloat = 0.0f;
        secondFloat = 0.0f;
        thirdFloat = 0.0f;
        fourthFloat = 0.0f;
        // -1 marks the cached serialized size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override public int computeSerializedSize() {
        // This local hasBits is the running byte size and shadows the field; this.hasBits is the
        // presence mask.
        int hasBits = super.computeSerializedSize();
        // A float is fixed32, so field 1 costs one tag byte plus four value bytes, 5 in all; all
        // four present give 20.
        if ((this.hasBits & 1) != 0) hasBits += CodedOutputByteBufferNano.computeFloatSize(1, firstFloat);
        if ((this.hasBits & 2) != 0) hasBits += CodedOutputByteBufferNano.computeFloatSize(2, secondFloat);
        if ((this.hasBits & 4) != 0) hasBits += CodedOutputByteBufferNano.computeFloatSize(3, thirdFloat);
        if ((this.hasBits & 8) != 0) hasBits += CodedOutputByteBufferNano.computeFloatSize(4, fourthFloat);
        return hasBits;
    }

    @Override public  MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
        return mergeFromInput(in);
    }

    @Override public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        if ((this.hasBits & 1) != 0) out.writeFloat(1, firstFloat);
        if ((this.hasBits & 2) != 0) out.writeFloat(2, secondFloat);
        if ((this.hasBits & 4) != 0) out.writeFloat(3, thirdFloat);
        if ((this.hasBits & 8) != 0) out.writeFloat(4, fourthFloat);
        super.writeTo(out);
    }

    public FourFloatMessage mergeFromInput(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the merge.
            if (tag == 0) {
                return this;
            }
            // Tags are field number shifted left by 3 plus wire type 5: field 1 gives 8+5=13,
            // field 2 gives 21, field 3 gives 29, field 4 gives 37.
            if (tag == 13) {
                this.firstFloat = input.readFloat();
                this.hasBits |= 1;
            } else if (tag == 21) {
                this.secondFloat = input.readFloat();
                this.hasBits |= 2;
            } else if (tag == 29) {
                this.thirdFloat = input.readFloat();
                this.hasBits |= 4;
            } else if (tag != 37) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.fourthFloat = input.readFloat();
                this.hasBits |= 8;
            }
        }
    }
}
