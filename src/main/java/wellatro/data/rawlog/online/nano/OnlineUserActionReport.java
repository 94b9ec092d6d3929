package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Report of a user action on a widget or an API call, with the buckets the server returned.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineUserActionReport extends MessageNano {
    public static volatile OnlineUserActionReport[] _emptyArray;
    public int action;
    public String apiName;
    public int page;
    public int requestTimes;
    public String errorCode;
    public String feedContent;
    public String groupIdReturn;
    public String localBucketReturn;
    public String localCrowdinterestBucketReturn;
    public String reason;
    public String status;
    public String widgetChoose;
    public String widgetName;
    public String actionType;
    public int openFrom;
    public String apiPosition;
    public String bucketReturn;
    public int type;
    public String widgetFrom;
    public String distribution;
    public int loginStatus;
    public int sourceType;
    public int targetType;
    public String targetName;

    public static OnlineUserActionReport[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineUserActionReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineUserActionReport() {
        clear();
    }

    public OnlineUserActionReport clear() {
        action = 0;
        apiName = "";
        page = 0;
        requestTimes = 0;
        errorCode = "";
        feedContent = "";
        groupIdReturn = "";
        localBucketReturn = "";
        localCrowdinterestBucketReturn = "";
        reason = "";
        status = "";
        widgetChoose = "";
        widgetName = "";
        actionType = "";
        openFrom = 0;
        apiPosition = "";
        bucketReturn = "";
        type = 0;
        widgetFrom = "";
        distribution = "";
        loginStatus = 0;
        sourceType = 0;
        targetType = 0;
        targetName = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.action);
        }
        if (this.apiName != null && !this.apiName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.apiName);
        }
        if (this.page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.page);
        }
        if (this.requestTimes != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.requestTimes);
        }
        if (this.errorCode != null && !this.errorCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.errorCode);
        }
        if (this.feedContent != null && !this.feedContent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.feedContent);
        }
        if (this.groupIdReturn != null && !this.groupIdReturn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.groupIdReturn);
        }
        if (this.localBucketReturn != null && !this.localBucketReturn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.localBucketReturn);
        }
        if (this.localCrowdinterestBucketReturn != null && !this.localCrowdinterestBucketReturn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.localCrowdinterestBucketReturn);
        }
        if (this.reason != null && !this.reason.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.reason);
        }
        if (this.status != null && !this.status.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.status);
        }
        if (this.widgetChoose != null && !this.widgetChoose.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.widgetChoose);
        }
        if (this.widgetName != null && !this.widgetName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.widgetName);
        }
        if (this.actionType != null && !this.actionType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.actionType);
        }
        if (this.openFrom != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.openFrom);
        }
        if (this.apiPosition != null && !this.apiPosition.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.apiPosition);
        }
        if (this.bucketReturn != null && !this.bucketReturn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.bucketReturn);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.type);
        }
        if (this.widgetFrom != null && !this.widgetFrom.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.widgetFrom);
        }
        if (this.distribution != null && !this.distribution.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.distribution);
        }
        if (this.loginStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.loginStatus);
        }
        if (this.sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.sourceType);
        }
        if (this.targetType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, this.targetType);
        }
        if (this.targetName != null && !this.targetName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.targetName);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.action != 0) {
            output.writeInt32(1, this.action);
        }
        if (this.apiName != null && !this.apiName.equals("")) {
            output.writeString(2, this.apiName);
        }
        if (this.page != 0) {
            output.writeInt32(3, this.page);
        }
        if (this.requestTimes != 0) {
            output.writeInt32(4, this.requestTimes);
        }
        if (this.errorCode != null && !this.errorCode.equals("")) {
            output.writeString(5, this.errorCode);
        }
        if (this.feedContent != null && !this.feedContent.equals("")) {
            output.writeString(6, this.feedContent);
        }
        if (this.groupIdReturn != null && !this.groupIdReturn.equals("")) {
            output.writeString(7, this.groupIdReturn);
        }
        if (this.localBucketReturn != null && !this.localBucketReturn.equals("")) {
            output.writeString(8, this.localBucketReturn);
        }
        if (this.localCrowdinterestBucketReturn != null && !this.localCrowdinterestBucketReturn.equals("")) {
            output.writeString(9, this.localCrowdinterestBucketReturn);
        }
        if (this.reason != null && !this.reason.equals("")) {
            output.writeString(10, this.reason);
        }
        if (this.status != null && !this.status.equals("")) {
            output.writeString(11, this.status);
        }
        if (this.widgetChoose != null && !this.widgetChoose.equals("")) {
            output.writeString(12, this.widgetChoose);
        }
        if (this.widgetName != null && !this.widgetName.equals("")) {
            output.writeString(13, this.widgetName);
        }
        if (this.actionType != null && !this.actionType.equals("")) {
            output.writeString(14, this.actionType);
        }
        if (this.openFrom != 0) {
            output.writeInt32(15, this.openFrom);
        }
        if (this.apiPosition != null && !this.apiPosition.equals("")) {
            output.writeString(16, this.apiPosition);
        }
        if (this.bucketReturn != null && !this.bucketReturn.equals("")) {
            output.writeString(17, this.bucketReturn);
        }
        if (this.type != 0) {
            output.writeInt32(18, this.type);
        }
        if (this.widgetFrom != null && !this.widgetFrom.equals("")) {
            output.writeString(19, this.widgetFrom);
        }
        if (this.distribution != null && !this.distribution.equals("")) {
            output.writeString(20, this.distribution);
        }
        if (this.loginStatus != 0) {
            output.writeInt32(21, this.loginStatus);
        }
        if (this.sourceType != 0) {
            output.writeInt32(22, this.sourceType);
        }
        if (this.targetType != 0) {
            output.writeInt32(23, this.targetType);
        }
        if (this.targetName != null && !this.targetName.equals("")) {
            output.writeString(24, this.targetName);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineUserActionReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.action = input.readInt32();
                    break;
                case 18:
                    this.apiName = input.readString();
                    break;
                case 24:
                    this.page = input.readInt32();
                    break;
                case 32:
                    this.requestTimes = input.readInt32();
                    break;
                case 42:
                    this.errorCode = input.readString();
                    break;
                case 50:
                    this.feedContent = input.readString();
                    break;
                case 58:
                    this.groupIdReturn = input.readString();
                    break;
                case 66:
                    this.localBucketReturn = input.readString();
                    break;
                case 74:
                    this.localCrowdinterestBucketReturn = input.readString();
                    break;
                case 82:
                    this.reason = input.readString();
                    break;
                case 90:
                    this.status = input.readString();
                    break;
                case 98:
                    this.widgetChoose = input.readString();
                    break;
                case 106:
                    this.widgetName = input.readString();
                    break;
                case 114:
                    this.actionType = input.readString();
                    break;
                case 120:
                    this.openFrom = input.readInt32();
                    break;
                case 130:
                    this.apiPosition = input.readString();
                    break;
                case 138:
                    this.bucketReturn = input.readString();
                    break;
                case 144:
                    this.type = input.readInt32();
                    break;
                case 154:
                    this.widgetFrom = input.readString();
                    break;
                case 162:
                    this.distribution = input.readString();
                    break;
                case 168:
                    this.loginStatus = input.readInt32();
                    break;
                case 176:
                    this.sourceType = input.readInt32();
                    break;
                case 184:
                    this.targetType = input.readInt32();
                    break;
                case 194:
                    this.targetName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineUserActionReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineUserActionReport(), data);
    }

    public static OnlineUserActionReport parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineUserActionReport().mergeFrom(input);
    }
}
