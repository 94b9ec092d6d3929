/*
 * Keeps one handler per class in a shared static map. register replaces any earlier entry for the
 * same class, and get casts the stored value back, giving null for an unregistered class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    public static Map<Class<? extends BaseMessageHandler>, BaseMessageHandler> registry = new HashMap<>();

    public static void register(Class<? extends BaseMessageHandler> type, BaseMessageHandler target) {
        registry.put(type, target);
    }

    public static <T extends BaseMessageHandler> T get(Class<T> type) {
        return type.cast(registry.get(type));
    }

}
