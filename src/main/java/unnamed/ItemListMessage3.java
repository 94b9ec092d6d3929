/*
 * Protocol buffer nano message with one repeated message field, items, holding MapOptions under
 * field number 1. clear resets items to an empty array and marks the cached size as unknown.
 * computeSerializedSize and writeTo both skip null elements, so the computed size matches the
 * bytes written. Parsing appends to the existing items rather than replacing them, and skips
 * unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage3 extends MessageNano {
  public MapOptions[] items;

  public ItemListMessage3() {
    clear();
  }

  public ItemListMessage3 clear() {
    items = MapOptions.emptyArray();
    // -1 marks the serialized size as not yet computed.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        MapOptions element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return mergeItemsFrom(input);
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        MapOptions element = items[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  public ItemListMessage3 mergeItemsFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      // Tag 0 means the end of input; tag 10 is field 1 with wire type 2 (length-delimited), since
      // (1 << 3) | 2 = 10.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; when parseUnknownField returns false, parsing stops and
          // keeps what was read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts the consecutive tag-10 entries ahead so the array grows once; 3 existing items
          // and 2 incoming give a 5-slot array.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = items == null ? 0 : items.length;
          MapOptions[] newArray = new MapOptions[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new MapOptions();
            input.readMessage(newArray[i]);
            // The tag after each element except the last is already known to be 10, so it is
            // consumed here; the last element's following tag is left for the outer loop to read.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new MapOptions();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
      }
    }
  }
}
