package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message: the quotes of a stock summary reply (ConfigMessage.quotes), field 1
 * repeated StockQuote. Never null: an empty reply gives an empty array.
 */
public final class StockQuotes extends MessageNano {
    public StockQuote[] quotes;

    public StockQuotes() {
        clear();
    }

    public StockQuotes clear() {
        quotes = new StockQuote[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (StockQuote quote : quotes) {
            if (quote != null) {
                output.writeMessage(1, quote);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (StockQuote quote : quotes) {
            if (quote != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, quote);
            }
        }
        return size;
    }

    @Override
    public StockQuotes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Appends: the array grows by one per quote read.
                    StockQuote[] grown = new StockQuote[quotes.length + 1];
                    System.arraycopy(quotes, 0, grown, 0, quotes.length);
                    StockQuote quote = new StockQuote();
                    input.readMessage(quote);
                    grown[quotes.length] = quote;
                    quotes = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
