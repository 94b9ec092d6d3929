package unnamed;

/**
 * Status listener of the recommended-channel list (RecommendChannelListView): told when the
 * list starts and stops loading and whether it came back empty, so its host can show a loading
 * or an empty state.
 */
public interface RecommendStatusListener {
    void showLoading(boolean loading);

    void showEmpty(boolean empty);
}
