/*
 * Extends a list view with a footer that drives paging. Once the user stops scrolling with the
 * last row showing, it shows the loading row and calls the registered listener's onLoadMore. The
 * caller must then call onLoadFinished to hide that row and allow the next load, or call
 * showNoMoreData to show the end-of-list row and stop further loads. onScroll only records
 * positions, and onScrollStateChanged makes the decision, so a load starts only when scrolling
 * comes to rest.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdListView;

public class AddMoreListView extends YdListView {
    public View footerView;
    public boolean hasMore;
    public boolean loadingMore;
    public int lastVisibleItem;
    public int totalItemCount;
    public OnLoadMoreDataListener loadMoreListener;
    public View loadingView;
    public View noMoreView;

    public AddMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Built as a field initializer, which runs before any constructor body, so it is already set
     * when initView registers it.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // This is one past the last visible index, and the footer is counted: with 20 rows
            // including the footer, first 15 and 5 visible gives 20, which equals the total.
            lastVisibleItem = (firstVisibleItem + visibleItemCount);
            AddMoreListView.this.totalItemCount = totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is idle. The loadingMore flag keeps a second request from starting until
            // onLoadFinished clears it.
            if ((totalItemCount == lastVisibleItem) && (scrollState == 0) && (!loadingMore) && (hasMore)) {
                loadingMore = true;
                footerView.findViewById(R.id.ll_list_footerview).setVisibility(VISIBLE);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    };

    public final void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_addmore_footer, null);
        hasMore = true;
        loadingMore = false;
        loadingView = footerView.findViewById(R.id.ll_list_footerview);
        loadingView.setVisibility(View.GONE);
        noMoreView = footerView.findViewById(R.id.ll_list_nomoreitem);
        noMoreView.setVisibility(View.GONE);
        addFooterView(footerView);
        setOnScrollListener(scrollListener);
    }

    public void setOnLoadMoreDataListener(OnLoadMoreDataListener listener) {
        loadMoreListener = listener;
    }

    public void showNoMoreData() {
        hasMore = false;
        loadingView.setVisibility(View.GONE);
        noMoreView.setVisibility(View.VISIBLE);
    }

    public void onLoadFinished() {
        loadingMore = false;
        loadingView.setVisibility(View.GONE);
    }

    public interface OnLoadMoreDataListener {
        void onLoadMore();
    }
}
