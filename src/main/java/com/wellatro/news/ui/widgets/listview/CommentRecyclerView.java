/*
 * Shows comments in a RecyclerView through a CommentListAdapter that setNewsData builds from a
 * Card, passing in the activity stored by setup, so setup should run first. setPresenter may come
 * before or after setNewsData, because the presenter is kept in a field and forwarded to whichever
 * adapter exists. After setPresenter, reaching the idle scroll state makes the adapter refresh its
 * items while it reports itself alive. The scroll helpers look up an adapter position, bring it
 * near the top of a LinearLayoutManager, and rebind that row after a delay.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.List;

import unnamed.CommentListAdapter;
import unnamed.CommentListener;
import unnamed.CommentViewItem;
import unnamed.ListAdapterFactory;
import unnamed.ListViewHost;
import unnamed.NewsListView;
import unnamed.NewsRelatedView;

public class CommentRecyclerView extends YdRecyclerView implements CommentListener, NewsRelatedView, ListViewHost {
    public static int MAX_ITEM_COUNT = 2000;

    public CommentListAdapter adapter;
    public NewsRelatedContract.Presenter presenter;
    public HipuBasedCommentActivity activity;

    public CommentRecyclerView(Context context) {
        super(context);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the attached adapter rather than the field, so a CommentListAdapter attached by other
     * code also receives the new comment.
     */
    @Override
    public void onCommentReceived(Comment newComment) {
        if (getAdapter() instanceof CommentListAdapter) {
            ((CommentListAdapter) getAdapter()).addNewComment(newComment);
        }
    }

    /**
     * Does nothing until setNewsData has created the adapter. resumeAdapter below has the same
     * guard.
     */
    public void pauseAdapter() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    public void resumeAdapter() {
        if (adapter != null) {
            adapter.notifyHolderVisibility();
        }
    }

    /**
     * A -1 from the section lookup means there is no anchor, and the scroll position is left
     * alone. Offset 0 puts the found row at the top edge. Layout managers that are not linear are
     * ignored.
     */
    public void scrollToAnchor() {
        if (adapter == null) {
            return;
        }
        int index = adapter.findSectionStartIndex();
        int position = index;
        if (position != -1) {
            final RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Scrolls so the target row sits one below the top with its predecessor visible: position 5
     * scrolls to 4, while positions 0 and 1 both scroll to 0.
     */
    public void scrollToItemAndRefresh() {
        CommentListAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        int index = adapter.findTypeIndex(16);
        int position = index;
        if (position == -1) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position > 1 ? position - 1 : 0, 0);
            // After 1.5 seconds the row is rebound. The task reads the field at run time, so if
            // setNewsData has replaced the adapter in the meantime, the new one is notified. Any
            // exception it throws is swallowed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommentRecyclerView.this.adapter.notifyItemChanged(position);
                    } catch (Exception ignored) {
                    }
                }
            }, 1500L);
        }
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Refreshes only on reaching idle and only while the adapter reports alive, so no
            // refresh runs mid-scroll.
            if (RecyclerView.SCROLL_STATE_IDLE == newState && adapter != null && adapter.isAlive()) {
                adapter.refreshItems();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public void setup(HipuBasedCommentActivity activity1, Card.PageType pageType) {
        activity = activity1;
        setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
            }
        });
    }

    public void scrollToComment(Comment comment) {
        CommentListAdapter adapter1 = adapter;
        if (adapter1 == null) {
            // Falls back to the attached adapter when the field is still empty.
            if (getAdapter() instanceof CommentListAdapter) {
                adapter1 = (CommentListAdapter) getAdapter();
            }
        }
        if (adapter1 == null) {
            return;
        }
        // Replies are located through their root comment, so the thread's top comment is the row
        // scrolled to. The comment must be non-null.
        comment = comment.root == null ? comment : comment.root;
        int index = adapter1.findCommentPosition(comment);
        int position = index;
        if (position == -1) {
            return;
        }
        // The delayed rebind below targets this captured adapter, not whatever the field holds
        // later.
        final CommentListAdapter adapter2 = adapter1;
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position > 1 ? position - 1 : 0, 0);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        adapter2.notifyItemChanged(position);
                    } catch (Exception ignored) {
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Returns -1 when the layout manager is neither linear nor a staggered grid. For a staggered
     * grid, only the first span's first visible position is used.
     */
    @Override
    public int getFirstVisiblePos() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] first = new int[gridLayoutManager.getSpanCount()];
            gridLayoutManager.findFirstVisibleItemPositions(first);
            return first[0];
        }
        return -1;
    }

    /**
     * For a staggered grid, the entry of the last span is taken from the per-span array.
     */
    @Override
    public int getLastVisiblePos() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] last = new int[gridLayoutManager.getSpanCount()];
            gridLayoutManager.findLastVisibleItemPositions(last);
            return last[last.length - 1];
        }
        return -1;
    }

    @Override
    public int getHeaderCounts() {
        return 0;
    }

    public void setNewsAdapter(NewsListView listView) {

    }

    @Override
    public void smoothScrollToPositionFromTop(int position, int offset) {

    }

    @Override
    public void reset() {
        // Refreshes the attached adapter, which may differ from the field.
        RecyclerView.Adapter adapter1 = getAdapter();
        if (adapter1 instanceof CommentListAdapter) {
            ((CommentListAdapter) adapter1).refreshItems();
        }
    }

    @Override
    public boolean isAlive() {
        // True when no adapter exists yet or the adapter is alive. False only when an adapter
        // exists and reports that it is not alive.
        return !(adapter != null && !adapter.isAlive());
    }

    public void setNewsData(Card newsData, String commentDocid, boolean isDoLikedDocid) {
        // Each call builds a new adapter and replaces the previous one. The current presenter is
        // handed over, so an earlier setPresenter is not lost.
        adapter = new CommentListAdapter(activity, this, ListAdapterFactory.create(1), newsData.getPageType());
        adapter.initParams(newsData.id, commentDocid, isDoLikedDocid, newsData.showGifEmotion);
        adapter.setPresenter(presenter);
        setAdapter(adapter);
    }

    @Override
    public void updateRelated(List<CommentViewItem<Card>> relatedData) {
        // Related items that arrive before setNewsData are dropped.
        if (adapter != null) {
            adapter.updateRelated(relatedData);
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void loadJs(String js) {

    }

    @Override
    public void addScrollListener(ListViewHost.ScrollListener listener) {

    }

    @Override
    public void removeScrollListener(ListViewHost.ScrollListener listener) {

    }

    @Override
    public void disableOverScroll() {

    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter p) {
        presenter = p;
        if (adapter != null) {
            adapter.setPresenter(presenter);
        }
        // The scroll listener is registered here, so idle refreshes begin only once a presenter
        // has been set.
        addOnScrollListener(scrollListener);
    }
}
