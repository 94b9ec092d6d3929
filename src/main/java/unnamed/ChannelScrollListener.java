/*
 * Triggers a next-page load for a channel list as the user scrolls near its end. The host list
 * calls onScrolled on each scroll step. The listener asks the presenter for more items once, when
 * exactly four items remain below the last visible one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;

public class ChannelScrollListener implements ListViewHost.ScrollListener {
    public BaseChannelPresenter presenter;
    /**
     * Last visible position already seen; starts at 0, so a change is needed before a load can
     * fire.
     */
    public int lastItemIndex;

    public ChannelScrollListener(BaseChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(ListViewHost listViewHost, int firstVisibleItem, int visibleItemCount, int totalItemCount, int offsetX, int offsetY) {
        if (presenter == null || !presenter.canLoadMore()) {
            return;
        }
        // Example: first 10, visible 6 gives last 15; a total of 19 then fires a load.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

        // Repeated callbacks for the same position are skipped, so one position asks for at most
        // one load.
        if (lastVisibleItem != lastItemIndex) {
            lastItemIndex = lastVisibleItem;
            // Only exact equality triggers a load, so a fling that skips past this position does
            // not fire one.
            if (lastVisibleItem + 4 == totalItemCount && presenter != null) {
                presenter.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(ListViewHost listViewHost, int scrollState) {
    }
}
