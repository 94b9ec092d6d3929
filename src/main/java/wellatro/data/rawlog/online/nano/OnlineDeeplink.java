package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The deep link that opened the app.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineDeeplink extends MessageNano {
    public static volatile OnlineDeeplink[] _emptyArray;
    public OnlineEntityId deeplinkId;
    public String deeplinkDistributionChannal;
    public String presetId;
    public String triggerMethod;
    public String wuid;
    public int deeplinkType;

    public static OnlineDeeplink[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineDeeplink[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineDeeplink() {
        clear();
    }

    public OnlineDeeplink clear() {
        deeplinkId = null;
        deeplinkDistributionChannal = "";
        presetId = "";
        triggerMethod = "";
        wuid = "";
        deeplinkType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.deeplinkId != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.deeplinkId);
        }
        if (this.deeplinkDistributionChannal != null && !this.deeplinkDistributionChannal.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.deeplinkDistributionChannal);
        }
        if (this.presetId != null && !this.presetId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.presetId);
        }
        if (this.triggerMethod != null && !this.triggerMethod.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.triggerMethod);
        }
        if (this.wuid != null && !this.wuid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.wuid);
        }
        if (this.deeplinkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.deeplinkType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.deeplinkId != null) {
            output.writeMessage(1, this.deeplinkId);
        }
        if (this.deeplinkDistributionChannal != null && !this.deeplinkDistributionChannal.equals("")) {
            output.writeString(2, this.deeplinkDistributionChannal);
        }
        if (this.presetId != null && !this.presetId.equals("")) {
            output.writeString(3, this.presetId);
        }
        if (this.triggerMethod != null && !this.triggerMethod.equals("")) {
            output.writeString(4, this.triggerMethod);
        }
        if (this.wuid != null && !this.wuid.equals("")) {
            output.writeString(5, this.wuid);
        }
        if (this.deeplinkType != 0) {
            output.writeInt32(6, this.deeplinkType);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineDeeplink mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.deeplinkId == null) {
                        this.deeplinkId = new OnlineEntityId();
                    }
                    input.readMessage(this.deeplinkId);
                    break;
                case 18:
                    this.deeplinkDistributionChannal = input.readString();
                    break;
                case 26:
                    this.presetId = input.readString();
                    break;
                case 34:
                    this.triggerMethod = input.readString();
                    break;
                case 42:
                    this.wuid = input.readString();
                    break;
                case 48:
                    this.deeplinkType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineDeeplink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineDeeplink(), data);
    }

    public static OnlineDeeplink parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineDeeplink().mergeFrom(input);
    }
}
