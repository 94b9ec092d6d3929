package android.support.v4.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's scroll container for an article page: one child (a vertical layout) holding the web
 * view of the article and, below it, the list of comments and related items. The web view scrolls
 * its own page first; once it is at its end the container scrolls on until the list's top reaches
 * the container's top, and from there the list scrolls itself (the list is measured to the
 * container's height). While both are partly visible ("cross zone") upward scrolls of the list
 * move the container first. switchToListView / switchToWebView jump between the two parts.
 * Listeners hear about scroll position, scroll state (AbsListView.OnScrollListener states) and
 * touches; subclasses get onScrollFinish when a scroll comes to rest.
 */
public class YdScrollContentLayout extends NestedScrollView {

    /** Scroll events of the container. */
    public interface ScrollListener {
        void onScrollChanged(int scrollY);

        void onScrollStateChanged(int scrollState);

        void onDownMotionEvent();

        void onUpOrCancelMotionEvent();
    }

    /** Told when the list first comes into view while scrolling. */
    public interface OnCommentScrollToListener {
        void onScrollToComment();
    }

    /** Interval of the check that detects the end of a scroll, in ms. */
    public static final int SCROLL_STOP_CHECK_MS = 50;

    public YdContentWebView mWebView;
    public YdRecyclerView mListView;
    /** Minimum height of the web view in px; 0 leaves the web view's own minimum. */
    public int mWebViewMinimumHeight;
    /** True while the web part and the list are both partly visible. */
    public boolean bScrollInCrossZone;

    public ScrollListener scrollListener;
    public final List<ScrollListener> scrollListeners = new ArrayList<>();
    public OnCommentScrollToListener commentScrollToListener;
    public View.OnTouchListener webViewTouchListener;
    public SafeLinearLayoutManager.ScrollErrorListener scrollErrorListener;

    public int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    public boolean touching;
    public boolean touchInWebView;
    public float lastTouchY;
    public int lastCheckedScrollY = -1;

