/*
 * Protocol buffer nano message with one repeated message field, number 1, whose entries are
 * CacheSettingsMessage objects. Size computation and writing walk the array in the same order and
 * skip null slots, so they agree on the bytes produced. Parsing appends to the existing array
 * instead of replacing it, so merging two inputs concatenates their items.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage extends MessageNano {
    public CacheSettingsMessage[] items;

    public ItemListMessage() {
        clear();
    }

    /**
     * Resets to an empty array and marks the cached size as unknown (-1), so the next size query
     * recomputes it.
     */
    public ItemListMessage clear() {
        this.items = CacheSettingsMessage.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base size, which covers unknown fields kept from parsing, then adds the
        // tagged, length-prefixed size of each non-null item.
        int size = super.computeSerializedSize();
        CacheSettingsMessage[] messageArr2 = this.items;
        int i = 0;
        if (messageArr2 != null && messageArr2.length > 0) {
            while (true) {
                CacheSettingsMessage[] messageArr3 = this.items;
                if (i >= messageArr3.length) {
                    break;
                }
                CacheSettingsMessage messageNano = messageArr3[i];
                if (messageNano != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, messageNano);
                }
                i++;
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        mergeFieldsFrom(input);
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        CacheSettingsMessage[] messageArr2 = this.items;
        int i = 0;
        if (messageArr2 != null && messageArr2.length > 0) {
            while (true) {
                CacheSettingsMessage[] messageArr3 = this.items;
                if (i >= messageArr3.length) {
                    break;
                }
                CacheSettingsMessage messageNano = messageArr3[i];
                if (messageNano != null) {
                    output.writeMessage(1, messageNano);
                }
                i++;
            }
        }
        // Unknown fields are written last, after the known items.
        super.writeTo(output);
    }

    public ItemListMessage mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                if (tag != 10) {
                    // Any other tag is skipped, and a false result ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts how many field-1 entries follow in a row so the array grows only
                    // once; for example, 2 existing items plus 3 counted gives a 5-slot array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    CacheSettingsMessage[] messageArr = this.items;
                    int length = messageArr == null ? 0 : messageArr.length;
                    CacheSettingsMessage[] messageArr2 = new CacheSettingsMessage[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.items, 0, messageArr2, 0, length);
                    }
                    // Fills every new slot but the last, reading the tag that comes before each
                    // next entry. The last entry is read after the loop without consuming another
                    // tag, so the outer loop reads that tag.
                    while (length < messageArr2.length - 1) {
                        messageArr2[length] = new CacheSettingsMessage();
                        input.readMessage(messageArr2[length]);
                        input.readTag();
                        length++;
                    }
                    messageArr2[length] = new CacheSettingsMessage();
                    input.readMessage(messageArr2[length]);
                    this.items = messageArr2;
                }
            } else {
                return this;
            }
        }
    }
}
