/*
 * Lazily created singleton map of named boolean flags, loaded from a serialized LinkedHashMap file
 * at construction. Changes are written back only when saveFlags is called. Unknown names read as
 * true, and insertion order decides which flag is dropped when the map grows.
 */
package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Description: Used to store flags that need to be persisted
 */
public class PersistentFlagStore {

    public static PersistentFlagStore instance;
    public LinkedHashMap<String, Boolean> flags;

    public PersistentFlagStore() {
        flags = new LinkedHashMap<>();
        flags.putAll(loadFlags());
    }

    public static PersistentFlagStore getInstance() {
        if (instance == null) {
            synchronized (PersistentFlagStore.class) {
                if (instance == null) {
                    instance = new PersistentFlagStore();
                }
            }
        }
        return instance;
    }

    public LinkedHashMap<String, Boolean> loadFlags() {
        LinkedHashMap loaded = null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(
                    PATH.getDownloadAtt()));
            // Any failure is logged and yields an empty map, including a missing file or a file
            // holding another type that fails the cast.
            loaded = (LinkedHashMap) ois.readObject();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
        }
        if (loaded == null) {
            return new LinkedHashMap<>();
        } else {
            return loaded;
        }
    }

    public void saveFlags() {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(
                    PATH.getDownloadAtt()));
            // The whole map is written, replacing the file's previous contents.
            oos.writeObject(flags);
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
        }
    }

    public void putFlag(String name, boolean value) {
        // Trimming happens before the put, so the map settles at 11 entries. At size 11 a new name
        // evicts the first-inserted key and brings the map back to 11. Replacing an existing value
        // does not move its key in the order.
        if (flags.size() > 10) {
            // drop the oldest entry to keep the store small
            flags.remove(flags.keySet().iterator().next());
        }
        flags.put(name, value);
    }

    public boolean getFlag(String name) {
        if (flags.containsKey(name)) {
            return flags.get(name);
        } else {
            return true;
        }
    }
}
