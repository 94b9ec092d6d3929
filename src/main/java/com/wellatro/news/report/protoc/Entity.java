/*
 * Holds twenty-two string fields as a protobuf nano message, each tied to a field number from 1 to
 * 22 and sent as a length-delimited value. clear() sets every field to the empty string and marks
 * the cached size stale. writeTo and computeSerializedSize apply the same test to each field,
 * skipping null and empty strings, so the byte count always matches what gets written. mergeFrom
 * reads tags until the input ends and overwrites matching fields, and both parseFrom overloads
 * start from a fresh cleared instance.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Entity extends MessageNano {
    /**
     * Shared zero-length array built on first use. It is volatile so the double-checked locking in
     * emptyArray() publishes a fully built array to other threads.
     */
    public static volatile Entity[] _emptyArray;
    public String actionId;
    public String cardSubtype;
    public String channelFromId;
    public String channelId;
    public String channelName;
    public String ctype;
    public String docId;
    public String envChannelId;
    public String goodsId;
    public String groupFromId;
    public String groupId;
    public String imageId;
    public String impid;
    public String impressionId;
    public String interestId;
    public String mtype;
    public String pageId;
    public String sourceDocId;
    public String subFromId;
    public String url;
    public String urlType;
    public String word;

    /**
     * Checks once without the lock for speed, then again under the library-wide lazy-init lock, so
     * concurrent first callers all end up with the same single instance.
     */
    public static Entity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Entity[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Calling clear() here means every field starts as "" rather than null, which is also the
     * value a field keeps when its tag never appears in parsed input.
     */
    public Entity() {
        clear();
    }

    /**
     * Resets each of the 22 string fields and sets cachedSize to -1 so the next size query
     * recomputes rather than reusing a stale value. It returns this so calls can be chained, as
     * parseFrom does with mergeFrom.
     */
    public Entity clear() {
        this.docId = "";
        this.channelId = "";
        this.channelFromId = "";
        this.groupId = "";
        this.groupFromId = "";
        this.impressionId = "";
        this.pageId = "";
        this.interestId = "";
        this.sourceDocId = "";
        this.word = "";
        this.actionId = "";
        this.channelName = "";
        this.url = "";
        this.ctype = "";
        this.imageId = "";
        this.envChannelId = "";
        this.mtype = "";
        this.urlType = "";
        this.cardSubtype = "";
        this.impid = "";
        this.subFromId = "";
        this.goodsId = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field-number order and skips null or empty values. As a result, a
     * field set to null and one set to "" both decode as "" on the reading side. The base class's
     * writeTo is called last.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // For docId = "abc", this writes the tag byte 10 (field 1 shifted left by three, OR wire
        // type 2), a length byte 3, then the three UTF-8 bytes: five bytes in all.
        if (this.docId != null && !"".equals(this.docId)) {
            output.writeString(1, this.docId);
        }
        if (this.channelId != null && !"".equals(this.channelId)) {
            output.writeString(2, this.channelId);
        }
        if (this.channelFromId != null && !"".equals(this.channelFromId)) {
            output.writeString(3, this.channelFromId);
        }
        if (this.groupId != null && !"".equals(this.groupId)) {
            output.writeString(4, this.groupId);
        }
        if (this.groupFromId != null && !"".equals(this.groupFromId)) {
            output.writeString(5, this.groupFromId);
        }
        if (this.impressionId != null && !"".equals(this.impressionId)) {
            output.writeString(6, this.impressionId);
        }
        if (this.pageId != null && !"".equals(this.pageId)) {
            output.writeString(7, this.pageId);
        }
        if (this.interestId != null && !"".equals(this.interestId)) {
            output.writeString(8, this.interestId);
        }
        if (this.sourceDocId != null && !"".equals(this.sourceDocId)) {
            output.writeString(9, this.sourceDocId);
        }
        if (this.word != null && !"".equals(this.word)) {
            output.writeString(10, this.word);
        }
        if (this.actionId != null && !"".equals(this.actionId)) {
            output.writeString(11, this.actionId);
        }
        if (this.channelName != null && !"".equals(this.channelName)) {
            output.writeString(12, this.channelName);
        }
        if (this.url != null && !"".equals(this.url)) {
            output.writeString(13, this.url);
        }
        if (this.ctype != null && !"".equals(this.ctype)) {
            output.writeString(14, this.ctype);
        }
        if (this.imageId != null && !"".equals(this.imageId)) {
            output.writeString(15, this.imageId);
        }
        if (this.envChannelId != null && !"".equals(this.envChannelId)) {
            output.writeString(16, this.envChannelId);
        }
        if (this.mtype != null && !"".equals(this.mtype)) {
            output.writeString(17, this.mtype);
        }
        if (this.urlType != null && !"".equals(this.urlType)) {
            output.writeString(18, this.urlType);
        }
        if (this.cardSubtype != null && !"".equals(this.cardSubtype)) {
            output.writeString(19, this.cardSubtype);
        }
        if (this.impid != null && !"".equals(this.impid)) {
            output.writeString(20, this.impid);
        }
        if (this.subFromId != null && !"".equals(this.subFromId)) {
            output.writeString(21, this.subFromId);
        }
        if (this.goodsId != null && !"".equals(this.goodsId)) {
            output.writeString(22, this.goodsId);
        }
        super.writeTo(output);
    }

    /**
     * Starts from the base class size and adds each written field's encoded size. Every condition
     * here mirrors the one in writeTo, so adding, removing or renumbering a field means changing
     * both methods together.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeStringSize counts the tag, the varint length and the UTF-8 bytes. "abc" in field
        // 1 gives 1 + 1 + 3 = 5 bytes. A 200-byte string needs a two-byte length varint, giving 1
        // + 2 + 200 = 203.
        if (this.docId != null && !"".equals(this.docId)) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.docId);
        }
        if (this.channelId != null && !"".equals(this.channelId)) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.channelId);
        }
        if (this.channelFromId != null && !"".equals(this.channelFromId)) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.channelFromId);
        }
        if (this.groupId != null && !"".equals(this.groupId)) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.groupId);
        }
        if (this.groupFromId != null && !"".equals(this.groupFromId)) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.groupFromId);
        }
        if (this.impressionId != null && !"".equals(this.impressionId)) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.impressionId);
        }
        if (this.pageId != null && !"".equals(this.pageId)) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.pageId);
        }
        if (this.interestId != null && !"".equals(this.interestId)) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.interestId);
        }
        if (this.sourceDocId != null && !"".equals(this.sourceDocId)) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.sourceDocId);
        }
        if (this.word != null && !"".equals(this.word)) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.word);
        }
        if (this.actionId != null && !"".equals(this.actionId)) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.actionId);
        }
        if (this.channelName != null && !"".equals(this.channelName)) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.channelName);
        }
        if (this.url != null && !"".equals(this.url)) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.url);
        }
        if (this.ctype != null && !"".equals(this.ctype)) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.ctype);
        }
        if (this.imageId != null && !"".equals(this.imageId)) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.imageId);
        }
        if (this.envChannelId != null && !"".equals(this.envChannelId)) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.envChannelId);
        }
        if (this.mtype != null && !"".equals(this.mtype)) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.mtype);
        }
        if (this.urlType != null && !"".equals(this.urlType)) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.urlType);
        }
        if (this.cardSubtype != null && !"".equals(this.cardSubtype)) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.cardSubtype);
        }
        if (this.impid != null && !"".equals(this.impid)) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.impid);
        }
        if (this.subFromId != null && !"".equals(this.subFromId)) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.subFromId);
        }
        // Returning here gives the same total as adding to size and falling through to the final
        // return.
        if (this.goodsId != null && !"".equals(this.goodsId)) {
            return size + CodedOutputByteBufferNano.computeStringSize(22, this.goodsId);
        }
        return size;
    }

    /**
     * Each tag packs the field number shifted left by three with wire type 2 for strings, so field
     * n is expected under tag 8n+2. A repeated tag overwrites the earlier value. Fields absent
     * from the input keep whatever this instance already held, so merging into a used instance
     * mixes old and new data.
     */
    @Override
    public Entity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 10 = (1 << 3) | 2, the tag for field 1 as a length-delimited value.
            if (tag == 10) {
                this.docId = input.readString();
            } else if (tag == 18) {
                this.channelId = input.readString();
            } else if (tag == 26) {
                this.channelFromId = input.readString();
            } else if (tag == 34) {
                this.groupId = input.readString();
            } else if (tag == 42) {
                this.groupFromId = input.readString();
            } else if (tag == 50) {
                this.impressionId = input.readString();
            } else if (tag == 58) {
                this.pageId = input.readString();
            } else if (tag == 66) {
                this.interestId = input.readString();
            } else if (tag == 74) {
                this.sourceDocId = input.readString();
            } else if (tag == 82) {
                this.word = input.readString();
            } else if (tag == 90) {
                this.actionId = input.readString();
            } else if (tag == 98) {
                this.channelName = input.readString();
            } else if (tag == 106) {
                this.url = input.readString();
            } else if (tag == 114) {
                this.ctype = input.readString();
            } else if (tag == 122) {
                this.imageId = input.readString();
            } else if (tag == 130) {
                this.envChannelId = input.readString();
            } else if (tag == 138) {
                this.mtype = input.readString();
            } else if (tag == 146) {
                this.urlType = input.readString();
            } else if (tag == 154) {
                this.cardSubtype = input.readString();
            } else if (tag == 162) {
                this.impid = input.readString();
            } else if (tag == 170) {
                this.subFromId = input.readString();
            } else if (tag == 178) {
                this.goodsId = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance. Malformed data, such as a length running past
     * the end of the array, raises InvalidProtocolBufferNanoException instead of returning a
     * partly filled message.
     */
    public static Entity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Entity(), data);
    }

    /**
     * Reads from an existing stream into a new instance, stopping at tag 0 or an end-group tag.
     * The stream's position is left just after the last tag consumed.
     */
    public static Entity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Entity().mergeFrom(input);
    }
}
