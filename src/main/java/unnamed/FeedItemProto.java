/*
 * Nano protobuf message with eleven optional sub-message fields and one optional int32 field,
 * kind, that converts to and from the wire format. Field numbers run from 1 to 12 with kind at 7,
 * so sectionSeven through sectionEleven use numbers 8 to 12. computeSerializedSize and writeTo
 * visit the same fields under the same null and presence checks, so a parent's length prefix
 * matches the bytes actually written. mergeFrom reads tags until the input ends, creates each
 * sub-message the first time it appears and merges later copies into it.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FeedItemProto extends MessageNano{
    /**
     * Bit 0 records that kind was set. When the bit is set, kind is written even if it is 0; when
     * the bit is clear, kind is left out even if it is nonzero.
     */
    public int presenceBits;
    public CardArrayMessage3 sectionOne;
    public ItemListMessage2 sectionTwo;
    public ItemListMessage3 sectionThree;
    public ChannelListMessage sectionFour;
    public CardArrayMessage2 sectionFive;
    public ExtraProto sectionSix;
    /**
     * Field 7; mergeFrom stores only values 0 through 6.
     */
    public int kind;
    public CardArrayMessage2 sectionSeven;
    public CardArrayMessage3 sectionEight;
    public CardArrayMessage3 sectionNine;
    public CardArrayMessage3 sectionTen;
    public CardArrayMessage3 sectionEleven;
    public FeedItemProto() {
        clear();
    }
    /**
     * Resets every field to unset and marks the cached size unknown with -1, so the next size
     * query recomputes it; returns this for chaining.
     */
    public FeedItemProto clear() {
        this.presenceBits = 0;
        this.sectionOne = null;
        this.sectionTwo = null;
        this.sectionThree = null;
        this.sectionFour = null;
        this.sectionFive = null;
        this.sectionSix = null;
        this.kind = 0;
        this.sectionSeven = null;
        this.sectionEight = null;
        this.sectionNine = null;
        this.sectionTen = null;
        this.sectionEleven = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class's count, then adds each present field.
        int size = super.computeSerializedSize();
        CardArrayMessage3 card;
        card = this.sectionOne;
        if (card != null) {
            // computeMessageSize counts the tag, the length varint and the sub-message body.
            size += CodedOutputByteBufferNano.computeMessageSize(1,card);
        }
        ItemListMessage2 itemLists;
        itemLists = this.sectionTwo;
        if (itemLists != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2,itemLists);
        }
        ItemListMessage3 itemListMessage3;
        itemListMessage3 = this.sectionThree;
        if (itemListMessage3 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3,itemListMessage3);
        }
        ChannelListMessage channelList;
        channelList = this.sectionFour;
        if (channelList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4,channelList);
        }
        CardArrayMessage2 cardArrayMessage2;
        cardArrayMessage2 = this.sectionFive;
        if (cardArrayMessage2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5,cardArrayMessage2);
        }
        ExtraProto extraProto;
        extraProto = this.sectionSix;
        if (extraProto != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6,extraProto);
        }
        // Gated by the presence bit rather than by a nonzero value. With the bit set, kind 3 adds
        // one tag byte and one value byte, 2 in all, and kind 0 also adds 2.
        if ((this.presenceBits & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7,this.kind);
        }
        CardArrayMessage2 message2;
        message2 = this.sectionSeven;
        if (message2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8,message2);
        }
        CardArrayMessage3 message3Eight;
        message3Eight = this.sectionEight;
        if (message3Eight != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9,message3Eight);
        }
        CardArrayMessage3 message3Nine;
        message3Nine = this.sectionNine;
        if (message3Nine != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10,message3Nine);
        }
        CardArrayMessage3 message3Ten;
        message3Ten = this.sectionTen;
        if (message3Ten != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11,message3Ten);
        }
        CardArrayMessage3 message3Eleven;
        message3Eleven = this.sectionEleven;
        if (message3Eleven != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12,message3Eleven);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException{
        CardArrayMessage3 card3;
        card3 = this.sectionOne;
        if (card3 != null) {
            output.writeMessage(1,card3);
        }
        ItemListMessage2 itemListMessage2;
        itemListMessage2 = this.sectionTwo;
        if (itemListMessage2 != null) {
            output.writeMessage(2,itemListMessage2);
        }
        ItemListMessage3 itemListMessage3;
        itemListMessage3 = this.sectionThree;
        if (itemListMessage3 != null) {
            output.writeMessage(3,itemListMessage3);
        }
        ChannelListMessage channelListMessage;
        channelListMessage = this.sectionFour;
        if (channelListMessage != null) {
            output.writeMessage(4,channelListMessage);
        }
        CardArrayMessage2 card2;
        card2 = this.sectionFive;
        if (card2 != null) {
            output.writeMessage(5,card2);
        }
        ExtraProto extraProto;
        extraProto = this.sectionSix;
        if (extraProto != null) {
            output.writeMessage(6,extraProto);
        }
        if ((this.presenceBits & 1) != 0) {
            output.writeInt32(7,this.kind);
        }
        CardArrayMessage2 card;
        card = this.sectionSeven;
        if (card != null) {
            output.writeMessage(8, card);
        }
        CardArrayMessage3 card31;
        card31 = this.sectionEight;
        if (card31 != null) {
            output.writeMessage(9,card31);
        }
        CardArrayMessage3 card32;
        card32 = this.sectionNine;
        if (card32 != null) {
            output.writeMessage(10,card32);
        }
        CardArrayMessage3 card33;
        card33 = this.sectionTen;
        if (card33 != null) {
            output.writeMessage(11,card33);
        }
        CardArrayMessage3 card34;
        card34 = this.sectionEleven;
        if (card34 != null) {
            output.writeMessage(12,card34);
        }
        // The base class part goes last, after field 12.
        super.writeTo(output);
    }

    @Override
    public FeedItemProto mergeFrom(CodedInputByteBufferNano input) throws IOException{
        // Each tag is the field number shifted left by three and ORed with the wire type. For
        // example, 10 is field 1 with type 2 (length-delimited), and 56 is field 7 with type 0
        // (varint).
        while (true) {
            int next = input.readTag();
            switch (next) {
                // readTag returns 0 at the end of input, which ends the merge.
                case 0:
                    return this;
                case 10:
                    CardArrayMessage3 message3;
                    message3 = this.sectionOne;
                    // An existing sub-message is kept and merged into, so a field that appears
                    // twice combines both copies instead of keeping only the last.
                    if (message3 == null ) {
                        this.sectionOne = new CardArrayMessage3();
                    }
                    input.readMessage(this.sectionOne);
                    break;
                case 18:
                    ItemListMessage2 itemListMessage2;
                    itemListMessage2 = this.sectionTwo;
                    if (itemListMessage2 == null ) {
                        this.sectionTwo = new ItemListMessage2();
                    }
                    input.readMessage(this.sectionTwo);
                    break;
                case 26:
                    ItemListMessage3 itemListMessage3;
                    itemListMessage3 = this.sectionThree;
                    if (itemListMessage3 == null ) {
                        this.sectionThree = new ItemListMessage3();
                    }
                    input.readMessage(this.sectionThree);
                    break;
                case 34:
                    ChannelListMessage channelList;
                    channelList = this.sectionFour;
                    if (channelList == null ) {
                        this.sectionFour = new ChannelListMessage();
                    }
                    input.readMessage(this.sectionFour);
                    break;
                case 42:
                    CardArrayMessage2 message2;
                    message2 = this.sectionFive;
                    if (message2 == null ) {
                        this.sectionFive = new CardArrayMessage2();
                    }
                    input.readMessage(this.sectionFive);
                    break;
                case 50:
                    ExtraProto extraProto;
                    extraProto = this.sectionSix;
                    if (extraProto == null ) {
                        this.sectionSix = new ExtraProto();
                    }
                    input.readMessage(this.sectionSix);
                    break;
                case 56:
                    // The value is consumed from the input before the range check, so an
                    // out-of-range value leaves both kind and bit 0 as they were.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.kind = value;
                            this.presenceBits |= 1;
                            break;
                        default:
                            // values outside the known range are dropped
                            break;
                    }
                    break;
                case 66:
                    CardArrayMessage2 card1;
                    card1 = this.sectionSeven;
                    if (card1 == null ) {
                        this.sectionSeven = new CardArrayMessage2();
                    }
                    input.readMessage(this.sectionSeven);
                    break;
                case 74:
                    CardArrayMessage3 card29;
                    card29 = this.sectionEight;
                    if (card29 == null ) {
                        this.sectionEight = new CardArrayMessage3();
                    }
                    input.readMessage(this.sectionEight);
                    break;
                case 82:
                    CardArrayMessage3 card13;
                    card13 = this.sectionNine;
                    if (card13 == null ) {
                        this.sectionNine = new CardArrayMessage3();
                    }
                    input.readMessage(this.sectionNine);
                    break;
                case 90:
                    CardArrayMessage3 card3;
                    card3 = this.sectionTen;
                    if (card3 == null ) {
                        this.sectionTen = new CardArrayMessage3();
                    }
                    input.readMessage(this.sectionTen);
                    break;
                case 98:
                    CardArrayMessage3 message33;
                    message33 = this.sectionEleven;
                    if (message33 == null ) {
                        this.sectionEleven = new CardArrayMessage3();
                    }
                    input.readMessage(this.sectionEleven);
                    break;
                default:
                    // Unknown fields are skipped, not kept. parseUnknownField returns false on an
                    // end-group tag, and that stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, next)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
