package unnamed;

import java.util.ArrayList;
import java.util.List;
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


    /** A domain to redirect ("replacd_domains"): its backup hosts and how to replace it. */
    public static class EntryInfo {
        public CopyOnWriteArrayList<String> backups;
        public String domain;

        public int replaceType;
    }

    /** The HTTPS upgrade settings ("https_conf"): whether it is on, and the hosts it covers. */
    public static class PendingState {
        public ArrayList<String> pendingIds;

        public boolean enabled;

        public List<String> hosts;

        public boolean dirty = false;
    }

}
