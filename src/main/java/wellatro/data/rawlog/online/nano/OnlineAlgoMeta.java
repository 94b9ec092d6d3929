package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Recommendation metadata that the server gave with an entity, handed back in the log.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineAlgoMeta extends MessageNano {
    /**
     * One key/value pair of the trans_info map.
     */
    public static final class TransInfoEntry extends MessageNano {
        public static volatile TransInfoEntry[] _emptyArray;
        public String key;
        public String value;

        public static TransInfoEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TransInfoEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TransInfoEntry() {
            clear();
        }

        public TransInfoEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        public TransInfoEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        this.value = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TransInfoEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TransInfoEntry(), data);
        }

        public static TransInfoEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TransInfoEntry().mergeFrom(input);
        }
    }

    public static volatile OnlineAlgoMeta[] _emptyArray;
    public TransInfoEntry[] transInfo;

    public static OnlineAlgoMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAlgoMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineAlgoMeta() {
        clear();
    }

    public OnlineAlgoMeta clear() {
        transInfo = TransInfoEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public OnlineAlgoMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int length = this.transInfo == null ? 0 : this.transInfo.length;
                    TransInfoEntry[] grown = new TransInfoEntry[length + 1];
                    if (length != 0) {
                        System.arraycopy(this.transInfo, 0, grown, 0, length);
                    }
                    grown[length] = new TransInfoEntry();
                    input.readMessage(grown[length]);
                    this.transInfo = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineAlgoMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineAlgoMeta(), data);
    }

    public static OnlineAlgoMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineAlgoMeta().mergeFrom(input);
    }
}
