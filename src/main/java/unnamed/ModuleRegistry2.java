package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the app-wide modules by their interface (app config, device info, preferences,
 * drawables, view holders, ...): HipuApplication registers the implementations at start, the
 * library code looks them up. One entry per interface; registering again replaces it.
 */
public final class ModuleRegistry2 {
    public static final Map<Class<?>, Object> modules = new ConcurrentHashMap<>();

    private ModuleRegistry2() {
    }

    public static <T> void register(Class<T> type, T module) {
        if (type != null && module != null) {
            modules.put(type, module);
        }
    }

    /** The registered module, or null when none was registered for the type. */
    public static <T> T get(Class<T> type) {
        return type.cast(modules.get(type));
    }
}
