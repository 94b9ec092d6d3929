/*
 * Retry contract: the current timeout, the retry count, and a retry step that may throw
 * VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

public interface VolleyRetryPolicy {
    public int getCurrentTimeout();

    public int getCurrentRetryCount();

    public void retry(VolleyError error) throws VolleyError;
}
