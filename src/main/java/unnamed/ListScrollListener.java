/*
 * Scroll listener that copies each list scroll-state change into the host's mScrollState field.
 * Per-item scroll callbacks are ignored.
 */
package unnamed;

import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {

    public final BookmarkDialogHost host;

    public ListScrollListener(BookmarkDialogHost host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        host.mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
