package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads '\n'-terminated lines of US-ASCII text from a stream. A '\r' directly
 * before the '\n' is not part of the returned line.
 */
public final class LineReader implements Closeable {

    /**
     * US-ASCII charset, the only charset this reader accepts.
     */
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");

    /*
     * Buffer size.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * The stream is also the lock for every read and for close. A null buffer marks the reader as
     * closed.
     */
    public final InputStream stream;
    public byte[] buffer;
    public final Charset charset;
    public int bufferLimit;
    public int bufferPos;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, charset, (byte) 0);
    }

    /**
     * Only US-ASCII is accepted. The byte argument has no effect.
     */
    public LineReader(InputStream stream, Charset charset, byte unused) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(ASCII_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[DEFAULT_BUFFER_SIZE];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     */
    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            // A second close does nothing.
            if (this.buffer != null) {
                this.buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"}; a '\r' just before it
     * is dropped.
     *
     * @return the next line from the input.
     * @throws IOException for underlying system errors, or {@link EOFException}
     *         if the end of the stream has been reached.
     */
    public final String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Refill only when every buffered byte is consumed, because fillBuffer overwrites from
            // index 0.
            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }
            for (int i = bufferPos; i != bufferLimit; ++i) {
                if (buffer[i] == '\n') {
                    // Drops a '\r' only when it sits in the buffer next to the '\n'. The i !=
                    // bufferPos check keeps an empty line from looking before its own start.
                    int lineEnd = (i != bufferPos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }

            // The line did not fit in the buffer; nibble from the buffer until
            // we find the line end.
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                (bufferLimit - bufferPos) + /* Expect 80 Byte line */ 80) {
                @Override public final String toString() {
                    // Trims a '\r' that ended one chunk when the '\n' arrived at the start of the
                    // next.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset, this will never happen.
                    }
                }
            };

            // Loops until a '\n' turns up. If the stream ends first, fillBuffer throws
            // EOFException and the partial line is discarded.
            for (; ; ) {
                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Mark unfilled
                bufferLimit = -1;

                fillBuffer();

                // Try again to find a newline
                for (int i = bufferPos; i != bufferLimit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        // Bytes after the '\n' stay buffered for the next call.
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with synchronized(stream), when there
     * are no unread bytes in the buffer.
     *
     */
    public final void fillBuffer() throws IOException {
        // End of stream throws EOFException, and bufferPos and bufferLimit keep their old values.
        int result = stream.read(buffer, /* byteOffset */0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferLimit = result;
    }

    /**
     * Returns the character set used by the given reader.
     */
    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }
}
