/*
 * Wraps a session output buffer so each write goes to the delegate first and is then copied to the
 * wire log when logging is enabled. String and buffer writes are logged with "\r\n" appended,
 * encoded in the given charset, or in Charsets2.DEFAULT when none is given.
 */
package unnamed;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

@Deprecated
public class LoggingSessionOutputStream implements SessionOutputBuffer {
    public final SessionOutputBuffer delegate;
    public final HexDumpLogger wireLog;
    public final String charsetName;

    public LoggingSessionOutputStream(SessionOutputBuffer delegate, HexDumpLogger wire, String charsetName) {
        this.delegate = delegate;
        this.wireLog = wire;
        this.charsetName = charsetName != null?charsetName:Charsets2.DEFAULT.name();
    }

    @Override
    public void a(int value) throws IOException {
        this.delegate.a(value);
        // Logging follows the delegate call, so a write that throws is not logged.
        if (this.wireLog.isEnabled()) {
            this.wireLog.logOutput(value);
        }

    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.delegate.write(bytes, offset, length);
        if (this.wireLog.isEnabled()) {
            this.wireLog.logOutput(bytes, offset, length);
        }

    }

    @Override
    public void a(CharArrayBuffer buffer) throws IOException {
        this.delegate.a(buffer);
        if (this.wireLog.isEnabled()) {
            // Only the filled part of the buffer, up to length(), is logged.
            String line = new String(buffer.buffer(), 0, buffer.length()) + "\r\n";
            // An unknown charset name makes getBytes throw UnsupportedEncodingException, which
            // this method passes on as an IOException.
            this.wireLog.logOutput(line.getBytes(this.charsetName));
        }

    }

    @Override
    public void a(String text) throws IOException {
        this.delegate.a(text);
        if (this.wireLog.isEnabled()) {
            String line = text + "\r\n";
            this.wireLog.logOutput(line.getBytes(this.charsetName));
        }

    }

    @Override
    public ByteSink a() {
        return this.delegate.a();
    }
}
