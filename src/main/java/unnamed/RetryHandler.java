/*
 * Decides from an IOException and attempt count whether to retry.
 */
package unnamed;

import java.io.IOException;

public interface RetryHandler {
    boolean retryRequest(IOException exception, int executionCount, AttributeStore2 context);
}
