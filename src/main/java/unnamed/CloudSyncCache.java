package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudSyncCache {
    /**
     * Concurrent collections let several threads read and write without external locking.
     */
    public ConcurrentHashMap<String, EntryInfo> entries;

    public PendingState pending;

    public String key;

    /**
     * Two-level index: outer key, then inner key, then a list of strings.
     */
    public ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<String>>> tagIndex;


    public static class EntryInfo {
        public CopyOnWriteArrayList<String> items;
        public String name;

        public int count;
    }

    public static class PendingState {
        public ArrayList<String> pendingIds;

        public boolean dirty = false;
    }

}
