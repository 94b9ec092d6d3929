/*
 * Helpers for reading HTTP headers, for a little-endian binary format of ints, longs, UTF-8
 * strings and string maps, for gzip inflation and for null checks. The read and write methods
 * mirror each other. writeString stores an 8-byte length before the bytes, and readString reads it
 * back. writeStringMap stores a 4-byte count followed by alternating key and value strings, and
 * readStringMap consumes them in the same order.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class StreamUtils {

    /**
     * Returns the charset parameter from the Content-Type header. It falls back to ISO-8859-1 when
     * there are no headers, no such header under that exact key, or no charset parameter.
     */
    public static String getCharset(Map<String, String> headers) {
        String contentType = null;
        if (headers != null && !headers.isEmpty()) {
            contentType = headers.get("Content-Type");
        }
        if (contentType != null) {
            String[] params = contentType.split(";");
            // The loop starts at 1 to skip the media type. For example, "text/html; charset=utf-8"
            // gives params[1] as "charset=utf-8", which splits into charset and utf-8. A value
            // containing another '=' splits into more than two parts and is skipped, and the key
            // must be exactly lowercase "charset".
            for (int i = 1; i < params.length; i++) {
                String pair = params[i].trim();
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2) {
                    if (keyValue[0].equals("charset")) {
                        return keyValue[1];
                    }
                }
            }
        }
        return "ISO-8859-1";
    }

    public static boolean isGzipEncoded(Map<String, String> headers) {
        String headValue = null;
        if (headers != null && !headers.isEmpty()) {
            // The key is lowercased, so only a map holding "content-encoding" matches. Any value
            // that contains gzip, for example "x-gzip", counts as gzip-encoded.
            headValue = headers.get("Content-Encoding".toLowerCase());
        }
        if ((headValue != null) && (headValue.indexOf("gzip") >= 0)) {
            return true;
        }
        return false;
    }

    public static int readByte(InputStream inputstream)
            throws IOException {
        // Turns end of stream into an EOFException, so the multi-byte readers never fold -1 into a
        // value.
        int i = inputstream.read();
        if (-1 == i) {
            throw new EOFException();
        }

        return i;
    }

    public static final long readLong(InputStream inputstream)
            throws IOException {
        // Assembles eight bytes, least significant first. Masking with 0xffL makes each byte a
        // long, so shifts of 32 and above keep their bits. For example, bytes 01 02 followed by
        // six zeros give 0x0201, which is 513.
        return (0xffL & readByte(inputstream)) << 0 | 0L | // long typed
                (0xffL & readByte(inputstream)) << 8 | (0xffL & readByte(inputstream)) << 16
                | (0xffL & readByte(inputstream)) << 24 | (0xffL & readByte(inputstream)) << 32
                | (0xffL & readByte(inputstream)) << 40 | (0xffL & readByte(inputstream)) << 48
                | (0xffL & readByte(inputstream)) << 56;
    }

    public static final int readInt(InputStream inputstream)
            throws IOException {
        // Four bytes, least significant first, each already 0 to 255 from readByte. The byte
        // shifted by 24 sets the sign, so 00 00 00 80 gives Integer.MIN_VALUE.
        return readByte(inputstream) << 0 | 0 |
                readByte(inputstream) << 8 | readByte(inputstream) << 16
                | readByte(inputstream) << 24;
    }

    public static final String readString(InputStream inputstream)
            throws IOException {
        // The length was written as a long but is cast to int here. A length that turns negative
        // makes readFully's array allocation throw.
        int i = (int) readLong(inputstream);
        byte bytes[] = readFully(inputstream, i);
        String s = new String(bytes, "utf-8");
        return s;
    }

    public static final byte[] readFully(InputStream inputstream, int i)
            throws IOException {
        byte bytes[] = new byte[i];
        int j;
        int k;
        // A single read may return fewer bytes than asked for, so the loop repeats until i bytes
        // are in or the stream ends. An early end leaves j short and raises the IOException below.
        // A length of 0 returns an empty array without reading.
        for (j = 0; j < i; j += k) {
            k = inputstream.read(bytes, j, i - j);
            if (k == -1) {
                break;
            }
        }

        if (j != i) {
            throw new IOException("Expected " + i + " bytes, read " + j + " bytes");
        } else {
            return bytes;
        }
    }

    public static final void writeInt(OutputStream outputstream, int i)
            throws IOException {
        // The low byte is written first, matching readInt; OutputStream.write uses only the low 8
        // bits of its argument.
        outputstream.write(0xff & (i >> 0));
        outputstream.write(0xff & (i >> 8));
        outputstream.write(0xff & (i >> 16));
        outputstream.write(0xff & (i >> 24));
    }

    public static final void writeLong(OutputStream outputstream, long l)
            throws IOException {
        // Unsigned shifts take each byte from least to most significant, the order readLong
        // expects.
        outputstream.write((byte) (int) (l >>> 0));
        outputstream.write((byte) (int) (l >>> 8));
        outputstream.write((byte) (int) (l >>> 16));
        outputstream.write((byte) (int) (l >>> 24));
        outputstream.write((byte) (int) (l >>> 32));
        outputstream.write((byte) (int) (l >>> 40));
        outputstream.write((byte) (int) (l >>> 48));
        outputstream.write((byte) (int) (l >>> 56));
    }

    public static final void writeString(OutputStream outputstream, String s)
            throws IOException {
        byte bytes[] = s.getBytes("utf-8");
        // The stored length is the UTF-8 byte count, not the character count; "é" writes a length
        // of 2.
        writeLong(outputstream, bytes.length);
        outputstream.write(bytes, 0, bytes.length);
    }

    public static final void writeStringMap(Map<String, String> map, OutputStream outputstream)
            throws IOException {
        if (map != null) {
            // A null map writes a count of 0, the same as an empty map, so the reader gets an
            // empty map either way.
            writeInt(outputstream, map.size());
            java.util.Map.Entry<String, String> entry;
            // The body writes the key and the loop's update clause then writes the value, so every
            // entry is stored as a key followed by its value.
            for (Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator(); iterator.hasNext(); writeString(outputstream,
                    (String) entry.getValue())) {
                entry = iterator.next();
                writeString(outputstream, (String) entry.getKey());
            }

        } else {
            writeInt(outputstream, 0);
        }
    }

    public static final Map<String, String> readStringMap(InputStream inputstream)
            throws IOException {
        int i = readInt(inputstream);
        Map<String, String> map;
        if (i == 0) {
            // A count of 0 returns the shared immutable empty map, so callers must not add to a
            // result that came back empty.
            map = Collections.emptyMap();
        } else {
            map = new HashMap<>(i);
        }
        for (int j = 0; j < i; j++) {
            // Interning makes equal keys and values share one String instance.
            String key = readString(inputstream).intern();
            String value = readString(inputstream).intern();
            map.put(key, value);
        }

        return map;
    }

    public static final boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static final boolean isNullOrEmpty(String s) {
        if (s == null) {
            return true;
        }
        // The literal text "null", in any letter case, counts as empty alongside null and "".
        return s.equalsIgnoreCase("null") || s.length() == 0;
    }

    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failed close is logged and not rethrown.
                closeable.close();
            } catch (IOException ex) {
                LOG.E("log", ex.getMessage());
            }
        }
    }

    /**
     * Inflates gzip data in memory, reading 1 KB at a time. Any failure before the result is
     * built, including input that is not gzip, prints the stack trace and returns null.
     */
    public static final byte[] gunzip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, num);
            }
            b = bos.toByteArray();
            bos.flush();
            bos.close();
            gzip.close();
            bis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }
}
