/*
 * Nano protobuf message with one repeated field, number 1, of MapOptions sub-messages. clear
 * resets the field to an empty array. computeSerializedSize and writeTo walk the array and skip
 * null entries. mergeFromInput appends parsed entries to whatever the array already holds.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChannelListMessage extends MessageNano {
    /**
     * Repeated field 1. It may hold null slots, which are neither sized nor written.
     */
    public MapOptions[] items;

    public ChannelListMessage() {
        clear();
    }

    public ChannelListMessage clear() {
        items = MapOptions.emptyArray();
        // Minus one marks the size as not yet computed, so the next size request computes it
        // again.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base size, which covers any unknown fields kept by the superclass.
        int computeSerializedSize = super.computeSerializedSize();
        if (items != null && items.length > 0) {
            int i = 0;
            while (true) {
                MapOptions[] fieldOptionss = items;
                if (i >= fieldOptionss.length) {
                    break;
                }
                MapOptions fieldOptions = fieldOptionss[i];
                if (fieldOptions != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, fieldOptions);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (items != null && items.length > 0) {
            int i = 0;
            while (true) {
                MapOptions[] fieldOptionss = items;
                if (i >= fieldOptionss.length) {
                    break;
                }
                MapOptions fieldOptions = fieldOptionss[i];
                if (fieldOptions != null) {
                    output.writeMessage(1, fieldOptions);
                }
                i++;
            }
        }
        // Unknown fields kept by the superclass are written after the field 1 entries.
        super.writeTo(output);
    }

    public ChannelListMessage mergeFromInput(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 0 means the input is exhausted. Tag 10 is field 1 with the length-delimited wire
            // type, (1 << 3) | 2.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 10) {
                    // Any other tag is skipped. A false result, as for an end-group tag, stops
                    // parsing and returns the message as merged so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts the consecutive field-1 entries that follow, so the array grows once
                    // per run rather than once per entry.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    MapOptions[] fieldOptionss = items;
                    int length = fieldOptionss == null ? 0 : fieldOptionss.length;
                    // Merging appends: with 2 existing items and a run of 3, the new array has 5
                    // slots, and the old items keep indexes 0 and 1.
                    MapOptions[] newArray = new MapOptions[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(items, 0, newArray, 0, length);
                    }
                    while (true) {
                        int length2 = newArray.length;
                        if (length >= length2 - 1) {
                            break;
                        }
                        newArray[length] = new MapOptions();
                        input.readMessage(newArray[length]);
                        // After every entry but the last, the next tag of the run is read here.
                        // The last entry skips this step, so the outer loop reads the tag that
                        // follows the run.
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new MapOptions();
                    input.readMessage(newArray[length]);
                    items = newArray;
                }
            } else {
                return this;
            }
        }
    }
}
