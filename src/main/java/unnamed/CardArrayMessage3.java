/*
 * Holds a repeated nested-message field (field 1, of MapOptions) and converts it to and from the
 * protobuf nano wire format. writeTo and computeSerializedSize walk the same array and skip the
 * same null entries, so the reported size matches the bytes written. Parsing appends to any items
 * already present instead of replacing them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CardArrayMessage3 extends MessageNano {

    public MapOptions[] items;

    public CardArrayMessage3() {
        clear();
    }

    public CardArrayMessage3 clear() {
        items = MapOptions.emptyArray();
        // -1 marks the cached serialized size as unknown, so the next size request recomputes it
        // for the reset array.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        MapOptions[] itemsNanos = items;
        if (itemsNanos != null && itemsNanos.length > 0) {
            for (int i = 0; i < itemsNanos.length; i++) {
                MapOptions element = itemsNanos[i];
                if (element != null) output.writeMessage(1, element);
            }
        }
        super.writeTo(output);
    }


    /**
     * 计算序列化后的字节数
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        MapOptions[] itemsNanos = items;
        if (itemsNanos != null && itemsNanos.length > 0) {
            for (int i = 0; i < itemsNanos.length; i++) {
                MapOptions element = itemsNanos[i];
                if (element != null)
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
        }
        return size;
    }

    /**
     * 反序列化对象
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromInput(input);
    }

    /**
     * Reads tags until tag 0 (end of input) or a field the unknown-field helper declines,
     * returning this in both cases.
     */
    public CardArrayMessage3 mergeFromInput(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 字段 1：重复的嵌套消息，追加到已有数组之后
                case 10: {
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). The
                    // helper counts this entry and the field-1 entries directly after it, then
                    // rewinds, so the whole run fits one allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int oldLength = items == null ? 0 : items.length;
                    MapOptions[] newArray = new MapOptions[arrayLength + oldLength];
                    if (oldLength != 0) System.arraycopy(items, 0, newArray, 0, oldLength);
                    // Example: two existing items and a run of three give a five-slot array. Slots
                    // 2 and 3 are read here, each followed by readTag to step over the next
                    // entry's tag. Slot 4 is read below with no tag read after it, so the main
                    // loop reads the next tag.
                    for (int i = oldLength; i < newArray.length - 1; i++) {
                        newArray[i] = new MapOptions();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new MapOptions();
                    input.readMessage(newArray[newArray.length - 1]);
                    items = newArray;
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
