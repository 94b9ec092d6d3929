/*
 * Deprecated class with no fields; all its work happens in the constructor.
 */
package unnamed;

import java.util.HashMap;

@Deprecated
public class DeprecatedClassLogger {
    public DeprecatedClassLogger() {
        new TaggedLogger(DeprecatedClassLogger.class);
        new HashMap<>();
    }
}
