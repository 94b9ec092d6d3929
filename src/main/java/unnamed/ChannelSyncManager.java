package unnamed;

/**
 * Tells a channel screen opened from search whether its list must be fetched afresh instead of
 * read from cache: while the channel list is being synced or a reload is due (ChannelManager),
 * getRefreshToken gives a token (the time of asking) that SearchResultPageActivity puts into the
 * fragment's "force_refresh" argument; otherwise it gives null. Behaviour inferred from the name
 * and the only caller.
 */
public final class ChannelSyncManager {

    private ChannelSyncManager() {
    }

    public static String getRefreshToken() {
        ChannelManager manager = ChannelManager.getInstance();
        if (manager.hasPendingSync() || manager.isRefreshPending()) {
            return String.valueOf(System.currentTimeMillis());
        }
        return null;
    }
}
