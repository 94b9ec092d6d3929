/*
 * Wraps a RefreshLayout in a FrameLayout and acts as the view side of a RefreshPresenter. The
 * layout's refresh, load-more and state callbacks are routed to the presenter, and results come
 * back through methods such as refreshWithItems, finishLoadMoreWithItems and showError, which
 * update the adapter on the creating thread. Header, header tip and footer can be replaced while
 * the layout is busy: replacements wait in pending fields and are installed when the state returns
 * to NONE. Entering REFRESHING starts 20-second timeouts whose runnables report to an optional
 * listener. Host lifecycle calls feed a LifecycleRegistry the presenter observes, so setPresenter
 * must precede onCreate, and header, header tip, empty view, list and loading view must be set
 * before the methods that use them.
 */
package com.wellatro.thor.presentation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComicAlbumSource;
import unnamed.LoadMoreListener;
import unnamed.RefreshListener;
import unnamed.RefreshStateListener;
import unnamed.ScrollableContainer;

/**
 * Item is the element type passed to the adapter's resetList; the class is its own listener for
 * the layout's refresh, load-more and state events and its own LifecycleOwner.
 */
public final class RefreshView<Item> extends FrameLayout implements RefreshListener, LoadMoreListener, RefreshStateListener, LifecycleOwner {
    /**
     * Replacements queued by setRefreshFooter, setRefreshHeader and setRefreshHeaderTip while a
     * current one exists; onRefreshStateChanged installs them on the next NONE state and clears
     * the field.
     */
    public IRefreshFooterPresenter.FooterView pendingRefreshFooter;
    public IRefreshHeaderPresenter.HeaderView pendingRefreshHeader;
    public IRefreshHeaderTipPresenter.HeaderTipView pendingRefreshHeaderTip;
    public ComicAlbumSource<Item> adapter;
    public IRefreshHeaderTipPresenter.HeaderTipView refreshHeaderTip;
    public IRefreshEmptyViewPresenter.EmptyView2 emptyView;
    public IRefreshFooterPresenter.FooterView refreshFooter;
    public IRefreshHeaderPresenter.HeaderView refreshHeader;
    public Animator listAnimator;
    public Animator loadingAnimator;
    /**
     * Thread that ran the constructor; runOnMainThread compares the calling thread against it to
     * choose between running inline and posting.
     */
    public Thread mainThread;
    public LifecycleRegistry lifecycleRegistry;
    public OnForceRefreshCompleteListener forceRefreshCompleteListener;
    public RefreshLayout refreshLayout;
    public RefreshPresenter presenter;
    public ScrollableContainer refreshList;
    /**
     * Latest state and the one before it, both kept by onRefreshStateChanged so the timeout
     * runnables can report where the layout was when time ran out.
     */
    public RefreshState state = RefreshState.NONE;
    public RefreshState previousState = RefreshState.NONE;
    public View loadingView;
    public BeforePullAnimationTriggerListener beforePullAnimationTriggerListener;

    public RefreshView(Context context) {
        super(context);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public boolean isAdapterEmpty() {
        return adapter.isEmpty();
    }

    /**
     * setPresenter must run first: it registers the presenter as a lifecycle observer, and the
     * timeout runnables read presenter.refreshUseCase.
     */
    public void onCreate() {
        if (presenter == null) {
            throw new NullPointerException("RefreshPresenter should be initialized before onCreate");
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        emptyView.onCreate();
    }

    /**
     * Needs a header and an empty view already set; only the footer may be absent. Removing the
     * three timeout callbacks keeps delayed runnables from firing after destruction.
     */
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        refreshHeader.onDestroy();
        if (refreshFooter != null) {
            refreshFooter.onDestroy();
        }
        emptyView.onDestroy();
        cancelRefreshTimeout();
        cancelLoadMoreTimeout();
        cancelForceRefreshTimeout();
    }

    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }

