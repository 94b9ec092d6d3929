/*
 * Protobuf nano message with one repeated message field, number 1, of PointMessage entries. It
 * computes that field's size, writes it and parses it, and leaves every other tag to the base
 * class's unknown-field handling.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CardArrayMessage extends MessageNano {
  public PointMessage[] items;

  public CardArrayMessage() {
    clear();
  }

  public CardArrayMessage clear() {
    items = PointMessage.emptyArray();
    // -1 marks the cached serialized size as not yet computed.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Null entries are skipped here and in writeTo, so the computed size matches the bytes
    // written.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; ++i) {
        PointMessage element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return mergeMessageFrom(input);

  }

  @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; ++i) {
        PointMessage element = items[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  public CardArrayMessage mergeMessageFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2).
        case 10: {
          // Counts how many tag-10 entries follow in a row, so the array grows once per run. For
          // example, 2 held items and 3 incoming entries give a 5-slot array, with the new
          // messages parsed into slots 2 to 4.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = items == null ? 0 : items.length;
          PointMessage[] newArray = new PointMessage[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new PointMessage();
            input.readMessage(newArray[i]);
            // Consumes the tag-10 that sits between entries of the run; the last entry skips this
            // because the outer loop reads the tag that follows.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new PointMessage();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

}
