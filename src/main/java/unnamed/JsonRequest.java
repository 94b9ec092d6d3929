package unnamed;

import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

/**
 * Base class for requests whose body is a JSON string sent as UTF-8.
 */
public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Charset for request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Content type for request.
     */
    public static final String CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    // Synchronization for listener
    public final Object lock = new Object();

    // Listener for a request to return data
    public Response.Listener<T> listener;

    // Request data body
    public final String requestBody;

    public JsonRequest(int method,
                       String url,
                       String requestBody,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
        this.requestBody = requestBody;
    }

    /**
     * Hands the parsed response to the listener, if one is set.
     */
    @Override
    public void deliverResponse(T response) {
        Response.Listener<T> temp;

        // The listener is read under the lock but called outside it, so a slow callback does not
        // hold the lock.
        synchronized (lock) {
            temp = listener;
        }

        if (temp != null) {
            temp.onResponse(response);
        }
    }

    /**
     * Returns the content type of the POST or PUT body.
     */
    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * Returns the raw POST or PUT body to be sent.
     */
    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public byte[] getPostBody() {
        // Delegates to getBody so the deprecated path sends the same bytes.
        return getBody();
    }

    /**
     * Returns the content type of the POST or PUT body.
     */
    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    /**
     * Returns the raw POST or PUT body to be sent.
     */
    @Override
    public byte[] getBody() {
        try {
            // A null body sends no body. An encoding failure is logged and also yields null.
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, PROTOCOL_CHARSET);
            return null;
        }
    }
}
