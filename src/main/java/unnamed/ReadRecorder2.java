package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records why a channel was opened for reading. ActionPresenter keeps the "reason read" of a
 * channel that an action opens in the home screen (recordRead); the feed adapter (NewsListAdapter2)
 * calls record whenever its list becomes visible, gets new cards, or a RefreshEvent asks for it.
 * The first card of that channel on screen then reports the reason, once, with its docid.
 */
public class ReadRecorder2 {
    private static volatile ReadRecorder2 instance;

    /** Reason read still to report, by channel fromId. */
    private final Map<String, String> pendingReasons = new HashMap<>();

    /** Posted on the EventBus to make the visible feed record its cards again. */
    public static class RefreshEvent {
    }

    public static ReadRecorder2 getInstance() {
        if (instance == null) {
            synchronized (ReadRecorder2.class) {
                if (instance == null) {
                    instance = new ReadRecorder2();
                }
            }
        }
        return instance;
    }

    /** Keeps the reason that the channel with this fromId is being opened for. */
    public synchronized void recordRead(String channelFromId, String reason) {
        if (TextUtils.isEmpty(channelFromId) || TextUtils.isEmpty(reason)) {
            return;
        }
        pendingReasons.put(channelFromId, reason);
    }

    /**
     * Looks at the cards that the list shows now (its visible range, clipped to the list of
     * cards) and reports a pending reason of their channel, with the docid of the first of them.
     */
    public synchronized void record(IRefreshPagePresenter presenter, ListViewHost listView, List<Card> cards) {
        if (presenter == null || listView == null || cards == null || cards.isEmpty() || pendingReasons.isEmpty()) {
            return;
        }
        int first = Math.max(listView.getFirstVisiblePos(), 0);
        int last = Math.min(listView.getLastVisiblePos(), cards.size() - 1);
        for (int i = first; i <= last; i++) {
            Card card = cards.get(i);
            if (card == null || card.channelFromId == null) {
                continue;
            }
            String reason = pendingReasons.remove(card.channelFromId);
            if (reason != null) {
                AnalyticsReporter.reportEventWithPair((Context) null, "read_reason", reason,
                        card.docid == null ? "" : card.docid);
            }
        }
    }
}
