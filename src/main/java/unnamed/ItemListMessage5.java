/*
 * Nano protobuf message with a single repeated message field, number 1, holding ProtoPoint
 * elements. mergeFrom appends parsed elements to whatever array is already present, while
 * computeSerializedSize and writeTo both skip null entries so the computed size matches the bytes
 * written. clear resets to an empty array and marks the cached size as unknown.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage5 extends MessageNano {

    public ProtoPoint[] items;

    public ItemListMessage5() {
        clear();
    }

    public ItemListMessage5 clear() {
        items = ProtoPoint.emptyArray();
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ProtoPoint element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public ItemListMessage5 mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // 입력 끝
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 = 10.
                case 10: {
                    //  0x0000000A 태그
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = items == null ? 0 : items.length;
                    ProtoPoint[] newArray = new ProtoPoint[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ProtoPoint();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ProtoPoint();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                default: {
                    // Unknown fields are skipped; a false result, such as an end-group tag, ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ProtoPoint element = items[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Fields are written first, then anything the base class writes.
        super.writeTo(output);
    }

}
