/*
 * Volley GET request that hands the raw response body to a listener as a byte array. It is never
 * cached, runs at high priority and uses its own retry policy. Parsing runs under one lock shared
 * by all instances, so responses are wrapped one at a time, and an out-of-memory error during
 * parsing becomes a ParseError instead of a crash.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ByteArrayDownloadRequest extends Request<byte[]> {
  public static final Object LOCK = new Object();
  public final Response.Listener<byte[]> listener;

  public ByteArrayDownloadRequest(String url, Response.Listener<byte[]> listener,
                                  Response.ErrorListener errorListener) {
    super(Method.GET, url, errorListener);
    // DefaultRetryPolicy raises the timeout by timeout × multiplier after each failure, so
    // attempts wait about 2000, 6000 and then 18000 ms, which is two retries after the first try.
    setRetryPolicy(new DefaultRetryPolicy(2000, 2, 2.0f));

    this.listener = listener;
    setShouldCache(false);
  }

  @Override
  public Priority getPriority() {
    return Priority.HIGH;
  }

  @Override
  public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
    Response<byte[]> networkResponse2;
    synchronized (LOCK) {
      try {
        networkResponse2 = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
      } catch (OutOfMemoryError e) {
        VolleyLog.e("Caught OOM for %d download archive, url=%s",
            response.data.length, getUrl());
        // The failure goes to the error listener rather than the normal listener.
        return Response.error(new ParseError(e));
      }
    }
    return networkResponse2;
  }

  @Override
  public void deliverResponse(byte[] bytes) {
    // With a null listener the bytes are dropped.
    if (listener != null) {
      listener.onResponse(bytes);
    }
  }
}
