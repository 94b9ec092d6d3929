/*
 * Reads newline-separated lines from a FileInputStream through a 512-byte buffer; position and
 * limit mark the unread part of that buffer. setInput must be called first, and it resets both.
 * readLine copies up to buf.length bytes of one line, without the newline, and returns the count,
 * or -1 once the stream is exhausted. skipLine discards everything through the next newline.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public class LineReader2 {
    public final byte[] buffer = new byte[512];
    public FileInputStream input;
    public int position;
    public int limit;

    public void setInput(FileInputStream input) {
        this.input = input;

        limit = 0;
        position = 0;
    }

    public int readLine(byte[] buf) throws IOException {
        if (position >= limit) {
            limit = input.read(buffer);
            position = 0;
        }

        int size = 0;
        // If a line is longer than buf, copying stops at buf.length and the rest stays buffered,
        // so the next call returns the remainder as a new line. If the stream ends mid-line, limit
        // becomes -1: a last line "abc" with no trailing newline is copied into buf, but the call
        // returns -1.
        while (limit != -1 && size < buf.length && buffer[position] != '\n') {
            buf[size] = buffer[position];

            position += 1;
            if (position >= limit) {
                limit = input.read(buffer);
                position = 0;
            }

            size += 1;
        }

        if (limit != -1 && buffer[position] == '\n') {
            position += 1;
        }

        if (limit == -1) {
            return -1;
        } else {
            return size;
        }
    }

    public void skipLine() throws IOException {
        if (position >= limit) {
            limit = input.read(buffer);
            position = 0;
        }

        while (limit != -1 && buffer[position] != '\n') {
            position += 1;
            if (position >= limit) {
                limit = input.read(buffer);
                position = 0;
            }
        }

        // Moves past the newline that stopped the loop.
        position += 1;
    }

}
