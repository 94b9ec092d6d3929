/*
 * Buffers written bytes and sends them through writer as chunks, each a hex length passed to
 * writer.a, the data, then writer.a(""); finish adds a "0" chunk and one more writer.a(""). count
 * is the number of valid bytes at the start of buffer and is reset to 0 after every chunk. closed
 * rejects later writes, and finished keeps the closing chunk from going out twice. close sets
 * closed, finishes, then flushes writer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data in chunked transfer encoding: each chunk is preceded by its size in hex
 * and followed by an empty line, and the stream ends with a zero-length chunk.
 */
public class ChunkedOutputStream extends OutputStream {
    public final lr6 writer;
    public boolean closed = false;
    public boolean finished = false;
    public int count = 0;
    public final byte[] buffer;

    @Deprecated
    public ChunkedOutputStream(lr6 writer) throws IOException {
        this(2048, writer);
    }

    public ChunkedOutputStream(int bufferSize, lr6 writer) {
        this.buffer = new byte[bufferSize];
        this.writer = writer;
    }

    public void flushBuffer() throws IOException {
        // An empty buffer is skipped, because a chunk with size 0 would read as the closing chunk.
        if(this.count > 0) {
            this.writer.a(Integer.toHexString(this.count));
            this.writer.write(this.buffer, 0, this.count);
            this.writer.a("");
            this.count = 0;
        }
    }

    public void writeClosingChunk() throws IOException {
        this.writer.a("0");
        this.writer.a("");
    }

    // Writes the buffered bytes and the given bytes together as one chunk.
    public void writeChunk(byte[] b, int off, int len) throws IOException {
        // The size covers both parts; for example count 100 and len 2000 give 2100, written as
        // "834".
        this.writer.a(Integer.toHexString(this.count + len));
        this.writer.write(this.buffer, 0, this.count);
        this.writer.write(b, off, len);
        this.writer.a("");
        this.count = 0;
    }

    public void finish() throws IOException {
        if(!this.finished) {
            this.flushBuffer();
            this.writeClosingChunk();
            this.finished = true;
        }
    }

    public void write(int b) throws IOException {
        if(this.closed) {
            throw new IOException("Attempted write to closed stream.");
        } else {
            this.buffer[this.count] = (byte)b;
            ++this.count;
            // A full buffer goes out at once, so the next single byte always has room at index
            // count.
            if(this.count == this.buffer.length) {
                this.flushBuffer();
            }

        }
    }

    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    public void write(byte[] src, int off, int len) throws IOException {
        if(this.closed) {
            throw new IOException("Attempted write to closed stream.");
        } else if(len >= this.buffer.length - this.count) {
            this.writeChunk(src, off, len);
        } else {
            System.arraycopy(src, off, this.buffer, this.count, len);
            this.count += len;
        }
    }

    public void flush() throws IOException {
        this.flushBuffer();
        this.writer.flush();
    }

    public void close() throws IOException {
        // closed is set before finish, so a second close does nothing, and any write made after
        // close throws.
        if(!this.closed) {
            this.closed = true;
            this.finish();
            this.writer.flush();
        }
    }
}
