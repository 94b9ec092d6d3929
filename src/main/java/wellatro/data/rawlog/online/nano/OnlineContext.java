package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Where an action happened: pages, channel, group, source and push.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineContext extends MessageNano {
    public static volatile OnlineContext[] _emptyArray;
    public int page;
    public int previousPage;
    public int toPage;
    public String channelId;
    public String destination;
    public String fromId;
    public String groupFromId;
    public String groupId;
    public String pageId;
    public String previousPageId;
    public String subFromId;
    public String toPageId;
    public String adChannel;
    public String adTaskid;
    public String antiDeviceInfo;
    public int actionSrc;
    public OnlinePushInfo pushInfo;
    public String adCallback;
    public int contentWay;
    public int mode;
    public int flag;
    public int refer;
    public int sourceType;
    public int cardCategory;
    public int eventId;
    public int scene;
    public int result;
    public int reportType;
    public int priority;

    public static OnlineContext[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineContext[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineContext() {
        clear();
    }

    public OnlineContext clear() {
        page = 0;
        previousPage = 0;
        toPage = 0;
        channelId = "";
        destination = "";
        fromId = "";
        groupFromId = "";
        groupId = "";
        pageId = "";
        previousPageId = "";
        subFromId = "";
        toPageId = "";
        adChannel = "";
        adTaskid = "";
        antiDeviceInfo = "";
        actionSrc = 0;
        pushInfo = null;
        adCallback = "";
        contentWay = 0;
        mode = 0;
        flag = 0;
        refer = 0;
        sourceType = 0;
        cardCategory = 0;
        eventId = 0;
        scene = 0;
        result = 0;
        reportType = 0;
        priority = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.page);
        }
        if (this.previousPage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.previousPage);
        }
        if (this.toPage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.toPage);
        }
        if (this.channelId != null && !this.channelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.channelId);
        }
        if (this.destination != null && !this.destination.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.destination);
        }
        if (this.fromId != null && !this.fromId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.fromId);
        }
        if (this.groupFromId != null && !this.groupFromId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.groupFromId);
        }
        if (this.groupId != null && !this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.groupId);
        }
        if (this.pageId != null && !this.pageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.pageId);
        }
        if (this.previousPageId != null && !this.previousPageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.previousPageId);
        }
        if (this.subFromId != null && !this.subFromId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.subFromId);
        }
        if (this.toPageId != null && !this.toPageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.toPageId);
        }
        if (this.adChannel != null && !this.adChannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.adChannel);
        }
        if (this.adTaskid != null && !this.adTaskid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.adTaskid);
        }
        if (this.antiDeviceInfo != null && !this.antiDeviceInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.antiDeviceInfo);
        }
        if (this.actionSrc != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.actionSrc);
        }
        if (this.pushInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.pushInfo);
        }
        if (this.adCallback != null && !this.adCallback.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.adCallback);
        }
        if (this.contentWay != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.contentWay);
        }
        if (this.mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.mode);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, this.flag);
        }
        if (this.refer != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, this.refer);
        }
        if (this.sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, this.sourceType);
        }
        if (this.cardCategory != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, this.cardCategory);
        }
        if (this.eventId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, this.eventId);
        }
        if (this.scene != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(26, this.scene);
        }
        if (this.result != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(27, this.result);
        }
        if (this.reportType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(28, this.reportType);
        }
        if (this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(29, this.priority);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.page != 0) {
            output.writeInt32(1, this.page);
        }
        if (this.previousPage != 0) {
            output.writeInt32(2, this.previousPage);
        }
        if (this.toPage != 0) {
            output.writeInt32(3, this.toPage);
        }
        if (this.channelId != null && !this.channelId.equals("")) {
            output.writeString(4, this.channelId);
        }
        if (this.destination != null && !this.destination.equals("")) {
            output.writeString(5, this.destination);
        }
        if (this.fromId != null && !this.fromId.equals("")) {
            output.writeString(6, this.fromId);
        }
        if (this.groupFromId != null && !this.groupFromId.equals("")) {
            output.writeString(7, this.groupFromId);
        }
        if (this.groupId != null && !this.groupId.equals("")) {
            output.writeString(8, this.groupId);
        }
        if (this.pageId != null && !this.pageId.equals("")) {
            output.writeString(9, this.pageId);
        }
        if (this.previousPageId != null && !this.previousPageId.equals("")) {
            output.writeString(10, this.previousPageId);
        }
        if (this.subFromId != null && !this.subFromId.equals("")) {
            output.writeString(11, this.subFromId);
        }
        if (this.toPageId != null && !this.toPageId.equals("")) {
            output.writeString(12, this.toPageId);
        }
        if (this.adChannel != null && !this.adChannel.equals("")) {
            output.writeString(13, this.adChannel);
        }
        if (this.adTaskid != null && !this.adTaskid.equals("")) {
            output.writeString(14, this.adTaskid);
        }
        if (this.antiDeviceInfo != null && !this.antiDeviceInfo.equals("")) {
            output.writeString(15, this.antiDeviceInfo);
        }
        if (this.actionSrc != 0) {
            output.writeInt32(16, this.actionSrc);
        }
        if (this.pushInfo != null) {
            output.writeMessage(17, this.pushInfo);
        }
        if (this.adCallback != null && !this.adCallback.equals("")) {
            output.writeString(18, this.adCallback);
        }
        if (this.contentWay != 0) {
            output.writeInt32(19, this.contentWay);
        }
        if (this.mode != 0) {
            output.writeInt32(20, this.mode);
        }
        if (this.flag != 0) {
            output.writeInt32(21, this.flag);
        }
        if (this.refer != 0) {
            output.writeInt32(22, this.refer);
        }
        if (this.sourceType != 0) {
            output.writeInt32(23, this.sourceType);
        }
        if (this.cardCategory != 0) {
            output.writeInt32(24, this.cardCategory);
        }
        if (this.eventId != 0) {
            output.writeInt32(25, this.eventId);
        }
        if (this.scene != 0) {
            output.writeInt32(26, this.scene);
        }
        if (this.result != 0) {
            output.writeInt32(27, this.result);
        }
        if (this.reportType != 0) {
            output.writeInt32(28, this.reportType);
        }
        if (this.priority != 0) {
            output.writeInt32(29, this.priority);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineContext mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.page = input.readInt32();
                    break;
                case 16:
                    this.previousPage = input.readInt32();
                    break;
                case 24:
                    this.toPage = input.readInt32();
                    break;
                case 34:
                    this.channelId = input.readString();
                    break;
                case 42:
                    this.destination = input.readString();
                    break;
                case 50:
                    this.fromId = input.readString();
                    break;
                case 58:
                    this.groupFromId = input.readString();
                    break;
                case 66:
                    this.groupId = input.readString();
                    break;
                case 74:
                    this.pageId = input.readString();
                    break;
                case 82:
                    this.previousPageId = input.readString();
                    break;
                case 90:
                    this.subFromId = input.readString();
                    break;
                case 98:
                    this.toPageId = input.readString();
                    break;
                case 106:
                    this.adChannel = input.readString();
                    break;
                case 114:
                    this.adTaskid = input.readString();
                    break;
                case 122:
                    this.antiDeviceInfo = input.readString();
                    break;
                case 128:
                    this.actionSrc = input.readInt32();
                    break;
                case 138:
                    if (this.pushInfo == null) {
                        this.pushInfo = new OnlinePushInfo();
                    }
                    input.readMessage(this.pushInfo);
                    break;
                case 146:
                    this.adCallback = input.readString();
                    break;
                case 152:
                    this.contentWay = input.readInt32();
                    break;
                case 160:
                    this.mode = input.readInt32();
                    break;
                case 168:
                    this.flag = input.readInt32();
                    break;
                case 176:
                    this.refer = input.readInt32();
                    break;
                case 184:
                    this.sourceType = input.readInt32();
                    break;
                case 192:
                    this.cardCategory = input.readInt32();
                    break;
                case 200:
                    this.eventId = input.readInt32();
                    break;
                case 208:
                    this.scene = input.readInt32();
                    break;
                case 216:
                    this.result = input.readInt32();
                    break;
                case 224:
                    this.reportType = input.readInt32();
                    break;
                case 232:
                    this.priority = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineContext parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineContext(), data);
    }

    public static OnlineContext parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineContext().mergeFrom(input);
    }
}
