/*
 * Defines a protobuf-nano message with two boolean flags (fields 1 and 2) and a string (field 3).
 * Size calculation and writing both skip false flags and null or empty strings, so a default
 * instance serializes to zero bytes. mergeFrom reads each field back, and the last occurrence of a
 * field wins.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class OnlineAdsInfo extends MessageNano {
    public static volatile OnlineAdsInfo[] _emptyArray;
    public boolean adsInlist;
    public boolean adsRequested;
    public String adsfrom;

    /**
     * Shares one zero-length array, built once under the library lock with a double-checked
     * volatile read.
     */
    public static OnlineAdsInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAdsInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineAdsInfo() {
        clear();
    }

    /**
     * Restores the protobuf defaults; -1 marks the cached size stale so it is recomputed after
     * edits.
     */
    public OnlineAdsInfo clear() {
        adsInlist = false;
        adsRequested = false;
        adsfrom = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Example: with adsInlist true and an adsfrom of 4 ASCII characters, the flag costs 2 bytes
     * (tag plus value) and the string 1 + 1 + 4 = 6, for 8 in all. writeTo emits exactly those
     * bytes in the same order.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.adsInlist != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(1, this.adsInlist);
        }
        if (this.adsRequested != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(2, this.adsRequested);
        }
        if (this.adsfrom != null && !this.adsfrom.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.adsfrom);
        }
        return size;
    }

    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.adsInlist != false) {
            output.writeBool(1, this.adsInlist);
        }
        if (this.adsRequested != false) {
            output.writeBool(2, this.adsRequested);
        }
        if (this.adsfrom != null && !this.adsfrom.equals("")) {
            output.writeString(3, this.adsfrom);
        }
        super.writeTo(output);
    }

    public OnlineAdsInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8 and 16 are varint fields 1 and 2, and tag 26 is length-delimited field 3. Tag
            // 0 means end of input, and parseUnknownField skips anything else, stopping only on an
            // end-group tag.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.adsInlist = input.readBool();
                    break;
                }
                case 16: {
                    this.adsRequested = input.readBool();
                    break;
                }
                case 26: {
                    this.adsfrom = input.readString();
                    break;
                }
            }
        }
    }

    public static OnlineAdsInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new OnlineAdsInfo(), data);
    }

    /**
     * Consumes fields until readTag reports the end of the stream or its current limit, so an
     * embedded message needs that limit set before this call.
     */
    public static OnlineAdsInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new OnlineAdsInfo().mergeFrom(input);
    }
}
