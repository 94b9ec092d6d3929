package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * How much of an entity (article, video, audio) was consumed, as decimal strings.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineCompleteRate extends MessageNano {
    public static volatile OnlineCompleteRate[] _emptyArray;
    public String totalLength;
    public String completeLength;
    public String completeRate;

    public static OnlineCompleteRate[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineCompleteRate[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineCompleteRate() {
        clear();
    }

    public OnlineCompleteRate clear() {
        totalLength = "";
        completeLength = "";
        completeRate = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.totalLength != null && !this.totalLength.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.totalLength);
        }
        if (this.completeLength != null && !this.completeLength.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.completeLength);
        }
        if (this.completeRate != null && !this.completeRate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.completeRate);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.totalLength != null && !this.totalLength.equals("")) {
            output.writeString(1, this.totalLength);
        }
        if (this.completeLength != null && !this.completeLength.equals("")) {
            output.writeString(2, this.completeLength);
        }
        if (this.completeRate != null && !this.completeRate.equals("")) {
            output.writeString(3, this.completeRate);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineCompleteRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.totalLength = input.readString();
                    break;
                case 18:
                    this.completeLength = input.readString();
                    break;
                case 26:
                    this.completeRate = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineCompleteRate parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineCompleteRate(), data);
    }

    public static OnlineCompleteRate parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineCompleteRate().mergeFrom(input);
    }
}
