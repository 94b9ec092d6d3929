package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message: the quote of one stock in a summary reply
 * (OptionalStockAdapter.applyQuotes). Fields, in the order the adapter reads them: 1 code (string), 2 type (int32, the category flag
 * of StockIndexBinder), 3 status (int32; 2 and 107 mean halted), 4 value (double, last price),
 * 5 rate, 6 ratio, 7 market value (doubles with presence bits, read through their getters, 0 when
 * absent). The tree gives no tags, so they follow that order.
 */
public final class StockQuote extends MessageNano {
    public int bitField0;
    public String code;
    public int type;
    public int status;
    public double value;
    private double rate;
    private double ratio;
    private double marketValue;

    public StockQuote() {
        clear();
    }

    public StockQuote clear() {
        bitField0 = 0;
        code = "";
        type = 0;
        status = 0;
        value = 0;
        rate = 0;
        ratio = 0;
        marketValue = 0;
        cachedSize = -1;
        return this;
    }

    public double getRate() {
        return rate;
    }

    public double getRatio() {
        return ratio;
    }

    public double getMarketValue() {
        return marketValue;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, code);
        output.writeInt32(2, type);
        output.writeInt32(3, status);
        output.writeDouble(4, value);
        if ((bitField0 & 1) != 0) {
            output.writeDouble(5, rate);
        }
        if ((bitField0 & 2) != 0) {
            output.writeDouble(6, ratio);
        }
        if ((bitField0 & 4) != 0) {
            output.writeDouble(7, marketValue);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeStringSize(1, code);
        size += CodedOutputByteBufferNano.computeInt32Size(2, type);
        size += CodedOutputByteBufferNano.computeInt32Size(3, status);
        size += CodedOutputByteBufferNano.computeDoubleSize(4, value);
        if ((bitField0 & 1) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(5, rate);
        }
        if ((bitField0 & 2) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(6, ratio);
        }
        if ((bitField0 & 4) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(7, marketValue);
        }
        return size;
    }

    @Override
    public StockQuote mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    code = input.readString();
                    break;
                case 16:
                    type = input.readInt32();
                    break;
                case 24:
                    status = input.readInt32();
                    break;
                case 33:
                    value = input.readDouble();
                    break;
                case 41:
                    rate = input.readDouble();
                    bitField0 |= 1;
                    break;
                case 49:
                    ratio = input.readDouble();
                    bitField0 |= 2;
                    break;
                case 57:
                    marketValue = input.readDouble();
                    bitField0 |= 4;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
