package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Body of one online-log event: the action, its context, the entities it is about and the attached reports.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineLog extends MessageNano {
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

    public static volatile OnlineLog[] _emptyArray;
    public int action;
    public String impid;
    public OnlineContext context;
    public OnlineEntity[] entities;
    public TransInfoEntry[] transInfo;
    public OnlineUserActionReport userActionReport;
    public OnlineDeeplink deeplinkMessage;
    public OnlineAntiSpamReport antiSpamReport;
    public OnlineAppInfo appInfo;

    public static OnlineLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineLog() {
        clear();
    }

    public OnlineLog clear() {
        action = 0;
        impid = "";
        context = null;
        entities = OnlineEntity.emptyArray();
        transInfo = TransInfoEntry.emptyArray();
        userActionReport = null;
        deeplinkMessage = null;
        antiSpamReport = null;
        appInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        }
        if (this.impid != null && !this.impid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.impid);
        }
        if (this.context != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.context);
        }
        if (this.entities != null) {
            for (OnlineEntity element : this.entities) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.userActionReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.userActionReport);
        }
        if (this.deeplinkMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.deeplinkMessage);
        }
        if (this.antiSpamReport != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.antiSpamReport);
        }
        if (this.appInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.appInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.action != 0) {
            output.writeInt32(1, this.action);
        }
        if (this.impid != null && !this.impid.equals("")) {
            output.writeString(2, this.impid);
        }
        if (this.context != null) {
            output.writeMessage(3, this.context);
        }
        if (this.entities != null) {
            for (OnlineEntity element : this.entities) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.transInfo != null) {
            for (TransInfoEntry element : this.transInfo) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (this.userActionReport != null) {
            output.writeMessage(6, this.userActionReport);
        }
        if (this.deeplinkMessage != null) {
            output.writeMessage(7, this.deeplinkMessage);
        }
        if (this.antiSpamReport != null) {
            output.writeMessage(8, this.antiSpamReport);
        }
        if (this.appInfo != null) {
            output.writeMessage(9, this.appInfo);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.action = input.readInt32();
                    break;
                case 18:
                    this.impid = input.readString();
                    break;
                case 26:
                    if (this.context == null) {
                        this.context = new OnlineContext();
                    }
                    input.readMessage(this.context);
                    break;
                case 34: {
                    int length = this.entities == null ? 0 : this.entities.length;
                    OnlineEntity[] grown = new OnlineEntity[length + 1];
                    if (length != 0) {
                        System.arraycopy(this.entities, 0, grown, 0, length);
                    }
                    grown[length] = new OnlineEntity();
                    input.readMessage(grown[length]);
                    this.entities = grown;
                    break;
                }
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
                case 50:
                    if (this.userActionReport == null) {
                        this.userActionReport = new OnlineUserActionReport();
                    }
                    input.readMessage(this.userActionReport);
                    break;
                case 58:
                    if (this.deeplinkMessage == null) {
                        this.deeplinkMessage = new OnlineDeeplink();
                    }
                    input.readMessage(this.deeplinkMessage);
                    break;
                case 66:
                    if (this.antiSpamReport == null) {
                        this.antiSpamReport = new OnlineAntiSpamReport();
                    }
                    input.readMessage(this.antiSpamReport);
                    break;
                case 74:
                    if (this.appInfo == null) {
                        this.appInfo = new OnlineAppInfo();
                    }
                    input.readMessage(this.appInfo);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineLog(), data);
    }

    public static OnlineLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineLog().mergeFrom(input);
    }
}
