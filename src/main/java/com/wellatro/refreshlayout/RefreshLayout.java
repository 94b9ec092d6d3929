package com.wellatro.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.Scroller;

import unnamed.DelayedRefreshView;
import unnamed.PositionTracker;
import unnamed.ScrollOffsetTracker;
import unnamed.CounterState;
import unnamed.LoadMoreListener;
import unnamed.VoidCallback;
import unnamed.RefreshListener;
import unnamed.RefreshStateListener;
import unnamed.DebugLog;
import unnamed.ScrollableView;
import unnamed.ViewScrollWrapper;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader2;
import unnamed.XimaCategoryAllCallback;

public class RefreshLayout extends ViewGroup implements NestedScrollingChild2 {
    /**
     * Static, so one switch turns logging on or off for every instance; logDebug and
     * logDebugFormat check it before calling DebugLog.
     */
    public static boolean debugLogEnabled;
    public static int instanceCount = 1;

    public RefreshHeader2 refreshHeader;
    public DelayedRefreshView refreshHeaderTip;
    public RefreshFooter refreshFooter;
    public ScrollableView refreshContent;
    public RefreshListener onRefreshListener;
    public LoadMoreListener onLoadMoreListener;
    public RefreshStateListener onStateChangeListener;
    public VoidCallback onContentScrollListener;
    public FinishCallback finishCallback;
    public int headerHeight;
    public int footerHeight;
    public RefreshLayoutBehavior behavior;
    public MotionEvent lastMotionEvent;
    /**
     * Pre-increments the shared static counter, so with the counter starting at 1 the first layout
     * gets the tag "ptr-frame-2", the next "ptr-frame-3"; used only as the log tag.
     */
    public final String frameId = "ptr-frame-" + ++instanceCount;
    /**
     * Set once a synthetic ACTION_CANCEL has gone to the children in the current gesture, so the
     * cancel is sent at most once; cleared on every real or synthetic down so a later gesture can
     * cancel again.
     */
    public boolean cancelSent = false;
    /**
     * refreshPending and loadMorePending are written only by AutoScroller.flingTo and tell
     * moveByDelta which side a fling belongs to while the state is still NONE.
     */
    public boolean refreshPending = false;
    public boolean loadMorePending = false;
    /**
     * True from the moment flingOnRelease starts the scroller until computeScroll decides where
     * that fling ends.
     */
    public boolean flinging = false;
    /**
     * Central state of the refresh/load machine; change it through setState so header, footer, tip
     * and listener are told; autoRefresh is the one place that writes it directly, without
     * notification.
     */
    public RefreshState state = RefreshState.NONE;
    public boolean allowPullToRefresh = false;
    public boolean allowLoadMore = false;
    public boolean autoLoadMore = false;
    /**
     * Makes the expose-height jump in onLayout happen at most once per header; setRefreshHeader
     * clears it whenever a new header is installed.
     */
    public boolean exposeDone = false;
    /**
     * Lets moveByDelta keep routing animation steps to moveToRefresh while the state is NONE
     * during requestScrollBack; scrollBackEnd clears it.
     */
    public boolean pendingScroll = false;
    /**
     * Output array handed to dispatchNestedPreScroll on each move; it is reused rather than
     * allocated per event.
     */
    public int[] scrollConsumed = new int[2];

