package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

/**
 * Nano protobuf message carried as field 6 of FeedItemProto and as a field of ConfigMessage (the stock
 * quote summary reply). No code reads its fields, so it declares none: every field it receives is
 * kept as unknown field data, so writing the message out again gives back the bytes read.
 */
public final class ExtraProto extends ExtendableMessageNano<ExtraProto> {

    public ExtraProto() {
        clear();
    }

    public ExtraProto clear() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public ExtraProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
