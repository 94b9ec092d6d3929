/*
 * Drives the shared ImageLoaderProxy from scroll state for both AbsListView and RecyclerView:
 * state 0 calls clear, state 1 calls init when pauseOnFling is set, and state 2 calls init when
 * pauseOnSettle is set. Only the AbsListView callbacks are passed on to the optional wrapped
 * listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

public class ImagePauseScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    /**
     * Gates init for state 1, which is touch scrolling for AbsListView and dragging for
     * RecyclerView.
     */
    public final boolean pauseOnFling;
    /**
     * Gates init for state 2, which is fling for AbsListView and settling for RecyclerView.
     */
    public final boolean pauseOnSettle;
    /**
     * May be null; gets every AbsListView callback after this class's own handling.
     */
    public final AbsListView.OnScrollListener wrappedScrollListener;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AbsListView.OnScrollListener onScrollListener = this.wrappedScrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public ImagePauseScrollListener(boolean pauseOnFling, boolean pauseOnSettle) {
        this(pauseOnFling, pauseOnSettle, null);
    }

    public ImagePauseScrollListener(boolean pauseOnFling, boolean pauseOnSettle, AbsListView.OnScrollListener onScrollListener) {
        this.pauseOnFling = pauseOnFling;
        this.pauseOnSettle = pauseOnSettle;
        this.wrappedScrollListener = onScrollListener;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == 0) {
            ImageLoaderProxy.getInstance().clear(absListView.getContext());
        } else if (scrollState != 1) {
            if (scrollState == 2 && this.pauseOnSettle) {
                ImageLoaderProxy.getInstance().init(absListView.getContext());
            }
        } else if (this.pauseOnFling) {
            ImageLoaderProxy.getInstance().init(absListView.getContext());
        }
        AbsListView.OnScrollListener onScrollListener = this.wrappedScrollListener;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The RecyclerView path has no wrapped listener; only the superclass is told of the
        // change.
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == 0) {
            ImageLoaderProxy.getInstance().clear(recyclerView.getContext());
        } else if (newState != 1) {
            if (newState == 2 && this.pauseOnSettle) {
                ImageLoaderProxy.getInstance().init(recyclerView.getContext());
            }
        } else if (this.pauseOnFling) {
            ImageLoaderProxy.getInstance().init(recyclerView.getContext());
        }
    }
}
