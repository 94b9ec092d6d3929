package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Output stream that computes the digest of the data written into it.
 *
 * The computed digest is available after closing the stream.
 */
public class DigestCapturingStream extends OutputStream {

    public final MessageDigest messageDigest;
    public byte[] digest;
    public boolean closed;

    /**
     * Constructs new instance of capturing stream that calculates the digest of the data written to it.
     * @param messageDigest digest to calculate
     */
    public DigestCapturingStream(final MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
        // start from an empty digest
        this.messageDigest.reset();
    }

    public byte[] getDigest() {
        return digest;
    }

    /**
     * Finish the message digest and close the stream.
     * Safe to be called multiple times.
     */
    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        digest = messageDigest.digest();
        super.close();
    }

    @Override
    public void write(int b) throws IOException {
        if (closed) {
            throw new IOException("Stream has been already closed");
        }
        messageDigest.update((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("Stream has been already closed");
        }
        messageDigest.update(b, off, len);
    }
}
