package unnamed;

import com.bytedance.sdk.adnet.err.VAdError;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     */
    public void retry(VAdError error) throws VAdError;
}
