package unnamed;

import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

public class BasicLineFormatter implements HttpRequestWriter {

    public final static BasicLineFormatter DEFAULT = new BasicLineFormatter();

    public int a(ProtocolVersion version) {
        return version.getProtocol().length() + 4; // room for "HTTP/1.1"
    }

    public CharArrayBuffer formatProtocolVersion(CharArrayBuffer buffer, ProtocolVersion version) {
        Args.a(version, "Protocol version");
        final int len = a(version);
        final CharArrayBuffer result;
        if (buffer == null) {
            result = new CharArrayBuffer(len);
        } else {
            result = buffer;
            result.ensureCapacity(len);
        }
        result.append(version.getProtocol());
        result.append('/');
        result.append(Integer.toString(version.getMajor()));
        result.append('.');
        result.append(Integer.toString(version.getMinor()));
        return result;
    }

    public CharArrayBuffer initBuffer(final CharArrayBuffer buffer) {
        final CharArrayBuffer result;
        if (buffer != null) {
            buffer.clear();
            result = buffer;
        } else {
            result = new CharArrayBuffer(64);
        }
        return result;
    }

    @Override
    public CharArrayBuffer a(CharArrayBuffer buffer, RequestLine2 requestLine) {
        Args.a(requestLine, "Request line");
        final CharArrayBuffer result = initBuffer(buffer);
        doFormatRequestLine(result, requestLine);
        return result;
    }

    public void doFormatRequestLine(final CharArrayBuffer buffer, final RequestLine2 requestline) {
        final String method = requestline.getMethod();
        final String uri = requestline.getUri();
        int len = method.length() + 1 + uri.length() + 1 +
                a(requestline.getProtocolVersion());
        buffer.ensureCapacity(len);
        buffer.append(method);
        buffer.append(' ');
        buffer.append(uri);
        buffer.append(' ');
        formatProtocolVersion(buffer, requestline.getProtocolVersion());

    }

    public CharArrayBuffer formatStatusLine(final CharArrayBuffer buffer, final StatusLine statline) {
        Args.a(statline, "Status line");
        CharArrayBuffer result = initBuffer(buffer);
        doFormatStatusLine(result, statline);
        return result;
    }

    public void doFormatStatusLine(final CharArrayBuffer buffer, final StatusLine statusline) {

        int len = a(statusline.getProtocolVersion());
        len += 1 + 3 + 1;
        final String reason = statusline.getReasonPhrase();
        if (reason != null) {
            len += reason.length();
        }
        buffer.ensureCapacity(len);
        formatProtocolVersion(buffer, statusline.getProtocolVersion());
        buffer.append(' ');
        buffer.append(Integer.toString(statusline.getStatusCode()));
        buffer.append(' ');
        if (reason != null) {
            buffer.append(reason);
        }
    }

    @Override
    public CharArrayBuffer a(CharArrayBuffer buffer, ElementsHolder header) {
        Args.a(header, "Header");
        final CharArrayBuffer result;
        if (header instanceof HeaderCursor) {
            // If the header is buffered already, reuse the buffer
            result = ((HeaderCursor) header).getBuffer();
        } else {
            result = initBuffer(buffer);
            doFormatHeader(result, header);
        }
        return result;
    }

    public void doFormatHeader(final CharArrayBuffer buffer,
                                  final ElementsHolder header) {
        final String name = header.getName();
        final String value = header.getValue();

        int len = name.length() + 2;
        if (value != null) {
            len += value.length();
        }
        buffer.ensureCapacity(len);

        buffer.append(name);
        buffer.append(": ");
        if (value != null) {
            buffer.ensureCapacity(buffer.length() + value.length());
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                if (ch == '\r' || ch == '\n' || ch == '\f' || ch == '\u000B') {
                    // Replace line breaks with spaces.
                    ch = ' ';
                }
                buffer.append(ch);
            }
        }
    }

}
