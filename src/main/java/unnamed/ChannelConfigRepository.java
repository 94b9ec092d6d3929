package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Records how far the user read in a channel's list: the presenter tells it the last visible
 * position while scrolling, and hands it the list when it loads more, refreshes or goes away.
 * Each such hand-over reports (off the main thread, on the given scheduler) how many items the
 * list held, how deep the user got, and the doc ids seen down to that depth.
 */
public class ChannelConfigRepository {
    public static final String EVENT_READ_DEPTH = "channelReadDepth";

    public final Scheduler scheduler;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Deepest position seen since the last report; -1 before any. */
    public volatile int deepestPosition = -1;
    public volatile boolean active;

    public ChannelConfigRepository(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** Starts recording for a freshly shown list. */
    public void start() {
        deepestPosition = -1;
        active = true;
    }

    public void prepare() {
        start();
    }

    public void updateLastVisiblePosition(int position) {
        if (position > deepestPosition) {
            deepestPosition = position;
        }
    }

    /**
     * Reports the list as read down to the deeper of the given and the recorded position, then
     * starts over for the next stretch of reading.
     */
    public void updateList(int lastVisiblePosition, int itemCount, List<Object> items) {
        if (!active || items == null) {
            return;
        }
        final int depth = Math.min(Math.max(lastVisiblePosition, deepestPosition), items.size() - 1);
        final int count = itemCount;
        final List<Object> snapshot = new ArrayList<>(items);
        deepestPosition = -1;
        if (depth < 0) {
            return;
        }
        disposables.add(scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                report(depth, count, snapshot);
            }
        }));
    }

    public void reportNewsList(int lastVisiblePosition, int itemCount, List<Object> items) {
        updateList(lastVisiblePosition, itemCount, items);
    }

    public void report(int depth, int count, List<Object> items) {
        List<String> docIds = new ArrayList<>();
        for (int i = 0; i <= depth && i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Card && !TextUtils.isEmpty(((Card) item).id)) {
                docIds.add(((Card) item).id);
            }
        }
        ContentValues values = new ContentValues();
        values.put("depth", depth + 1);
        values.put("count", count);
        values.put("docids", TextUtils.join(",", docIds));
        AnalyticsReporter.reportEventWithValues(null, EVENT_READ_DEPTH, "channel", values);
    }

    /** Stops recording; reports still queued are dropped. */
    public void dispose() {
        active = false;
        disposables.clear();
    }
}
