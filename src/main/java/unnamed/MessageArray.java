/*
 * Protocol buffer nano message with one repeated PoseSample field, number 1, whose tag 10 is field
 * 1 with the length-delimited wire type. writeTo and computeSerializedSize both skip null
 * elements, so they agree on the byte count. mergeFromStream appends parsed elements to the
 * existing array instead of replacing it, and it skips unknown fields. clear empties the array and
 * sets cachedSize to -1, which marks the size as not yet computed.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MessageArray extends MessageNano {
    public PoseSample[] items;

    public MessageArray() {
        this.clear();
    }

    public MessageArray clear() {
        this.items = PoseSample.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.items != null && this.items.length > 0) {
            for(int index = 0; index < this.items.length; ++index) {
                PoseSample item = this.items[index];
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }

        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.items != null && this.items.length > 0) {
            for(int index = 0; index < this.items.length; ++index) {
                PoseSample item = this.items[index];
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }

        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        this.mergeFromStream(input);
        return this;
    }

    public MessageArray mergeFromStream(CodedInputByteBufferNano input) throws IOException {
        int index;
        while(true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // parseUnknownField skips the field's data. It returns false on an end-group tag,
            // which ends this message.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                continue;
            }

            // Counts how many consecutive fields with tag 10 start here, including the one whose
            // tag was just read, so all of them are read in one pass into an array allocated once.
            // Example: with 2 existing items and 3 new ones, merged has length 5, the loop fills
            // indexes 2 and 3, and index 4 is read after the loop.
            int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int oldLength;
            if (this.items == null) {
                oldLength = 0;
            } else {
                oldLength = this.items.length;
            }

            PoseSample[] merged = new PoseSample[count + oldLength];
            if (oldLength != 0) {
                System.arraycopy(this.items, 0, merged, 0, oldLength);
            }

            // every element but the last is followed by the tag of the next one
            for(index = oldLength; index < merged.length - 1; ++index) {
                merged[index] = new PoseSample();
                input.readMessage(merged[index]);
                input.readTag();
            }

            merged[index] = new PoseSample();
            input.readMessage(merged[index]);
            this.items = merged;
        }
    }
}
