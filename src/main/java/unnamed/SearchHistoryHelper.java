package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The search pages' history (one list per search type, kept in HistoryStorage, newest first, at
 * most MAX_HISTORY entries) and the opening of a channel picked on them. Opening reports back to
 * the page, through PendingActionListener, the action source it used and, for a channel the user
 * has subscribed, its name: the page returns home to that channel on back.
 */
public class SearchHistoryHelper {

    /** The action source of a search entered from the "t19189" channel. */
    public static final String SOURCE_FORM_CNZZ = "cnzz";
    public static final String ACTION_ACTION_SOURCE = "actionSource";
    public static final String ACTION_PENDING_CHANNEL_NAME = "pendingChannelName";
    public static final int MAX_HISTORY = 10;

    /** Told the values the opening decided; actionName is one of the ACTION_ constants. */
    public interface PendingActionListener {
        void onPendingAction(String actionName, String value);
    }

    public static String getHistoryKey(int searchType) {
        return "search_history_" + searchType;
    }

    @SuppressWarnings("unchecked")
    public static List<Serializable> getHistory(int searchType) {
        Object saved = HistoryStorage.readObject(getHistoryKey(searchType));
        if (saved instanceof List) {
            return new ArrayList<>((List<Serializable>) saved);
        }
        return new ArrayList<>();
    }

    /** Puts the item first in the type's history (an equal older entry is dropped) and saves it. */
    public static void addHistory(Serializable item, int searchType) {
        if (item == null) {
            return;
        }
        List<Serializable> history = getHistory(searchType);
        for (int i = history.size() - 1; i >= 0; i--) {
            if (isSameEntry(history.get(i), item)) {
                history.remove(i);
            }
        }
        history.add(0, item);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        HistoryStorage.saveHistory(history, getHistoryKey(searchType));
    }

    private static boolean isSameEntry(Serializable a, Serializable b) {
        if (a instanceof Channel && b instanceof Channel) {
            Channel ca = (Channel) a;
            Channel cb = (Channel) b;
            if (!TextUtils.isEmpty(ca.id) || !TextUtils.isEmpty(cb.id)) {
                return TextUtils.equals(ca.id, cb.id);
            }
            return TextUtils.equals(ca.name, cb.name);
        }
        return a != null && a.equals(b);
    }

    /**
     * Opens the channel (ChannelLauncher); a search result that still has to be fetched
     * (needDownload) is opened with the search page as its location. The listener hears the
     * action source, and the channel's name when the user has subscribed it.
     */
    public static void openChannel(Channel channel, boolean needDownload, Activity activity, String actionSource,
                                   PendingActionListener listener) {
        if (channel == null || activity == null) {
            return;
        }
        String source = TextUtils.isEmpty(actionSource) ? "search" : actionSource;
        if (listener != null) {
            listener.onPendingAction(ACTION_ACTION_SOURCE, source);
            if (!TextUtils.isEmpty(channel.name) && ChannelManager.getInstance().getChannelByName(channel.name) != null) {
                listener.onPendingAction(ACTION_PENDING_CHANNEL_NAME, channel.name);
            }
        }
        ChannelLauncher.openChannelWithQuery(activity, channel, source, needDownload ? "searchResultView" : "searchHistory");
    }
}
