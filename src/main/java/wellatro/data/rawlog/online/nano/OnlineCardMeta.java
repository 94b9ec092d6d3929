package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Card of the feed that shows an entity.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineCardMeta extends MessageNano {
    public static volatile OnlineCardMeta[] _emptyArray;
    public String cardType;
    public String cardSubType;
    public String cardSubId;
    public String cardId;
    public String operation;

    public static OnlineCardMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineCardMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineCardMeta() {
        clear();
    }

    public OnlineCardMeta clear() {
        cardType = "";
        cardSubType = "";
        cardSubId = "";
        cardId = "";
        operation = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.cardType != null && !this.cardType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cardType);
        }
        if (this.cardSubType != null && !this.cardSubType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.cardSubType);
        }
        if (this.cardSubId != null && !this.cardSubId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.cardSubId);
        }
        if (this.cardId != null && !this.cardId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.cardId);
        }
        if (this.operation != null && !this.operation.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.operation);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.cardType != null && !this.cardType.equals("")) {
            output.writeString(1, this.cardType);
        }
        if (this.cardSubType != null && !this.cardSubType.equals("")) {
            output.writeString(2, this.cardSubType);
        }
        if (this.cardSubId != null && !this.cardSubId.equals("")) {
            output.writeString(3, this.cardSubId);
        }
        if (this.cardId != null && !this.cardId.equals("")) {
            output.writeString(4, this.cardId);
        }
        if (this.operation != null && !this.operation.equals("")) {
            output.writeString(5, this.operation);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineCardMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.cardType = input.readString();
                    break;
                case 18:
                    this.cardSubType = input.readString();
                    break;
                case 26:
                    this.cardSubId = input.readString();
                    break;
                case 34:
                    this.cardId = input.readString();
                    break;
                case 42:
                    this.operation = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineCardMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineCardMeta(), data);
    }

    public static OnlineCardMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineCardMeta().mergeFrom(input);
    }
}
