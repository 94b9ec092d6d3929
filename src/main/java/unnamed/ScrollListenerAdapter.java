/*
 * Adapts ListViewHost scroll callbacks to an ImagePauseScrollListener, which expects a
 * RecyclerView.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class ScrollListenerAdapter implements ListViewHost.ScrollListener {
    public ImagePauseScrollListener listener;

    public ScrollListenerAdapter(ImagePauseScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(ListViewHost listViewHost, int newState) {
        // The host must actually be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) listViewHost;
        listener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(ListViewHost listViewHost, int x, int y, int oldY, int dx, int dy) {
        RecyclerView recyclerView = (RecyclerView) listViewHost;
        // Only the deltas are forwarded; x, y and oldY are dropped.
        listener.onScrolled(recyclerView, dx, dy);
    }
}
