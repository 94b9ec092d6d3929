package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/*
 * Stand-in for the PullToRefresh library's PullToRefreshBase (Android-PullToRefresh, never
 * published to a registry; the app uses a fork with a header-pulling listener). A vertical layout
 * holding a pull header above the refreshable view: when the view is at its start
 * (isReadyForPullStart) a downward drag pulls the header into sight; released past the header's
 * height it shows "refreshing" and calls the OnRefreshListener, until onRefreshComplete() puts
 * it back. The header-pulling listener hears how far the header is pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Which pulls refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public static Mode getDefault() {
            return PULL_FROM_START;
        }

        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    /** The header's animation style (the stand-in draws one style). */
    public enum AnimationStyle {
        ROTATE, FLIP;

        public static AnimationStyle getDefault() {
            return ROTATE;
        }
    }

    /** The pull state. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The fork's listener of the header being pulled: the distance pulled, in pixels. */
    public interface OnHeaderPullingLinstener {
        void onHeaderPulling(int distance);
    }

    /** How much of the finger's move pulls the header. */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayoutProxy headerProxy = new LoadingLayoutProxy();
    private final int touchSlop;
    private Mode mode;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnHeaderPullingLinstener headerPullingListener;
    private boolean beingDragged;
    private float initialY;
    private float lastY;
    private float initialX;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.getDefault());
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.getDefault());
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mode = mode;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        headerProxy.addLayout(headerLayout);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its start, so a pull may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its end. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? headerProxy : new LoadingLayoutProxy();
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnHeaderPullingListener(OnHeaderPullingLinstener listener) {
        headerPullingListener = listener;
    }

    /** Shows the refreshing header and calls the refresh listener, as if the user had pulled. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Ends the refresh: the header goes back out of sight. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, true);
        }
    }

    private int headerHeight() {
        int h = headerLayout.getContentSize();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header sits above the top edge until it is pulled.
        setPadding(getPaddingLeft(), -headerHeight(), getPaddingRight(), getPaddingBottom());
    }

    private void setHeaderScroll(int value) {
        scrollTo(0, value);
        if (headerPullingListener != null) {
            headerPullingListener.onHeaderPulling(-value);
        }
    }

    private void setState(State newState, boolean doScroll) {
        state = newState;
        switch (newState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
                break;
            default:
                break;
        }
    }

    /** The header goes back to its "pull" look and out of sight. */
    protected void onReset() {
        beingDragged = false;
        headerLayout.reset();
        setHeaderScroll(0);
    }

    protected void onPullToRefresh() {
        headerLayout.pullToRefresh();
    }

    protected void onReleaseToRefresh() {
        headerLayout.releaseToRefresh();
    }

    /** The header shows "refreshing", held in sight when doScroll. */
    protected void onRefreshing(boolean doScroll) {
        headerLayout.refreshing();
        if (doScroll) {
            setHeaderScroll(-headerHeight());
        }
    }

    private boolean pullAllowed() {
        return mode.permitsPullToRefresh() && mode.showHeaderLoadingLayout() && !isRefreshing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPullStart()) {
                initialY = lastY = event.getY();
                initialX = event.getX();
                beingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && isReadyForPullStart()) {
            float dy = event.getY() - lastY;
            float dx = Math.abs(event.getX() - initialX);
            if (dy > touchSlop && dy > dx) {
                lastY = event.getY();
                beingDragged = true;
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                    setHeaderScroll(scroll);
                    if (scroll != 0) {
                        State next = Math.abs(scroll) >= headerHeight() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                        if (next != state) {
                            setState(next, false);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
