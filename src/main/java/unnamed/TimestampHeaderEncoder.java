/*
 * Prefixes the data with a text header made of the current time, a random UUID and trailing
 * spaces, and returns the combined bytes.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class TimestampHeaderEncoder extends TransformChain {
    public TimestampHeaderEncoder(TransformChain next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));
        buffer.append(" ");
        buffer.append(UUID.randomUUID().toString());
        buffer.append(" ");
        // The header text must be 53 characters: a 15-character timestamp (8 date digits, a space,
        // 6 time digits), a space, a 36-character UUID and a space, that is 15+1+36+1 = 53. Any
        // other length returns an empty array instead of the data.
        if (buffer.length() != 53) {
            return new byte[0];
        }
        // The result holds the header bytes first, followed by every byte of data in its original
        // order.
        byte[] headerBytes = ByteConverter.toBytes(buffer.toString());
        byte[] result = new byte[headerBytes.length + data.length];
        System.arraycopy(headerBytes, 0, result, 0, headerBytes.length);
        System.arraycopy(data, 0, result, headerBytes.length, data.length);
        return result;
    }
}
