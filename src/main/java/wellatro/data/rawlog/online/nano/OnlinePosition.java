package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Where an entity was shown: index in its list and x/y position.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlinePosition extends MessageNano {
    public static volatile OnlinePosition[] _emptyArray;
    public int pos;
    public int posX;
    public int posY;

    public static OnlinePosition[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlinePosition[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlinePosition() {
        clear();
    }

    public OnlinePosition clear() {
        pos = 0;
        posX = 0;
        posY = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.pos != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.pos);
        }
        if (this.posX != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.posX);
        }
        if (this.posY != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.posY);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.pos != 0) {
            output.writeInt32(1, this.pos);
        }
        if (this.posX != 0) {
            output.writeInt32(2, this.posX);
        }
        if (this.posY != 0) {
            output.writeInt32(3, this.posY);
        }
        super.writeTo(output);
    }

    @Override
    public OnlinePosition mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.pos = input.readInt32();
                    break;
                case 16:
                    this.posX = input.readInt32();
                    break;
                case 24:
                    this.posY = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlinePosition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlinePosition(), data);
    }

    public static OnlinePosition parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlinePosition().mergeFrom(input);
    }
}
