package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One thing (document, card, channel, ...) that an action of the online log is about.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineEntity extends MessageNano {
    public static volatile OnlineEntity[] _emptyArray;
    public OnlineEntityId id;
    public OnlineEntityId[] ancestor;
    public OnlineCardMeta cardMeta;
    public OnlineVideoInfo videoInfo;
    public OnlineCompleteRate completeRate;
    public String ctype;
    public String displayScope;
    public String doubleTitle;
    public String dtype;
    public String impid;
    public String pageId;
    public String previousPageId;
    public String srcId;
    public String srcType;
    public String targetType;
    public String title;
    public String toPageId;
    public long displayFlag;
    public OnlinePosition position;
    public int durationMsec;
    public OnlineAlgoMeta algoMeta;
    public String titleSn;
    public String refId;
    public String source;
    public String parentId;
    public String parentCtype;
    public String parentDtype;
    public OnlineEntityId parent;
    public String childId;
    public String action;
    public String extra;

    public static OnlineEntity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineEntity[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineEntity() {
        clear();
    }

    public OnlineEntity clear() {
        id = null;
        ancestor = OnlineEntityId.emptyArray();
        cardMeta = null;
        videoInfo = null;
        completeRate = null;
        ctype = "";
        displayScope = "";
        doubleTitle = "";
        dtype = "";
        impid = "";
        pageId = "";
        previousPageId = "";
        srcId = "";
        srcType = "";
        targetType = "";
        title = "";
        toPageId = "";
        displayFlag = 0L;
        position = null;
        durationMsec = 0;
        algoMeta = null;
        titleSn = "";
        refId = "";
        source = "";
        parentId = "";
        parentCtype = "";
        parentDtype = "";
        parent = null;
        childId = "";
        action = "";
        extra = "";
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.id != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.id);
        }
        if (this.ancestor != null) {
            for (OnlineEntityId element : this.ancestor) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.cardMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.cardMeta);
        }
        if (this.videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.videoInfo);
        }
        if (this.completeRate != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.completeRate);
        }
        if (this.ctype != null && !this.ctype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.ctype);
        }
        if (this.displayScope != null && !this.displayScope.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.displayScope);
        }
        if (this.doubleTitle != null && !this.doubleTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.doubleTitle);
        }
        if (this.dtype != null && !this.dtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.dtype);
        }
        if (this.impid != null && !this.impid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.impid);
        }
        if (this.pageId != null && !this.pageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.pageId);
        }
        if (this.previousPageId != null && !this.previousPageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.previousPageId);
        }
        if (this.srcId != null && !this.srcId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.srcId);
        }
        if (this.srcType != null && !this.srcType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.srcType);
        }
        if (this.targetType != null && !this.targetType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.targetType);
        }
        if (this.title != null && !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.title);
        }
        if (this.toPageId != null && !this.toPageId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.toPageId);
        }
        if (this.displayFlag != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, this.displayFlag);
        }
        if (this.position != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.position);
        }
        if (this.durationMsec != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.durationMsec);
        }
        if (this.algoMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.algoMeta);
        }
        if (this.titleSn != null && !this.titleSn.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.titleSn);
        }
        if (this.refId != null && !this.refId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, this.refId);
        }
        if (this.source != null && !this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.source);
        }
        if (this.parentId != null && !this.parentId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(25, this.parentId);
        }
        if (this.parentCtype != null && !this.parentCtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, this.parentCtype);
        }
        if (this.parentDtype != null && !this.parentDtype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, this.parentDtype);
        }
        if (this.parent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(28, this.parent);
        }
        if (this.childId != null && !this.childId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(29, this.childId);
        }
        if (this.action != null && !this.action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(30, this.action);
        }
        if (this.extra != null && !this.extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(31, this.extra);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.id != null) {
            output.writeMessage(1, this.id);
        }
        if (this.ancestor != null) {
            for (OnlineEntityId element : this.ancestor) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.cardMeta != null) {
            output.writeMessage(3, this.cardMeta);
        }
        if (this.videoInfo != null) {
            output.writeMessage(4, this.videoInfo);
        }
        if (this.completeRate != null) {
            output.writeMessage(5, this.completeRate);
        }
        if (this.ctype != null && !this.ctype.equals("")) {
            output.writeString(6, this.ctype);
        }
        if (this.displayScope != null && !this.displayScope.equals("")) {
            output.writeString(7, this.displayScope);
        }
        if (this.doubleTitle != null && !this.doubleTitle.equals("")) {
            output.writeString(8, this.doubleTitle);
        }
        if (this.dtype != null && !this.dtype.equals("")) {
            output.writeString(9, this.dtype);
        }
        if (this.impid != null && !this.impid.equals("")) {
            output.writeString(10, this.impid);
        }
        if (this.pageId != null && !this.pageId.equals("")) {
            output.writeString(11, this.pageId);
        }
        if (this.previousPageId != null && !this.previousPageId.equals("")) {
            output.writeString(12, this.previousPageId);
        }
        if (this.srcId != null && !this.srcId.equals("")) {
            output.writeString(13, this.srcId);
        }
        if (this.srcType != null && !this.srcType.equals("")) {
            output.writeString(14, this.srcType);
        }
        if (this.targetType != null && !this.targetType.equals("")) {
            output.writeString(15, this.targetType);
        }
        if (this.title != null && !this.title.equals("")) {
            output.writeString(16, this.title);
        }
        if (this.toPageId != null && !this.toPageId.equals("")) {
            output.writeString(17, this.toPageId);
        }
        if (this.displayFlag != 0L) {
            output.writeInt64(18, this.displayFlag);
        }
        if (this.position != null) {
            output.writeMessage(19, this.position);
        }
        if (this.durationMsec != 0) {
            output.writeInt32(20, this.durationMsec);
        }
        if (this.algoMeta != null) {
            output.writeMessage(21, this.algoMeta);
        }
        if (this.titleSn != null && !this.titleSn.equals("")) {
            output.writeString(22, this.titleSn);
        }
        if (this.refId != null && !this.refId.equals("")) {
            output.writeString(23, this.refId);
        }
        if (this.source != null && !this.source.equals("")) {
            output.writeString(24, this.source);
        }
        if (this.parentId != null && !this.parentId.equals("")) {
            output.writeString(25, this.parentId);
        }
        if (this.parentCtype != null && !this.parentCtype.equals("")) {
            output.writeString(26, this.parentCtype);
        }
        if (this.parentDtype != null && !this.parentDtype.equals("")) {
            output.writeString(27, this.parentDtype);
        }
        if (this.parent != null) {
            output.writeMessage(28, this.parent);
        }
        if (this.childId != null && !this.childId.equals("")) {
            output.writeString(29, this.childId);
        }
        if (this.action != null && !this.action.equals("")) {
            output.writeString(30, this.action);
        }
        if (this.extra != null && !this.extra.equals("")) {
            output.writeString(31, this.extra);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.id == null) {
                        this.id = new OnlineEntityId();
                    }
                    input.readMessage(this.id);
                    break;
                case 18: {
                    int length = this.ancestor == null ? 0 : this.ancestor.length;
                    OnlineEntityId[] grown = new OnlineEntityId[length + 1];
                    if (length != 0) {
                        System.arraycopy(this.ancestor, 0, grown, 0, length);
                    }
                    grown[length] = new OnlineEntityId();
                    input.readMessage(grown[length]);
                    this.ancestor = grown;
                    break;
                }
                case 26:
                    if (this.cardMeta == null) {
                        this.cardMeta = new OnlineCardMeta();
                    }
                    input.readMessage(this.cardMeta);
                    break;
                case 34:
                    if (this.videoInfo == null) {
                        this.videoInfo = new OnlineVideoInfo();
                    }
                    input.readMessage(this.videoInfo);
                    break;
                case 42:
                    if (this.completeRate == null) {
                        this.completeRate = new OnlineCompleteRate();
                    }
                    input.readMessage(this.completeRate);
                    break;
                case 50:
                    this.ctype = input.readString();
                    break;
                case 58:
                    this.displayScope = input.readString();
                    break;
                case 66:
                    this.doubleTitle = input.readString();
                    break;
                case 74:
                    this.dtype = input.readString();
                    break;
                case 82:
                    this.impid = input.readString();
                    break;
                case 90:
                    this.pageId = input.readString();
                    break;
                case 98:
                    this.previousPageId = input.readString();
                    break;
                case 106:
                    this.srcId = input.readString();
                    break;
                case 114:
                    this.srcType = input.readString();
                    break;
                case 122:
                    this.targetType = input.readString();
                    break;
                case 130:
                    this.title = input.readString();
                    break;
                case 138:
                    this.toPageId = input.readString();
                    break;
                case 144:
                    this.displayFlag = input.readInt64();
                    break;
                case 154:
                    if (this.position == null) {
                        this.position = new OnlinePosition();
                    }
                    input.readMessage(this.position);
                    break;
                case 160:
                    this.durationMsec = input.readInt32();
                    break;
                case 170:
                    if (this.algoMeta == null) {
                        this.algoMeta = new OnlineAlgoMeta();
                    }
                    input.readMessage(this.algoMeta);
                    break;
                case 178:
                    this.titleSn = input.readString();
                    break;
                case 186:
                    this.refId = input.readString();
                    break;
                case 194:
                    this.source = input.readString();
                    break;
                case 202:
                    this.parentId = input.readString();
                    break;
                case 210:
                    this.parentCtype = input.readString();
                    break;
                case 218:
                    this.parentDtype = input.readString();
                    break;
                case 226:
                    if (this.parent == null) {
                        this.parent = new OnlineEntityId();
                    }
                    input.readMessage(this.parent);
                    break;
                case 234:
                    this.childId = input.readString();
                    break;
                case 242:
                    this.action = input.readString();
                    break;
                case 250:
                    this.extra = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineEntity(), data);
    }

    public static OnlineEntity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineEntity().mergeFrom(input);
    }
}
