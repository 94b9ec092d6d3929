package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano protobuf message carried as field 9 of the quote server's ConfigMessage reply. The app
 * reads none of its fields, so it declares none: parsing consumes and skips its content, and it
 * writes as an empty message.
 */
public final class ReportMessage extends MessageNano {

    public ReportMessage() {
        clear();
    }

    public ReportMessage clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public ReportMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
