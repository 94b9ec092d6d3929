package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value backend of the JS bridge's "storage" service (StorageBridgeHandler): values are kept
 * per scope, category and key. This base keeps them in memory for the life of the process
 * (MemoryStore); FileStore also writes them to a preferences file.
 */
public class StoreBase {

    public final String name;
    public final Map<String, String> values = new HashMap<>();

    public StoreBase(String name) {
        this.name = name;
    }

    /** One map key for scope, category and key. */
    public static String entryKey(String scope, String cate, String key) {
        return scope + "/" + cate + "/" + key;
    }

    /** The stored value, or null when there is none. */
    public synchronized String read(String entryKey) {
        return values.get(entryKey);
    }

    public synchronized void write(String entryKey, String value) {
        values.put(entryKey, value);
    }

    public synchronized void remove(String entryKey) {
        values.remove(entryKey);
    }
}
