package unnamed;

import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.functions.Consumer;

/**
 * Records that a channel's list was refreshed (RefreshControlUtil's per-channel time, which decides
 * when the channel refreshes by itself again), once a refreshed page came in. userRefresh tells
 * whether the user pulled for it or the list loaded on its own; both count.
 */
public class RefreshResultConsumer implements Consumer<Object> {

    public final String channelId;
    public final boolean enabled;
    public final boolean userRefresh;

    public RefreshResultConsumer(String channelId, boolean enabled, boolean userRefresh) {
        this.channelId = channelId;
        this.enabled = enabled;
        this.userRefresh = userRefresh;
    }

    @Override
    public void accept(Object page) {
        if (enabled && channelId != null) {
            RefreshControlUtil.markChannelRefreshed(channelId);
            LogUtils3.debug("RefreshResult", "channel " + channelId + " refreshed, by user: " + userRefresh);
        }
    }
}
