/*
 * Builds ids of the form prefix.nameN, where N comes from a process-wide atomic counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds unique ids from an optional prefix and a name.
 */

public class IdGenerator {
    /**
     * Shared by all callers; incrementAndGet gives concurrent calls distinct numbers until the int
     * wraps around.
     */
    public static AtomicInteger idCounter = new AtomicInteger(0);

    public static String generateId(String packageName, String viewName) {
        StringBuilder builder = new StringBuilder(16);
        if (packageName != null) {
            builder.append(packageName).append('.');
        }
        if (viewName != null) {
            // Masking with 0x7FFFFFFF keeps the number non-negative after overflow; for example,
            // Integer.MIN_VALUE becomes 0. A null viewName uses no number, and a null packageName
            // drops both the prefix and the dot.
            builder.append(viewName).append(idCounter.incrementAndGet() & 0x7FFFFFFF);
        }
        return builder.toString();
    }
}
