/*
 * Protobuf nano message holding one repeated message field, number 1, of MapOptions entries. clear
 * resets it to an empty array and marks the cached size unknown. Size computation and writing both
 * skip null entries. Parsing appends newly read entries after any that are already present.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage2 extends MessageNano
{
    public MapOptions[] items;

    public ItemListMessage2() {
        this.clear();
    }

    public ItemListMessage2 clear() {
        this.items = MapOptions.emptyArray();
        // -1 tells the nano runtime that the cached size is unknown and must be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final MapOptions msg = this.items[i];
                if (msg != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, msg);
                }
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        return (MessageNano)this.mergeItems(input);
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final MapOptions msg = this.items[i];
                if (msg != null) {
                    output.writeMessage(1, msg);
                }
            }
        }
        super.writeTo(output);
    }

    public ItemListMessage2 mergeItems(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // A zero tag means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); other tags are
            // skipped, and a false result from parseUnknownField ends the loop.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    break;
                }
                continue;
            }
            else {
                // Counts how many consecutive tag-10 records follow, so the array can be sized in
                // one step.
                final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int length;
                if (this.items == null) {
                    length = 0;
                }
                else {
                    length = this.items.length;
                }
                // Existing entries are kept and the new ones follow them; for example, 2 held plus
                // 3 incoming gives 5 slots, filled at indexes 2 to 4.
                final MapOptions[] items = new MapOptions[arrayLength + length];
                if (length != 0) {
                    System.arraycopy(this.items, 0, items, 0, length);
                }
                while (length < items.length - 1) {
                    items[length] = new MapOptions();
                    input.readMessage(items[length]);
                    // Consumes the tag of the next repeated record; the last record is read
                    // without this, leaving the following tag to the outer loop.
                    input.readTag();
                    ++length;
                }
                items[length] = new MapOptions();
                input.readMessage(items[length]);
                this.items = items;
            }
        }
        return this;
    }
}
