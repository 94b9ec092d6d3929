package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header and footer views around its adapter's items and a "load more" hook
 * (the chapter notes list, ChapterNotesView): when the reader scrolls down to within a few items
 * of the end, LoadMoreScrollListener asks the OnLoadMoreListener for the next page once; the next
 * change of the list data (or the end of a refresh) allows the next request.
 */
public class SuperRecyclerView extends RecyclerView {

    /** The kind of layout manager, which tells how the visible positions are found. */
    public enum LayoutManagerType {
        LayoutManager_Linear,
        LayoutManager_Grid,
        LayoutManager_Staggered
    }

    /** Asked for the next page of the list. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Told of every scroll, with the first visible position and the vertical distance. */
    public interface OnScrollPositionListener {
        void onScrolled(int firstVisiblePosition, int dy);
    }

    public LayoutManagerType layoutManagerType = LayoutManagerType.LayoutManager_Linear;
    public int lastScrollDy;
    public OnLoadMoreListener loadMoreListener;
    public OnScrollPositionListener scrollPositionListener;
    public boolean loadMoreEnabled = true;
    public boolean loadingMore;
    public boolean loadMoreFinished;
    public boolean refreshing;
    public int loadMorePosition;
    public Adapter wrappedAdapter;
    public HeaderFooterAdapter headerFooterAdapter;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();

    /** A change of the list data ends a pending load-more, so the next one can start. */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
            if (headerFooterAdapter != null) {
                headerFooterAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public SuperRecyclerView(Context context) {
        super(context);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public static LayoutManagerType getLayoutManagerType(SuperRecyclerView view) {
        return view.layoutManagerType;
    }

    public static int getLastScrollDy(SuperRecyclerView view) {
        return view.lastScrollDy;
    }

    public static int setLastScrollDy(SuperRecyclerView view, int dy) {
        view.lastScrollDy = dy;
        return dy;
    }

    public static OnLoadMoreListener getLoadMoreListener(SuperRecyclerView view) {
        return view.loadMoreListener;
    }

    public static boolean isLoadMoreEnabled(SuperRecyclerView view) {
        return view.loadMoreEnabled;
    }

    public static boolean isLoadingMore(SuperRecyclerView view) {
        return view.loadingMore;
    }

    public static boolean isLoadMoreFinished(SuperRecyclerView view) {
        return view.loadMoreFinished;
    }

    public static int setLoadMorePosition(SuperRecyclerView view, int position) {
        view.loadMorePosition = position;
        return position;
    }

    /** The list's own adapter (without the header and footer rows). */
    public static Adapter getWrappedAdapter(SuperRecyclerView view) {
        return view.wrappedAdapter;
    }

    public static OnScrollPositionListener getScrollPositionListener(SuperRecyclerView view) {
        return view.scrollPositionListener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof StaggeredGridLayoutManager) {
            layoutManagerType = LayoutManagerType.LayoutManager_Staggered;
        } else if (layout instanceof GridLayoutManager) {
            layoutManagerType = LayoutManagerType.LayoutManager_Grid;
        } else {
            layoutManagerType = LayoutManagerType.LayoutManager_Linear;
        }
    }

    /** The list's adapter goes between the header and the footer rows. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrappedAdapter = adapter;
        if (adapter == null) {
            headerFooterAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(dataObserver);
        headerFooterAdapter = new HeaderFooterAdapter(this);
        headerFooterAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadingMore = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loadingMore = false;
            }
        });
        super.setAdapter(headerFooterAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (headerFooterAdapter != null) {
            headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    /** While the list refreshes no load-more starts; the end of the refresh allows it again. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        loadingMore = refreshing;
    }

    /** Whether the list's own adapter has no items (headers and footers don't count). */
    public boolean isListEmpty() {
        return wrappedAdapter == null || wrappedAdapter.getItemCount() == 0;
    }

    public int getFirstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : positions) {
                min = Math.min(min, p);
            }
            return positions.length == 0 ? NO_POSITION : min;
        }
        return NO_POSITION;
    }

    public int getLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }

    /**
     * Shows the header views, then the list adapter's items, then the footer views. A header or
     * footer is its own view type (offset from the list's types so they never clash).
     */
    public static class HeaderFooterAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

        public final SuperRecyclerView recyclerView;

        public HeaderFooterAdapter(SuperRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        private int innerCount() {
            return recyclerView.wrappedAdapter == null ? 0 : recyclerView.wrappedAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return recyclerView.headerViews.size() + innerCount() + recyclerView.footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = recyclerView.headerViews.size();
            if (position < headers) {
                return TYPE_HEADER_BASE + position;
            }
            int inner = innerCount();
            if (position < headers + inner) {
                return recyclerView.wrappedAdapter.getItemViewType(position - headers);
            }
            return TYPE_FOOTER_BASE + (position - headers - inner);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + recyclerView.headerViews.size()) {
                fixed = recyclerView.headerViews.get(viewType - TYPE_HEADER_BASE);
            } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + recyclerView.footerViews.size()) {
                fixed = recyclerView.footerViews.get(viewType - TYPE_FOOTER_BASE);
            }
            if (fixed != null) {
                if (fixed.getParent() instanceof ViewGroup) {
                    ((ViewGroup) fixed.getParent()).removeView(fixed);
                }
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                holderView.addView(fixed);
                return new FixedViewHolder(holderView);
            }
            return recyclerView.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedViewHolder) {
                return;
            }
            recyclerView.wrappedAdapter.onBindViewHolder(holder, position - recyclerView.headerViews.size());
        }
    }

    /** Holds a header or footer view; nothing to bind. */
    public static class FixedViewHolder extends ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
