/*
 * Hosts a news feed list: a pull-to-refresh recycler view that keeps its own list of scroll
 * listeners on top of the platform ones and reports positions in a way that does not depend on the
 * layout manager. Every constructor runs one setup routine that installs a touch listener and a
 * single platform scroll listener. That scroll listener passes each state change and offset to
 * every registered ScrollListener, along with the first visible position, visible count and item
 * count. A touch-release flag shared by the two listeners limits the list-scroll event bus post to
 * once per finger lift.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ImagePauseScrollListener;
import unnamed.ListViewHost;
import unnamed.NewsListScrollEvent;
import unnamed.NewsListView;
import unnamed.ScrollListenerAdapter;

public class NewsRecyclerViewV2 extends RefreshWithFooterRecyclerView implements ListViewHost {

    /**
     * Set on each finger lift and cleared once the scroll event is posted; only the touch and
     * scroll callbacks read and write it.
     */
    public boolean touchReleased = false;
    /**
     * Created lazily by addScrollListener; because setup always adds the image pause listener, it
     * is non-null after any constructor. Duplicates are allowed and are notified once per entry.
     */
    public List<ScrollListener> scrollListeners;

    private void initView() {
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);

        // Returning false leaves the event unconsumed, so the view still scrolls normally; the
        // listener only records releases.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        touchReleased = true;
                        break;
                }
                return false;
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Posted on every state change, before any registered listener runs.
                RedEnvelopeManager.Companion.getInstance().postStopEvent(getContext());

                if (scrollListeners != null && scrollListeners.size() > 0) {
                    // Walking from the end means a listener that removes itself during the
                    // callback does not cause the next one to be skipped; the most recently added
                    // listeners run first.
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        scrollListeners.get(i).onScrollStateChanged(NewsRecyclerViewV2.this, newState);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; --i) {
                        int firstVisiblePosition = getFirstVisiblePos();
                        int lastVisiblePosition = getLastVisiblePos();
                        // Needs an adapter to be set before the first scroll callback.
                        int allCount = getAdapter().getItemCount();
                        // The count is last minus first plus one, so positions 3 to 7 give 5; when
                        // both positions are 0 the list is taken as empty and the count is 0.
                        int visibleItemCount = firstVisiblePosition == 0 && lastVisiblePosition == 0 ? 0 : lastVisiblePosition - firstVisiblePosition + 1;
                        scrollListeners.get(i).onScrolled(NewsRecyclerViewV2.this, firstVisiblePosition, visibleItemCount, allCount, dx, dy);
                    }
                }

                // Notify once per touch release when the list has scrolled far enough
                if (touchReleased && dy > 20) {
                    EventBus.getDefault().post(new NewsListScrollEvent());
                    // Clearing here means later scroll steps of the same gesture or fling post
                    // nothing until the next ACTION_UP.
                    touchReleased = false;
                }
            }
        });

        // Goes into scrollListeners, not the platform list, so it is the first entry and therefore
        // notified last.
        addScrollListener(new ScrollListenerAdapter(new ImagePauseScrollListener(false, true)));
    }

    public NewsRecyclerViewV2(Context context) {
        super(context);
        initView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override public View getView() {
        return this;
    }

    @Override public void disableOverScroll() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Returns NO_POSITION (-1) when no layout manager is set or it is of another type; for a
     * staggered grid the first span's entry is used.
     */
    @Override public int getFirstVisiblePos() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        //这里我们只考虑LinearLayoutManager,GridLayoutManager及其子类,StaggeredGridLayoutManager
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] into = new int[staggeredLayoutManager.getSpanCount()];
            staggeredLayoutManager.findFirstVisibleItemPositions(into);
            return into[0];
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getHeaderCounts() {
        return 0;
    }

    /**
     * Mirrors getFirstVisiblePos, but for a staggered grid takes the last span's entry, so with 3
     * spans it reads into[2].
     */
    @Override public int getLastVisiblePos() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] into = new int[staggeredLayoutManager.getSpanCount()];
            staggeredLayoutManager.findLastVisibleItemPositions(into);
            return into[into.length - 1];
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Jumps without animation and expects a layout manager to be set.
     */
    @Override public void scrollToTop() {
        getLayoutManager().scrollToPosition(0);
    }

    @Override public void smoothScrollToPositionFromTop(int pos, int offset) {

    }

    /**
     * The back reference is set after the adapter is attached, so the adapter can reach this host.
     */
    public void setNewsAdapter(NewsListView adapter) {
        setAdapter((RecyclerView.Adapter) adapter);
        adapter.setNewsListView(this);
    }

    /**
     * A null decoration is ignored instead of being passed to addItemDecoration.
     */
    public void addDecoration(@Nullable RecyclerView.ItemDecoration decoration) {
        if (decoration != null)
            addItemDecoration(decoration);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.setLayoutManager(layoutManager);
    }

    public void setNewsItemAnimator(@Nullable RecyclerView.ItemAnimator animator) {
        this.setItemAnimator(animator);
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    @Override
    public void removeScrollListener(ScrollListener listener) {
        // Removes only the first matching entry, so a listener added twice still gets one callback
        // per event.
        if (scrollListeners != null)
            scrollListeners.remove(listener);
    }
}