    /**
     * Manual and pulled refreshes both end in presenter.onRefresh, so the presenter cannot tell
     * them apart through this view.
     */
    @Override
    public void onManualRefresh() {
        presenter.onRefresh();
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        refreshHeader.onPause();
        emptyView.onPause();
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    /**
     * Unlike onPause this also resumes the header tip, so a header tip must be set before it runs.
     */
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        refreshHeader.onResume();
        refreshHeaderTip.onResume();
        emptyView.onResume();
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState previousState, RefreshState newState) {
        // Swap in pending header, header tip and footer once the layout is idle
        if (newState == RefreshState.NONE) {
            // The identity check skips a pending header that is already the installed one, so it
            // is not set on the layout a second time.
            if (pendingRefreshHeader != null && pendingRefreshHeader.getView() != null &&
                    pendingRefreshHeader != refreshHeader) {
                refreshHeader = pendingRefreshHeader;
                this.refreshLayout.setRefreshHeader(refreshHeader);
                pendingRefreshHeader = null;
            }
            if (pendingRefreshHeaderTip != null && pendingRefreshHeaderTip.getView() != null &&
                    pendingRefreshHeaderTip != refreshHeaderTip) {
                refreshHeaderTip = pendingRefreshHeaderTip;
                this.refreshLayout.setRefreshHeaderTip(refreshHeaderTip);
                pendingRefreshHeaderTip = null;
            }
            // A pending footer still without a view is given one through createFooterView and
            // removed from pending here, so the next block does not install it in this pass.
            if (pendingRefreshFooter != null && pendingRefreshFooter.getView() == null) {
                pendingRefreshFooter.createFooterView(this);
                pendingRefreshFooter = null;
            }
            if (pendingRefreshFooter != null &&
                    pendingRefreshFooter.getView() != null &&
                    pendingRefreshFooter != refreshFooter) {
                refreshFooter = pendingRefreshFooter;
                this.refreshLayout.setRefreshFooter(refreshFooter);
                pendingRefreshFooter = null;
            }
        } else if (newState == RefreshState.REFRESHING) {
            // Refresh and load-more timeouts start together; REFRESH_FINISH cancels the refresh
            // one, the load-more one is removed through cancelLoadMoreTimeout or onDestroy.
            startRefreshTimeout();
            startLoadMoreTimeout();
        } else if (newState == RefreshState.REFRESH_FINISH) {
            cancelRefreshTimeout();
        }
        // Stored before the presenter is told, so code reading state during that callback sees
        // newState rather than the old value.
        this.state = newState;
        this.previousState = previousState;
        presenter.onRefreshStateChange(previousState, newState);
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Each call queues one more run after 20 000 ms; the matching cancel method removes every
     * queued copy, since removeCallbacks drops all pending posts of that runnable.
     */
    public void startRefreshTimeout() {
        postDelayed(refreshTimeoutRunnable, 20_000);
    }

    public void startLoadMoreTimeout() {
        postDelayed(loadMoreTimeoutRunnable, 20_000);
    }

    public void startForceRefreshTimeout() {
        postDelayed(forceRefreshTimeoutRunnable, 20_000);
    }

    public void cancelRefreshTimeout() {
        removeCallbacks(refreshTimeoutRunnable);
    }

    public void cancelLoadMoreTimeout() {
        removeCallbacks(loadMoreTimeoutRunnable);
    }

    /**
     * Dropped when no listener is set; finishTime is passed as the listener's remainingTimeMillis
     * argument.
     */
    public void notifyForceRefresh(long finishTime, boolean timeout) {
        if (forceRefreshCompleteListener != null) {
            forceRefreshCompleteListener.onForceRefreshTick(finishTime, timeout);
        }
    }

    public void cancelForceRefreshTimeout() {
        removeCallbacks(forceRefreshTimeoutRunnable);
    }

    /**
     * Animates only from full transparency: alpha 0 fades to 1 over 300 ms, while any other value,
     * such as 0.4, jumps straight to 1.
     */
    public void fadeInRefreshList() {
        if (refreshList.getView().getAlpha() == 0) {
            listAnimator.start();
        } else {
            refreshList.getView().setAlpha(1);
        }
    }

    public void setAdapter(@NonNull ComicAlbumSource<Item> adapter) {
        this.adapter = adapter;
    }

    /**
     * Only the installed footer is told; a footer waiting in pendingRefreshFooter does not receive
     * this setting.
     */
    public void setAllowLoadMore(boolean allowLoadMore) {
        refreshLayout.setAllowLoadMore(allowLoadMore);
        if (refreshFooter != null) {
            refreshFooter.setAllowLoadMore(allowLoadMore);
        }
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshLayout.setAllowPullToRefresh(allowPullToRefresh);
    }

    public void setBeforePullAnimationTriggerListener(BeforePullAnimationTriggerListener listener) {
        beforePullAnimationTriggerListener = listener;
    }

    /**
     * Ignores null, viewless or already-installed views. The new view fills the frame (-1 is
     * MATCH_PARENT), is added after the refresh layout so it draws above it, and starts hidden
     * until showEmptyView or showError.
     */
    public void setEmptyView(IRefreshEmptyViewPresenter.EmptyView2 emptyView) {
        if (emptyView == null || emptyView.getView() == null || this.emptyView == emptyView) {
            return;
        }
        if (this.emptyView != null) {
            removeView(this.emptyView.getView());
        }
        this.emptyView = emptyView;
        addView(this.emptyView.getView(), new ViewGroup.LayoutParams(-1, -1));
        this.emptyView.hide();
    }

    public void setEnableRefreshLayout(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /**
     * Added after the refresh layout, the loading view draws over it. With a single target value,
     * loadingAnimator fades alpha from its current value to 0 in 300 ms for fadeOutLoadingView.
     */
    public void setLoadingView(@NonNull View view) {
        loadingView = view;
        loadingView.setEnabled(true);
        loadingView.setVisibility(VISIBLE);
        addFullScreenView(loadingView);
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 0);
        loadingAnimator.setDuration(300L);
    }

    public void setOnForceRefreshCompleteListener(OnForceRefreshCompleteListener l) {
        forceRefreshCompleteListener = l;
    }

    /**
     * Registering with the lifecycle lets the presenter receive the events that onCreate,
     * onResume, onPause and onDestroy push into the registry.
     */
    public void setPresenter(RefreshPresenter presenter) {
        this.presenter = presenter;
        getLifecycle().addObserver(presenter);
    }

    /**
     * A footer without a view gets one from createFooterView(this) first. The first footer is installed
     * at once; later ones wait as pending.
     */
    public void setRefreshFooter(IRefreshFooterPresenter.FooterView footer) {
        if (footer != null && footer.getView() == null) {
            footer.createFooterView(this);
        }
        if (footer == null || footer.getView() == null) {
            return;
        }
        if (refreshFooter == null) {
            refreshFooter = footer;
            refreshLayout.setRefreshFooter(refreshFooter);
        } else {
            pendingRefreshFooter = footer;
        }
    }

    public void setRefreshHeader(IRefreshHeaderPresenter.HeaderView header) {
        if (header == null || header.getView() == null) {
            return;
        }
        if (refreshHeader == null) {
            refreshHeader = header;
            refreshLayout.setRefreshHeader(refreshHeader);
        } else {
            pendingRefreshHeader = header;
        }
    }

    /**
     * Installs at once even mid-refresh. A header already pending is kept and still replaces this
     * one at the next NONE state.
     */
    public void setRefreshHeaderNow(IRefreshHeaderPresenter.HeaderView header) {
        if (header == null || header.getView() == null) {
            return;
        }
        refreshHeader = header;
        refreshLayout.setRefreshHeader(refreshHeader);
    }

    public void setRefreshHeaderTip(IRefreshHeaderTipPresenter.HeaderTipView headerTip) {
        if (headerTip == null || headerTip.getView() == null) {
            return;
        }
        if (refreshHeaderTip == null) {
            refreshHeaderTip = headerTip;
            refreshLayout.setRefreshHeaderTip(refreshHeaderTip);
        } else {
            pendingRefreshHeaderTip = headerTip;
        }
    }

    /**
     * Must run before triggerAutoRefresh, hideRefreshList, refreshWithItems and fadeInRefreshList,
     * which use refreshList; listAnimator here is a 0-to-1 alpha fade of 300 ms.
     */
    public void setRefreshList(@NonNull ScrollableContainer view) {
        refreshList = view;
        refreshList.disableOverScroll();
        refreshLayout.setRefreshContent(refreshList.getView());
        listAnimator = ObjectAnimator.ofFloat(refreshList.getView(), "alpha", 0, 1);
        listAnimator.setDuration(300L);
    }

    /**
     * Needs a header tip already installed through setRefreshHeaderTip.
     */
    public void setRefreshTip(String text) {
        this.refreshHeaderTip.setRefreshTip(text);
    }

    public void showLoading() {
        loadingView.setAlpha(1);
    }

    /**
     * The listener runs before the layout starts its automatic refresh, then the list is scrolled
     * to the top.
     */
    public void triggerAutoRefresh() {
        if (beforePullAnimationTriggerListener != null) {
            beforePullAnimationTriggerListener.onTrigger();
        }
        refreshLayout.autoRefresh();
        refreshList.scrollToTop();
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void updateItems(List<Item> newItems, boolean preserveBeforePosition) {
        // preserveBeforePosition goes straight to resetList; every other item method here passes
        // false.
        runOnMainThread(() -> adapter.resetList(newItems, preserveBeforePosition));
    }

    public void finishLoadMoreWithItems(List<Item> newItems) {
        // Finishing load more and resetting the list share one runnable, so from a background
        // thread both happen together in a single main-thread pass.
        runOnMainThread(() -> {
            refreshLayout.finishLoadMore();
            adapter.resetList(newItems, false);
        });
    }

    public void refreshWithItems(List<Item> newItems) {
        // All three steps share one runnable, so from a background thread they run together in one
        // main-thread pass.
        runOnMainThread(() -> {
            refreshLayout.finishRefresh();
            adapter.resetList(newItems, false);
            refreshList.scrollToTop();
        });
    }

    public void hideRefreshList() {
        refreshList.getView().setAlpha(0);
    }

    public void fadeOutLoadingView() {
        // Starts only from full opacity: after showLoading sets alpha 1 it fades to 0; at 0 or
        // mid-fade the call does nothing.
        if (loadingView.getAlpha() != 1) {
            return;
        }
        loadingAnimator.start();
    }

    public void hideEmptyView() {
        emptyView.hide();
    }

    /** Shows the empty view with no error (the page has nothing to list). */
    public void showEmptyView() {
        emptyView.show(null);
    }

    /**
     * Called by every constructor. The layout reports refresh, load-more and state changes back to
     * this view, which forwards them to the presenter.
     */
    public final void initView() {
        mainThread = Thread.currentThread();
        lifecycleRegistry = new LifecycleRegistry(this);
        refreshLayout = new RefreshLayout(getContext());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnStateChangeListener(this);
        refreshLayout.setAutoLoadMore(true);
        addFullScreenView(refreshLayout);
    }

    public final void addFullScreenView(@NonNull View view) {
        addView(view, new LayoutParams(-1, -1));
    }

    public void showError(Throwable error) {
        // The list is reset to an empty one before the error shows, so the adapter holds no items
        // while the empty view displays it.
        runOnMainThread(() -> {
            adapter.resetList(new ArrayList<>(), false);
            emptyView.show(error);
        });
    }

    public void resetItems(List<Item> items) {
        runOnMainThread(() -> adapter.resetList(items, false));
    }

    // Runs directly on the thread that created the view, otherwise posts to it
    public final void runOnMainThread(Runnable runnable) {
        // Inline runs finish before return; posted ones run later, so a caller on another thread
        // cannot rely on the adapter being updated when the call returns.
        if (Thread.currentThread() != mainThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Runs on the main thread 20 s after REFRESHING. Reports whether the presenter's
     * refreshUseCase is disposed together with the current and previous state, then calls
     * finishRefresh whether or not a listener is set.
     */
    public Runnable refreshTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (forceRefreshCompleteListener != null) {
                forceRefreshCompleteListener
                        .onRefreshTimeout(presenter.refreshUseCase.isDisposed(), state, previousState);
            }
            refreshLayout.finishRefresh();
        }
    };

    /**
     * Only reports; unlike the refresh timeout it leaves the layout's state alone.
     */
    public Runnable loadMoreTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (forceRefreshCompleteListener != null) {
                forceRefreshCompleteListener
                        .onLoadMoreTimeout(presenter.refreshUseCase.isDisposed(), state, previousState);
            }
        }
    };

    /**
     * Posted by startForceRefreshTimeout; reports like the others and leaves the layout untouched.
     */
    public Runnable forceRefreshTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (forceRefreshCompleteListener != null) {
                forceRefreshCompleteListener
                        .onForceRefreshTimeout(presenter.refreshUseCase.isDisposed(), state, previousState);
            }
        }
    };

    public interface BeforePullAnimationTriggerListener {
        void onTrigger();
    }

    /**
     * Optional; each timeout runnable and notifyForceRefresh checks for null before calling it.
     */
    public interface OnForceRefreshCompleteListener {
        void onRefreshTimeout(boolean requestDisposed, RefreshState state, RefreshState previousState);

        void onLoadMoreTimeout(boolean requestDisposed, RefreshState state, RefreshState previousState);

        void onForceRefreshTimeout(boolean requestDisposed, RefreshState state, RefreshState previousState);

        void onForceRefreshTick(long remainingTimeMillis, boolean requestDisposed);
    }
}
