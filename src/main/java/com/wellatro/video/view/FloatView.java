/*
 * Hosts a video player and its overlay controls inside an inflated container, and keeps that
 * container over an anchor view on a scrolling page by scrolling this view's own content.
 * attachToView or attachWithOverlay records the anchor, sizes the container, and registers
 * global-layout and scroll-changed listeners on the anchor's view tree. Each of those callbacks
 * goes through updatePosition to updateThumbnailPosition, which measures on-screen offsets and
 * calls scrollBy. The list, recycler, scroll-content and pager hooks feed VideoManager with
 * autoplay, release and show/hide signals. setContainerSize switches between full-screen and
 * inline sizing, saving and restoring the scroll offset across the switch.
 */
package com.wellatro.video.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.controller.VideoClickCollectFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickDataAware;
import unnamed.AbstractScrollTracker;
import unnamed.FloatViewTarget;
import unnamed.LogUtil2;
import unnamed.PlayerQualitySpeedView;
import unnamed.SwitchStateEvent;
import unnamed.VideoPlayerView2;
import unnamed.VoidCallback;
import unnamed.ViewVisibilityUtil;

public class FloatView extends FrameLayout implements FloatViewTarget {
    public static final String TAG = FloatView.class.getSimpleName();
    public static boolean DEBUG = false;

    /**
     * Runs on any scroll inside the anchor's view tree and realigns with pause set to true, so
     * crossing the screen edge can raise show/hide notifications. The attach methods remove it
     * from the previous anchor before adding it to the new one.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        public void onScrollChanged() {
            FloatView.updatePosition(FloatView.this, true, FloatView.getAnchorView(FloatView.this));
        }
    };
    /**
     * Last size applied to the container, so that layout passes reporting the same anchor size
     * skip a resize.
     */
    public int viewWidth;
    public int viewHeight;
    public VisibilityListener visibilityListener;
    /**
     * Whether the anchor was visible at the previous position update; only a change in this value
     * triggers onShowFromTopOrBottom or onHideFromTopOrBottom.
     */
    public boolean wasShown;
    public PageChangeListener pageChangeListener;
    public ScrollListener scrollListener;
    public View overlayView;
    public View anchorView;
    /**
     * On-screen x,y pairs. anchorLocation takes the thumbnail position on each visible update, and
     * anchorLocation[0] - overlayLocation[0] is the horizontal offset given to the player child.
     */
    public int[] anchorLocation = new int[2];
    public int[] thumbnailLocation = new int[2];
    public int[] overlayLocation = new int[2];

    /**
     * Scroll offset held while in full screen, so the inline position can be restored on exit.
     */
    public int savedScrollX;
    public int savedScrollY;

