package unnamed;

import android.content.Context;

public class ServiceLocator {

    public static String defaultValue() {
        return null;
    }

    /**
     * Both factories return null rather than throwing when the context is null, so callers must
     * check the result.
     */
    public static Storage createStorage(Context context, String name) {
        if (context == null)
            return null;
        return StorageFactory.create(context, name);
    }

    public static RequestHandler createCache(Context context, String defaultCachePath) {
        if (context == null)
            return null;
        return DataReporter.getInstance(context, defaultCachePath);
    }

    /** The app service registered for the type (see {@link ComponentRegistry}). */
    public static <T extends BaseMessageHandler> T get(Class<T> type) {
        return ComponentRegistry.get(type);
    }

    /** The experiments the server switched on for this user (see {@link ExperimentManager}). */
    public static ExperimentManager getInstance() {
        return ExperimentManager.getInstance();
    }
}
