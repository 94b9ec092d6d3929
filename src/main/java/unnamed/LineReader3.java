/*
 * Reads ASCII lines from a stream through an 8192-byte buffer, with pos and end marking the unread
 * bytes. readLine returns the text before the next \n and drops a \r just before it. When no \n is
 * buffered, it copies the buffered bytes into a growing stream and refills until one appears.
 * readLine and close both lock on the wrapped stream, and a null buffer marks the reader as
 * closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader3 implements Closeable {
    public static final Charset asciiCharset = Charset.forName("US-ASCII");

	public final InputStream inputStream;
	public final Charset charset;
	public byte[] buffer;
	public int pos;
	public int end;

	public LineReader3(InputStream inputStream, Charset charset) {
		this(inputStream, charset, (byte) 0);
	}

	public LineReader3(InputStream inputStream, Charset charset, byte ignored) {
		if (inputStream == null || charset == null) {
			throw new NullPointerException();
		} else if (!charset.equals(asciiCharset)) {
			throw new IllegalArgumentException("Unsupported encoding");
		} else {
			this.inputStream = inputStream;
			this.charset = charset;
			this.buffer = new byte[8192];
		}
	}

	@Override
	public void close() throws IOException {
		synchronized (inputStream) {
			if (buffer != null) {
				buffer = null;
				inputStream.close();
			}
		}
	}

	public String readLine() throws IOException {
		synchronized (inputStream) {
			if (this.buffer == null) {
				throw new IOException("LineReader is closed");
			}
			// fillBuffer throws EOFException once the stream is exhausted, so a last line without
			// a trailing \n is never returned.
			if (this.pos >= this.end) {
				fillBuffer();
			}

			for (int i = this.pos; i != this.end; ++i) {
				if (this.buffer[i] == '\n') {
					int lineEnd;
					if (i != this.pos && this.buffer[i - 1] == '\r') {
						lineEnd = i - 1;
					} else {
						lineEnd = i;
					}

					String res = new String(this.buffer, this.pos, lineEnd - this.pos, charset.name());
					this.pos = i + 1;
					return res;
				}
			}

			class AnonymousOutputStream extends ByteArrayOutputStream {
				AnonymousOutputStream(int size) {
					super(size);
				}

				@Override
				public String toString() {
					// The \r is stripped here because a \r\n pair can be split across two refills,
					// which leaves the \r as the last byte written.
					int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;

					try {
						return new String(buf, 0, length, charset.name());
					} catch (UnsupportedEncodingException e) {
						throw new AssertionError(e);
					}
				}
			}

			ByteArrayOutputStream out = new AnonymousOutputStream(this.end - this.pos + 80);
			while(true) {
				out.write(this.buffer, this.pos, this.end - this.pos);
				// If fillBuffer throws, end stays -1, so the next readLine sees pos >= end and
				// refills instead of returning bytes already copied into out.
				this.end = -1;
				fillBuffer();

				for (int i = this.pos; i != this.end; ++i) {
					if (this.buffer[i] == '\n') {
						if (i != this.pos) {
							out.write(this.buffer, this.pos, i - this.pos);
						}

						this.pos = i + 1;
						return out.toString();
					}
				}
			}
		}
	}

	public void fillBuffer() throws IOException {
		int result = inputStream.read(buffer, 0, buffer.length);
		if (result == -1) {
			throw new EOFException();
		} else {
			this.pos = 0;
			this.end = result;
		}
	}

}
