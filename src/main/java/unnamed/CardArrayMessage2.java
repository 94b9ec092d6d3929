/*
 * Protocol buffer nano message with one repeated field (field 1) of ImageConfigMessage items.
 * clear resets it to an empty array and marks the cached size unknown. writeTo and
 * computeSerializedSize walk the array the same way and skip null entries, so the computed size
 * matches the bytes written. mergeFromInput appends parsed items to any items already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CardArrayMessage2 extends MessageNano {
    public ImageConfigMessage[] items;

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return mergeFromInput(codedInputByteBufferNano);
    }

    public CardArrayMessage2() {
        clear();
    }

    /**
     * The constructor also runs this; cachedSize -1 tells MessageNano that the serialized size
     * must be recomputed.
     */
    public CardArrayMessage2 clear() {
        this.items = ImageConfigMessage.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ImageConfigMessage imageConfigMessage = this.items[i];
                if (imageConfigMessage != null) {
                    codedOutputByteBufferNano.writeMessage(1, imageConfigMessage);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ImageConfigMessage imageConfigMessage = this.items[i];
                if (imageConfigMessage != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, imageConfigMessage);
                }
            }
        }
        return computeSerializedSize;
    }

    /**
     * Tag 10 is field 1 with wire type 2 (length-delimited), that is (1 << 3) | 2. Tag 0 means the
     * input is exhausted. Any other tag is skipped as an unknown field, and parsing stops early
     * when parseUnknownField returns false.
     */
    public CardArrayMessage2 mergeFromInput(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Counts this tag plus the run of identical tags right after it, so a whole run is
                // added with one array growth. Example: 2 existing items and 3 consecutive tag-10
                // entries give a new array of 5, with the first 2 copied over.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                int length = this.items == null ? 0 : this.items.length;
                ImageConfigMessage[] imageConfigMessageArr = new ImageConfigMessage[length + repeatedFieldArrayLength];
                if (length != 0) {
                    System.arraycopy(this.items, 0, imageConfigMessageArr, 0, length);
                }
                // Between messages, readTag consumes the next tag of the run. After the last
                // message the tag is left for the outer loop's readTag.
                while (length < imageConfigMessageArr.length - 1) {
                    imageConfigMessageArr[length] = new ImageConfigMessage();
                    codedInputByteBufferNano.readMessage(imageConfigMessageArr[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                imageConfigMessageArr[length] = new ImageConfigMessage();
                codedInputByteBufferNano.readMessage(imageConfigMessageArr[length]);
                this.items = imageConfigMessageArr;
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
