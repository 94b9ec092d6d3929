/*
 * Every logInput and logOutput call wraps the bytes in a ByteArrayInputStream and feeds it to
 * dumpStream. Input is tagged "<< " and output ">> ". Logger and prefix are fixed at construction.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Logs raw byte traffic line by line, escaping CR, LF and bytes outside
 * the printable ASCII range.
 */
public class HexDumpLogger {

    public final TaggedLogger logger;
    public final String prefix;

    public HexDumpLogger(final TaggedLogger logger) {
        this(logger, "");
    }

    public HexDumpLogger(final TaggedLogger logger, final String prefix) {
        super();
        this.logger = logger;
        this.prefix = prefix;
    }

    /**
     * Builds one quoted debug line per LF. For header "<< " and bytes "ab\r\n" it logs prefix, a
     * space, then <<"ab[\r][\n]".
     */
    public final void dumpStream(final String header, final InputStream in) throws IOException {
        final StringBuilder buffer = new StringBuilder();
        for (;;) {
            final int ch = in.read();
            if (ch == -1) {
                break;
            }
            if (ch == '\r') {
                buffer.append("[\\r]");
            } else if (ch == '\n') {
                buffer.append("[\\n]\"");
                buffer.insert(0, '\"');
                buffer.insert(0, header);
                logger.debug(prefix + " " + buffer.toString());
                buffer.setLength(0);
            } else if ((ch < 32) || (ch > 127)) {
                buffer.append("[0x");
                buffer.append(Integer.toHexString(ch));
                buffer.append("]");
            } else {
                buffer.append((char) ch);
            }
        }
        // Trailing bytes with no final LF are still logged, closed by a quote but without a [\n]
        // marker.
        if (buffer.length() > 0) {
            buffer.append('\"');
            buffer.insert(0, '\"');
            buffer.insert(0, header);
            logger.debug(prefix + " " + buffer.toString());
        }
    }

    /**
     * The dump methods do not consult this themselves, so callers decide whether to skip logging.
     */
    public boolean isEnabled() {
        return logger.isDebugEnabled();
    }

    /**
     * Only the low 8 bits survive the cast, so 0x1FF is logged as [0xff].
     */
    public void logInput(final int b) throws IOException {
        logInput(new byte[] {(byte) b});
    }

    public void logInput(final byte[] b) throws IOException {
        ArgumentChecks.notNull(b, "Input");
        dumpStream("<< ", new ByteArrayInputStream(b));
    }

    public void logInput(final byte[] b, final int off, final int len) throws IOException {
        ArgumentChecks.notNull(b, "Input");
        dumpStream("<< ", new ByteArrayInputStream(b, off, len));
    }

    public void logOutput(final int b) throws IOException {
        logOutput(new byte[] {(byte) b});
    }

    public void logOutput(final byte[] b) throws IOException {
        ArgumentChecks.notNull(b, "Output");
        dumpStream(">> ", new ByteArrayInputStream(b));
    }

    public void logOutput(final byte[] b, final int off, final int len) throws IOException {
        ArgumentChecks.notNull(b, "Output");
        dumpStream(">> ", new ByteArrayInputStream(b, off, len));
    }

}
