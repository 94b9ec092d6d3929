/*
 * Protobuf nano message with one repeated message field, number 1, holding ConfigMessageNano
 * items. clear resets it to an empty array. computeSerializedSize and writeTo walk the items the
 * same way and skip nulls, so the computed size matches the bytes written. mergeFrom delegates to
 * mergeFields, which appends parsed items after any existing ones and skips unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage4 extends MessageNano {
    public ConfigMessageNano[] items;

    public ItemListMessage4() {
        clear();
    }

    public ItemListMessage4 clear() {
        this.items = ConfigMessageNano.emptyArray();
        // -1 marks the cached size as not yet computed, so it is recalculated on next use.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        ConfigMessageNano[] items2 = this.items;
        if (items2 != null && items2.length > 0) {
            int i = 0;
            while (true) {
                ConfigMessageNano[] items3 = this.items;
                if (i >= items3.length) {
                    break;
                }
                ConfigMessageNano value = items3[i];
                if (value != null) {
                    // Each element costs its tag plus a length prefix plus its body; null entries
                    // add nothing.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, value);
                }
                i++;
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFields(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        ConfigMessageNano[] items2 = this.items;
        if (items2 != null && items2.length > 0) {
            int i = 0;
            while (true) {
                ConfigMessageNano[] items3 = this.items;
                if (i >= items3.length) {
                    break;
                }
                ConfigMessageNano value = items3[i];
                if (value != null) {
                    output.writeMessage(1, value);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public ItemListMessage4 mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            // 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type.
            if (tag != 10) {
                // Unknown fields are skipped; a false return stops parsing and keeps what was
                // read.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Counts the run of consecutive tag-10 entries, including the one just read, so
                // the array can be sized once.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                ConfigMessageNano[] items2 = this.items;
                int length = items2 == null ? 0 : items2.length;
                int i = length;
                // Existing items are kept and new ones are appended. For example, with 2 existing
                // items and a run of 3, the array holds 5 and filling starts at index 2.
                ConfigMessageNano[] newArray = new ConfigMessageNano[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, length);
                }
                while (true) {
                    int i2 = newArray.length;
                    // All but the last element are read with a following readTag that consumes the
                    // next element's tag. The last element is read after the loop, so the outer
                    // readTag sees the next field. In the example, indexes 2 and 3 are read inside
                    // the loop and index 4 after it.
                    if (i >= i2 - 1) {
                        break;
                    }
                    newArray[i] = new ConfigMessageNano();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new ConfigMessageNano();
                input.readMessage(newArray[i]);
                this.items = newArray;
            }
        }
    }
}
