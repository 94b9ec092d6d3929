/*
 * Protocol buffer nano message holding an image configuration: title, subtitle, mode, alpha, image
 * and link URLs, width and height ratios and an optional flags field. clear sets the defaults used
 * by the constructor; writeTo and computeSerializedSize emit fields 1 to 8 every time and field 9
 * only when bit 0 of bitField is set; readFrom fills fields from a stream tag by tag. readFrom
 * keeps a mode or flags value only when it is one of the listed allowed numbers and otherwise
 * leaves the previous value.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ImageConfigMessage extends MessageNano {

    /**
     * Shared zero-length array made on first use; volatile lets the unsynchronised first check see
     * a fully published array.
     */
    public static volatile ImageConfigMessage[] cachedEmptyArray;

    public static ImageConfigMessage[] emptyArray() {
        if (cachedEmptyArray == null) {
            // Double-checked locking on the library's lazy-init lock, so one array is stored even
            // when threads race.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new ImageConfigMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public String title;
    public String subtitle;
    public int flags;
    public int mode;
    public float alpha;
    public String imageUrl;
    public String linkUrl;
    public float widthRatio;
    public float heightRatio;
    /**
     * Presence bits; bit 0 records that flags came from input and gates writing it, so assigning
     * flags directly without this bit leaves it out of the output.
     */
    public int bitField;

    public ImageConfigMessage() {
        clear();
    }

    public ImageConfigMessage clear() {
        bitField = 0;
        title = "";
        subtitle = "";
        // mode defaults to 1, the lowest value readFrom accepts.
        mode = 1;
        alpha = 0.0f;
        imageUrl = "";
        linkUrl = "";
        widthRatio = 0.0f;
        heightRatio = 0.0f;
        // flags defaults to the first of the four values readFrom accepts, and with bitField
        // cleared it is not written.
        flags = 268435456;
        // -1 marks the cached size as not computed, so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Fields 1 to 8 are counted even at default values, matching writeTo, which always writes
        // them.
        int computeSerializedSize = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.title) + CodedOutputByteBufferNano.computeStringSize(2, this.subtitle) + CodedOutputByteBufferNano.computeInt32Size(3, this.mode) + CodedOutputByteBufferNano.computeFloatSize(4, this.alpha) + CodedOutputByteBufferNano.computeStringSize(5, this.imageUrl) + CodedOutputByteBufferNano.computeStringSize(6, this.linkUrl) + CodedOutputByteBufferNano.computeFloatSize(7, this.widthRatio) + CodedOutputByteBufferNano.computeFloatSize(8, this.heightRatio);
        return (this.bitField & 1) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(9, this.flags) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Merging does not clear first, so fields absent from the input keep their current values.
        readFrom(codedInputByteBufferNano);
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeString(1, this.title);
        codedOutputByteBufferNano.writeString(2, this.subtitle);
        codedOutputByteBufferNano.writeInt32(3, this.mode);
        codedOutputByteBufferNano.writeFloat(4, this.alpha);
        codedOutputByteBufferNano.writeString(5, this.imageUrl);
        codedOutputByteBufferNano.writeString(6, this.linkUrl);
        codedOutputByteBufferNano.writeFloat(7, this.widthRatio);
        codedOutputByteBufferNano.writeFloat(8, this.heightRatio);
        // Mirrors the bit test in computeSerializedSize; the two must change together or the
        // computed size will not match the bytes written.
        if ((this.bitField & 1) != 0) {
            codedOutputByteBufferNano.writeInt32(9, this.flags);
        }
        // The base class writes its part after the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    public ImageConfigMessage readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // readTag returns 0 at the end of input, which ends the merge.
            if (readTag == 0) {
                return this;
            }
            // Each tag is field number times 8 plus wire type. Example: 37 is field 4 with type 5,
            // a 32-bit float; 10 is field 1 with type 2, a length-delimited string; 72 is field 9
            // with type 0, a varint.
            if (readTag != 10) {
                if (readTag != 18) {
                    if (readTag != 24) {
                        if (readTag != 37) {
                            if (readTag != 42) {
                                if (readTag != 50) {
                                    if (readTag != 61) {
                                        if (readTag != 69) {
                                            if (readTag != 72) {
                                                // Unrecognised tags are skipped; parseUnknownField
                                                // returns false on an end-group tag, which stops
                                                // parsing.
                                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                                    return this;
                                                }
                                            } else {
                                                int readInt32 = codedInputByteBufferNano.readInt32();
                                                // Any other flags value is read and discarded,
                                                // leaving both flags and bitField unchanged.
                                                if (readInt32 == 268435456 || readInt32 == 536870912 || readInt32 == 805306368 || readInt32 == 1073741824) {
                                                    this.flags = readInt32;
                                                    this.bitField |= 1;
                                                }
                                            }
                                        } else {
                                            this.heightRatio = codedInputByteBufferNano.readFloat();
                                        }
                                    } else {
                                        this.widthRatio = codedInputByteBufferNano.readFloat();
                                    }
                                } else {
                                    this.linkUrl = codedInputByteBufferNano.readString();
                                }
                            } else {
                                this.imageUrl = codedInputByteBufferNano.readString();
                            }
                        } else {
                            this.alpha = codedInputByteBufferNano.readFloat();
                        }
                    } else {
                        int readInt322 = codedInputByteBufferNano.readInt32();
                        // A mode outside 1 to 4 is consumed but ignored, keeping the earlier mode.
                        if (readInt322 == 1 || readInt322 == 2 || readInt322 == 3 || readInt322 == 4) {
                            this.mode = readInt322;
                        }
                    }
                } else {
                    this.subtitle = codedInputByteBufferNano.readString();
                }
            } else {
                this.title = codedInputByteBufferNano.readString();
            }
        }
    }
}
