/*
 * HTTP exchange codec over OkHttp types: it writes request headers, supplies a body sink for a
 * given length, flushes or finishes the request, then reads response headers and the body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestCodec {
  Sink2 createRequestBody(Request request, long contentLength);

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  void writeRequestHeaders(Request request) throws IOException;

  ResponseBodySource openResponseBody(Response response) throws IOException;
}
