/*
 * Writes the request headers and, when the method permits one, the body through the chain's codec,
 * then reads the response headers and attaches a response body. Event listener hooks fire around
 * each phase, and send and receive times are stamped on the response. The stream allocation is
 * told to take no new streams when a 100-continue is refused on a non-multiplexed connection, or
 * when either side sends Connection: close.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Makes the network call to the server: writes the request and reads the response.
 */
public final class RequestServerInterceptor implements Interceptor2 {
  public final boolean forWebSocket;

  public RequestServerInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override public Connection intercept(Chain chain) throws IOException {
    InterceptorChain realChain = (InterceptorChain) chain;
    RequestCodec httpCodec = realChain.httpCodec();
    StreamAllocation streamAllocation = realChain.streamAllocation();
    RealConnection connection = (RealConnection) realChain.connection();
    Handshake request = realChain.request();

    // Taken before the headers are written, so sentRequestAtMillis covers the whole exchange.
    long sentRequestMillis = System.currentTimeMillis();

    realChain.eventListener().requestHeadersStart(realChain.call());
    httpCodec.writeRequestHeaders(request);
    realChain.eventListener().requestHeadersEnd(realChain.call(), request);

    Connection.Builder responseBuilder = null;
    // A body is sent only for methods that permit one and only when the request has a body.
    if (HttpMethods.permitsRequestBody(request.method()) && request.body() != null) {
      // If the request has an "Expect: 100-continue" header, read the response headers
      // before transmitting the request body.
      if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
        httpCodec.flushRequest();
        realChain.eventListener().responseHeadersStart(realChain.call());
        // A null builder from here means the continue expectation was met, so the body is written
        // below. Any other builder skips the body and is used as the response.
        responseBuilder = httpCodec.readResponseHeaders(true);
      }

      // Write the request body if the "Expect: 100-continue" expectation was met.
      if (responseBuilder == null) {
        realChain.eventListener().requestBodyStart(realChain.call());
        long contentLength = request.body().contentLength();
        // Wrapping the codec sink counts bytes so requestBodyEnd can report how many were written.
        ByteCountingSink sink =
            new ByteCountingSink(httpCodec.createRequestBody(request, contentLength));
        BufferedSink2 bufferedRequestBody = Okio.buffer(sink);

        request.body().writeTo(bufferedRequestBody);
        // Closing the buffered sink flushes its remaining bytes into the codec before the request
        // is finished.
        bufferedRequestBody.close();
        realChain.eventListener().requestBodyEnd(realChain.call(), sink.bytesWritten);
      } else if (!connection.isMultiplexed()) {
        // If the "Expect: 100-continue" expectation wasn't met, prevent the non-multiplexed
        // connection from being reused.
        streamAllocation.noNewStreams();
      }
    }

    // Runs whether or not a body was sent, before the final response headers are read.
    httpCodec.finishRequest();

    if (responseBuilder == null) {
      realChain.eventListener().responseHeadersStart(realChain.call());
      responseBuilder = httpCodec.readResponseHeaders(false);
    }

    responseBuilder.request(request);
    responseBuilder.protocol(streamAllocation.getConnection().protocol());
    responseBuilder.sentRequestAtMillis(sentRequestMillis);
    responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());

    Connection response = responseBuilder.build();
    realChain.eventListener().responseHeadersEnd(realChain.call(), response);

    int code = response.code();
    Connection responseWithBody;
    // Only a web socket call with status 101 gets the empty body; every other response has its
    // body opened from the codec.
    if (forWebSocket && code == 101) {
      // Connection is upgrading; the response gets an empty body.
      responseWithBody = response.newBuilder()
          .body(HostUtils.EMPTY_RESPONSE)
          .build();
    } else {
      responseWithBody = response.newBuilder()
          .body(httpCodec.openResponseBody(response))
          .build();
    }

    if ("close".equalsIgnoreCase(responseWithBody.request().header("Connection"))
        || "close".equalsIgnoreCase(responseWithBody.header("Connection"))) {
      streamAllocation.noNewStreams();
    }

    // 204 and 205 responses must have no content. For example, a 204 with length 12 throws
    // ProtocolException "HTTP 204 had non-zero Content-Length: 12".
    if ((code == 204 || code == 205) && responseWithBody.body().contentLength() > 0) {
      throw new ProtocolException(
          "HTTP " + code + " had non-zero Content-Length: " + responseWithBody.body().contentLength());
    }

    return responseWithBody;
  }

  public static final class ByteCountingSink extends ForwardingSink2 {
    /**
     * Running total of bytes passed to write. It is added after the delegate write returns, so a
     * write that throws is not counted.
     */
    public long bytesWritten;

    public ByteCountingSink(Sink2 delegate) {
      super(delegate);
    }

    @Override public void write(Buffer2 source, long byteCount) throws IOException {
      super.write(source, byteCount);
      bytesWritten += byteCount;
    }
  }
}
