package unnamed;

/**
 * Hears that the refresh layout was pulled up past the end of the list: load the next page.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
