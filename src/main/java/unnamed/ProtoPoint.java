/*
 * Nano protocol buffer message with one string field and three float fields, numbered 1 to 4.
 * writeTo writes all four fields, default values included. computeSerializedSize adds the sizes of
 * the same four fields, so the two methods must change together. mergeFromInput reads tags until
 * the end of input and skips fields it does not know.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ProtoPoint extends
    MessageNano {

  public static volatile ProtoPoint[] _emptyArray;
  public String text;
  public float valueA;
  public float valueB;
  public float valueC;

  public static ProtoPoint[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // Double-checked locking: the volatile field is checked again under the shared lock, so only
      // one empty array is ever published.
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ProtoPoint[0];
        }
      }
    }
    return _emptyArray;
  }

  public ProtoPoint() {
    clear();
  }

  public ProtoPoint clear() {
    text = "";
    valueA = 0F;
    valueB = 0F;
    valueC = 0F;
    // -1 marks the serialized size as not yet computed, so a stale size is not reused after a
    // reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += CodedOutputByteBufferNano
        .computeStringSize(1, this.text);
    size += CodedOutputByteBufferNano
        .computeFloatSize(2, this.valueA);
    size += CodedOutputByteBufferNano
        .computeFloatSize(3, this.valueB);
    size += CodedOutputByteBufferNano
        .computeFloatSize(4, this.valueC);
    return size;
  }

  @Override
  public MessageNano mergeFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    mergeFromInput(input);
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.text);
    output.writeFloat(2, this.valueA);
    output.writeFloat(3, this.valueB);
    output.writeFloat(4, this.valueC);
    super.writeTo(output);
  }

  public ProtoPoint mergeFromInput(
      CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // A tag of 0 means the end of the input.
        case 0:
          return this;
        default: {
          // parseUnknownField returns false on an end-group tag, which ends this message.
          if (!WireFormatNano
              .parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each tag is the field number shifted left by 3 plus the wire type: 1<<3|2 gives 10 for
        // the length-delimited string, and 2<<3|5 gives 21 for a 32-bit float. Fields 3 and 4 give
        // 29 and 37.
        case 10: {
          this.text = input.readString();
          break;
        }
        case 21: {
          this.valueA = input.readFloat();
          break;
        }
        case 29: {
          this.valueB = input.readFloat();
          break;
        }
        case 37: {
          this.valueC = input.readFloat();
          break;
        }
      }
    }
  }
}
