/*
 * Holds three millisecond timings as a protobuf nano message and converts them to and from wire
 * bytes. The constructor calls clear, so every field starts at zero. writeTo and
 * computeSerializedSize skip the same zero fields in the same order, so the computed size matches
 * the bytes written. parseFrom fills a new instance through mergeFrom.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ActionDuration extends
        MessageNano {

	public static volatile ActionDuration[] _emptyArray;
	/**
	 * Double-checked locking: the volatile read lets later callers skip the lock, and the inner
	 * null check keeps racing threads from each assigning an array.
	 */
	public static ActionDuration[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new ActionDuration[0];
				}
			}
		}
		return _emptyArray;
	}

	public int pageLoadDurationMs;

	public int jsLoadDurationMs;

	public int actionDurationMs;

	public ActionDuration() {
		clear();
	}

	public static ActionDuration parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new ActionDuration(), data);
	}

	public static ActionDuration parseFrom(
			CodedInputByteBufferNano input)
			throws IOException {
		return new ActionDuration().mergeFrom(input);
	}

	public ActionDuration clear() {
		pageLoadDurationMs = 0;
		jsLoadDurationMs = 0;
		actionDurationMs = 0;
		// -1 marks the cached serialized size as unknown, so it is computed again after the fields
		// change.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (pageLoadDurationMs != 0) {
			output.writeInt32(1, pageLoadDurationMs);
		}
		if (jsLoadDurationMs != 0) {
			output.writeInt32(2, jsLoadDurationMs);
		}
		if (actionDurationMs != 0) {
			output.writeInt32(3, actionDurationMs);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Each set field costs a one-byte tag plus its varint. For example, 300 needs two varint
		// bytes, three in total, while any negative value needs ten varint bytes.
		if (pageLoadDurationMs != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(1, pageLoadDurationMs);
		}
		if (jsLoadDurationMs != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(2, jsLoadDurationMs);
		}
		if (actionDurationMs != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(3, actionDurationMs);
		}
		return size;
	}

	@Override
	public ActionDuration mergeFrom(
			CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			// A tag of 0 means the input is exhausted. Tags 8, 16 and 24 are fields 1 to 3 with
			// the varint wire type.
			if (tag == 0) {
				return this;
			}
			switch (tag) {
			case 8:
				pageLoadDurationMs = input.readInt32();
				break;
			case 16:
				jsLoadDurationMs = input.readInt32();
				break;
			case 24:
				actionDurationMs = input.readInt32();
				break;
			default: {
				// Unknown fields are skipped. A false result ends parsing and keeps the fields
				// read so far.
				if (!WireFormatNano.parseUnknownField(input,
						tag)) {
					return this;
				}
				break;
			}
			}
		}
	}

}
