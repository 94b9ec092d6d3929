/*
 * A protobuf nano message with sixteen fields. Fields 1 to 12 (a string, floats and doubles) are
 * always written. Optional fields 13 to 16 are written only when their bit in bitField0 is set.
 * mergeFields sets those bits as it reads, and computeSerializedSize and writeTo must test the
 * same bits the same way so the computed size matches the bytes written.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SampleDataMessage extends MessageNano
{
    /**
     * A shared zero-length array built lazily with double-checked locking. volatile lets the
     * second null test see a write made by another thread.
     */
    public static volatile SampleDataMessage[] _emptyArray;
    // Presence bits for the optional fields 13..16.
    public int bitField0;
    public String sampleString1;
    public float sampleFloat1;
    public float sampleFloat2;
    public float sampleFloat3;
    public float sampleFloat4;
    public float sampleFloat5;
    public double sampleDouble1;
    public double sampleDouble2;
    public float sampleFloat6;
    public float sampleFloat7;
    public float sampleFloat8;
    public float sampleFloat9;
    public int sampleInt1;
    public String sampleString2;
    public int sampleInt2;
    public int sampleInt3;
    
    public static SampleDataMessage[] emptyArray() {
        if (SampleDataMessage._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (SampleDataMessage._emptyArray == null) {
                    SampleDataMessage._emptyArray = new SampleDataMessage[0];
                }
            }
        }
        return SampleDataMessage._emptyArray;
    }
    
    /**
     * Resets every field and clears all presence bits, so a reused instance emits no optional
     * field until one is set again.
     */
    public SampleDataMessage clear() {
        this.bitField0 = 0;
        this.sampleString1 = "";
        this.sampleFloat1 = 0.0f;
        this.sampleFloat2 = 0.0f;
        this.sampleFloat3 = 0.0f;
        this.sampleFloat4 = 0.0f;
        this.sampleFloat5 = 0.0f;
        this.sampleDouble1 = 0.0;
        this.sampleDouble2 = 0.0;
        this.sampleFloat6 = 0.0f;
        this.sampleFloat7 = 0.0f;
        this.sampleFloat8 = 0.0f;
        this.sampleFloat9 = 0.0f;
        this.sampleInt1 = 0;
        this.sampleString2 = "";
        this.sampleInt2 = 0;
        this.sampleInt3 = 0;
        // -1 marks the cached size as unknown, so getCachedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        // Each term counts tag plus value. A float costs 1 tag byte plus 4, a double 1 plus 8, and
        // an empty string 1 plus a 1-byte length. A cleared message therefore totals 9×5 + 2×9 + 2
        // = 65 bytes.
        int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.sampleString1) + CodedOutputByteBufferNano.computeFloatSize(2, this.sampleFloat1) + CodedOutputByteBufferNano.computeFloatSize(3, this.sampleFloat2) + CodedOutputByteBufferNano.computeFloatSize(4, this.sampleFloat3) + CodedOutputByteBufferNano.computeFloatSize(5, this.sampleFloat4) + CodedOutputByteBufferNano.computeFloatSize(6, this.sampleFloat5) + CodedOutputByteBufferNano.computeDoubleSize(7, this.sampleDouble1) + CodedOutputByteBufferNano.computeDoubleSize(8, this.sampleDouble2) + CodedOutputByteBufferNano.computeFloatSize(9, this.sampleFloat6) + CodedOutputByteBufferNano.computeFloatSize(10, this.sampleFloat7) + CodedOutputByteBufferNano.computeFloatSize(11, this.sampleFloat8) + CodedOutputByteBufferNano.computeFloatSize(12, this.sampleFloat9);
        // Field 13 counts only when bit 0x1 is set. A set value of 0 still costs 2 bytes, and an
        // unset field costs nothing.
        if ((0x1 & this.bitField0) != 0x0) {
            n += CodedOutputByteBufferNano.computeInt32Size(13, this.sampleInt1);
        }
        if ((this.bitField0 & 0x2) != 0x0) {
            n += CodedOutputByteBufferNano.computeStringSize(14, this.sampleString2);
        }
        if ((this.bitField0 & 0x4) != 0x0) {
            n += CodedOutputByteBufferNano.computeInt32Size(15, this.sampleInt2);
        }
        if ((this.bitField0 & 0x8) != 0x0) {
            // Field 16's tag is 16<<3 = 128, which needs two varint bytes, so this term is one
            // byte larger than fields 13 to 15 carrying the same value.
            n += CodedOutputByteBufferNano.computeInt32Size(16, this.sampleInt3);
        }
        return n;
    }
    
    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        this.mergeFields(codedInputByteBufferNano);
        return this;
    }
    
    public SampleDataMessage(){clear();
    }
    
    public SampleDataMessage mergeFields(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // A tag is the field number shifted left 3 bits plus the wire type. For example, 10 is
            // field 1 length-delimited, 21 is field 2 32-bit, 57 is field 7 64-bit, and 104 is
            // field 13 varint.
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends the merge.
                case 0: {
                    return this;
                }
                case 10: {
                    this.sampleString1 = codedInputByteBufferNano.readString();
                    continue;
                }
                case 21: {
                    this.sampleFloat1 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 29: {
                    this.sampleFloat2 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 37: {
                    this.sampleFloat3 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 45: {
                    this.sampleFloat4 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 53: {
                    this.sampleFloat5 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 57: {
                    this.sampleDouble1 = codedInputByteBufferNano.readDouble();
                    continue;
                }
                case 65: {
                    this.sampleDouble2 = codedInputByteBufferNano.readDouble();
                    continue;
                }
                case 77: {
                    this.sampleFloat6 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 85: {
                    this.sampleFloat7 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 93: {
                    this.sampleFloat8 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                case 101: {
                    this.sampleFloat9 = codedInputByteBufferNano.readFloat();
                    continue;
                }
                // Reading an optional field also sets its presence bit, so writeTo emits it again
                // even when the value read is 0.
                case 104: {
                    this.sampleInt1 = codedInputByteBufferNano.readInt32();
                    this.bitField0 |= 0x1;
                    continue;
                }
                case 114: {
                    this.sampleString2 = codedInputByteBufferNano.readString();
                    this.bitField0 |= 0x2;
                    continue;
                }
                case 120: {
                    this.sampleInt2 = codedInputByteBufferNano.readInt32();
                    this.bitField0 |= 0x4;
                    continue;
                }
                case 128: {
                    this.sampleInt3 = codedInputByteBufferNano.readInt32();
                    this.bitField0 |= 0x8;
                    continue;
                }
                default: {
                    // Unknown fields are skipped. parseUnknownField returns false for an end-group
                    // tag, which also ends the merge.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in field-number order and must match computeSerializedSize term for
        // term, because the output buffer is sized from that count.
        codedOutputByteBufferNano.writeString(1, this.sampleString1);
        codedOutputByteBufferNano.writeFloat(2, this.sampleFloat1);
        codedOutputByteBufferNano.writeFloat(3, this.sampleFloat2);
        codedOutputByteBufferNano.writeFloat(4, this.sampleFloat3);
        codedOutputByteBufferNano.writeFloat(5, this.sampleFloat4);
        codedOutputByteBufferNano.writeFloat(6, this.sampleFloat5);
        codedOutputByteBufferNano.writeDouble(7, this.sampleDouble1);
        codedOutputByteBufferNano.writeDouble(8, this.sampleDouble2);
        codedOutputByteBufferNano.writeFloat(9, this.sampleFloat6);
        codedOutputByteBufferNano.writeFloat(10, this.sampleFloat7);
        codedOutputByteBufferNano.writeFloat(11, this.sampleFloat8);
        codedOutputByteBufferNano.writeFloat(12, this.sampleFloat9);
        if ((0x1 & this.bitField0) != 0x0) {
            codedOutputByteBufferNano.writeInt32(13, this.sampleInt1);
        }
        if ((this.bitField0 & 0x2) != 0x0) {
            codedOutputByteBufferNano.writeString(14, this.sampleString2);
        }
        if ((this.bitField0 & 0x4) != 0x0) {
            codedOutputByteBufferNano.writeInt32(15, this.sampleInt2);
        }
        if ((this.bitField0 & 0x8) != 0x0) {
            codedOutputByteBufferNano.writeInt32(16, this.sampleInt3);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
