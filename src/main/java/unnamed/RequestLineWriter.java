/*
 * Writes the head line of a request message: writeHeadLine formats the message's RequestLine2 into
 * the inherited lineBuffer through the formatter's writeHeader, then writes that buffer to the
 * session output buffer.
 */
package unnamed;

import java.io.IOException;

@Deprecated
public class RequestLineWriter extends HttpMessageWriter<HttpRequestHolder> {

    public RequestLineWriter(final SessionOutputBuffer buffer,
                             final HttpRequestWriter formatter,
                             final ParameterStore parameterStore) {
        super(buffer, formatter, parameterStore);
    }

    @Override
    public void writeHeadLine(final HttpRequestHolder message) throws IOException {
        final RequestLine2 requestLine = message.getRequestLine();

        this.lineFormatter.writeHeader(this.lineBuffer, requestLine);
        this.sessionBuffer.writeCharBuffer(this.lineBuffer);
    }

}