    /**
     * Posted 500 ms after a fling stops mid-content; it rechecks the tracker and the content's
     * bottom edge when it runs, because the content may have kept moving during the delay.
     */
    public Runnable autoLoadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (!positionTracker.isAtStart() && !refreshContent.canScrollDown()) {
                doAutoLoadMoreNow();
            }
        }
    };

    /**
     * Counterpart of autoLoadMoreRunnable for the top edge; it only reaches tryDoAutoRefresh,
     * which acts only for an in-content header.
     */
    public Runnable autoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!positionTracker.isAtStart() && !refreshContent.canScrollUp()) {
                tryDoAutoRefresh();
            }
        }
    };

    /**
     * Each ScrollEndCallback field is handed to AutoScroller or scrollTo and runs once its
     * animation finishes; this one settles the refresh side after a fling started with isRefresh
     * true.
     */
    public ScrollEndCallback refreshScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            settleRefreshState();
        }
    };

    /**
     * End of a footer-side fling: settles the load state from wherever the fling stopped.
     */
    public ScrollEndCallback loadScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            settleLoadState();
        }
    };

    /**
     * Runs after the 1000 ms scroll to full height; startTwoLevel only acts if the state is still
     * RELEASING_TO_TWO_LEVEL.
     */
    public ScrollEndCallback twoLevelScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            startTwoLevel();
        }
    };

    /**
     * Shared end of scrollTo, the expose jump and requestScrollBack: runs any FinishCallback, ends
     * pendingScroll and calls resetState, which leaves REFRESHING, LOADING and TWO_LEVELING
     * untouched.
     */
    public ScrollEndCallback scrollBackEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            pendingScroll = false;
            resetState();
        }
    };

    /**
     * Reached after scrolling to the refreshing position; starts the refresh with isManual false,
     * so the listener gets onRefresh, unless the tracker reports being at start.
     */
    public ScrollEndCallback refreshingScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            if (!positionTracker.isAtStart()) {
                setStateRefreshing(false);
            }
        }
    };

    /**
     * End of autoRefresh's scroll: moves PULLING_TO_REFRESH to RELEASING_TO_REFRESH and starts the
     * refresh with isManual true, so the listener gets onManualRefresh.
     */
    public ScrollEndCallback refreshTriggerScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            releaseToRefresh();
            setStateRefreshing(true);
        }
    };

    /**
     * After the header reaches its refresh-complete position, holds it there with shouldDelay
     * true, which trims 300 ms off the tip delay.
     */
    public ScrollEndCallback refreshCompleteScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            finishRefreshWithStay(true);
        }
    };

    /**
     * Used by scrolls back to 0 on both sides; resetState only succeeds once no active state is
     * left.
     */
    public ScrollEndCallback refreshingPositionEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            resetState();
        }
    };

    /**
     * After the footer reaches its loading position, startLoading runs, but it only acts when
     * isLoadMoreReleased holds.
     */
    public ScrollEndCallback loadingPositionEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            if (!positionTracker.isAtStart()) {
                startLoading();
            }
        }
    };

    /**
     * Ends the zero-duration scroll posted on detach by returning non-active states to NONE.
     */
    public ScrollEndCallback detachScrollEnd = new ScrollEndCallback() {
        @Override
        public void onFinish() {
            resetState();
        }
    };

    /**
     * Captured in the constructor; postOnUiThread compares against it, so the layout must be
     * created on the UI thread for that check to mean what it tests.
     */
    public final Thread uiThread = Thread.currentThread();
    public final PositionTracker positionTracker;
    public final CounterState refreshChecker;
    public final ScrollOffsetTracker loadChecker;
    public final VelocityTracker velocityTracker;
    public final Scroller scroller;
    public final AutoScroller autoScroller;
    public NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Compared with getCurrentVelocity, which is already divided by 10, so a fling needs a raw
     * speed ten times this value: with a minimum of 50, over 500 px/s.
     */
    public final int MIN_FLING_VELOCITY;
    public final int MAX_FLING_VELOCITY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All checkers wrap the same PositionTracker, so they read one position. From XML, pull and
     * load default to true and auto-load to false; when built in code without attributes both stay
     * false until setAllowPullToRefresh or setAllowLoadMore is called.
     */
    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        positionTracker = new PositionTracker(this, configuration.getScaledTouchSlop());
        refreshChecker = new CounterState(positionTracker);
        loadChecker = new ScrollOffsetTracker(positionTracker);
        velocityTracker = VelocityTracker.obtain();
        scroller = new Scroller(context);
        autoScroller = new AutoScroller(context);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
        MIN_FLING_VELOCITY = configuration.getScaledMinimumFlingVelocity();
        MAX_FLING_VELOCITY = configuration.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshLayout, 0, 0);
            allowPullToRefresh = array.getBoolean(R.styleable.RefreshLayout_allow_pull_to_refresh, true);
            allowLoadMore = array.getBoolean(R.styleable.RefreshLayout_allow_load_more, true);
            autoLoadMore = array.getBoolean(R.styleable.RefreshLayout_auto_load_more, false);
            positionTracker.setFriction(array.getFloat(R.styleable.RefreshLayout_friction, positionTracker.getFriction()));
            array.recycle();
        }
    }

    // Vertical velocity in pixels per second, scaled down by 10.
    private int getCurrentVelocity() {
        velocityTracker.computeCurrentVelocity(1000, MAX_FLING_VELOCITY);
        return (int) velocityTracker.getYVelocity() / 10;
    }

    /**
     * Header's hold time after a refresh, capped at 10000 ms; 15000 becomes 10000, and no header
     * gives 0.
     */
    private int getHeaderStayDuration() {
        int refreshDuration = refreshHeader != null ? refreshHeader.getStayDurationAfterRefreshComplete() : 0;
        refreshDuration = refreshDuration > 10000 ? 10000 : refreshDuration;
        return refreshDuration;
    }

    private int getLoadMoreTriggerPosition() {
        int position = 0;
        if (refreshFooter != null) {
            position = refreshFooter.getMaxHeight();
            // A footer reporting 0 falls back to the measured footer height. isLoadMoreTriggered
            // negates the result, so a max height of 120 triggers below -120.
            if (position == 0) {
                position = footerHeight;
            }
        }
        return position;
    }

    private int getLoadingPosition() {
        return refreshFooter != null ? refreshFooter.getTriggerHeight() : 0;
    }

    /**
     * A header reporting 0 falls back to the measured headerHeight; shouldRefresh needs the
     * position strictly above it, so with a header height of 150 a release at 151 refreshes and at
     * 150 does not.
     */
    private int getRefreshTriggerPosition() {
        int position = 0;
        if (refreshHeader != null) {
            position = refreshHeader.getRefreshTriggerPosition();
            if (position == 0) {
                position = headerHeight;
            }
        }
        return position;
    }

    /**
     * Zero without a header; isRefreshReleasable requires the tracker to equal this value exactly.
     */
    private int getRefreshingPosition() {
        return refreshHeader != null ? refreshHeader.getRefreshingPosition() : 0;
    }

    /**
     * Returns 0, which turns two-level off, unless the header's two-level position is at least its
     * refresh trigger: trigger 150 with two-level 300 gives 300, two-level 100 gives 0.
     */
    private int getTwoLevelTriggerPosition() {
        int position = 0;
        if (refreshHeader != null) {
            int twoLevelTriggerPosition = refreshHeader.getTwoLevelTriggerPosition();
            if (twoLevelTriggerPosition >= refreshHeader.getRefreshTriggerPosition()) {
                position = twoLevelTriggerPosition;
            }
        }
        return position;
    }

    /**
     * isManual lets autoRefresh enter the pulling state even when the tracker is not at start.
     */
    private void setStatePullingToRefresh(boolean isManual) {
        if (canStartRefresh(isManual)) {
            setState(RefreshState.PULLING_TO_REFRESH);
        }
    }

    /**
     * Only acts once isRefreshReleasable holds; it then zeroes the tip's show delay, enters
     * REFRESHING and calls the listener. Without a listener, finishRefresh runs after 3 s so the
     * header does not stay stuck. Nested scrolling is turned off until resetState turns it back
     * on.
     */
    private void setStateRefreshing(boolean isManual) {
        if (isRefreshReleasable()) {
            updateTipOffset(0);
            setState(RefreshState.REFRESHING);
            if (onRefreshListener != null) {
                if (isManual) {
                    onRefreshListener.onManualRefresh();
                } else {
                    onRefreshListener.onRefresh();
                }
            } else {
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishRefresh();
                    }
                }, 3000L);
            }
            setNestedScrollingEnabled(false);
        }
    }

    /**
     * First resolves a live pull into cancel or release by the trigger test, then chooses the
     * scroll from the resulting state; LOADING re-scrolls to the loading position only when
     * loadChecker says the footer is beyond its threshold, otherwise it stays where it is.
     */
    public final void settleLoadState() {
        if (!isLoadMoreTriggered()) {
            cancelPullToLoad();
        } else {
            releaseToLoad();
        }

        if (state == RefreshState.RELEASING_TO_LOAD) {
            tryScrollToLoadingPosition();
        } else if (state == RefreshState.LOADING) {
            if (loadChecker.isBeyondThreshold()) {
                tryScrollToLoadingPosition();
            }
        } else if (state == RefreshState.PULL_TO_LOAD_CANCEL) {
            restoreLoadAndScrollBottom();
        } else if (state == RefreshState.LOAD_RESTORING) {
            restoreLoadAndScrollBottomAlt();
        } else if (state == RefreshState.LOAD_FINISH) {
            restoreLoadAndScrollBottomAlt();
        } else if (state == RefreshState.NONE) {
            tryScrollBackToBottom();
        }
    }

    /**
     * Resolves a live pull into refresh, two-level or cancel, in that priority, then picks the
     * animation from the resulting state. An active REFRESHING is moved back to the refreshing
     * position only when refreshChecker reports it beyond its limit; a two-level state is finished
     * and scrolled back.
     */
    public final void settleRefreshState() {
        if (shouldRefresh()) {
            releaseToRefresh();
        } else if (shouldTwoLevel()) {
            releaseToTwoLevel();
        } else {
            cancelPullToRefresh();
        }
        if (state == RefreshState.RELEASING_TO_REFRESH) {
            tryScrollToRefreshingPosition();
        } else if (state == RefreshState.REFRESHING) {
            if (refreshChecker.isBeyondLimit()) {
                tryScrollToRefreshingPosition();
            }
        } else if (state == RefreshState.PULL_TO_REFRESH_CANCEL) {
            cancelRefreshAndScrollBack();
        } else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
            cancelRefreshAndScrollBack();
        } else if (state == RefreshState.REFRESH_COMPLETE_RESTORING) {
            restoreRefreshComplete();
        } else if (state == RefreshState.REFRESH_FINISH) {
            restoreRefreshComplete();
        } else if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
            tryScrollToTwoLevelPosition();
        } else if (state == RefreshState.TWO_LEVELING) {
            finishTwoLevel();
            restoreTwoLevelAndScroll();
        } else if (state == RefreshState.TWO_LEVEL_RESTORING) {
            restoreTwoLevelAndScroll();
        } else if (state == RefreshState.NONE) {
            if (isTwoLevelEnabled()) {
                scrollBackRefresh();
            } else {
                scrollBackToStart();
            }
        }
    }

    /**
     * Setting pendingScroll first makes the animation steps reach moveToRefresh even though the
     * state is NONE; scrollBackEnd clears it and runs the FinishCallback.
     */
    public void requestScrollBack() {
        pendingScroll = true;
        scrollBackToStart();
    }

    /**
     * Builds an ACTION_CANCEL at the last move's coordinates, with its time pushed forward by the
     * long-press timeout, and sends it straight to the children so they drop the gesture the
     * layout has taken over.
     */
    public final void sendCancelEvent() {
        logDebug("send cancel event");
        if (lastMotionEvent == null) {
            return;
        }
        int timeStamp = ViewConfiguration.getLongPressTimeout();
        MotionEvent currentEvent = MotionEvent.obtain(lastMotionEvent.getDownTime(), lastMotionEvent.getEventTime() + timeStamp,
                MotionEvent.ACTION_CANCEL, lastMotionEvent.getX(), lastMotionEvent.getY(), lastMotionEvent.getMetaState());
        superDispatchTouchEvent(currentEvent);
    }

    /**
     * Sends the children one cancel per gesture, and only while the tracker reports at start and a
     * touch is active; moveToLoadMore uses this copy, moveToRefresh uses cancelTouchOnScroll.
     */
    public final void cancelTouchOnMove() {
        if (positionTracker.isAtStart() && !cancelSent && positionTracker.isTouchActive()) {
            cancelSent = true;
            sendCancelEvent();
        }
    }

    public final void cancelTouchOnScroll() {
        if (positionTracker.isAtStart() && !cancelSent && positionTracker.isTouchActive()) {
            cancelSent = true;
            sendCancelEvent();
        }
    }

    /**
     * Replays the last move as an ACTION_DOWN so children start a fresh gesture from that point,
     * re-arms cancelSent and restarts the nested scroll the real down began.
     */
    public final void sendDownEvent() {
        if (lastMotionEvent == null) {
            return;
        }
        logDebug("send down event");
        cancelSent = false;
        MotionEvent curEvent = MotionEvent.obtain(lastMotionEvent.getDownTime(),
                lastMotionEvent.getEventTime(), MotionEvent.ACTION_DOWN,
                lastMotionEvent.getX(), lastMotionEvent.getY(), lastMotionEvent.getMetaState());
        superDispatchTouchEvent(curEvent);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Only LOADING can become LOAD_FINISH; the load listener's completion goes through
     * finishLoadMore, which calls this.
     */
    public final void finishLoading() {
        if (state == RefreshState.LOADING) {
            setState(RefreshState.LOAD_FINISH);
        }
    }

    /**
     * Accepts LOAD_FINISH, NONE or PULL_TO_LOAD_CANCEL as the start of a restore; any other state
     * stays as it is.
     */
    public final void restoreLoadState() {
        if (state == RefreshState.LOAD_FINISH || state == RefreshState.NONE || state == RefreshState.PULL_TO_LOAD_CANCEL) {
            setState(RefreshState.LOAD_RESTORING);
        }
    }

    /**
     * Guarded by isLoadMoreReleased, so for a translating footer loading starts only once it sits
     * exactly at the loading position. Without a listener, finishLoadMore runs after 3 s; nested
     * scrolling is off until resetState.
     */
    public final void startLoading() {
        if (isLoadMoreReleased()) {
            setState(RefreshState.LOADING);
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            } else {
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishLoadMore();
                    }
                }, 3000L);
            }
            setNestedScrollingEnabled(false);
        }
    }

    /**
     * Refuses to leave REFRESHING, LOADING and TWO_LEVELING; those end only through their finish
     * calls. Nested scrolling is re-enabled only when the state actually changes here.
     */
    public final void resetState() {
        if (state != RefreshState.NONE && state != RefreshState.REFRESHING && state != RefreshState.LOADING
                && state != RefreshState.TWO_LEVELING) {
            setState(RefreshState.NONE);
            setNestedScrollingEnabled(true);
        }
    }

    /**
     * Like the other transition helpers that follow, this moves from one listed source state only,
     * so calling it in any other phase changes nothing.
     */
    public final void cancelPullToLoad() {
        if (state == RefreshState.PULLING_TO_LOAD) {
            setState(RefreshState.PULL_TO_LOAD_CANCEL);
        }
    }

    public final void cancelPullToRefresh() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.PULL_TO_REFRESH_CANCEL);
        }
    }

    public final void startPullToLoad() {
        if (canStartLoad()) {
            setState(RefreshState.PULLING_TO_LOAD);
        }
    }

    public final void startRefreshCancelRestore() {
        if (state == RefreshState.NONE || state == RefreshState.PULL_TO_REFRESH_CANCEL) {
            setState(RefreshState.REFRESH_CANCEL_RESTORING);
        }
    }

    public final void startRefreshCompleteRestore() {
        if (state == RefreshState.REFRESH_FINISH) {
            setState(RefreshState.REFRESH_COMPLETE_RESTORING);
        }
    }

    public final void finishRefreshingStatic() {
        if (state == RefreshState.REFRESHING) {
            setState(RefreshState.REFRESH_FINISH);
        }
    }

    /**
     * Moving into release hands the layout to the footer through bindRefreshLayout before any
     * loading starts.
     */
    public final void releaseToLoad() {
        if (state == RefreshState.PULLING_TO_LOAD) {
            setState(RefreshState.RELEASING_TO_LOAD);
            if (refreshFooter != null) {
                refreshFooter.bindRefreshLayout(this);
            }
        }
    }

    /**
     * Moving into release attaches the header to this layout, so it is attached before
     * setStateRefreshing can fire.
     */
    public final void releaseToRefresh() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.RELEASING_TO_REFRESH);
            if (refreshHeader != null) {
                refreshHeader.attachTo(this);
            }
        }
    }

    public final void releaseToTwoLevel() {
        if (state == RefreshState.PULLING_TO_REFRESH) {
            setState(RefreshState.RELEASING_TO_TWO_LEVEL);
        }
    }

    public final void finishTwoLevel() {
        if (state == RefreshState.TWO_LEVELING) {
            setState(RefreshState.TWO_LEVEL_FINISH);
        }
    }

    public final void restoreTwoLevel() {
        if (state == RefreshState.TWO_LEVEL_FINISH) {
            setState(RefreshState.TWO_LEVEL_RESTORING);
        }
    }

    public final void startTwoLevel() {
        if (state == RefreshState.RELEASING_TO_TWO_LEVEL) {
            setState(RefreshState.TWO_LEVELING);
        }
    }

    /**
     * True only for a header that implements XimaCategoryAllCallback and whose isLoadingMore
     * returns true; callers then scroll back to the expose position rather than to 0.
     */
    public final boolean isTwoLevelEnabled() {
        return refreshHeader instanceof XimaCategoryAllCallback && ((XimaCategoryAllCallback) refreshHeader).isLoadingMore();
    }

    /**
     * Animates to position 0 over 300 ms; refreshingPositionEnd then tries resetState.
     */
    public final void tryScrollBackToBottom() {
        logDebug("tryScrollBackToBottom: tryToScrollTo");
        autoScroller.scrollTo(0, 300, refreshingPositionEnd);
    }

    /**
     * Marks the footer as restoring before the 300 ms scroll to 0, so updateFooterPosition sees a
     * restoring state rather than a pull while it moves back.
     */
    public final void restoreLoadAndScrollBottom() {
        restoreLoadState();
        tryScrollBackToBottom();
    }

    public final void restoreLoadAndScrollBottomAlt() {
        restoreLoadState();
        tryScrollBackToBottom();
    }

    /**
     * Goes to the header's expose height or to 0, as scrollToRefreshTrigger decides, with no
     * delay.
     */
    public final void scrollBackRefresh() {
        scrollToRefreshTrigger(0);
    }

    public final void scrollBackToStart() {
        scrollToStartWithCallback(0);
    }

    /**
     * Rejecting other parameter types makes addView convert them through generateLayoutParams, so
     * the later MarginLayoutParams casts in measure and layout hold.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null && p instanceof RefreshLayout.LayoutParams;
    }

    /**
     * The scroller is only read here for its final Y and for whether it is done; its positions are
     * never applied to a view. It predicts where a content fling ends so the layout can react once
     * the content hits an edge.
     */
    @Override
    public void computeScroll() {
        if (flinging) {
            if (scroller.computeScrollOffset()) {
                int finalY = scroller.getFinalY();
                logDebug("finalY = " + finalY);
                // A positive final Y with no room to scroll down means the fling runs into the
                // bottom edge, and a negative one with no room to scroll up means the top edge;
                // only then does the layout take over.
                if (finalY > 0 && !refreshContent.canScrollDown() || finalY < 0 && !refreshContent.canScrollUp()) {
                    logDebug("finging");
                    flinging = false;
                    if (finalY > 0) {
                        if (allowLoadMore && refreshFooter != null) {
                            if (isAutoLoadMoreEnabled()) {
                                doAutoLoadMoreNow();
                            } else if (state == RefreshState.NONE || state == RefreshState.LOADING) {
                                // The remaining release speed moves to AutoScroller, which flings
                                // the footer out and then settles through loadScrollEnd.
                                int currentVelocity = getCurrentVelocity();
                                scroller.forceFinished(true);
                                autoScroller.flingTo(loadScrollEnd, false, currentVelocity);
                            }
                        }
                    } else if (allowPullToRefresh && refreshHeader != null) {
                        if (isHeaderTypeInContent()) {
                            tryDoAutoRefresh();
                        } else if (state == RefreshState.NONE || state == RefreshState.REFRESHING) {
                            int currentVelocity = getCurrentVelocity();
                            scroller.forceFinished(true);
                            autoScroller.flingTo(refreshScrollEnd, true, currentVelocity);
                        }
                    }
                }
                invalidate();
            } else {
                // Once the fling is over, an edge that was reached triggers auto load or auto
                // refresh at once; otherwise both checks are retried after 500 ms.
                if (!positionTracker.isAtStart()) {
                    if (!refreshContent.canScrollDown()) {
                        logDebug("autoLoadMore");
                        doAutoLoadMoreNow();
                    } else if (!refreshContent.canScrollUp()) {
                        logDebug("autoRefresh");
                        tryDoAutoRefresh();
                    } else {
                        logDebug("try auto");
                        // Removing earlier copies first keeps repeated flings from stacking
                        // several delayed checks.
                        removeCallbacks(autoLoadMoreRunnable);
                        removeCallbacks(autoRefreshRunnable);
                        postDelayed(autoLoadMoreRunnable, 500L);
                        postDelayed(autoRefreshRunnable, 500L);
                    }
                }
                flinging = false;
            }
        }
    }

    /**
     * scrollToRefreshTrigger also calls startRefreshCancelRestore, so the second call finds
     * REFRESH_CANCEL_RESTORING and changes nothing.
     */
    public final void cancelRefreshAndScrollBack() {
        startRefreshCancelRestore();
        scrollBackRefresh();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * The horizontal delta is dropped and the vertical sign flipped, because this layout counts a
     * downward pull as positive while nested scrolling counts a positive dy as moving content
     * toward its end.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
                                           @Nullable int[] offsetInWindow, int type) {
        return nestedScrollHelper.dispatchNestedPreScroll(0, -dy, consumed, offsetInWindow, type);
    }

    /**
     * Same flip as the pre-scroll: consumed and unconsumed vertical amounts go to the parent
     * negated and horizontal ones as 0.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollHelper.dispatchNestedScroll(0, -dyConsumed, 0, -dyUnconsumed, offsetInWindow, type);
    }

    /**
     * A disabled layout passes events through without recording them; otherwise every event is
     * recorded in the tracker before the down, move or up handler sees it, so those handlers read
     * the updated offset.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return superDispatchTouchEvent(event);
        }
        positionTracker.recordEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(event);
            case MotionEvent.ACTION_MOVE:
                return onActionMove(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return onActionUp(event);

            default:
                return superDispatchTouchEvent(event);
        }
    }

    /**
     * Runs the completion scroll-back with no hold delay.
     */
    public final void restoreRefreshComplete() {
        scrollBackAfterRefresh(0);
    }

    /**
     * Moves TWO_LEVEL_FINISH to TWO_LEVEL_RESTORING before scrolling, so the scroll is not made
     * while the state is still TWO_LEVELING, which resetState would not clear.
     */
    public final void restoreTwoLevelAndScroll() {
        restoreTwoLevel();

        if (isTwoLevelEnabled()) {
            scrollBackRefresh();
        } else {
            scrollBackToStart();
        }
    }

    /**
     * Target is negative because the footer side lies below zero: a trigger height of 120 scrolls
     * to -120, where isLoadMoreReleased can match.
     */
    public final void tryScrollToLoadingPosition() {
        if (refreshFooter != null) {
            logDebug("tryScrollToLoadingPosition: tryToScrollTo");
            autoScroller.scrollTo(-refreshFooter.getTriggerHeight(), 300, loadingPositionEnd);
        }
    }

    /**
     * Default children fill the layout in both directions; header, tip and footer are added with
     * explicit sizes instead.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new RefreshLayout.LayoutParams(-1, -1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new RefreshLayout.LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RefreshLayout.LayoutParams(getContext(), attrs);
    }

    public ScrollableView getRefreshContent() {
        return refreshContent;
    }

    public RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }

    public RefreshHeader2 getRefreshHeader() {
        return refreshHeader;
    }

    public DelayedRefreshView getRefreshHeaderTip() {
        return refreshHeaderTip;
    }

    /**
     * Moves to the header's refresh-complete position; refreshCompleteScrollEnd then holds the
     * header there for its stay duration.
     */
    public final void tryScrollToRefreshCompletePosition() {
        if (refreshHeader != null) {
            logDebug("tryScrollToRefreshCompletePositionAfterComplete: tryToScrollTo");
            autoScroller.scrollTo(refreshHeader.getRefreshCompletePosition(), 300, refreshCompleteScrollEnd);
        }
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollHelper.hasNestedScrollingParent(type);
    }

    public final void tryScrollToRefreshingPosition() {
        if (refreshHeader != null) {
            logDebug("tryScrollToRefreshingPosition: tryToScrollTo");
            autoScroller.scrollTo(refreshHeader.getRefreshingPosition(), 300, refreshingScrollEnd);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    /**
     * Scrolls the header down to the layout's full measured height over 1000 ms, then
     * twoLevelScrollEnd enters TWO_LEVELING.
     */
    public final void tryScrollToTwoLevelPosition() {
        logDebug("tryScrollToTwoLevelPosition: tryToScrollTo");
        autoScroller.scrollTo(getMeasuredHeight(), 1000, twoLevelScrollEnd);
    }

    /**
     * Requests a zero-duration scroll back to 0 whose callback resets any non-active state.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScroller.scrollTo(0, 0, detachScrollEnd);
    }

    /**
     * Collects header, content, footer and tip from the inflated children, throwing when there are
     * more than four children or no supported content view.
     */
    @Override
    public void onFinishInflate() {
        initChildViews();
        super.onFinishInflate();
    }

    /**
     * Lays the children out from the current tracker position, so a requestLayout during a drag
     * keeps them where the offsets left them.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutHeader();
        layoutHeaderTip();
        layoutContent();
        layoutFooter();

        // Refreshed on every layout so the checkers follow the header's refreshing position and
        // the footer's trigger height if these change.
        if (refreshHeader != null) {
            refreshChecker.setValue(refreshHeader.getRefreshingPosition());
        }
        if (refreshFooter != null) {
            loadChecker.setThreshold(refreshFooter.getTriggerHeight());
        }

        // Once per header, a category header that is loading more or empty and has a non-zero
        // expose height jumps straight to that height without animation; scrollBackEnd then runs
        // the FinishCallback and resets the restore state.
        if (!exposeDone) {
            if (refreshHeader instanceof XimaCategoryAllCallback
                    && (((XimaCategoryAllCallback) refreshHeader).isLoadingMore() || ((XimaCategoryAllCallback) refreshHeader).isEmpty())
                    && refreshHeader.getExposeHeight() != 0) {
                startRefreshCancelRestore();
                autoScroller.scrollToWithDelay(refreshHeader.getExposeHeight(), 0, 0, scrollBackEnd);
                exposeDone = true;
            }
        }
    }

    /**
     * Measures header before content because measureHeader supplies headerHeight and the tracker's
     * header height, which the later layout reads.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        logDebugFormat("onMeasure frame: width: %s, height: %s, padding: %s %s %s %s",
                getMeasuredHeight(), getMeasuredWidth(), getPaddingLeft(), getPaddingRight(),
                getPaddingTop(), getPaddingBottom());
        measureHeader(widthMeasureSpec, heightMeasureSpec);
        measureHeaderTip(widthMeasureSpec, heightMeasureSpec);
        measureContent(widthMeasureSpec, heightMeasureSpec);
        measureFooter(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Also passes the flag to the behavior; setAllowLoadMoreFromBehavior sets only the field, so a
     * behavior can update the layout without being called back.
     */
    public void setAllowLoadMore(boolean enable) {
        this.allowLoadMore = enable;
        if (behavior != null) {
            behavior.setAllowLoadMore(enable);
        }
    }

    public void setAllowLoadMoreFromBehavior(boolean enable) {
        this.allowLoadMore = enable;
    }

    /**
     * Same pairing as for load more: this setter informs the behavior, the FromBehavior variant
     * does not.
     */
    public void setAllowPullToRefresh(boolean enable) {
        this.allowPullToRefresh = enable;
        if (behavior != null) {
            behavior.setAllowPullToRefresh(enable);
        }
    }

    public void setAllowPullToRefreshFromBehavior(boolean enable) {
        this.allowPullToRefresh = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * Passed to the tracker, which scales finger movement into position changes; XML can set the
     * same value through the friction attribute.
     */
    public void setFriction(float friction) {
        positionTracker.setFriction(friction);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    public void setOnContentScrollListener(VoidCallback listener) {
        this.onContentScrollListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnStateChangeListener(RefreshStateListener listener) {
        this.onStateChangeListener = listener;
    }

    /**
     * Accepts only the listed scrollable view kinds and throws for anything else; the view is
     * wrapped for edge checks and added filling the layout, then view order is redone.
     */
    public void setRefreshContent(@NonNull View refreshContent) {
        if (!(refreshContent instanceof AbsListView)
                && !(refreshContent instanceof WebView)
                && !(refreshContent instanceof ScrollView)
                && !(refreshContent instanceof ScrollingView)
                && !(refreshContent instanceof NestedScrollingChild)
                && !(refreshContent instanceof NestedScrollingParent)
                && !(refreshContent instanceof ViewPager)) {
            throw new IllegalArgumentException("view " + refreshContent.getClass().getSimpleName() + "is not supported");
        }
        this.refreshContent = new ViewScrollWrapper(refreshContent);
        addView(this.refreshContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bringViewsToFront();
    }

    /**
     * A footer without a view is first asked to create one and is ignored if it still has none.
     * The old footer is detached the way it was attached: removed as a child if translating,
     * removed as a scroll listener if in-content.
     */
    public void setRefreshFooter(RefreshFooter footer) {
        if (footer != null && footer.getView() == null) {
            footer.createFooterView(RefreshLayout.this);
        }
        if (footer == null || footer.getView() == null) {
            return;
        }

        if (refreshFooter != null) {
            if (refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
                removeView(refreshFooter.getView());
            } else if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
                refreshContent.removeScrollListener(refreshFooter);
            }
        }
        refreshFooter = footer;
        // A translating footer becomes a child view; an in-content footer only listens to the
        // content's scrolling and is never added.
        if (footer.getFooterType() == FooterType.BOTH_TRANSLATE) {
            addView(refreshFooter.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else if (footer.getFooterType() == FooterType.IN_CONTENT) {
            refreshContent.addScrollListener(footer);
        }
    }

    /**
     * Ignored when the header has no view. An in-content header is registered as a listener on the
     * content rather than added as a child; any other type is added and raised, with the tip kept
     * above it. Clearing exposeDone lets the new header's expose jump run once.
     */
    public void setRefreshHeader(RefreshHeader2 header) {
        if (header == null || header.getView() == null) {
            return;
        }
        if (refreshHeader != null) {
            if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
                refreshContent.removeStateListener(refreshHeader);
            } else {
                removeView(refreshHeader.getView());
            }
        }

        refreshHeader = header;
        if (header.getHeaderType() == HeaderType.IN_CONTENT) {
            refreshContent.addStateListener(refreshHeader);
        } else {
            addView(refreshHeader.getView(), -1, -2);
            refreshHeader.getView().bringToFront();
            if (refreshHeaderTip != null && refreshHeaderTip.getView() != null) {
                refreshHeaderTip.getView().bringToFront();
            }
        }
        exposeDone = false;
    }

    public void setRefreshHeaderTip(DelayedRefreshView headerTip) {
        if (headerTip == null || headerTip.getView() == null) {
            return;
        }
        if (refreshHeaderTip != null) {
            removeView(refreshHeaderTip.getView());
        }
        refreshHeaderTip = headerTip;
        addView(refreshHeaderTip.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        refreshHeaderTip.getView().bringToFront();
    }

    public void setRefreshLayoutBehavior(RefreshLayoutBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedScrollHelper.stopNestedScroll(type);
    }

    /**
     * The tip is pinned at the top padding plus its margin and ignores the pull position.
     */
    public final void layoutHeaderTip() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (this.refreshHeaderTip != null) {
            View headerView = this.refreshHeaderTip.getView();
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin;
            int right = headerView.getMeasuredWidth() + left;
            int bottom = headerView.getMeasuredHeight() + top;
            headerView.layout(left, top, right, bottom);
            logDebugFormat("onLayout headerTip: %s %s %s %s", left, top, right, bottom);
        }
    }

    /**
     * Safe to call from any thread because the work is posted to the UI thread; calls outside
     * LOADING or without a footer do nothing.
     */
    public final void finishLoadMore() {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshFooter == null) {
                    return;
                }
                if (state != RefreshState.LOADING) {
                    return;
                }
                logDebug("loadMoreComplete");
                // The footer's minimum height serves as the delay before the 300 ms scroll back;
                // values above 10000 become 1000.
                int loadMoreDuration = refreshFooter.getMinHeight();
                if (loadMoreDuration > 10000) {
                    loadMoreDuration = 1000;
                }
                // A synthetic down then cancel resets the children's touch state before the footer
                // moves back.
                restoreTouchEvents();
                if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
                    finishLoading();
                    resetState();
                } else if (refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
                    finishLoading();
                    restoreLoadState();
                    // A translating footer still pulled out scrolls back to 0 and resets at the
                    // end; one already at or above 0 resets at once.
                    if (positionTracker.getCurrentPosition() < 0) {
                        scrollToStart(loadMoreDuration);
                    } else {
                        resetState();
                    }
                }
            }
        });
    }

    /**
     * Starts a refresh from code: needs a header and a resting state, enters the pull state as
     * manual and animates to the refreshing position, where refreshTriggerScrollEnd starts the
     * refresh.
     */
    public void autoRefresh() {
        if (refreshHeader == null) {
            return;
        }
        // A pull left over from an earlier gesture is dropped by direct assignment, without
        // listener callbacks, so it cannot block the NONE check.
        if (state == RefreshState.PULLING_TO_REFRESH) {
            state = RefreshState.NONE;
        }
        if (state != RefreshState.NONE) {
            return;
        }
        setStatePullingToRefresh(true);

        logDebug("manualRefresh: tryToScrollTo");
        autoScroller.scrollTo(refreshHeader.getRefreshingPosition(), 300, refreshTriggerScrollEnd);
    }

    /**
     * A release faster than the fling threshold continues as an AutoScroller fling that settles
     * through loadScrollEnd; a slower one settles at once.
     */
    public final void onLoadMoreRelease() {
        logDebug("onLoadMoreRelease: RefreshState:" + state);
        int currentVelocity = getCurrentVelocity();
        if (Math.abs(currentVelocity) > MIN_FLING_VELOCITY) {
            autoScroller.flingTo(loadScrollEnd, false, currentVelocity);
        } else {
            settleLoadState();
        }
    }

    /**
     * The refresh-side counterpart; a fast release flings and settles through refreshScrollEnd, a
     * slow one settles immediately.
     */
    public final void onRefreshRelease() {
        logDebug("onRefreshRelease: RefreshState:" + state);
        if (Math.abs(getCurrentVelocity()) > MIN_FLING_VELOCITY) {
            autoScroller.flingTo(refreshScrollEnd, true, MIN_FLING_VELOCITY);
        } else {
            settleRefreshState();
        }
    }

    /**
     * Chooses the refresh or load release path from the state family; in NONE it only cleans up
     * whichever side still shows an offset.
     */
    public final void onActionRelease() {
        if (state.isRefresh()) {
            onRefreshRelease();
        } else if (state.isLoadMore()) {
            onLoadMoreRelease();
        } else if (state == RefreshState.NONE) {
            if (!refreshChecker.isEmpty()) {
                // A header resting exactly at its expose height is left there rather than scrolled
                // back.
                if (refreshHeader != null
                        && refreshHeader.getExposeHeight() == positionTracker.getCurrentPosition()) {
                    return;
                }
                startRefreshCancelRestore();
                if (isTwoLevelEnabled()) {
                    scrollBackRefresh();
                } else {
                    scrollBackToStart();
                }
            } else if (!loadChecker.isEmpty()) {
                restoreLoadState();
                tryScrollBackToBottom();
            }
        }
    }

    /**
     * May be called from any thread; only a REFRESHING state with a header is finished. An
     * in-content header resets at once, a header away from its complete position first scrolls
     * there, and one already there is held with no 300 ms tip adjustment.
     */
    public final void finishRefresh() {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshHeader == null) {
                    return;
                }
                if (state != RefreshState.REFRESHING) {
                    return;
                }
                logDebug("refreshComplete");
                finishRefreshingStatic();
                restoreTouchEvents();
                if (refreshHeader != null && refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
                    finishRefreshingStatic();
                    resetState();
                } else if (refreshHeader != null
                        && positionTracker.getCurrentPosition() != refreshHeader.getRefreshCompletePosition()) {
                    tryScrollToRefreshCompletePosition();
                } else {
                    finishRefreshWithStay(false);
                }
            }
        });
    }

    /**
     * The untyped four-argument overloads forward values unchanged, unlike the typed overloads
     * above, which flip the sign.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
                                           @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Decides whether a touch move belongs to the header. Upward moves go to the content while it
     * can scroll down and no header offset is left; downward moves go to the content while it can
     * still scroll up. A zero delta is never consumed.
     */
    public final boolean moveToRefreshUnderTouch(int delta) {
        if (refreshHeader == null) {
            return false;
        }
        if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
            return false;
        }

        logDebug("moveToRefreshUnderTouch: " + String.valueOf(delta));
        if (delta < 0) {
            if (refreshContent.canScrollDown() && refreshChecker.isEmpty()) {
                updateTipOffset(0);
                return false;
            }
        } else if (delta > 0) {
            if (refreshContent.canScrollUp()) {
                return false;
            }
        } else {
            return false;
        }
        return moveToRefresh(delta);
    }

    /**
     * Tells the footer about each offset change: live pulls and cancels are split by whether the
     * tracker is at start, NONE reports plain progress, and other states give no callback.
     */
    public final void updateFooterPosition(int offset) {
        if (refreshFooter != null) {
            logDebugFormat("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s", offset,
                    positionTracker.getCurrentPosition(), positionTracker.getLastPosition(),
                    refreshContent.getView().getTop(), footerHeight);
            int currentPosition = positionTracker.getCurrentPosition();
            if (state == RefreshState.PULLING_TO_LOAD || state == RefreshState.PULL_TO_LOAD_CANCEL) {
                if (positionTracker.isAtStart()) {
                    refreshFooter.onRefreshStart(currentPosition, offset);
                } else {
                    refreshFooter.onRefreshEnd(currentPosition, offset);
                }
            } else if (state == RefreshState.NONE) {
                refreshFooter.updateProgress(currentPosition, offset);
            }
        }
    }

    /**
     * Picks the header callback from the state: pulling, cancel restore, releasing or resting;
     * every other state, including REFRESHING, gives no position callback.
     */
    public final void updateHeaderPosition(int offset) {
        if (refreshHeader != null) {
            logDebugFormat("updatePos: change: %s, current: %s last: %s, top: %s, headerHeight: %s", offset,
                    positionTracker.getCurrentPosition(), positionTracker.getLastPosition(),
                    refreshContent.getView().getTop(), headerHeight);
            int currentPosition = positionTracker.getCurrentPosition();
            if (state == RefreshState.PULLING_TO_REFRESH) {
                refreshHeader.onRefreshing(currentPosition, offset);
            } else if (state == RefreshState.REFRESH_CANCEL_RESTORING) {
                refreshHeader.onFinishing(currentPosition, offset);
            } else if (state == RefreshState.RELEASING_TO_REFRESH) {
                refreshHeader.onReleasing(currentPosition, offset);
            } else if (state == RefreshState.NONE) {
                refreshHeader.onPulling(currentPosition, offset);
            }
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    /**
     * Only an in-content header refreshes on its own: the state goes straight to
     * PULLING_TO_REFRESH and then REFRESHING, which isRefreshReleasable allows for that header
     * type without any offset.
     */
    public final void tryDoAutoRefresh() {
        logDebug("tryDoAutoRefresh");
        if (allowPullToRefresh
                && refreshHeader != null
                && isHeaderTypeInContent()
                && refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
            logDebug("doAutoRefresh");
            setStatePullingToRefresh(false);
            setStateRefreshing(false);
        }
    }

    /**
     * The first child of each kind wins; later children of the same kind are left as ordinary
     * children. Content is mandatory and its absence throws right here.
     */
    public final void initChildViews() {
        int childCount = getChildCount();
        if (childCount > 4) {
            throw new IllegalStateException(
                    "RefreshLayout can only contains no more than 4 children");
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof RefreshHeader2 && refreshHeader == null) {
                refreshHeader = (RefreshHeader2) childAt;
            } else if (refreshContent == null && (childAt instanceof AbsListView || childAt instanceof WebView
                    || childAt instanceof ScrollView || childAt instanceof ScrollingView
                    || childAt instanceof NestedScrollingChild || childAt instanceof NestedScrollingParent
                    || childAt instanceof ViewPager)) {
                refreshContent = new ViewScrollWrapper(childAt);
            } else if (childAt instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) childAt;
            } else if (childAt instanceof DelayedRefreshView && refreshHeaderTip == null) {
                refreshHeaderTip = (DelayedRefreshView) childAt;
            }
        }

        if (refreshContent == null) {
            throw new NullPointerException("RefreshContent should not be null");
        }

        bringViewsToFront();
    }

    /**
     * For a translating header the target is its expose height, but below half of it the header
     * closes instead: with an expose height of 100, position 40 goes to 0 and position 60 to 100.
     */
    public final void scrollToRefreshTrigger(int delay) {
        startRefreshCancelRestore();
        int toPosition = 0;
        if (refreshHeader != null && refreshHeader.getHeaderType() == HeaderType.BOTH_TRANSLATE) {
            toPosition = toPosition + refreshHeader.getExposeHeight();
        }
        if (positionTracker.getCurrentPosition() < toPosition / 2) {
            toPosition = 0;
        }
        scrollTo(toPosition, 300, delay);
    }

    public final void scrollToStartWithCallback(int delay) {
        scrollTo(0, 300, delay);
    }

    /**
     * A category header that is loading more or refreshing may stay at its expose height; any
     * other header goes back to 0 after the given delay.
     */
    public final void scrollBackAfterRefresh(int delay) {
        startRefreshCompleteRestore();
        if (refreshHeader instanceof XimaCategoryAllCallback
                && (((XimaCategoryAllCallback) refreshHeader).isLoadingMore()
                || ((XimaCategoryAllCallback) refreshHeader).isRefreshing())) {
            scrollToRefreshTrigger(delay);
        } else {
            scrollToStartWithCallback(delay);
        }
    }

    /**
     * With two-level on, refresh needs the position between the two triggers: trigger 150 and
     * two-level 300 make 200 refresh, while 300 goes to two-level.
     */
    public final boolean shouldRefresh() {
        int twoLevelTriggerPosition = getTwoLevelTriggerPosition();
        int currentPosition = positionTracker.getCurrentPosition();
        if (twoLevelTriggerPosition <= 0) {
            return currentPosition > getRefreshTriggerPosition();
        }
        return currentPosition > getRefreshTriggerPosition() && currentPosition < twoLevelTriggerPosition;
    }

    /**
     * Zero from getTwoLevelTriggerPosition means two-level is off, so this is then always false.
     */
    public final boolean shouldTwoLevel() {
        int twoLevelTriggerPosition = getTwoLevelTriggerPosition();
        return twoLevelTriggerPosition > 0 && positionTracker.getCurrentPosition() >= twoLevelTriggerPosition;
    }

    /**
     * Reports refreshChecker's threshold test only; the header type is checked by
     * isHeaderTypeInContent.
     */
    public boolean isHeaderInContent() {
        return refreshChecker.isBeyondThreshold();
    }

    /**
     * Content top is padding plus margin plus the pull position. A CONTENT_FIX header replaces the
     * position with the top margin, so the content stays put while only the header moves.
     */
    public final void layoutContent() {
        int currentPosition = positionTracker.getCurrentPosition();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        MarginLayoutParams lp = (MarginLayoutParams) refreshContent.getLayoutParams();
        int left = paddingLeft + lp.leftMargin;
        if (refreshHeader != null && refreshHeader.getHeaderType() == HeaderType.CONTENT_FIX) {
            currentPosition = lp.topMargin;
        } else {
            paddingTop += lp.topMargin;
        }
        int top = paddingTop + currentPosition;
        int right = refreshContent.getMeasuredWidth() + left;
        int bottom = refreshContent.getMeasuredHeight() + top;
        logDebugFormat("onLayout content: %s %s %s %s", left, top, right, bottom);
        refreshContent.layout(left, top, right, bottom);
    }

    /**
     * Only a translating footer is laid out, with its top at the content's scroll maximum; an
     * in-content footer is no child of this layout.
     */
    public final void layoutFooter() {
        int paddingLeft = getPaddingLeft();
        if (this.refreshFooter != null && this.refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
            View footerView = this.refreshFooter.getView();
            int left = paddingLeft + ((MarginLayoutParams) footerView.getLayoutParams()).leftMargin;
            int top = refreshContent.getScrollMax();
            int right = footerView.getMeasuredWidth() + left;
            int bottom = footerView.getMeasuredHeight() + top;
            footerView.layout(left, top, right, bottom);
            logDebugFormat("onLayout footer: %s %s %s %s", left, top, right, bottom);
        }
    }

    /**
     * A HEADER_FIX header moves down with the position from the top edge; other types sit above it
     * with their bottom at the position: height 150, no padding or margin, position 60 gives top
     * -90 and bottom 60.
     */
    public final void layoutHeader() {
        int currentPosition = positionTracker.getCurrentPosition();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (this.refreshHeader != null && this.refreshHeader.getHeaderType() != HeaderType.IN_CONTENT) {
            View headerView = this.refreshHeader.getView();
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top;
            if (refreshHeader.getHeaderType() == HeaderType.HEADER_FIX) {
                top = paddingTop + lp.topMargin + currentPosition;
            } else {
                top = -(headerHeight - paddingTop - lp.topMargin - currentPosition);
            }
            int right = headerView.getMeasuredWidth() + left;
            int bottom = headerView.getMeasuredHeight() + top;
            headerView.layout(left, top, right, bottom);
            logDebugFormat("onLayout header: %s %s %s %s", left, top, right, bottom);
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    /**
     * headerHeight includes the vertical margins and feeds both refreshChecker's range and the
     * tracker; an in-content header is not measured here and leaves the old value.
     */
    public final void measureHeader(int widthMeasureSpec, int heightMeasureSpec) {
        if (refreshHeader != null && refreshHeader.getHeaderType() != HeaderType.IN_CONTENT) {
            View headerView = refreshHeader.getView();
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            refreshChecker.setRange(headerHeight);
            positionTracker.setHeaderHeight(headerHeight);
        }
    }

    public final void measureHeaderTip(int widthMeasureSpec, int heightMeasureSpec) {
        if (refreshHeaderTip != null) {
            measureChildWithMargins(refreshHeaderTip.getView(), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    /**
     * Ends nested scrolling and may start a content fling before anything else. Without any header
     * or footer offset the up goes to the children, and a pull that never moved the views is
     * dropped back to NONE.
     */
    public final boolean onActionUp(MotionEvent event) {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
        autoScroller.trackUp(event);
        logDebug("onActionUpOrCancel: ");
        positionTracker.lastTouchUp();
        flingOnRelease(event);
        if (!refreshChecker.isBeyondThreshold() && !loadChecker.hasOffset()) {
            if (state == RefreshState.PULLING_TO_REFRESH || state == RefreshState.PULLING_TO_LOAD) {
                resetState();
            }
            return superDispatchTouchEvent(event);
        }
        logDebug("call onRelease when user release");
        onActionRelease();
        // While a touch is still active the children get a cancel instead of the up, so a released
        // pull is not taken as a click, and the event is consumed.
        if (positionTracker.isTouchActive()) {
            sendCancelEvent();
            return true;
        }
        return superDispatchTouchEvent(event);
    }

    public final boolean isHeaderTypeInContent() {
        return refreshHeader != null && refreshHeader.getHeaderType() == HeaderType.IN_CONTENT;
    }

    /**
     * footerHeight includes vertical margins and becomes loadChecker's range;
     * getLoadMoreTriggerPosition falls back to it when the footer reports 0.
     */
    public final void measureFooter(int widthMeasureSpec, int heightMeasureSpec) {
        if (refreshFooter != null && refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
            View footerView = refreshFooter.getView();
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            footerHeight = footerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            loadChecker.setRange(footerHeight);
        }
    }

    // Header, tip and footer ordering; in-content header and footer are handed to the content.
    public final void bringViewsToFront() {
        if (refreshHeader != null) {
            if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
                removeView(refreshHeader.getView());
                refreshContent.addStateListener(refreshHeader);
            } else {
                refreshHeader.getView().bringToFront();
            }
            // A HEADER_FIX header stays still while the content slides over it, so the content
            // must be drawn above the header.
            if (refreshHeader.getHeaderType() == HeaderType.HEADER_FIX) {
                refreshContent.getView().bringToFront();
            }
        }
        if (refreshHeaderTip != null) {
            refreshHeaderTip.getView().bringToFront();
        }
        if (refreshFooter != null) {
            if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
                removeView(refreshFooter.getView());
                refreshContent.addScrollListener(refreshFooter);
            } else if (refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
                refreshFooter.getView().bringToFront();
            }
        }
    }

    /**
     * Returns true without dispatching when the layout consumes the move, so children see only
     * moves it passes on. The parent is offered the delta first through nested pre-scroll.
     */
    public final boolean onActionMove(MotionEvent event) {
        logDebug("onActionMove: ");
        velocityTracker.addMovement(event);
        autoScroller.trackMove(event);
        int deltaY = positionTracker.getContentOffset();
        boolean pullingDown = deltaY > 0;
        boolean pullingUp = deltaY < 0;
        dispatchNestedPreScroll(0, deltaY, scrollConsumed, null, ViewCompat.TYPE_TOUCH);
        boolean passToChildren;
        // The header side is used when pull-to-refresh is on and the header is already out, a
        // resting layout is pulled down, or a refresh-family state is active.
        if (allowPullToRefresh && (positionTracker.getCurrentPosition() > 0
                || state == RefreshState.NONE && pullingDown || state.isRefresh())) {
            if (refreshHeader == null) {
                passToChildren = true;
            } else if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT && !refreshContent.canScrollUp()) {
                setStatePullingToRefresh(false);
                setStateRefreshing(false);
                passToChildren = true;
            } else {
                passToChildren = !moveToRefreshUnderTouch(deltaY);
            }
        } else if (!allowLoadMore || positionTracker.getCurrentPosition() >= 0
                && (state != RefreshState.NONE || !pullingUp) && !state.isLoadMore()) {
            passToChildren = true;
        } else if (refreshFooter == null) {
            passToChildren = true;
        } else if (refreshFooter.getFooterType() != FooterType.BOTH_TRANSLATE) {
            // An in-content footer starts loading as soon as the content hits its bottom during a
            // move, and the move still goes to the children.
            if (refreshFooter.getFooterType() == FooterType.IN_CONTENT && !refreshContent.canScrollDown()) {
                startPullToLoad();
                startLoading();
            }
            passToChildren = true;
        } else {
            passToChildren = !moveToLoadMoreUnderTouch(deltaY);
        }
        // Kept for the synthetic down, move and cancel events, which copy its time and
        // coordinates.
        lastMotionEvent = event;
        return !passToChildren || superDispatchTouchEvent(event);
    }

    /**
     * An in-content footer always auto-loads; a translating footer follows the autoLoadMore flag.
     */
    public final boolean isAutoLoadMoreEnabled() {
        if (refreshFooter != null && refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
            return true;
        }
        return autoLoadMore;
    }

    /**
     * Load more triggers strictly below the negated trigger position: with a footer max height of
     * 120, -121 triggers and -120 does not.
     */
    public final boolean isLoadMoreTriggered() {
        return positionTracker.getCurrentPosition() < -getLoadMoreTriggerPosition();
    }

    /**
     * Negative delays are clamped to 0 before reaching the tip, which matters when
     * finishRefreshWithStay subtracts 300 from a smaller delay.
     */
    public final void updateTipDelay(int delay) {
        if (delay < 0) {
            delay = 0;
        }
        if (refreshHeaderTip != null) {
            refreshHeaderTip.setDelayHideDuration(delay);
        }
    }

    // Starts a fling of the content when the finger is lifted fast enough.
    public final void flingOnRelease(MotionEvent event) {
        // A tap that never moved starts no fling.
        if (!positionTracker.hasMoved()) {
            return;
        }
        int currentPosition = positionTracker.getCurrentPosition();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // A fling is started only when resting at 0, refreshing above the refreshing position,
            // loading above the loading position, or cancelling a pull; every other state returns
            // here.
            if (state != RefreshState.NONE || currentPosition != 0) {
                if (refreshHeader == null || currentPosition >= refreshHeader.getRefreshingPosition()
                        || state != RefreshState.REFRESHING) {
                    if ((refreshFooter == null || currentPosition <= -refreshFooter.getTriggerHeight()
                            || state != RefreshState.LOADING)
                            && state != RefreshState.PULL_TO_REFRESH_CANCEL) {
                        return;
                    }
                }
            }
            // The tracker's speed is negated and the scroller starts from the view's scroll Y with
            // no vertical bounds; computeScroll reads its final Y to tell which edge the fling
            // heads for.
            float velocityY = -getCurrentVelocity();
            if (Math.abs(velocityY) > MIN_FLING_VELOCITY) {
                flinging = true;
                scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                scroller.computeScrollOffset();
                invalidate();
            }
        }
    }

    /**
     * Returns true whether or not a child takes the down, so this layout keeps receiving the rest
     * of the gesture and can decide later who gets the moves.
     */
    public final boolean onActionDown(MotionEvent event) {
        logDebug("onActionDown: ");
        cancelSent = false;
        velocityTracker.addMovement(event);
        autoScroller.trackDown(event);
        positionTracker.lastTouchDown(event);
        superDispatchTouchEvent(event);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        return true;
    }

    /**
     * An in-content header can refresh straight from PULLING_TO_REFRESH; others must be in
     * RELEASING_TO_REFRESH and exactly at the refreshing position, so refresh starts only when an
     * animation or drag lands on it.
     */
    public final boolean isRefreshReleasable() {
        if (refreshHeader == null) {
            return false;
        }
        if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
            return state == RefreshState.PULLING_TO_REFRESH;
        }
        return state == RefreshState.RELEASING_TO_REFRESH
                && positionTracker.getCurrentPosition() == getRefreshingPosition();
    }

    /**
     * A synthetic down followed by a cancel clears whatever touch the children held while the
     * refresh or load ran.
     */
    public final void restoreTouchEvents() {
        sendDownEvent();
        sendCancelEvent();
    }

    /**
     * A translating footer stops the content fling, enters the pull state and scrolls to the
     * loading position, where loadingPositionEnd starts loading. An in-content footer starts
     * loading at once.
     */
    public final void doAutoLoadMoreNow() {
        logDebug("doAudoLoadMore");
        if (allowLoadMore && refreshFooter != null && isAutoLoadMoreEnabled()) {
            if (refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
                scroller.forceFinished(true);
                startPullToLoad();
                tryScrollToLoadingPosition();
            } else if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
                startPullToLoad();
                startLoading();
            }
        }
    }

    /**
     * The argument is the delay before the 300 ms scroll to 0, not its duration;
     * refreshingPositionEnd resets at the end.
     */
    public final void scrollToStart(int delay) {
        autoScroller.scrollToWithDelay(0, 300, delay, refreshingPositionEnd);
    }

    /**
     * Applies a footer-side delta and returns true once the move is handled; a zero delta, no
     * footer or an in-content footer return false so the move falls through.
     */
    public final boolean moveToLoadMore(int delta) {
        if (refreshFooter == null) {
            return false;
        }
        if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
            return false;
        }
        if (delta == 0) {
            return false;
        }
        // A downward move with no footer offset left, while the tracker is at start, ends the load
        // pull and leaves the move to the children.
        if (delta > 0 && loadChecker.isEmpty() && positionTracker.isAtStart()) {
            resetState();
            return false;
        }
        float deltaY = delta;
        int offset = getRealLoadMoreOffset(deltaY);
        // The tracker gets both the part the footer used and the leftover, delta minus offset.
        positionTracker.updateOffset(offset, delta - offset);
        logDebug("moveToLoadMore: currentPos\uff1a" + positionTracker.getCurrentPosition() + " deltaY:" + delta
                + " realoffset\uff1a" + offset);
        if (offset != 0) {
            cancelTouchOnMove();
            // A restore that has brought the footer back to its start is finished here, so a new
            // pull can begin in the same gesture.
            if (state.isRestoring() && loadChecker.isBackToStart()) {
                resetState();
            }
            if (canStartLoad()) {
                startPullToLoad();
            }
            if (isAutoLoadMoreEnabled()) {
                releaseToLoad();
            }
            if (isLoadMoreReleased()) {
                startLoading();
            }
            // Once the footer is fully back, a synthetic down and move let the content continue
            // scrolling with the rest of the gesture.
            if (loadChecker.isBackToStart() && positionTracker.isAtStart()) {
                sendDownEvent();
                sendMoveEvent(deltaY);
            }
            // Footer and content move together by the clamped offset, not by the raw delta.
            refreshFooter.getView().offsetTopAndBottom(offset);
            refreshContent.getView().offsetTopAndBottom(offset);
            if (onContentScrollListener != null) {
                onContentScrollListener.execute();
            }
            updateFooterPosition(offset);
        }
        return true;
    }

    /**
     * Applies a header-side delta: clamps it, updates the tracker, advances the state machine,
     * moves the views that the header type allows and reports the change. Returns true whenever a
     * delta was handled, even if clamping left nothing to move.
     */
    public final boolean moveToRefresh(int delta) {
        if (refreshHeader == null) {
            return false;
        }
        if (refreshHeader.getHeaderType() == HeaderType.IN_CONTENT) {
            return false;
        }
        if (delta == 0) {
            return false;
        }
        // An upward move with no header offset left, while the tracker is at start, ends the pull
        // and leaves the move to the children.
        if (delta < 0 && refreshChecker.isEmpty() && positionTracker.isAtStart()) {
            resetState();
            logDebug("moveToRefresh:isInRefreshStartPosition ");
            return false;
        }
        float deltaY = delta;
        int offset = getRealRefreshOffset(deltaY);
        positionTracker.updateOffset(offset, delta - offset);
        logDebug("moveToRefresh: currentPos\uff1a" + positionTracker.getCurrentPosition() + " deltaY:" + delta
                + " realoffset\uff1a" + offset);
        if (offset != 0) {
            cancelTouchOnScroll();
            // A completed refresh that has scrolled back to start is reset, clearing the way for a
            // fresh pull.
            if (state == RefreshState.REFRESH_COMPLETE_RESTORING && positionTracker.isAtStart()) {
                resetState();
            }
            if (state.isRestoring() && refreshChecker.isBackToStart()) {
                resetState();
            }
            if (canStartRefresh(false)) {
                setStatePullingToRefresh(false);
            }
            if (isHeaderTypeInContent()) {
                releaseToRefresh();
            }
            // Refresh starts during a move only for an in-content header or at the tracker's
            // start, and only after isRefreshReleasable holds.
            if (isRefreshReleasable() && (positionTracker.isAtStart() || isHeaderTypeInContent())) {
                setStateRefreshing(false);
            }
            // When the header has fully closed during the drag, the children get a fresh down and
            // move so they scroll with the rest of the gesture.
            if (refreshChecker.isBackToStart() && positionTracker.isAtStart()) {
                sendDownEvent();
                sendMoveEvent(deltaY);
            }
            // BOTH_TRANSLATE moves header and content, HEADER_FIX only the content and CONTENT_FIX
            // only the header.
            if (refreshHeader.getHeaderType() == HeaderType.BOTH_TRANSLATE) {
                refreshHeader.getView().offsetTopAndBottom(offset);
                refreshContent.getView().offsetTopAndBottom(offset);
                if (onContentScrollListener != null) {
                    onContentScrollListener.execute();
                }
            } else if (refreshHeader.getHeaderType() == HeaderType.HEADER_FIX) {
                refreshContent.getView().offsetTopAndBottom(offset);
                if (onContentScrollListener != null) {
                    onContentScrollListener.execute();
                }
            } else if (refreshHeader.getHeaderType() == HeaderType.CONTENT_FIX) {
                refreshHeader.getView().offsetTopAndBottom(offset);
            }
            updateHeaderPosition(offset);
        }
        return true;
    }

    /**
     * The content's height spec subtracts padding and the top margin from the available height;
     * the measured height is then given to the tracker.
     */
    public final void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        MarginLayoutParams lp = (MarginLayoutParams) refreshContent.getLayoutParams();
        int widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
        refreshContent.measure(widthSpec, heightSpec);
        positionTracker.setContentHeight(refreshContent.getMeasuredHeight());
        logDebugFormat("onMeasure content, width: %s, height: %s, margin: %s %s %s %s",
                getMeasuredWidth(), getMeasuredHeight(), lp.leftMargin, lp.topMargin, lp.rightMargin,
                lp.bottomMargin);
        logDebugFormat("onMeasure, currentPos: %s, lastPos: %s, top: %s", positionTracker.getCurrentPosition(),
                positionTracker.getLastPosition(), refreshContent.getScrollRange());
    }

    /**
     * Adds the delta to the current position. When refreshChecker flags the sum, the target stays
     * 0, which pins the header at its start; during TWO_LEVELING the target is capped at the
     * measured height. The tracker is then set to the target, and the offset returned is the
     * target minus the tracker's last position.
     */
    public final int getRealRefreshOffset(float delta) {
        if (refreshHeader == null) {
            return 0;
        }
        if (delta == 0) {
            return 0;
        }
        int position = (int) delta + positionTracker.getCurrentPosition();
        int targetPosition = 0;
        if (refreshChecker.isNegative(position)) {
            logDebug("getRealRefreshOffset: willOverTop");
        } else if (position > getMeasuredHeight() && state == RefreshState.TWO_LEVELING) {
            logDebug("getRealRefreshOffset: TWO_LEVELING");
            targetPosition = getMeasuredHeight();
        } else {
            targetPosition = position;
        }
        logDebug("getRealRefreshOffset: targetPosition:" + targetPosition + " currentPosition:" + positionTracker.getCurrentPosition() + " lastPosition:" + positionTracker.getLastPosition());
        positionTracker.setPosition(targetPosition);
        int offset = targetPosition - positionTracker.getLastPosition();
        logDebug("getRealRefreshOffset: offset:" + offset);
        return offset;
    }

    /**
     * Footer-side twin of moveToRefreshUnderTouch: downward moves belong to the content while it
     * can scroll up and no footer offset is left; upward moves belong to it while it can scroll
     * down.
     */
    public final boolean moveToLoadMoreUnderTouch(int delta) {
        if (refreshFooter == null) {
            return false;
        }
        if (refreshFooter.getFooterType() == FooterType.IN_CONTENT) {
            return false;
        }
        logDebug("moveToLoadMoreUnderTouch: " + String.valueOf(delta));
        if (delta > 0) {
            if (refreshContent.canScrollUp() && loadChecker.isEmpty()) {
                return false;
            }
        } else if (delta < 0 && refreshContent.canScrollDown()) {
            return false;
        }
        return moveToLoadMore(delta);
    }

    /**
     * Routes each animation step to the header or footer side by state; in NONE the side comes
     * from the fling's pending flags or from a pending scroll-back.
     */
    public final void moveByDelta(int delta) {
        if ((allowPullToRefresh || !positionTracker.isAtStart()) && state.isRefresh()) {
            moveToRefresh(delta);
        } else if ((allowLoadMore || !positionTracker.isAtStart()) && state.isLoadMore()) {
            moveToLoadMore(delta);
        } else if (state == RefreshState.NONE) {
            if (allowPullToRefresh && refreshPending) {
                moveToRefresh(delta);
            } else if (allowLoadMore && loadMorePending) {
                moveToLoadMore(delta);
            } else if (pendingScroll) {
                moveToRefresh(delta);
            }
        }
    }

    /**
     * Skips this layout's own touch handling and hands the event to the children through the base
     * dispatch.
     */
    public boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Adds the delta to the current position and, when loadChecker flags the sum as positive, uses
     * 0 instead, so the footer cannot be moved past its rest position. The offset returned is the
     * target minus the tracker's last position after setPosition.
     */
    public final int getRealLoadMoreOffset(float delta) {
        int offset;
        if (refreshFooter == null) {
            return 0;
        } else if (delta == 0) {
            return 0;
        }
        int targetPosition = (int) delta + positionTracker.getCurrentPosition();
        if (loadChecker.isPositive(targetPosition)) {
            logDebug("getRealLoadMoreOffset: willOverBottom");
            targetPosition = 0;
        }
        logDebug("getRealLoadMoreOffset: targetPosition:" + targetPosition + " currentPosition:" + positionTracker.getCurrentPosition() + " lastPosition:" + positionTracker.getLastPosition());
        positionTracker.setPosition(targetPosition);
        offset = targetPosition - positionTracker.getLastPosition();
        logDebug("getRealLoadMoreOffset: offset:" + offset);
        return offset;
    }

    /**
     * A translating footer must be in RELEASING_TO_LOAD and exactly at minus its loading position;
     * an in-content footer only needs PULLING_TO_LOAD.
     */
    public final boolean isLoadMoreReleased() {
        if (refreshFooter == null) {
            return false;
        } else if (refreshFooter.getFooterType() == FooterType.BOTH_TRANSLATE) {
            return state == RefreshState.RELEASING_TO_LOAD && positionTracker.getCurrentPosition() == -getLoadingPosition();
        }
        return refreshFooter.getFooterType() == FooterType.IN_CONTENT && state == RefreshState.PULLING_TO_LOAD;
    }

    // Scrolls to the given position after a delay; jumps there at once when duration is not positive.
    public final void scrollTo(int toPosition, int duration, int delay) {
        // At position 0 nothing moves, and scrollBackEnd runs at once, which lets
        // setFinishCallback call back immediately.
        if (positionTracker.getCurrentPosition() != 0) {
            if (duration > 0) {
                logDebug("tryScrollBackToTop: tryToScrollTo");
                autoScroller.scrollToWithDelay(toPosition, duration, delay, scrollBackEnd);
            } else {
                // A zero duration moves the whole distance as one step through moveByDelta, so the
                // state machine sees it like an animation frame.
                moveByDelta(toPosition - positionTracker.getCurrentPosition());
                scrollBackEnd.onFinish();
                resetState();
            }
        } else {
            scrollBackEnd.onFinish();
            resetState();
        }
    }

    /**
     * Replays the last move shifted by deltaY and stamped one tap timeout later, so the children
     * scroll by the amount the layout handed back.
     */
    public final void sendMoveEvent(float deltaY) {
        if (lastMotionEvent == null) {
            return;
        }
        logDebug("send move event");
        int timeStamp = ViewConfiguration.getTapTimeout();
        MotionEvent curEvent = MotionEvent.obtain(lastMotionEvent.getDownTime(), lastMotionEvent.getEventTime() + timeStamp,
                MotionEvent.ACTION_MOVE, lastMotionEvent.getX(), lastMotionEvent.getY() + deltaY, lastMotionEvent.getMetaState());
        superDispatchTouchEvent(curEvent);
    }

    /**
     * A refresh pull can start from NONE or a state reporting isNotInTouch, and then only when
     * manual, at the tracker's start or with an in-content header.
     */
    public final boolean canStartRefresh(boolean isManual) {
        return (state == RefreshState.NONE || state.isNotInTouch())
                && (isManual || positionTracker.isAtStart() || isHeaderTypeInContent());
    }

    public boolean isAllowLoadMore() {
        return allowLoadMore;
    }

    public boolean isAllowPullToRefresh() {
        return allowPullToRefresh;
    }

    /**
     * Scrolls back after the header's stay time and delays the tip by the same time. After a 300
     * ms completion scroll the tip's own delay is shortened by 300: 1000 becomes 700, while 200
     * clamps to 0.
     */
    public final void finishRefreshWithStay(boolean shouldDelay) {
        scrollBackAfterRefresh(getHeaderStayDuration());
        int tipDuration = refreshHeaderTip != null ? refreshHeaderTip.getDelayShowDurationAfterRefreshComplete() : 0;
        int refreshDuration = getHeaderStayDuration();
        updateTipDelay(shouldDelay ? tipDuration - 300 : tipDuration);
        updateTipOffset(refreshDuration);
    }

    /**
     * Load pull needs NONE or a state reporting isNotInTouch, and load more allowed or the tracker
     * at start.
     */
    public final boolean canStartLoad() {
        return (state == RefreshState.NONE || state.isNotInTouch())
                && (allowLoadMore || positionTracker.isAtStart());
    }

    /**
     * Negative values clamp to 0; setStateRefreshing passes 0 so the tip shows without delay while
     * refreshing.
     */
    public final void updateTipOffset(int offset) {
        if (offset < 0) {
            offset = 0;
        }
        if (refreshHeaderTip != null) {
            refreshHeaderTip.setDelayShowDuration(offset);
        }
    }

    /**
     * Listeners fire only on a real change, in a fixed order: footer, header, tip, then the state
     * listener.
     */
    public final void setState(RefreshState newState) {
        logDebugFormat("RefreshState", "currentState:" + newState + " oldState:" + state);
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (refreshFooter != null) {
                refreshFooter.onRefreshStateChanged(this, oldState, newState);
            }
            if (refreshHeader != null) {
                refreshHeader.onRefreshStateChanged(this, oldState, newState);
            }
            if (refreshHeaderTip != null) {
                refreshHeaderTip.onRefreshStateChanged(this, oldState, newState);
            }
            if (onStateChangeListener != null) {
                onStateChangeListener.onRefreshStateChanged(this, oldState, newState);
            }
        }
    }

    /**
     * Runs inline on the thread that created the layout and posts otherwise, so finish calls from
     * a background callback still touch views on that thread.
     */
    public final void postOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != uiThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Storing the callback also starts a scroll back to 0; when the position is already 0,
     * scrollTo runs scrollBackEnd at once, so the callback fires before this method returns.
     */
    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        requestScrollBack();
    }

    public final void logDebug(String msg) {
        if (debugLogEnabled) {
            DebugLog.log(frameId, msg);
        }
    }

    public final void logDebugFormat(String message, Object... params) {
        if (debugLogEnabled) {
            DebugLog.log(frameId, message, params);
        }
    }

    /**
     * Both durations match the 300 ms used by the scroll calls in this class.
     */
    public int getDurationToRefreshingPosition() {
        return 300;
    }

    public int getDurationToStartPosition() {
        return 300;
    }

    /**
     * Called by scrollBackEnd at the end of each scroll-back while it is set.
     */
    public interface FinishCallback {
        void onFinish();
    }

    /**
     * Margin-aware parameters, so measure and layout can cast every child's parameters to
     * MarginLayoutParams.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

    /**
     * End hook for an AutoScroller animation or for scrollTo; each implementation moves the state
     * machine one step.
     */
    public interface ScrollEndCallback {
        void onFinish();
    }

    /**
     * Drives the pull position by animation: an OverScroller computes positions, run applies each
     * step through moveByDelta and reposts itself until done, then calls the end callback.
     * Starting a new scroll or fling stops the old one, so at most one animation and one delayed
     * start are queued.
     */
    public class AutoScroller implements Runnable {
        public boolean stopped;
        public ScrollEndCallback endCallback;
        public DelayedScroll delayedScroll = new DelayedScroll();
        public final OverScroller overScroller;
        public final VelocityTracker flingTracker;

        public AutoScroller(Context context) {
            this.overScroller = new OverScroller(context, new DecelerateInterpolator());
            this.flingTracker = VelocityTracker.obtain();
        }

        public void trackMove(MotionEvent e) {
            this.flingTracker.addMovement(e);
        }

        public void trackUp(MotionEvent e) {
            this.flingTracker.addMovement(e);
        }

        @Override
        public void run() {
            // Finished is read before the stopped check so the scroller still advances one step; a
            // stopped scroller just returns without calling its end callback.
            boolean isFinished = !overScroller.computeScrollOffset() || overScroller.isFinished();
            if (stopped) {
                overScroller.forceFinished(true);
                return;
            }
            int curPosition = overScroller.getCurrY();
            int finalY = overScroller.getFinalY();
            logDebug("ScrollRunnable: currentPos" + curPosition);
            logDebug("ScrollRunnable: finalY" + finalY);
            // The step is the difference between the scroller's position and the tracker's, so
            // moves made elsewhere during the animation are absorbed instead of added.
            int deltaY = curPosition - positionTracker.getCurrentPosition();
            logDebug("ScrollRunnable: deltaY" + deltaY);
            moveByDelta(deltaY);

            if (!isFinished) {
                post(this);
            } else {
                logDebug("ScrollRunnable: isFinish");
                endCallback.onFinish();
            }
            // A non-zero step that lands exactly on 0 while the target is elsewhere means the
            // fling has passed the rest position; its remaining speed goes to the content as a
            // scroll offset and the animation stops.
            if (deltaY != 0 && positionTracker.getCurrentPosition() == 0 && finalY != 0) {
                refreshContent.setScrollOffset((int) overScroller.getCurrVelocity());
                stop();
            }
        }

        /**
         * A new touch removes a delayed scroll that has not started yet; an animation already
         * running is not stopped here.
         */
        public void trackDown(MotionEvent e) {
            this.flingTracker.addMovement(e);
            removeCallbacks(delayedScroll);
        }

        /**
         * Setting stopped makes a run that is already queued return without moving, besides
         * removing queued runs.
         */
        public void stop() {
            stopped = true;
            overScroller.forceFinished(true);
            removeCallbacks(this);
            removeCallbacks(delayedScroll);
        }

        public void scrollTo(int to, int duration, ScrollEndCallback callback) {
            scrollToWithDelay(to, duration, 0, callback);
        }

        /**
         * Captures the start position now, so after a delay the first step jumps to where the
         * animation begins if the position has changed meanwhile. A zero delay still posts, so the
         * scroll starts on a later frame.
         */
        public void scrollToWithDelay(int to, int duration, int delay, ScrollEndCallback callback) {
            stop();
            stopped = false;
            endCallback = callback;
            int currentPos = positionTracker.getCurrentPosition();
            logDebug("ScrollRunnable: scrollTo" + to + "currentPos: " + currentPos);
            delayedScroll.setScroll(currentPos, to - currentPos, duration);
            postDelayed(delayedScroll, delay);
        }

        /**
         * Flings from the current position within 0 to the content's scroll maximum minus its
         * range, with a vertical overshoot of 100; the pending flags set first tell moveByDelta
         * which side to move.
         */
        public void flingTo(ScrollEndCallback callback, boolean isRefresh, int velocityY) {
            refreshPending = isRefresh;
            loadMorePending = !isRefresh;
            stop();
            stopped = false;
            endCallback = callback;
            overScroller.fling(0, positionTracker.getCurrentPosition(), 0, velocityY, 0, 0, 0,
                    refreshContent.getScrollMax() - refreshContent.getScrollRange(), 0, 100);
            post(this);
        }

        /**
         * Holds a scroll's start, distance and duration until its delay runs out, then starts the
         * OverScroller and posts the outer runnable to apply the steps.
         */
        public class DelayedScroll implements Runnable {
            public int startValue;
            public int deltaValue;
            public int duration;

            public void setScroll(int startPos, int deltaY, int duration) {
                this.startValue = startPos;
                this.deltaValue = deltaY;
                this.duration = duration;
            }

            @Override
            public void run() {
                overScroller.startScroll(0, startValue, 0, deltaValue, duration);
                post(AutoScroller.this);
            }
        }
    }
}
