package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug switches of the app: DEBUG marks a debug build (this is a release build), enabled turns
 * the runtime debug checks on, and the filters are the plugin-version checks that debug tools run.
 */
public final class DebugConfig {

    public static final boolean DEBUG = false;

    public static volatile boolean enabled;

    private static final List<KeyValueMatcher> filters = new ArrayList<>();

    private DebugConfig() {
    }

    public static synchronized void addFilter(KeyValueMatcher filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }
}
