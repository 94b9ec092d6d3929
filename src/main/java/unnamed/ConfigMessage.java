/*
 * Encodes and decodes one protobuf-nano message whose fields are plain public members. writeTo and
 * computeSerializedSize walk the same fields under the same conditions, because the library
 * allocates output from the computed size and then writes into it. parseFields reverses writeTo by
 * mapping each wire tag back to its field. clear() is the shared reset used by the constructor,
 * returning every member and cachedSize to their starting values, so an instance can be cleared
 * and parsed again without carrying anything over.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message. Field 1 is an int restricted to 0 through 8, and field 2 is a string with
 * a presence bit. Fields 3 through 22 are nested messages that stay null until seen. Field 23
 * holds the stock quotes of a summary reply (HqSummaryTask, read by OptionalStockAdapter); the
 * tree gives no tag for it, so it takes the next free one.
 */
public final class ConfigMessage extends MessageNano {

    /**
     * Builds a fresh instance and lets the library's mergeFrom feed the bytes to parseFields;
     * truncated or malformed bytes surface as InvalidProtocolBufferNanoException instead of a
     * partly filled result being returned.
     */
    public static ConfigMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigMessage(), data);
    }

    /**
     * Presence bits for optional scalars. Only bit 0x1 is used, for name: parseFields sets it when
     * field 2 is read, and writeTo and computeSerializedSize test it, so assigning name directly
     * does not make it serialize.
     */
    public int bitField0;
    /**
     * parseFields assigns this only for wire values 0 through 8; any other value is read and
     * discarded, so type keeps whatever it held before.
     */
    public int type;
    public String name;
    /**
     * This and the following message fields are skipped on write and in the size when null, so a
     * null field and an absent field encode identically.
     */
    public FeedItemProto feedItem;
    public ContentMessage contentMessage;
    public DisplayMessage displayMessage;
    public ItemListMessage itemList;
    public InteractionEvent interactionEvent;
    public ActionMessage actionMessage;
    public ReportMessage reportMessage;
    public StatsMessage statsMessage;
    public ItemListMessage4 itemList4;
    public SettingsMessage settingsMessage;
    public ItemListMessage5 itemList5;
    public MessageArray messageArray;
    public CardArrayMessage cardArray;
    public ExtensionMessage extensionMessage;
    public FourFloatMessage fourFloat;
    public CardArrayMessage3 cardArray3;
    public ItemListMessage2 itemList2;
    public ItemListMessage3 itemList3;
    public ChannelListMessage channelList;
    public ExtraProto extraProto;
    public StockQuotes quotes;

    /**
     * Delegates to clear() so the constructor and later reuse share one definition of the default
     * state.
     */
    public ConfigMessage() {
        clear();
    }

    /**
     * Returns this so a call can be chained. cachedSize -1 marks the cached size as stale, making
     * the library call computeSerializedSize again; without that reset a reused instance could
     * report the size of its previous contents.
     */
    public ConfigMessage clear() {
        bitField0 = 0;
        type = 0;
        name = "";
        feedItem = null;
        contentMessage = null;
        displayMessage = null;
        itemList = null;
        interactionEvent = null;
        actionMessage = null;
        reportMessage = null;
        statsMessage = null;
        itemList4 = null;
        settingsMessage = null;
        itemList5 = null;
        messageArray = null;
        cardArray = null;
        extensionMessage = null;
        fourFloat = null;
        cardArray3 = null;
        itemList2 = null;
        itemList3 = null;
        channelList = null;
        extraProto = null;
        quotes = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Field 1 is written even when type is 0, so every encoding carries it: with type 0 this
        // is tag byte 8 and value byte 0, two bytes that computeInt32Size(1, 0) also counts. A
        // negative type would take ten bytes as a varint, but parseFields never stores one.
        output.writeInt32(1, this.type);
        // The presence bit, not the string's content, decides whether field 2 is written; the same
        // test appears in computeSerializedSize.
        if ((this.bitField0 & 0x00000001) != 0) {
            output.writeString(2, this.name);
        }
        // Each nested message is written length-delimited: tag, then the nested size as a varint,
        // then its bytes. A non-null message with nothing set therefore still costs two bytes, for
        // example tag 26 and length 0 for field 3.
        if (this.feedItem != null) {
            output.writeMessage(3, this.feedItem);
        }
        if (this.contentMessage != null) {
            output.writeMessage(4, this.contentMessage);
        }
        if (this.displayMessage != null) {
            output.writeMessage(5, this.displayMessage);
        }
        if (this.itemList != null) {
            output.writeMessage(6, this.itemList);
        }
        if (this.interactionEvent != null) {
            output.writeMessage(7, this.interactionEvent);
        }
        if (this.actionMessage != null) {
            output.writeMessage(8, this.actionMessage);
        }
        if (this.reportMessage != null) {
            output.writeMessage(9, this.reportMessage);
        }
        if (this.statsMessage != null) {
            output.writeMessage(10, this.statsMessage);
        }
        if (this.itemList4 != null) {
            output.writeMessage(11, this.itemList4);
        }
        if (this.settingsMessage != null) {
            output.writeMessage(12, this.settingsMessage);
        }
        if (this.itemList5 != null) {
            output.writeMessage(13, this.itemList5);
        }
        if (this.messageArray != null) {
            output.writeMessage(14, this.messageArray);
        }
        if (this.cardArray != null) {
            output.writeMessage(15, this.cardArray);
        }
        // From field 16 on, the tag no longer fits in seven bits: 16*8+2 = 130, so it takes two
        // varint bytes, which computeMessageSize includes in the matching size term.
        if (this.extensionMessage != null) {
            output.writeMessage(16, this.extensionMessage);
        }
        if (this.fourFloat != null) {
            output.writeMessage(17, this.fourFloat);
        }
        if (this.cardArray3 != null) {
            output.writeMessage(18, this.cardArray3);
        }
        if (this.itemList2 != null) {
            output.writeMessage(19, this.itemList2);
        }
        if (this.itemList3 != null) {
            output.writeMessage(20, this.itemList3);
        }
        if (this.channelList != null) {
            output.writeMessage(21, this.channelList);
        }
        if (this.extraProto != null) {
            output.writeMessage(22, this.extraProto);
        }
        if (this.quotes != null) {
            output.writeMessage(23, this.quotes);
        }
        // Called last so any bytes written by the superclass follow the known fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starting from the superclass size keeps this total in step with the super.writeTo call
        // at the end of writeTo.
        int size = super.computeSerializedSize();
        // Each term must match a branch of writeTo with the same field number and condition; if
        // one method gains a field the other lacks, the size the library allocates will not equal
        // the bytes written.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        if ((this.bitField0 & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.feedItem != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.feedItem);
        }
        if (this.contentMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.contentMessage);
        }
        if (this.displayMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.displayMessage);
        }
        if (this.itemList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.itemList);
        }
        if (this.interactionEvent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.interactionEvent);
        }
        if (this.actionMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.actionMessage);
        }
        if (this.reportMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.reportMessage);
        }
        if (this.statsMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.statsMessage);
        }
        if (this.itemList4 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.itemList4);
        }
        if (this.settingsMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.settingsMessage);
        }
        if (this.itemList5 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.itemList5);
        }
        if (this.messageArray != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, this.messageArray);
        }
        if (this.cardArray != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.cardArray);
        }
        if (this.extensionMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.extensionMessage);
        }
        if (this.fourFloat != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.fourFloat);
        }
        if (this.cardArray3 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.cardArray3);
        }
        if (this.itemList2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.itemList2);
        }
        if (this.itemList3 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.itemList3);
        }
        if (this.channelList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.channelList);
        }
        if (this.extraProto != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.extraProto);
        }
        if (this.quotes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.quotes);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Delegates to parseFields, which does the same work but returns the concrete
        // ConfigMessage type.
        return parseFields(input);
    }

    /**
     * Reads tag after tag until the input ends, signalled by tag 0, or until parseUnknownField
     * reports an end-group tag. A tag is field number times 8 plus wire type, so field 1 as a
     * varint is 8, field 2 as a length-delimited string is 2*8+2 = 18, and fields 3 through 23
     * step by 8 from 26 to 186. Fields can arrive in any order and may repeat.
     */
    public ConfigMessage parseFields(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // Range check on the value: a wire value of 9 is consumed so parsing continues
                    // at the next tag, but type is left unchanged instead of the parse failing.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            this.type = value;
                            break;
                    }
                    break;
                }
                case 18: {
                    // Setting the presence bit here makes a parsed name round-trip through writeTo
                    // even when it equals the default; a later field 2 in the same input
                    // overwrites the earlier one.
                    this.name = input.readString();
                    this.bitField0 |= 0x00000001;
                    break;
                }
                case 26: {
                    // Reuses an existing nested message and merges into it instead of replacing
                    // it, so when field 3 occurs twice in one input the two parts combine, as
                    // protobuf requires for singular message fields; every message case below
                    // follows this pattern.
                    if (this.feedItem == null) {
                        this.feedItem = new FeedItemProto();
                    }
                    input.readMessage(this.feedItem);
                    break;
                }
                case 34: {
                    if (this.contentMessage == null) {
                        this.contentMessage = new ContentMessage();
                    }
                    input.readMessage(this.contentMessage);
                    break;
                }
                case 42: {
                    if (this.displayMessage == null) {
                        this.displayMessage = new DisplayMessage();
                    }
                    input.readMessage(this.displayMessage);
                    break;
                }
                case 50: {
                    if (this.itemList == null) {
                        this.itemList = new ItemListMessage();
                    }
                    input.readMessage(this.itemList);
                    break;
                }
                case 58: {
                    if (this.interactionEvent == null) {
                        this.interactionEvent = new InteractionEvent();
                    }
                    input.readMessage(this.interactionEvent);
                    break;
                }
                case 66: {
                    if (this.actionMessage == null) {
                        this.actionMessage = new ActionMessage();
                    }
                    input.readMessage(this.actionMessage);
                    break;
                }
                case 74: {
                    if (this.reportMessage == null) {
                        this.reportMessage = new ReportMessage();
                    }
                    input.readMessage(this.reportMessage);
                    break;
                }
                case 82: {
                    if (this.statsMessage == null) {
                        this.statsMessage = new StatsMessage();
                    }
                    input.readMessage(this.statsMessage);
                    break;
                }
                case 90: {
                    if (this.itemList4 == null) {
                        this.itemList4 = new ItemListMessage4();
                    }
                    input.readMessage(this.itemList4);
                    break;
                }
                case 98: {
                    if (this.settingsMessage == null) {
                        this.settingsMessage = new SettingsMessage();
                    }
                    input.readMessage(this.settingsMessage);
                    break;
                }
                case 106: {
                    if (this.itemList5 == null) {
                        this.itemList5 = new ItemListMessage5();
                    }
                    input.readMessage(this.itemList5);
                    break;
                }
                case 114: {
                    if (this.messageArray == null) {
                        this.messageArray = new MessageArray();
                    }
                    input.readMessage(this.messageArray);
                    break;
                }
                case 122: {
                    if (this.cardArray == null) {
                        this.cardArray = new CardArrayMessage();
                    }
                    input.readMessage(this.cardArray);
                    break;
                }
                case 130: {
                    if (this.extensionMessage == null) {
                        this.extensionMessage = new ExtensionMessage();
                    }
                    input.readMessage(this.extensionMessage);
                    break;
                }
                case 138: {
                    if (this.fourFloat == null) {
                        this.fourFloat = new FourFloatMessage();
                    }
                    input.readMessage(this.fourFloat);
                    break;
                }
                case 146: {
                    if (this.cardArray3 == null) {
                        this.cardArray3 = new CardArrayMessage3();
                    }
                    input.readMessage(this.cardArray3);
                    break;
                }
                case 154: {
                    if (this.itemList2 == null) {
                        this.itemList2 = new ItemListMessage2();
                    }
                    input.readMessage(this.itemList2);
                    break;
                }
                case 162: {
                    if (this.itemList3 == null) {
                        this.itemList3 = new ItemListMessage3();
                    }
                    input.readMessage(this.itemList3);
                    break;
                }
                case 170: {
                    if (this.channelList == null) {
                        this.channelList = new ChannelListMessage();
                    }
                    input.readMessage(this.channelList);
                    break;
                }
                case 178: {
                    if (this.extraProto == null) {
                        this.extraProto = new ExtraProto();
                    }
                    input.readMessage(this.extraProto);
                    break;
                }
                case 186: {
                    // Tag 186 is 23*8+2, the length-delimited form of field 23, matching the
                    // number writeTo and computeSerializedSize use for quotes.
                    if (this.quotes == null) {
                        this.quotes = new StockQuotes();
                    }
                    input.readMessage(this.quotes);
                    break;
                }
                default: {
                    // Any tag not listed above, including a known field number sent with an
                    // unexpected wire type, is skipped here; a false result means an end-group
                    // tag, which ends this message and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
