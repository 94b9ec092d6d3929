/*
 * Carries a page code and three strings as a protobuf nano message, written and read under field
 * numbers 1, 3, 4 and 5. clear, which the constructor calls, sets the page to zero and the strings
 * to empty. writeTo and computeSerializedSize both leave out those defaults and any null string,
 * so the size matches the bytes written. parseFrom fills a new instance through mergeFrom.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ActionLocation extends
        MessageNano {

	public static volatile ActionLocation[] _emptyArray;

	/**
	 * Lazily built shared empty array, guarded by double-checked locking on the shared nano lock.
	 */
	public static ActionLocation[] emptyArray() {
		// Lazily initializes the empty array
		if (_emptyArray == null) {
			synchronized (
					InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new ActionLocation[0];
				}
			}
		}
		return _emptyArray;
	}

	public int page;

	/**
	 * reported pageId
	 */
	public String pageId;

	/**
	 * reported moduleId
	 */
	public String moduleId;

	public String name;

	public ActionLocation() {
		clear();
	}

	public static ActionLocation parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(
				new ActionLocation(), data);
	}

	public static ActionLocation parseFrom(
			CodedInputByteBufferNano input)
			throws IOException {
		return new ActionLocation().mergeFrom(input);
	}

	public ActionLocation clear() {
		page = 0;
		pageId = "";
		moduleId = "";
		name = "";
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (page != 0) {
			output.writeInt32(1, page);
		}
		// Although the null check comes second, "".equals(null) is false, so a null string still
		// reaches it and is skipped rather than written.
		if (!"".equals(pageId) && pageId != null) {
			output.writeString(3, pageId);
		}
		if (!"".equals(moduleId) && moduleId != null) {
			output.writeString(4, moduleId);
		}
		if (!"".equals(name) && name != null) {
			output.writeString(5, name);
		}
		super.writeTo(output);
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (page != 0) {
			size += CodedOutputByteBufferNano
					.computeInt32Size(1, page);
		}
		if (!"".equals(pageId) && pageId != null) {
			size += CodedOutputByteBufferNano
					.computeStringSize(3, pageId);
		}
		if (!"".equals(moduleId) && moduleId != null) {
			size += CodedOutputByteBufferNano
					.computeStringSize(4, moduleId);
		}
		if (!"".equals(name) && name != null) {
			size += CodedOutputByteBufferNano
					.computeStringSize(5, name);
		}
		return size;
	}

	@Override
	public ActionLocation mergeFrom(
			CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			if (tag == 0) {
				return this;
			}
			// Each tag combines field number and wire type. 8 is field 1 as a varint, while 26, 34
			// and 42 are fields 3, 4 and 5 as length-delimited strings.
			switch (tag) {
			case 8: {
				int value = input.readInt32();
				// Only the listed codes are stored. Any other value, such as 33 or 40, is read and
				// dropped, so page keeps whatever it held before.
				switch (value) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 100:
				case 200:
				case 300:
				case 102:
				case 103:
					page = value;
					break;
				}
				break;
			}
			case 26:
				// A field that appears twice in the input overwrites the earlier value, because
				// mergeFrom assigns rather than appends.
				pageId = input.readString();
				break;
			case 34:
				moduleId = input.readString();
				break;
			case 42:
				name = input.readString();
				break;
			default: {
				// Unknown fields are skipped. A false result stops parsing and returns the fields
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
