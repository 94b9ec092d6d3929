package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Installed apps and what changed about them.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineAppInfo extends MessageNano {
    public static volatile OnlineAppInfo[] _emptyArray;
    public String installedAppNames;
    public String installedApps;
    public String installedState;

    public static OnlineAppInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAppInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineAppInfo() {
        clear();
    }

    public OnlineAppInfo clear() {
        installedAppNames = "";
        installedApps = "";
        installedState = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.installedAppNames != null && !this.installedAppNames.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.installedAppNames);
        }
        if (this.installedApps != null && !this.installedApps.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.installedApps);
        }
        if (this.installedState != null && !this.installedState.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.installedState);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.installedAppNames != null && !this.installedAppNames.equals("")) {
            output.writeString(1, this.installedAppNames);
        }
        if (this.installedApps != null && !this.installedApps.equals("")) {
            output.writeString(2, this.installedApps);
        }
        if (this.installedState != null && !this.installedState.equals("")) {
            output.writeString(3, this.installedState);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.installedAppNames = input.readString();
                    break;
                case 18:
                    this.installedApps = input.readString();
                    break;
                case 26:
                    this.installedState = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineAppInfo(), data);
    }

    public static OnlineAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineAppInfo().mergeFrom(input);
    }
}
