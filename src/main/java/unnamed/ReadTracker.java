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
    public Map<String, ChannelReadState> trackers = new HashMap();
    public boolean enabled;

    public interface ReadTrackerListener {
        Channel getChannel3();

        boolean isItemRead(String str);

        void markItemRead(String str);

        void markItemShown(String str);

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

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void track(ReadTrackerListener readTrackerListener, String str, long j) {
        getOrCreate(str).track(readTrackerListener, j);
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
        sectionStart = SystemClock.elapsedRealtime();
    }

    /** Ends the timing that start() began and logs how long the build took. */
    public synchronized void finish() {
        if (sectionId != null) {
            Logger4.debug("ReadTracker", sectionId + " built in " + (SystemClock.elapsedRealtime() - sectionStart) + " ms");
            sectionId = null;
        }
    }

    public void setSource(String str, String str2) {
        getOrCreate(str).setSource(str2);
    }

    public void pause(String str) {
        getOrCreate(str).pause();
    }

    public synchronized void retainGroups(List<Group> list) {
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
            if (!arrayList.contains((String) it.next())) {
                it.remove();
            }
        }
    }

    public final synchronized ChannelReadState getOrCreate(String id) {
        if (this.trackers.containsKey(id)) {
            return (ChannelReadState) this.trackers.get(id);
        }
        ChannelReadState state = new ChannelReadState(id);
        this.trackers.put(id, state);
        return state;
    }

    public void updateItem(String str, String docid) {
        getOrCreate(str).updateItem(docid);
    }

    public String getValue(String id, boolean reversed) {
        return getOrCreate(id).getValue(reversed);
    }

    public String getDefaultValue(boolean reversed) {
        return getOrCreate("g181").getValue(reversed);
    }

    public void reset(String str) {
        getOrCreate(str).reset();
    }

    public void update(String str, String docid) {
        getOrCreate(str).update(docid);
    }
}
