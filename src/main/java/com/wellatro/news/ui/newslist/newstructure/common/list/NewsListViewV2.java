/*
 * A ListView for news lists that installs one internal scroll listener and fans its callbacks out
 * to two lists: ScrollListener instances, which get a translated state and this view as host, and
 * plain OnScrollListener instances, which get the raw callback. The overridden setOnScrollListener
 * adds to the second list instead of replacing, so callers can stack listeners. The ListViewHost
 * methods map onto ListView equivalents, and every constructor runs initView, which strips
 * dividers and caches and registers an image-pause scroll helper.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagePauseScrollListener;
import unnamed.ListScrollHelper;
import unnamed.ListViewHost;
import unnamed.NewsListView;

public class NewsListViewV2 extends ListView implements ListViewHost {
    /**
     * Created lazily on first add; initView always adds one, so it is non-null after construction.
     */
    public List<ScrollListener> listeners;
    /**
     * Null until setOnScrollListener receives a non-null listener.
     */
    public List<OnScrollListener> scrollListeners;

    public NewsListViewV2(Context context) {
        super(context);
        initView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsListViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public int getFirstVisiblePos() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getHeaderCounts() {
        return getHeaderViewsCount();
    }

    @Override
    public int getLastVisiblePos() {
        return getLastVisiblePosition();
    }

    /**
     * Animates to the position, unlike scrollToTop, which jumps without animation.
     */
    @Override
    public void scrollToPosition(int pos) {
        smoothScrollToPosition(pos);
    }

    @Override
    public void scrollToTop() {
        setSelection(0);
    }

    /**
     * The adapter must also be a ListAdapter or the cast throws ClassCastException; it is then
     * given this view as its host.
     */
    public void setNewsAdapter(NewsListView adapter) {
        setAdapter((ListAdapter) adapter);
        adapter.setNewsListView(this);
    }

    /**
     * Appends instead of replacing; a null listener is ignored rather than clearing anything.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        if (l == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(l);
    }

    /**
     * Final because every constructor calls it, so subclasses cannot change what runs during
     * construction.
     */
    public final void initView() {
        setDivider(null);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        setHeaderDividersEnabled(false);
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setCacheColorHint(0);
        setFocusable(true);


        //This line executes super.setOnScrollListener() instead of our overridden one.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Translates to 2 for fling, 1 for touch scroll and 0 for idle or any other value
                // before notifying ScrollListeners.
                int newState = 0;
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        newState = 2;
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        newState = 1;
                        // A touch drag hides the soft keyboard and pulls focus to the list, away
                        // from any focused input.
                        this.hideSoftInput();
                        NewsListViewV2.this.requestFocus();
                        break;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                    default:
                        break;
                }
                if (listeners != null) {
                    // Iterates from the end so a listener removing itself during the callback does
                    // not shift those still to be notified; the most recently added listener hears
                    // first.
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onScrollStateChanged(NewsListViewV2.this, newState);
                    }
                }
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                        scrollListeners.get(i).onScrollStateChanged(view, scrollState);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listeners != null) {
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        // Passes -1 for the two trailing arguments, which ListView's callback does
                        // not supply.
                        listeners.get(i).onScrolled(NewsListViewV2.this,
                                firstVisibleItem,
                                visibleItemCount,
                                totalItemCount, -1, -1);
                    }
                }
                if (scrollListeners != null) {
                    for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                        scrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }

            // getContext and getWindowToken resolve to the enclosing list view because the
            // anonymous listener has no such methods.
            public final void hideSoftInput() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });

        // Added during construction, so it is the first ScrollListener and, with reverse dispatch,
        // the last notified once others are added.
        addScrollListener(new ListScrollHelper(new ImagePauseScrollListener(false, true)));
    }

    @Override
    public void addScrollListener(ScrollListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Null-safe; removing a listener that was never added does nothing.
     */
    @Override
    public void removeScrollListener(ScrollListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public ListView getView() {
        return this;
    }
}
