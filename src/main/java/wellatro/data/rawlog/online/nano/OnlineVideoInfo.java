package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * How a video entity is played.
 * Fields are numbered in the order they are declared; fields at their default are not written.
 */
public final class OnlineVideoInfo extends MessageNano {
    public static volatile OnlineVideoInfo[] _emptyArray;
    public String videoAlbumCategory;
    public String videoType;
    public int playMode;
    public int playType;
    public int playMethod;

    public static OnlineVideoInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineVideoInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineVideoInfo() {
        clear();
    }

    public OnlineVideoInfo clear() {
        videoAlbumCategory = "";
        videoType = "";
        playMode = 0;
        playType = 0;
        playMethod = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.videoAlbumCategory != null && !this.videoAlbumCategory.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.videoAlbumCategory);
        }
        if (this.videoType != null && !this.videoType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.videoType);
        }
        if (this.playMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.playMode);
        }
        if (this.playType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.playType);
        }
        if (this.playMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.playMethod);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.videoAlbumCategory != null && !this.videoAlbumCategory.equals("")) {
            output.writeString(1, this.videoAlbumCategory);
        }
        if (this.videoType != null && !this.videoType.equals("")) {
            output.writeString(2, this.videoType);
        }
        if (this.playMode != 0) {
            output.writeInt32(3, this.playMode);
        }
        if (this.playType != 0) {
            output.writeInt32(4, this.playType);
        }
        if (this.playMethod != 0) {
            output.writeInt32(5, this.playMethod);
        }
        super.writeTo(output);
    }

    @Override
    public OnlineVideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.videoAlbumCategory = input.readString();
                    break;
                case 18:
                    this.videoType = input.readString();
                    break;
                case 24:
                    this.playMode = input.readInt32();
                    break;
                case 32:
                    this.playType = input.readInt32();
                    break;
                case 40:
                    this.playMethod = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static OnlineVideoInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineVideoInfo(), data);
    }

    public static OnlineVideoInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineVideoInfo().mergeFrom(input);
    }
}