    /**
     * Set by list scroll callbacks and cleared on attach; a reshow notification needs it to be
     * true.
     */
    public boolean pendingShow;
    public VideoPlayerView2 presenter;
    public VideoClickCollectFrameLayout videoContainer;
    public AbstractScrollTracker listScrollListener;
    public TouchDispatchListener touchDispatcher;
    public boolean moveEnabled;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes can arrive before any anchor is attached.
                    if (FloatView.getAnchorView(FloatView.this) == null)
                        return;
                    int newWidth = FloatView.getAnchorView(FloatView.this).getWidth();
                    int newHeight = FloatView.getAnchorView(FloatView.this).getHeight();
                    // Resizes only for a real, changed, non-full-screen size. For example, an
                    // anchor that goes from 720x400 to 720x405 resizes once, while a zero-size
                    // pass in the middle of layout is ignored.
                    if (newWidth != 0 && newHeight != 0 && !VideoManager.getInstance().isFullScreen() && (viewHeight != newHeight || viewWidth != newWidth)) {
                        resizeContainerOf(FloatView.this, newWidth, newHeight);
                        viewWidth = newWidth;
                        viewHeight = newHeight;
                    }
                    // Repositions on every layout pass, even without a resize, because layout can
                    // move the anchor without changing its size.
                    FloatView.updatePosition(FloatView.this, true, getAnchorView(FloatView.this));
                }
            };

    /**
     * addView throws IllegalStateException for a child that already has a parent, so the view is
     * detached from any current ViewGroup first.
     */
    public static void addViewSafely(ViewGroup container, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        container.addView(view);
    }

    /**
     * Forwards pager callbacks to an optional delegate, releases the playing video on page
     * selection, and tells the visibility listener when the pager comes to rest on a different
     * page.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Page at the last idle state; selectedPage is the most recently selected page.
         */
        public int settledPage;
        public int selectedPage;
        public ViewPager.OnPageChangeListener delegate;

        public PageChangeListener(ViewPager.OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
            if (delegate != null) {
                delegate.onPageScrolled(i, v, i2);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPage = position;
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
            // Runs after the delegate has seen the selection.
            VideoManager.getInstance().hideAndReleaseVideoView();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Example: settled on 0, the user swipes to 1, onPageSelected(1) fires, then IDLE
            // finds 0 != 1 and notifies before settledPage becomes 1. A drag that snaps back never
            // changes selectedPage, so it causes no notification.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // notify only when the pager settled on another page
                if (settledPage != selectedPage) {
                    if (getVisibilityListener(FloatView.this) != null) {
                        getVisibilityListener(FloatView.this).onVisibilityChanged();
                    }
                }
                settledPage = selectedPage;
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Clears only the inner video container, so the inflated layout itself stays. Dropping
     * presenter and childViews means the next setVideoView or setChildViews call adds its views
     * again rather than treating them as already present.
     */
    @Override
    public void removeAllViews() {
        videoContainer.removeAllViews();
        videoContainer.clearClickDataAwares();
        presenter = null;
        childViews.clear();
    }

    /**
     * Both scroll directions mark pendingShow and, when the context is an Activity, ask
     * VideoManager to try autoplay.
     */
    public class ScrollListener extends AbstractScrollTracker {
        public AbsListView.OnScrollListener listener;

        public void setListener(AbsListView.OnScrollListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrollUp() {
            FloatView.setPendingShow(FloatView.this, true);
            if (getContext() instanceof Activity) {
                VideoManager.getInstance().tryAutoPlay((Activity) getContext());
            }
        }

        @Override
        public void onScrollDown() {
            FloatView.setPendingShow(FloatView.this, true);
            if (getContext() instanceof Activity) {
                VideoManager.getInstance().tryAutoPlay((Activity) getContext());
            }
        }

        @Override
        public void onScrollStart() {
        }

        @Override
        public void onScrollEnd() {
            logScrollEvent("afterScroll: ");
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The tracker's own handling runs first, then the event goes to the listener passed to
            // setListener.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (listener != null) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public FloatView(Context context) {
        super(context);
        initView();
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public interface TouchDispatchListener {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * Inflates the layout into this view and caches the container; every later method depends on
     * videoContainer being set here.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_float_view, this, true);
        videoContainer = (VideoClickCollectFrameLayout) findViewById(R.id.video_view_container);
    }

    public void disableMove() {
        moveEnabled = false;
    }

    public void enableMove() {
        moveEnabled = true;
    }

    public void unregisterLayoutListener() {
        if (anchorView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Aligns the container with the anchor by scrolling this view's content by the gap between the
     * two screen positions. Example: container at y=300, anchor at y=500 gives scrollBy(0, -200),
     * which moves the content down 200 px onto the anchor. It returns without moving while moving
     * is disabled, while the anchor is null, or while in full screen.
     */
    public final void updateThumbnailPosition(boolean pause, View anchorView) {
        if (!moveEnabled)
            return;
        if (null == anchorView || VideoManager.getInstance().isFullScreen()) {
            return;
        }
        // A fresh array each call, because anchorLocation may alias the previous one; a hidden
        // anchor therefore leaves anchorLocation at its last visible position.
        thumbnailLocation = new int[2];
        anchorView.getLocationOnScreen(thumbnailLocation);
        boolean isShown = ViewVisibilityUtil.isVisibleOnScreen(anchorView);
        logDebug("moveViewToVideoThumbnailLocation: isShown" + isShown);
        if (isShown) {
            // Reshow only on a hidden-to-visible change after a list scroll, from a scroll or
            // layout callback (pause is true), and not in half-screen mode. Attach passes false,
            // so attaching never notifies.
            if (!wasShown && pendingShow && pause && !VideoManager.getInstance().isHalfScreen()) {
                VideoManager.getInstance().onShowFromTopOrBottom();
                logDebug("moveViewToVideoThumbnailLocation: reshow");
            }
            int[] current = new int[2];
            videoContainer.getLocationOnScreen(current);
            // With an overlay the horizontal target is the overlay's x, while the vertical target
            // still follows the anchor.
            if (overlayView != null) {
                overlayView.getLocationOnScreen(overlayLocation);
                scrollBy(current[0] - overlayLocation[0], current[1] - thumbnailLocation[1]);
            } else {
                scrollBy(current[0] - thumbnailLocation[0], current[1] - thumbnailLocation[1]);
            }
            anchorLocation = thumbnailLocation;
        } else if (wasShown && pause && !VideoManager.getInstance().isHalfScreen()) {
            VideoManager.getInstance().onHideFromTopOrBottom();
            logDebug("moveViewToVideoThumbnailLocation: hide");
        }
        wasShown = isShown;
    }

    /**
     * Output only when the DEBUG flag is set.
     */
    public static void logDebug(String msg) {
        if (DEBUG) {
            LogUtil2.log();
        }
    }

    public static void updatePosition(FloatView floatView, boolean b, View anchorView) {
        floatView.updateThumbnailPosition(b, anchorView);
    }

    public static void resizeContainerOf(FloatView floatView, int width, int height) {
        floatView.resizeContainer(width, height);
    }

    /**
     * Returns the value it assigns.
     */
    public static boolean setPendingShow(FloatView floatView, boolean b) {
        return floatView.pendingShow = b;
    }

    public void attachListScrollListener(@NonNull AbsListView lstListView) {
        if (lstListView == null) {
            return;
        }
        attachListScrollListener(lstListView, (AbsListView.OnScrollListener) null);
    }

    /**
     * One ScrollListener is shared by lists, recyclers and scroll content; setListener replaces
     * any listener forwarded before. setOnScrollListener replaces the list's existing listener, so
     * pass it here to keep it receiving events.
     */
    public void attachListScrollListener(@NonNull AbsListView listView, AbsListView.OnScrollListener listener) {
        if (listView == null) {
            return;
        }
        if (scrollListener == null) {
            this.scrollListener = new ScrollListener();
        }
        this.scrollListener.setListener(listener);
        listView.setOnScrollListener(scrollListener);
    }

    public void attachRecyclerScrollListener(@NonNull RecyclerView recycleView) {
        if (recycleView == null) {
            return;
        }
        if (scrollListener == null) {
            this.scrollListener = new ScrollListener();
        }
        // The shared tracker is added here, so recycler scrolling drives the same pendingShow and
        // autoplay logic.
        recycleView.addOnScrollListener(scrollListener);
    }

    public void unregisterScrollListener(@NonNull RecyclerView recycleView) {
        if (recycleView == null) {
            return;
        }
        recycleView.removeOnScrollListener(scrollListener);
    }

    public static void logScrollEvent(String msg) {
        logDebug(msg);
    }


    public void attachScrollContentListener(YdScrollContentLayout scrollContentLayout) {
        if (scrollContentLayout == null) {
            return;
        }
        if (scrollListener == null) {
            this.scrollListener = new ScrollListener();
        }
        scrollContentLayout.addScrollListener(scrollListener);
    }

    public void unregisterScrollListener(YdScrollContentLayout scrollContentLayout) {
        if (scrollContentLayout == null) {
            return;
        }
        scrollContentLayout.removeScrollListener(scrollListener);
    }

    /**
     * Content scrolls reposition against whatever anchorView is current when they fire. The
     * content view is then hooked by type; other types get only this callback.
     */
    public void attachRefreshLayout(RefreshLayout refreshLayout) {
        refreshLayout.setOnContentScrollListener(new VoidCallback() {
            @Override
            public void execute() {
                updatePosition(FloatView.this, true, anchorView);
            }
        });
        View contentView = refreshLayout.getRefreshContent().getView();
        if (contentView instanceof AbsListView) {
            attachListScrollListener((AbsListView) contentView);
        } else if (contentView instanceof RecyclerView) {
            attachRecyclerScrollListener((RecyclerView) contentView);
        }
    }

    public void attachPager(ViewPager pager) {
        attachPager(pager, (ViewPager.OnPageChangeListener) null);
    }

    public void attachPager(ViewPager pager, ViewPager.OnPageChangeListener delegate) {
        // setOnPageChangeListener holds a single listener, so an existing listener has to be
        // passed as delegate to go on receiving callbacks.
        pager.setOnPageChangeListener(new PageChangeListener(delegate));
    }


    /**
     * Accepts only presenters that are Views. Passing the current presenter again does nothing;
     * otherwise the old view is swapped for the new one in the container.
     */
    public void setVideoView(VideoPlayerView2 presenter) {
        if (!(presenter instanceof View))
            return;
        if (this.presenter != presenter) {
            videoContainer.removeView((View) this.presenter);
            addViewSafely(videoContainer, (View) presenter);
            this.presenter = presenter;
        }
    }

    /**
     * Control views placed in the container at present.
     */
    public final List<PlayerQualitySpeedView> childViews = new ArrayList<>(4);

    public void setChildViews(List<PlayerQualitySpeedView> childViews) {
        // List.equals compares elements in order, so the same views in a different order still
        // trigger a rebuild. Views that also implement ClickDataAware are registered with the
        // container.
        if (!this.childViews.equals(childViews)) {
            for (PlayerQualitySpeedView child : this.childViews) {
                if (child instanceof View) {
                    videoContainer.removeView((View) child);
                }
            }
            for (PlayerQualitySpeedView childView : childViews) {
                if (childView instanceof View) {
                    addViewSafely(videoContainer, (View) childView);
                    if (childView instanceof ClickDataAware) {
                        videoContainer.addClickDataAware((ClickDataAware) childView);
                    }
                }
            }
            this.childViews.clear();
            this.childViews.addAll(childViews);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged();
    }

    public static VisibilityListener getVisibilityListener(FloatView floatView) {
        return floatView.visibilityListener;
    }

    public void setOnVideoViewVisibleListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * Order matters: the scroll listener leaves the old anchor, the size is applied, the anchor is
     * stored and positioned once with pause false, then listeners are registered. If moving was
     * disabled earlier, that first positioning returns early, and alignment then comes from the
     * listeners after enableMove.
     */
    public void attachToView(View anchorView, int width, int height) {
        if (this.anchorView != null)
            this.anchorView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        setVisibility(VISIBLE);

        final int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);

        if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen() && (viewHeight != height || viewWidth != width)) {
            resizeContainer(width, height);
        }
        viewWidth = width;
        viewHeight = height;

        this.anchorView = anchorView;
        updateThumbnailPosition(false, anchorView);
        int y = anchorLocation[1];

        this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Set after positioning, from the anchor's own visibility, so the attach step itself never
        // counts as a show/hide change.
        wasShown = anchorView.isShown();
        pendingShow = false;
        enableMove();

        this.anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * Same sequence as attachToView, plus an overlay whose width and x position widen and offset
     * the layout. With no overlay, overlayLocation aliases anchorLocation, which makes the
     * player's x offset 0.
     */
    public void attachWithOverlay(View anchorView, View overlayView, int width, int height) {
        if (this.anchorView != null)
            this.anchorView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        this.overlayView = overlayView;
        setVisibility(VISIBLE);

        final int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        // Stored here so resizeContainer, called below, uses this anchor's x.
        this.anchorLocation = anchorLocation;

        if (overlayView != null) {
            overlayView.getLocationOnScreen(this.overlayLocation);
        } else {
            this.overlayLocation = anchorLocation;
        }

        if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen() && (viewHeight != height || viewWidth != width)) {
            resizeContainer(width, height);
        }
        viewWidth = width;
        viewHeight = height;

        this.anchorView = anchorView;
        updateThumbnailPosition(false, anchorView);
        int y = anchorLocation[1];

        this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        wasShown = anchorView.isShown();
        pendingShow = false;
        enableMove();

        this.anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * The container width is the overlay width or the requested width, whichever is larger.
     * Example: overlay 1080, requested 720 gives 1080; quality/speed views stretch to 1080, the
     * player is shifted by anchor x minus overlay x (180 - 0 = 180) and keeps 720, and all
     * children take the requested height.
     */
    public final void resizeContainer(int width, int height) {
        if (videoContainer != null) {
            final FrameLayout.LayoutParams params = (LayoutParams) videoContainer.getLayoutParams();

            if (overlayView != null) {
                params.width = Math.max(overlayView.getWidth(), width);
            } else {
                params.width = width;
            }
            params.height = height;

            videoContainer.setLayoutParams(params);

            int childCount = videoContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = videoContainer.getChildAt(i);
                FrameLayout.LayoutParams childParams = (LayoutParams) child.getLayoutParams();

                if (child instanceof PlayerQualitySpeedView && overlayView != null) {
                    childParams.width = Math.max(overlayView.getWidth(), width);
                } else {
                    if (child instanceof BaseVideoPlayerView) {
                        child.setX(anchorLocation[0] - overlayLocation[0]);
                    }
                    childParams.width = width;
                }
                childParams.height = height;
                child.setLayoutParams(childParams);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down leaves half-screen mode before the event is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            VideoManager.getInstance().setHalfScreen(false);
        if (touchDispatcher != null) {
            // The listener sees every event, but its return value is not used; normal dispatch
            // always goes on.
            touchDispatcher.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEvent(TouchDispatchListener touchDispatcher) {
        this.touchDispatcher = touchDispatcher;
    }

    /**
     * Created lazily without a delegate and cached, for callers that register it with a pager
     * themselves.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener(null);
        }
        return pageChangeListener;
    }

    /**
     * A separate instance from scrollListener, created lazily and cached.
     */
    public AbsListView.OnScrollListener getOnScrollListener() {
        if (listScrollListener == null)
            listScrollListener = new ScrollListener();
        return listScrollListener;
    }

    public void setContainerSize(boolean fullScreen, int width, int height) {
        // Entering full screen saves the scroll offset and scrolls to the origin so the container
        // sits at 0,0; leaving restores the saved offset, which is 0,0 if full screen was never
        // entered.
        if (fullScreen) {
            savedScrollX = getScrollX();
            savedScrollY = getScrollY();
            scrollTo(0, 0);
        } else {
            scrollTo(savedScrollX, savedScrollY);
        }
        // Posted on the default EventBus before the layout params change.
        EventBus.getDefault().post(new SwitchStateEvent(fullScreen));
        final FrameLayout.LayoutParams params = (LayoutParams) videoContainer.getLayoutParams();

        // Overlay widening and the player's x offset apply only inline; in full screen the player
        // sits at x 0 and every child takes exactly width by height.
        if (!fullScreen && overlayView != null) {
            params.width = Math.max(overlayView.getWidth(), width);
        } else {
            params.width = width;
        }
        params.height = height;

        videoContainer.setLayoutParams(params);

        int childCount = videoContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = videoContainer.getChildAt(i);
            FrameLayout.LayoutParams childParams = (LayoutParams) child.getLayoutParams();

            if (!fullScreen && child instanceof PlayerQualitySpeedView && overlayView != null) {
                childParams.width = Math.max(overlayView.getWidth(), width);
            } else {
                if (child instanceof BaseVideoPlayerView) {
                    if (fullScreen) {
                        child.setX(0);
                    } else {
                        child.setX(anchorLocation[0] - overlayLocation[0]);
                    }
                }
                childParams.width = width;
            }
            childParams.height = height;
            child.setLayoutParams(childParams);
        }
    }

    public static View getAnchorView(FloatView floatView) {
        return floatView.anchorView;
    }
}
