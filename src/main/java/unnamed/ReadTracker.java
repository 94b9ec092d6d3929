/*
 * Keeps one ChannelReadState per group id in a process-wide singleton and forwards per-group calls
 * to it. Every method that takes a group id goes through getOrCreate, so asking about an unknown
 * id creates and stores an empty state. Map changes happen under the instance lock, and
 * retainGroups, clear and stopTracking remove states. Separately, it times one page build between
 * start and finish and holds an enabled flag that it only stores.
 */
package unnamed;

import android.os.SystemClock;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReadTracker {
    public static volatile ReadTracker INSTANCE;
    /**
     * Keyed by group id, the fromId of a Group in retainGroups; guarded by the instance lock in
     * the synchronized methods.
     */
    public Map<String, ChannelReadState> trackers = new HashMap();
    /**
     * Only read and written through isEnabled and setEnabled here.
     */
    public boolean enabled;

    public interface ReadTrackerListener {
        Channel getChannel3();

        boolean isItemRead(String channelId);

        void markItemRead(String channelId);

        void markItemShown(String channelId);

        void onTrackingStopped();
    }

    public static ReadTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (ReadTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReadTracker();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean on) {
        this.enabled = on;
    }

    public void track(ReadTrackerListener readTrackerListener, String groupId, long pageId) {
        getOrCreate(groupId).track(readTrackerListener, pageId);
    }

    /** Drops every channel's read state (the tracked reads belong to the previous account). */
    public synchronized void clear() {
        this.trackers.clear();
    }

    public synchronized void flush() {
        for (ChannelReadState state : this.trackers.values()) {
            state.flush();
        }
    }

    public synchronized void stopTracking(String id, long timeMs) {
        // An unknown id is first created by getOrCreate; the state is removed only when its
        // stopTracking returns true.
        if (getOrCreate(id).stopTracking(timeMs)) {
            this.trackers.remove(id);
        }
    }

    /** The doc whose page CommentListAdapter is building, and since when; null when none. */
    public String sectionId;
    public long sectionStart;

    /** Starts timing the build of a doc's page (its header items). */
    public synchronized void start(String docId) {
        sectionId = docId;
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the span; a second
        // start before finish restarts the timing for the new doc.
        sectionStart = SystemClock.elapsedRealtime();
    }

    /** Ends the timing that start() began and logs how long the build took. */
    public synchronized void finish() {
        if (sectionId != null) {
            // E.g. start at 1000 ms and finish at 1250 ms logs "<docId> built in 250 ms"; clearing
            // sectionId makes a repeated finish silent.
            Logger4.debug("ReadTracker", sectionId + " built in " + (SystemClock.elapsedRealtime() - sectionStart) + " ms");
            sectionId = null;
        }
    }

    public void setSource(String groupId, String channelId) {
        getOrCreate(groupId).setSource(channelId);
    }

    public void pause(String groupId) {
        getOrCreate(groupId).pause();
    }

    public synchronized void retainGroups(List<Group> list) {
        // A null or empty list drops every state rather than keeping any.
        if (list == null || list.isEmpty()) {
            this.trackers.clear();
            return;
        }
        List arrayList = new ArrayList();
        for (Group group : list) {
            if (group != null) {
                arrayList.add(group.fromId);
            }
        }
        Iterator it = this.trackers.keySet().iterator();
        while (it.hasNext()) {
            // Keeps only states whose key equals some group's fromId; null groups are skipped.
            if (!arrayList.contains((String) it.next())) {
                it.remove();
            }
        }
    }

    /**
     * Synchronized so two threads asking for the same new id get the same state.
     */
    public final synchronized ChannelReadState getOrCreate(String id) {
        if (this.trackers.containsKey(id)) {
            return this.trackers.get(id);
        }
        ChannelReadState state = new ChannelReadState(id);
        this.trackers.put(id, state);
        return state;
    }

    public void updateItem(String groupId, String docid) {
        getOrCreate(groupId).updateItem(docid);
    }

    public String getValue(String id, boolean reversed) {
        return getOrCreate(id).getValue(reversed);
    }

    public String getDefaultValue(boolean reversed) {
        // Reads the state for a fixed group key, creating it if needed.
        return getOrCreate("g181").getValue(reversed);
    }

    public void reset(String groupId) {
        getOrCreate(groupId).reset();
    }

    public void update(String groupId, String docid) {
        getOrCreate(groupId).update(docid);
    }
}
