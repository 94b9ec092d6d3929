package unnamed;

import java.io.IOException;

/**
 * Only createRequestBody declares no IOException.
 */
public interface RequestCodec {
  Sink2 createRequestBody(fc0 request, long contentLength);

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  hb0.ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

  void writeRequestHeaders(fc0 request) throws IOException;

  ResponseBodySource openResponseBody(hb0 response) throws IOException;
}
