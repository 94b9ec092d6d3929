/*
 * Protocol buffer nano message for a labelled 3D point: a string label and three float
 * coordinates. writeTo and computeSerializedSize both cover fields 1 to 4 in the same order, and
 * every field is written even when it holds its default value. mergeFrom reads fields back by wire
 * tag until end of input, skipping unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PointMessage extends MessageNano {

	public String label;
	public float x;
	public float y;
	public float z;
	public static volatile PointMessage[] _emptyArray;
	/**
	 * A shared zero-length array is created once under the library's lazy-init lock, and a second
	 * null check inside the lock makes concurrent callers get the same instance.
	 */
	public static PointMessage[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new PointMessage[0];
				}
			}
		}
		return _emptyArray;
	}
	public PointMessage() {
		super();
		clear();
	}
	public PointMessage clear() {
		label = "";
		x = 0F;
		y = 0F;
		z = 0F;
		// -1 marks the serialized size as not yet computed.
		cachedSize = -1;
		return this;
	}
	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws java.io.IOException {
		output.writeString(1, label);
		output.writeFloat(2, x);
		output.writeFloat(3, y);
		output.writeFloat(4, z);
		super.writeTo(output);
	}
	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		size += com.google.protobuf.nano.CodedOutputByteBufferNano
				.computeStringSize(1, label);
		size += com.google.protobuf.nano.CodedOutputByteBufferNano
				.computeFloatSize(2, x);
		size += com.google.protobuf.nano.CodedOutputByteBufferNano
				.computeFloatSize(3, y);
		size += com.google.protobuf.nano.CodedOutputByteBufferNano
				.computeFloatSize(4, z);
		return size;
	}
	@Override
	public PointMessage mergeFrom(
			CodedInputByteBufferNano input) throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			// A tag of 0 signals the end of input.
			case 0:
				return this;
			default: {
				// Unknown tags are skipped, and if parseUnknownField returns false, the merge
				// stops early.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			// Each tag is the field number shifted left by 3, OR'd with the wire type. So 10 is
			// field 1, length-delimited (1<<3|2), and 0x15 is field 2 as a 32-bit float (2<<3|5 =
			// 21).
			case 10: {
				label = input.readString();
				break;
			}
			case 0x15: {
				x = input.readFloat();
				break;
			}
			case 0x1d: {
				y = input.readFloat();
				break;
			}
			case 0x25: {
				z = input.readFloat();
				break;
			}
			}
		}
	}
}
