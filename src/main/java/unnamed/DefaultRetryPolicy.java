package unnamed;

import com.android.volley.VolleyError;

/**
 * Default retry policy for requests.
 */
public class DefaultRetryPolicy implements VolleyRetryPolicy {
    /**
     * The current timeout in milliseconds.
     */
    public int currentTimeout;

    /**
     * The current retry count.
     */
    public int currentRetryCount;

    /**
     * The maximum number of attempts.
     */
    public final int maxRetries;

    /**
     * The backoff multiplier for the policy.
     */
    public final float backoffMultiplier;

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        this(2500, 1, 1.0f);
    }

    /**
     * Constructs a new retry policy.
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        currentTimeout = initialTimeoutMs;
        maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    public boolean hasAttemptsLeft() {
        // The check uses <=, so a request gets maxRetries + 1 attempts in all.
        return currentRetryCount <= maxRetries;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        // The timeout grows by currentTimeout * backoffMultiplier, truncated to int. With the
        // defaults, 2500 becomes 5000.
        currentTimeout += currentTimeout * backoffMultiplier;
        // The count rises before this check. With maxRetries 1, the first retry passes at count 1
        // and the second throws at count 2.
        if (!hasAttemptsLeft()) {
            throw error;
        }
    }
}