    /**
     * Runs while a scroll goes on; once the position stays put between two checks and no finger
     * is down, the state goes back to idle and onScrollFinish is called.
     */
    public final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (!touching && y == lastCheckedScrollY) {
                lastCheckedScrollY = -1;
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                onScrollFinish();
            } else {
                lastCheckedScrollY = y;
                postDelayed(this, SCROLL_STOP_CHECK_MS);
            }
        }
    };

    public YdScrollContentLayout(Context context) {
        super(context);
    }

    public YdScrollContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdScrollContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the two scrolling parts. The list scrolls through nested scrolling with this layout.
     */
    public void setWebAndListView(YdContentWebView webView, YdRecyclerView listView) {
        this.mWebView = webView;
        this.mListView = listView;
        if (webView != null && webViewTouchListener != null) {
            webView.setOnTouchListener(webViewTouchListener);
        }
        if (listView != null) {
            listView.setNestedScrollingEnabled(true);
            if (scrollErrorListener != null && listView.getLayoutManager() instanceof SafeLinearLayoutManager) {
                ((SafeLinearLayoutManager) listView.getLayoutManager()).setScrollErrorListener(scrollErrorListener);
            }
        }
        requestLayout();
    }

    public YdContentWebView getWebView() {
        return mWebView;
    }

    public YdRecyclerView getRecyclerView() {
        return mListView;
    }

    /** Replaces the main scroll listener (others added with addScrollListener stay). */
    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addScrollListener(ScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeScrollListener(ScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnCommentScrollToListener(OnCommentScrollToListener listener) {
        this.commentScrollToListener = listener;
    }

    /** The listener sees every touch on the web view before the web view handles it. */
    public void setOnWebViewTouchListener(View.OnTouchListener listener) {
        this.webViewTouchListener = listener;
        if (mWebView != null) {
            mWebView.setOnTouchListener(listener);
        }
    }

    /** Kept for the list's layout manager, which reports index errors while scrolling. */
    public void setScrollErrorListener(SafeLinearLayoutManager.ScrollErrorListener listener) {
        this.scrollErrorListener = listener;
        if (mListView != null && mListView.getLayoutManager() instanceof SafeLinearLayoutManager) {
            ((SafeLinearLayoutManager) mListView.getLayoutManager()).setScrollErrorListener(listener);
        }
    }

    public void setWebViewVisible(boolean visible) {
        if (mWebView != null) {
            mWebView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the list if the web part is shown, else the web part. Returns true when it switched to
     * the list.
     */
    public boolean switchContent() {
        if (isListShown()) {
            switchToWebView();
            return false;
        }
        switchToListView();
        return true;
    }

    /** Scrolls so that the list's top is at the container's top. */
    public void switchToListView() {
        if (mListView == null) {
            return;
        }
        smoothScrollTo(0, Math.min(getListTop(), getMaxScrollY()));
    }

    /** Scrolls back to the web part and the list to its start. */
    public void switchToWebView() {
        if (mListView != null) {
            mListView.stopScroll();
            mListView.scrollToPosition(0);
        }
        scrollTo(0, mWebView != null ? getDescendantTop(mWebView) : 0);
    }

    /** Whether the list's top has reached the container's top. */
    public boolean isListShown() {
        return mListView != null && getScrollY() >= Math.min(getListTop(), getMaxScrollY());
    }

    /** Hook for subclasses: a scroll of the container has come to rest. */
    public void onScrollFinish() {
    }

    public final int getListTop() {
        return mListView == null ? 0 : getDescendantTop(mListView);
    }

    public final int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Top of a view inside this layout, in the coordinates of the scrolled child. */
    public final int getDescendantTop(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            top += v.getTop();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // The list fills the container once pinned, so it scrolls its own items from there.
        if (mListView != null && height > 0) {
            ViewGroup.LayoutParams lp = mListView.getLayoutParams();
            if (lp != null && lp.height != height) {
                lp.height = height;
            }
        }
        if (mWebView != null && mWebViewMinimumHeight > 0) {
            mWebView.setMinimumHeight(mWebViewMinimumHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                for (ScrollListener listener : allListeners()) {
                    listener.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                for (ScrollListener listener : allListeners()) {
                    listener.onUpOrCancelMotionEvent();
                }
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                    removeCallbacks(scrollStopCheck);
                    post(scrollStopCheck);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Leaves a drag that starts on the web view to the web view as long as the web part is at the
     * container's top and the page can still scroll that way.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                touchInWebView = isTouchInView(mWebView, ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchInWebView && mWebView != null && getScrollY() <= getDescendantTop(mWebView)) {
                    int direction = lastTouchY > ev.getY() ? 1 : -1;
                    if (mWebView.canScrollVertically(direction)) {
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * An upward scroll of the list while its top is below the container's top moves the
     * container first, by at most the distance to the list's top.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (target == mListView && dy > 0) {
            int gap = Math.min(getListTop(), getMaxScrollY()) - getScrollY();
            if (gap > 0) {
                int step = Math.min(dy, gap);
                scrollBy(0, step);
                consumed[1] = step;
                return;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListView != null) {
            int listTop = getListTop();
            bScrollInCrossZone = t < listTop && t + getHeight() > listTop;
            if (commentScrollToListener != null && t + getHeight() > listTop) {
                commentScrollToListener.onScrollToComment();
            }
        }
        for (ScrollListener listener : allListeners()) {
            listener.onScrollChanged(t);
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            setScrollState(touching ? AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    : AbsListView.OnScrollListener.SCROLL_STATE_FLING);
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, SCROLL_STOP_CHECK_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStopCheck);
        super.onDetachedFromWindow();
    }

    public final void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (ScrollListener listener : allListeners()) {
            listener.onScrollStateChanged(state);
        }
    }

    public final List<ScrollListener> allListeners() {
        List<ScrollListener> all = new ArrayList<>(scrollListeners.size() + 1);
        if (scrollListener != null) {
            all.add(scrollListener);
        }
        all.addAll(scrollListeners);
        return all;
    }

    public final boolean isTouchInView(View view, MotionEvent ev) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int top = getDescendantTop(view) - getScrollY();
        float y = ev.getY();
        return y >= top && y < top + view.getHeight();
    }
}
