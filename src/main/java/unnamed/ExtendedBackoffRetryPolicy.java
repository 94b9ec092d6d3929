/*
 * Hands the timeout, retry count and backoff multiplier to TimeStatsBase and adds no behaviour.
 */
package unnamed;

public class ExtendedBackoffRetryPolicy extends TimeStatsBase {

    public ExtendedBackoffRetryPolicy(int initialTimeoutMs, int maxNumRetries, long backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }


}
