package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Request;

/**
 * Volley GET request that returns the raw response body at high priority.
 */
public class ByteArrayDownloadRequest extends Request<byte[]> {
  public static final Object LOCK = new Object();
  public final jx.b<byte[]> listener;

  public ByteArrayDownloadRequest(String url, jx.b<byte[]> listener,
                                  jx.a_2 errorListener) {
    super(Method.GET, url, errorListener);
    setRetryPolicy(new cx(2000, 2, 2.0f));

    this.listener = listener;
    a(false);
  }

  @Override
  public Priority getPriority() {
    return Priority.HIGH;
  }

  @Override
  public jx<byte[]> parseNetworkResponse(hx response) {
    jx<byte[]> networkResponse2;
    // The static lock serialises parsing across all instances, so only one body is converted at a
    // time.
    synchronized (LOCK) {
      try {
        networkResponse2 = jx.a(response.b, tx.a(response));
      } catch (OutOfMemoryError e) {
        mx.c("Caught OOM for %d download archive, url=%s",
            response.b.length, u());
        return jx.a(new ParseError(e));
      }
    }
    return networkResponse2;
  }

  @Override
  public void deliverResponse(byte[] bytes) {
    // With a null listener the bytes are dropped.
    if (listener != null) {
      listener.a(bytes);
    }
  }
}
