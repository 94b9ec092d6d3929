package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The operations of the JS bridge's "storage" service on one backend (memory or file): get, set,
 * append, delete, and listen, which hands the next change of a key to a handler once (the
 * bridge's listen call answers with that change and completes).
 */
public class DataStore {

    /** Change types handed to a listener: the key was set, appended to, or deleted. */
    public static final int CHANGE_SET = 0;
    public static final int CHANGE_APPEND = 1;
    public static final int CHANGE_DELETE = 2;

    public final StoreBase store;
    public final Map<String, List<JsonHandler>> listeners = new HashMap<>();

    public DataStore(StoreBase store) {
        this.store = store;
    }

    /** {key: stored value}, or {key: defaultValue} when nothing is stored under the key. */
    public JSONObject get(String scope, String cate, String key, String defaultValue) {
        String value = store.read(StoreBase.entryKey(scope, cate, key));
        JSONObject result = new JSONObject();
        try {
            result.put(key, value != null ? value : defaultValue);
        } catch (JSONException ignored) {
            // a null key cannot be put: the answer stays empty
        }
        return result;
    }

    public void set(String scope, String cate, String key, String value) {
        String entryKey = StoreBase.entryKey(scope, cate, key);
        store.write(entryKey, value);
        notifyChange(entryKey, value, CHANGE_SET);
    }

    /** Adds value to the end of the stored text (an absent value counts as empty). */
    public void append(String scope, String cate, String key, String value) {
        String entryKey = StoreBase.entryKey(scope, cate, key);
        String old = store.read(entryKey);
        String updated = (old == null ? "" : old) + (value == null ? "" : value);
        store.write(entryKey, updated);
        notifyChange(entryKey, updated, CHANGE_APPEND);
    }

    public void delete(String scope, String cate, String key) {
        String entryKey = StoreBase.entryKey(scope, cate, key);
        store.remove(entryKey);
        notifyChange(entryKey, "", CHANGE_DELETE);
    }

    /** Registers the handler for the next change of the key; it is dropped after that call. */
    public synchronized void listen(String scope, String cate, String key, JsonHandler handler) {
        String entryKey = StoreBase.entryKey(scope, cate, key);
        List<JsonHandler> list = listeners.get(entryKey);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(entryKey, list);
        }
        list.add(handler);
    }

    public void notifyChange(String entryKey, String value, int type) {
        List<JsonHandler> list;
        synchronized (this) {
            list = listeners.remove(entryKey);
        }
        if (list == null) {
            return;
        }
        for (JsonHandler handler : list) {
            try {
                handler.handle(value, type);
            } catch (JSONException ignored) {
                // one failing listener does not stop the others
            }
        }
    }
}
