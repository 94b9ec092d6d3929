package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Wire message of one network exchange for the statistics log (NetworkLogger): the URL and its
 * alias, the resolved IP, the HTTP method (0 GET, 1 POST), the HTTP and API result codes, the
 * answer's length and the latency in ms (-1 while unknown). Fields at their defaults are not
 * written, as in the other report messages.
 */
public final class CommunicationLog extends MessageNano {
    public static volatile CommunicationLog[] _emptyArray;
    public boolean isErrorLog;
    public int reqType;
    public String glbsIp;
    public int latency;
    public String url;
    public String alias;
    public int httpMethod;
    public int httpResCode;
    public int apiResCode;
    public int resLength;

    public static CommunicationLog[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CommunicationLog[0];
                }
            }
        }
        return _emptyArray;
    }

    public CommunicationLog() {
        clear();
    }

    public CommunicationLog clear() {
        this.isErrorLog = false;
        this.reqType = 0;
        this.glbsIp = "";
        this.latency = 0;
        this.url = "";
        this.alias = "";
        this.httpMethod = 0;
        this.httpResCode = 0;
        this.apiResCode = 0;
        this.resLength = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.isErrorLog) {
            output.writeBool(1, this.isErrorLog);
        }
        if (this.reqType != 0) {
            output.writeInt32(2, this.reqType);
        }
        if (this.glbsIp != null && !"".equals(this.glbsIp)) {
            output.writeString(3, this.glbsIp);
        }
        if (this.latency != 0) {
            output.writeInt32(4, this.latency);
        }
        if (this.url != null && !"".equals(this.url)) {
            output.writeString(5, this.url);
        }
        if (this.alias != null && !"".equals(this.alias)) {
            output.writeString(6, this.alias);
        }
        if (this.httpMethod != 0) {
            output.writeInt32(7, this.httpMethod);
        }
        if (this.httpResCode != 0) {
            output.writeInt32(8, this.httpResCode);
        }
        if (this.apiResCode != 0) {
            output.writeInt32(9, this.apiResCode);
        }
        if (this.resLength != 0) {
            output.writeInt32(10, this.resLength);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.isErrorLog) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.isErrorLog);
        }
        if (this.reqType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.reqType);
        }
        if (this.glbsIp != null && !"".equals(this.glbsIp)) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.glbsIp);
        }
        if (this.latency != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.latency);
        }
        if (this.url != null && !"".equals(this.url)) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        if (this.alias != null && !"".equals(this.alias)) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.alias);
        }
        if (this.httpMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.httpMethod);
        }
        if (this.httpResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.httpResCode);
        }
        if (this.apiResCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.apiResCode);
        }
        if (this.resLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.resLength);
        }
        return size;
    }

    @Override
    public CommunicationLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.isErrorLog = input.readBool();
                    break;
                case 16:
                    this.reqType = input.readInt32();
                    break;
                case 26:
                    this.glbsIp = input.readString();
                    break;
                case 32:
                    this.latency = input.readInt32();
                    break;
                case 42:
                    this.url = input.readString();
                    break;
                case 50:
                    this.alias = input.readString();
                    break;
                case 56:
                    this.httpMethod = input.readInt32();
                    break;
                case 64:
                    this.httpResCode = input.readInt32();
                    break;
                case 72:
                    this.apiResCode = input.readInt32();
                    break;
                case 80:
                    this.resLength = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static CommunicationLog parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CommunicationLog(), data);
    }

    public static CommunicationLog parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CommunicationLog().mergeFrom(input);
    }
}
