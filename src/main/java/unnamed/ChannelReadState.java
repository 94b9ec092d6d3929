package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel state of one channel group for ReadTracker: which channel of the group to show next
 * (the "source" that a launcher, a push or the home screen sets), the channel last read in it, and
 * the group pages (NaviChannelFragment) that show the group now. pause() hands a pending source to
 * those pages, which select that channel's tab; without a source or a read channel the group's
 * default channel comes from its ResultCallback (StrategyFactory).
 */
public class ChannelReadState {

    /** Resolves the default channel (fromId) of a group. */
    public interface ResultCallback {
        String getFromId(String groupId);
    }

    public final String groupId;
    /** The pages of this group that are tracked, by the id they registered with. */
    public final Map<Long, ReadTracker.ReadTrackerListener> listeners = new LinkedHashMap<>();
    /** The channel to select next; cleared once a page has taken it. */
    public String source;
    /** The channel last read (selected) in this group. */
    public String lastRead;
    public final ResultCallback defaultChannel;

    public ChannelReadState(String groupId) {
        this.groupId = groupId;
        this.defaultChannel = StrategyFactory.createStrategy(groupId);
    }

    public synchronized void track(ReadTracker.ReadTrackerListener listener, long id) {
        listeners.put(id, listener);
    }

    /** Stops tracking the page with this id; true when no page of the group is left. */
    public synchronized boolean stopTracking(long id) {
        ReadTracker.ReadTrackerListener listener = listeners.remove(id);
        if (listener != null) {
            listener.onTrackingStopped();
        }
        return listeners.isEmpty();
    }

    public synchronized void setSource(String channelId) {
        source = channelId;
    }

    /**
     * The group's page became visible or its channels changed: a pending source is handed to the
     * pages, which select that channel (isItemRead), and then counts as read.
     */
    public void pause() {
        String target;
        List<ReadTracker.ReadTrackerListener> pages;
        synchronized (this) {
            target = source;
            pages = new ArrayList<>(listeners.values());
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        boolean taken = false;
        for (ReadTracker.ReadTrackerListener page : pages) {
            taken |= page.isItemRead(target);
        }
        if (taken) {
            synchronized (this) {
                if (TextUtils.equals(source, target)) {
                    source = null;
                }
                lastRead = target;
            }
        }
    }

    /** The pages refresh the data of this channel (an empty id: their current one). */
    public void updateItem(String channelId) {
        for (ReadTracker.ReadTrackerListener page : snapshot()) {
            page.markItemShown(channelId);
        }
    }

    /** The pages select this channel and refresh it; it becomes the last read one. */
    public void update(String channelId) {
        synchronized (this) {
            lastRead = channelId;
            if (TextUtils.equals(source, channelId)) {
                source = null;
            }
        }
        for (ReadTracker.ReadTrackerListener page : snapshot()) {
            page.markItemRead(channelId);
        }
    }

    /**
     * The channel to show for this group: the pending source, else the channel last read, else
     * (unless onlyRead) the group's default channel.
     */
    public synchronized String getValue(boolean onlyRead) {
        if (!TextUtils.isEmpty(source)) {
            return source;
        }
        if (!TextUtils.isEmpty(lastRead)) {
            return lastRead;
        }
        if (onlyRead || defaultChannel == null) {
            return null;
        }
        return defaultChannel.getFromId(groupId);
    }

    /** Records the channel each tracked page shows now as the last read one. */
    public void flush() {
        for (ReadTracker.ReadTrackerListener page : snapshot()) {
            com.wellatro.news.data.Channel channel = page.getChannel3();
            if (channel != null && !TextUtils.isEmpty(channel.fromId)) {
                synchronized (this) {
                    lastRead = channel.fromId;
                }
            }
        }
    }

    public synchronized void reset() {
        source = null;
        lastRead = null;
    }

    private synchronized List<ReadTracker.ReadTrackerListener> snapshot() {
        return new ArrayList<>(listeners.values());
    }
}
