package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The push message that led to an action.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlinePushInfo extends MessageNano {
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

    public static volatile OnlinePushInfo[] _emptyArray;
    public String rstype;
    public String rtype;
    public String pID;
    public boolean isPushRefresh;
    public TransInfoEntry[] transInfo;

    public static OnlinePushInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlinePushInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlinePushInfo() {
        clear();
    }

    public OnlinePushInfo clear() {
        rstype = "";
        rtype = "";
        pID = "";
        isPushRefresh = false;
        transInfo = TransInfoEntry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.rstype != null && !this.rstype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.rstype);
        }
        if (this.rtype != null && !this.rtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.rtype);
        }
        if (this.pID != null && !this.pID.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.pID);
        }
        if (this.isPushRefresh) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.isPushRefresh);
        }
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.rstype != null && !this.rstype.equals("")) {
            output.writeString(1, this.rstype);
        }
        if (this.rtype != null && !this.rtype.equals("")) {
            output.writeString(2, this.rtype);
        }
        if (this.pID != null && !this.pID.equals("")) {
            output.writeString(3, this.pID);
        }
        if (this.isPushRefresh) {
            output.writeBool(4, this.isPushRefresh);
        }
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public OnlinePushInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.rstype = input.readString();
                    break;
                case 18:
                    this.rtype = input.readString();
                    break;
                case 26:
                    this.pID = input.readString();
                    break;
                case 32:
                    this.isPushRefresh = input.readBool();
                    break;
                case 42: {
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

    public static OnlinePushInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlinePushInfo(), data);
    }

    public static OnlinePushInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlinePushInfo().mergeFrom(input);
    }
}
