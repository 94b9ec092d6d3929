/*
 * Hosts an article or media detail page in a FrameLayout. It inflates a NewsContentView from a
 * ViewStub once, wires its web view, list view and listeners, and then forwards lifecycle,
 * comment, scroll and data calls to it and to the optional picture gallery views, each behind a
 * null check. setNewsData is the entry point: only on a change of card class does it run
 * configureForCard, which picks contentType 0 or 1 and inflates the view. When interceptEnabled is
 * set, the touch methods also detect a fast downward swipe and report it through
 * SlideDownListener.
 */
package com.wellatro.news.ui.content;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.PictureGalleryView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.profile.data.NewProfileComment;

import java.io.Serializable;
import java.util.List;

import unnamed.CommentListAdapter;
import unnamed.CommentListener;
import unnamed.CommentViewItem;
import unnamed.ContentToolBarPresenter;
import unnamed.ContentViewToolbarInitManager;
import unnamed.VideoCardViewHolder;
import unnamed.LocalDiversionDialog;
import unnamed.LogUtil2;
import unnamed.NewsRelatedView;
import unnamed.PushBubbleConfig;
import unnamed.ToastUtil;

/**
 * Listeners, the presenter, the progress bar and flags set before inflation are kept in fields and
 * read when the content view is created. setActivity must run before that, because inflation
 * dereferences the activity.
 */
public class ContentContainer extends FrameLayout implements CommentListener, NewsRelatedView {

    public static final String TAG = ContentContainer.class.getSimpleName();

    /**
     * Created only by ensureContentView; if inflation throws it stays null, and most delegating
     * methods then do nothing.
     */
    public NewsContentView newsContentView;
    /**
     * Both gallery views are only forwarded to when non-null; configureForCard hides them whenever
     * it shows the content view.
     */
    public PictureGalleryView pictureGalleryView;
    public PictureWebViewGalleryView pictureWebViewGalleryView;

    /**
     * Taken from the inflated content view's content_webview. setNewsData dereferences it without
     * a check for the matched VideoCard source.
     */
    public YdContentWebView webView;
    /**
     * Read only while the content view is being inflated, so setting it afterwards does not reach
     * an existing view.
     */
    public ProgressBar progressBar;
    // 0: article content, 1: media card list, 2: comment page
    public int contentType;
    /**
     * Kept so that a content view inflated later still receives it; setPresenter also forwards it
     * at once to views that already exist.
     */
    public NewsRelatedContract.Presenter presenter;

    public NewsActivity activity;
    public Card card;
    /**
     * fromChannel and fromPush are read only when handleCommentClick launches CommentActivity for
     * content type 2. fromPush is true when setNewsData received a non-null pushMeta.
     */
    public String fromChannel;
    public boolean fromPush;

    /**
     * Stays true until handleCommentClick first lands on the comments; that switch calls
     * refreshCommentView and clears the flag.
     */
    public boolean firstLoad = true;
    /**
     * Re-applied to the content view on every ensureContentView call, so a change takes effect at
     * the next card-class change.
     */
    public boolean useTestData;
    /**
     * Replaced by a new manager on every setNewsData call.
     */
    public ContentViewToolbarInitManager toolbarInitManager;
    /**
     * Holds the dialog from LocalDiversionDialog.showForCard. While it is visible it is reused and
     * given the new card instead of a second dialog being shown.
     */
    public LocalDiversionDialog fragment;

    /**
     * The comment goes to both the adapter and the content view only when both exist; otherwise it
     * is dropped.
     */
    @Override
    public void onCommentReceived(Comment comment) {
        if (newsContentView != null && newsContentView.getAdapter() != null) {
            newsContentView.getAdapter().addNewComment(comment);
            newsContentView.addComment(comment);
        }
    }

    /**
     * Called through notifySwipeDown when onTouchEvent ends a downward drag that was both fast
     * enough and long enough.
     */
    public interface SlideDownListener {
        void onSlideDown();
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.pauseWebContent();
        }
    }

    /**
     * News and NewProfileComment cards give the handler to the content web view. A JokeCard gives
     * it to the adapter's jokeHolder, if one exists. The content view is not null-checked here, so
     * it must already be inflated; other card types are ignored.
     */
    public void attachHandler(Card card, Handler handler) {
        if (card instanceof News || card instanceof NewProfileComment) {
            getNewsContentView().getWebView().setHandler(handler);
        } else if ((card instanceof JokeCard) && getNewsContentView().getAdapter().jokeHolder != null) {
            getNewsContentView().getAdapter().jokeHolder.copySelection(handler);
        }
    }

    public void notifySwipeDown() {
        LogUtil2.log(TAG, "doOnSwipeDown");
        if (slideDownListener != null) {
            slideDownListener.onSlideDown();
        }
    }

    /**
     * Only passes the offset to the content view's loadFailedPage.
     */
    public void setTopOffset(int offset) {
        if (newsContentView != null) {
            newsContentView.loadFailedPage(offset);
        }
    }

    public void updateHeader(String elementId) {
        if (newsContentView != null) {
            newsContentView.scrollWebToElement(elementId);
        }
    }

    /**
     * Gates both touch methods: when false they defer entirely to FrameLayout. configureForCard
     * sets it false on every reconfiguration.
     */
    public boolean interceptEnabled;
    /**
     * In onInterceptTouchEvent a true value claims later moves at once. In onTouchEvent it decides
     * at ACTION_UP whether velocity is measured at all.
     */
    public boolean dragging;
    /**
     * -1 means no pointer is tracked, and moves are ignored until a down event sets one.
     */
    public int activePointerId = -1;
    /**
     * A fixed distance in pixels that a finger must travel downward before a drag starts; unlike
     * the fling limits, it is not read from ViewConfiguration.
     */
    public int touchSlop = 40;
    /**
     * downX and downY are the reference point for the slop test, and onInterceptTouchEvent moves
     * them to the current point when a drag starts. startY keeps the original down position for
     * the distance check at ACTION_UP.
     */
    public int downY;
    public int downX;
    /**
     * Pixels per second, scaled for screen density by initFlingVelocity, which every constructor
     * calls.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Obtained lazily and recycled when a gesture ends or a drag is reset, so it is null between
     * gestures.
     */
    public VelocityTracker velocityTracker;
    public int startY;

    public SlideDownListener slideDownListener;

    public void stopContent() {
        if (newsContentView != null) {
            newsContentView.clearAdapter();
        }
    }

    /**
     * Ends the drag and releases the tracker; callers clear activePointerId themselves.
     */
    public final void resetDragState() {
        dragging = false;
        recycleVelocityTracker();
    }

    public ContentViewToolbarInitManager getContentViewToolbarInitManager() {
        return toolbarInitManager;
    }

    /**
     * Returns null until the content view has been inflated.
     */
    public VideoCardViewHolder getEmbedHolder() {
        if (newsContentView != null) {
            return newsContentView.getEmbedHolder();
        }
        return null;
    }

    public NewsContentView getNewsContentView() {
        return newsContentView;
    }

    public WebViewCard.PageTiming getWebPageLoadData() {
        if (newsContentView != null) {
            return newsContentView.getWebPageLoadData();
        }
        return null;
    }

    public YdContentWebView getWebView() {
        return webView;
    }

    public void hideContentViews() {
        if (newsContentView != null) {
            newsContentView.setVisibility(View.GONE);
        }
        if (pictureGalleryView != null) {
            pictureGalleryView.setVisibility(View.GONE);
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setVisibility(View.GONE);
        }
    }

    /**
     * The content view answers when present, otherwise the picture gallery does; with neither, the
     * container reports itself alive.
     */
    @Override
    public boolean isAlive() {
        if (newsContentView != null) {
            return newsContentView.isAlive();
        }
        if (pictureGalleryView != null) {
            return pictureGalleryView.isAlive();
        }
        return true;
    }

    public ContentContainer(Context context) {
        super(context);
        initFlingVelocity();
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlingVelocity();
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlingVelocity();
    }

    @TargetApi(21)
    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFlingVelocity();
    }

    public final void initFlingVelocity() {
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Called on ACTION_DOWN so that a new gesture starts with no samples from the previous one,
     * whereas ensureVelocityTracker keeps samples already collected.
     */
    public final void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void loadJs(String js) {
        if (newsContentView != null) {
            newsContentView.loadJs(js);
        }
    }

    /**
     * There is one pool per container, and ensureContentView assigns it to the list view; the
     * override only delegates to the default lookup.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool =
            new RecyclerView.RecycledViewPool() {
                @Override
                public RecyclerView.ViewHolder getRecycledView(int viewType) {
                    return super.getRecycledView(viewType);
                }
            };

    public SafeLinearLayoutManager.ScrollErrorListener scrollErrorListener;

    /**
     * saveScrollIfWebLoaded is called before onDestroy, so it acts on the view while it is still
     * live.
     */
    public void destroyContent() {
        if (newsContentView != null) {
            newsContentView.saveScrollIfWebLoaded();
            newsContentView.onDestroy();
        }
    }

    /**
     * Only the content view and the web gallery are paused here; the picture gallery is reached
     * only in onStop.
     */
    public void onPause() {
        if (newsContentView != null) {
            newsContentView.onPauseView();
        }

        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.onPause();
        }
    }

    public void onResume() {
        if (newsContentView != null) {
            newsContentView.onResumeView();
        }

        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.onResume();
        }
    }

    /**
     * Takes the gesture from children only for a downward vertical drag. With touchSlop at 40, a
     * down at (50,100) and a move to (60,150) give yDiff 50 and xDiff 10; since 10 < 50/2 = 25,
     * dragging starts and true is returned. A move to (80,150) gives xDiff 30 ≥ 25, so the
     * children keep the events. Upward moves never qualify, because yDiff must exceed touchSlop.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        final int action = ev.getAction();

        // Once dragging, every later move is claimed without re-running the superclass or the
        // slope test.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        // Let the super class intercept first
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        if (onInterceptTouchEvent) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LogUtil2.log(TAG, "onInterceptTouchEvent: DOWN");
                downY = (int) ev.getY();
                startY = (int) ev.getY();
                downX = (int) ev.getX();
                activePointerId = ev.getPointerId(0);

                // The tracker is started on down, so velocity at release includes the first
                // sample.
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                break;

            case MotionEvent.ACTION_MOVE: {
                LogUtil2.log(TAG, "onInterceptTouchEvent: MOVE");

                // A move with no down seen here has no pointer to follow.
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);

                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = y - downY;
                final int x = (int) ev.getX(pointerIndex);
                final int xDiff = x - downX;

                // 垂直滑动
                if (yDiff > touchSlop && Math.abs(xDiff) < Math.abs(yDiff / 2)) {
                    dragging = true;
                    // Moving the reference point means onTouchEvent measures later moves from
                    // where the drag began, not from the first touch.
                    downY = y;
                    downX = x;

                    ensureVelocityTracker();
                    velocityTracker.addMovement(ev);

                    // Stops ancestor views from intercepting the rest of this gesture.
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                LogUtil2.log(TAG, "onInterceptTouchEvent: UP || CANCEL");
                // The gesture ended without a drag being claimed, so the state is cleared and the
                // next down starts fresh.
                dragging = false;
                activePointerId = -1;
                recycleVelocityTracker();
                break;
        }

        // Returning true routes the rest of the gesture to onTouchEvent and sends ACTION_CANCEL to
        // the child that had it.
        return dragging;
    }

    /**
     * Always returns true while enabled, so the whole gesture keeps arriving here. Each event is
     * copied with MotionEvent.obtain and fed to the tracker after the switch, then the copy is
     * recycled. If ACTION_UP has already recycled the tracker, the copy is only recycled.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onTouchEvent(ev);
        }

        ensureVelocityTracker();
        MotionEvent vtev = MotionEvent.obtain(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                LogUtil2.log(TAG, "onTouchEvent: DOWN");

                // A new down arriving while a drag is still marked keeps ancestors from
                // intercepting it.
                if (dragging) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                downY = (int) ev.getY();
                downX = (int) ev.getX();
                startY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);

                break;
            }

            // A second finger becomes the tracked pointer and its y becomes the slop reference,
            // while downX stays at the first finger.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                downY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                LogUtil2.log(TAG, "onTouchEvent: MOVE");

                final int pointerIndex = ev.findPointerIndex(activePointerId);

                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                // dragging is re-evaluated on every move. It turns off once the finger is within
                // 40 pixels below downY or has drifted sideways by half the vertical distance, so
                // a drag pulled back up before release does not count as a swipe.
                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = y - downY;
                final int xDiff = (int) ev.getX(pointerIndex) - downX;

                // 垂直滑动
                if (!dragging && yDiff > touchSlop && Math.abs(xDiff) < Math.abs(yDiff / 2)) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    dragging = true;
                } else if (yDiff <= touchSlop || Math.abs(xDiff) >= Math.abs(yDiff / 2)) {
                    dragging = false;
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                LogUtil2.log(TAG, "onTouchEvent: UP");

                if (dragging) {
                    // 计算速度
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second (a unit of 1000 ms), capped at
                    // maxFlingVelocity. A swipe also needs travel from startY greater than a
                    // quarter of the height: with a height of 2000, startY 300 and a release at
                    // 801 give 501 > 500 and pass, while a release at 800 fails.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    int initialYVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                    if (Math.abs(initialYVelocity) > minFlingVelocity
                            && (ev.getY() - startY) > getHeight() / 4) {
                        notifySwipeDown();
                    }

                    // With the tracker recycled here, the copied event after the switch is not
                    // added to any tracker.
                    activePointerId = -1;
                    resetDragState();
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                LogUtil2.log(TAG, "onTouchEvent: CANCEL");

                // A cancelled drag ends without any swipe check.
                if (dragging) {
                    activePointerId = -1;
                    resetDragState();
                }

                final int index = ev.getActionIndex();
                downY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // handlePointerUp may move tracking to the other finger, and downY then follows
                // the tracked finger.
                handlePointerUp(ev);
                final int index = ev.findPointerIndex(activePointerId);
                downY = (int) ev.getY(index);
                break;
            }
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();

        return true;
    }

    /**
     * Restores web content only for article content (type 0).
     */
    public void resumeContentIfVisible() {
        if (newsContentView != null && contentType == 0) {
            newsContentView.restoreWebContent();
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The lifted pointer's index comes from the action's pointer-index bits. If that pointer was
     * the tracked one, lifting index 0 switches to index 1, and any other index switches to index
     * 0. Samples are cleared because they belong to the lifted finger.
     */
    public final void handlePointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // 切换到另一个手指作为 active pointer
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            downY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);

            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Applied to the content view at inflation and forwarded at once by its setter.
     */
    public boolean shouldScrollToComment;

    /**
     * Handed to the content view only during inflation; setting it afterwards does not reach an
     * existing view.
     */
    public NewsActivity.NewsMarker articleBottomListener;

    /**
     * These three listeners and the offset are stored so they reach a later content view and are
     * re-applied on each setNewsData.
     */
    public CommentListAdapter.CardsUpdateListener collectionVideosListener;

    public CommentListAdapter.CardsListener recommendVideosListener;

    public CommentListAdapter.VisibilityCallback videoHeadCoveredListener;
    public int videoHeadCoveredOffset;

    /**
     * When scrolling stops, tells the activity to update the comment box only if the content has a
     * type-16 comment and none of type 41 or 23, the activity is set, and the view is at its
     * bottom. Each ensureContentView call runs this, adding another listener even when the view
     * already existed.
     */
    public final void addScrollListener() {
        if (newsContentView != null) {
            newsContentView.addListScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!newsContentView.hasCommentType41Or23() && newsContentView.hasCommentType16()) {
                            if (activity != null && newsContentView.isAtBottom()) {
                                activity.updateCommentBox(true);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Same as handleCommentClick(false), so for article content switchContent toggles between the
     * article and the comments.
     */
    public void openComments() {
        handleCommentClick(false);
    }

    /**
     * Type 1 calls scrollToTop(true) and type 0 calls scrollToTop(false); other types do nothing.
     * Before layout, the call waits for the next pre-draw and removes its listener so it runs
     * once. Returning false skips that frame, so the first frame drawn is already at the top.
     */
    public void scrollContentToTop() {
        if (contentType == 1) {
            if (newsContentView != null) {
                newsContentView.scrollToTop(true);
            }
        } else if (contentType == 0) {
            if (newsContentView != null) {
                if (newsContentView.getHeight() > 0) {
                    newsContentView.scrollToTop(false);
                } else {
                    newsContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            newsContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            newsContentView.scrollToTop(false);
                            return false;
                        }
                    });
                }
            }
        }
    }

    public void onStop() {
        if (newsContentView != null) {
            newsContentView.stopWebViewCard();
        }
        if (pictureGalleryView != null) {
            pictureGalleryView.onStop();
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.onStop();
        }
    }

    /**
     * Both views receive the same related list.
     */
    @Override
    public void updateRelated(List<CommentViewItem<Card>> itemList) {
        if (newsContentView != null) {
            newsContentView.updateRelated(itemList);
        }
        if (pictureGalleryView != null) {
            pictureGalleryView.updateRelated(itemList);
        }
    }

    /**
     * id is used as an item type: every adapter item of that type is removed.
     */
    public void removeItem(int id) {
        if (newsContentView != null) {
            if (newsContentView.getAdapter() != null) {
                newsContentView.getAdapter().removeItemsOfType(id);
            }
        }
    }

    public void setActivity(NewsActivity activity) {
        this.activity = activity;
    }

    public void setArticleBottomListener(NewsActivity.NewsMarker articleBottomListener) {
        this.articleBottomListener = articleBottomListener;
    }

    /**
     * Only the picture galleries take the bottom and top bars.
     */
    public void setBottomBar(View bar) {
        if (pictureGalleryView != null) {
            pictureGalleryView.setBottomBar(bar);
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setBottomBar(bar);
        }
    }

    /**
     * The layout is reconfigured only on the first card or when the card class changes. News
     * followed by News keeps the current setup, while News followed by PictureCard runs
     * configureForCard and switches to type 1. Card, channel and push flag are stored before the
     * content view gets the data.
     */
    public void setNewsData(@NonNull Card card, String fromChannel,
                            NewsActivity activity, int offset_type, String pageSource,
                            boolean isFromHot, String from, PushMeta pushMeta,
                            PushBubbleConfig pushBubbleConfig, MediaReportElement fromSource) {
        if (this.card == null || !this.card.getClass().equals(card.getClass())) {
            configureForCard(card);
        }

        this.card = card;
        this.fromChannel = fromChannel;
        this.fromPush = pushMeta != null;

        // For a VideoCard whose from field matches this source string, the web view's loading view
        // is removed.
        if (this.card instanceof VideoCard && TextUtils.equals(((VideoCard) this.card).from, "iqiyi_video")) {
            webView.setLoadingView(null);
        }

        // Only cards with mediaType 0 or -1 are reported to PerformanceDataSender.
        if (this.card.mediaType == 0 ||
                this.card.mediaType == -1) {
            PerformanceDataSender.getInstance().reportView(card.id);
        }

        if (card instanceof VideoLiveCard) {
            ((VideoLiveCard) card).isFromHot = isFromHot;
        }

        NewsContentView contentView = null;
        if (newsContentView != null) {
            // Stored listeners are re-applied with each card, so ones set before inflation still
            // reach the content view.
            newsContentView.setNewsData(card, fromChannel, activity, offset_type, from,
                    pageSource, pushMeta, fromSource, collectionVideosListener);
            newsContentView.setOnRecommendVideosFetchedListener(recommendVideosListener);
            newsContentView.setOnVideoHeadInvisibleListener(videoHeadCoveredListener, videoHeadCoveredOffset);
            contentView = newsContentView;
        }

        // Built from the activity field rather than the argument; it gets a null content view if
        // inflation failed.
        toolbarInitManager = new ContentViewToolbarInitManager(this.activity);
        toolbarInitManager.init(contentView, this.card, pushBubbleConfig, pushMeta);

        if (fragment != null && fragment.isVisible()) {
            // The cast fails at run time if the card class does not implement Serializable.
            fragment.setData((Serializable) card);
        } else {
            fragment = LocalDiversionDialog.showForCard(activity, card);
        }
    }

    /**
     * This setter and the two below store the listener for a later content view and forward it at
     * once to an existing one.
     */
    public void setOnCollectionVideosFetchedListener(CommentListAdapter.CardsUpdateListener listener) {
        collectionVideosListener = listener;

        if (newsContentView != null) {
            newsContentView.setOnCollectionVideosFetchedListener(listener);
        }
    }

    public void setOnRecommendVideosFetchedListener(CommentListAdapter.CardsListener listener) {
        this.recommendVideosListener = listener;

        if (newsContentView != null) {
            newsContentView.setOnRecommendVideosFetchedListener(listener);
        }
    }

    public void setOnSlideDownListener(SlideDownListener listener) {
        this.slideDownListener = listener;
    }

    public void setOnVideoHeadCoveredListener(CommentListAdapter.VisibilityCallback listener, int offset) {
        this.videoHeadCoveredListener = listener;
        this.videoHeadCoveredOffset = offset;

        if (newsContentView != null) {
            newsContentView.setOnVideoHeadInvisibleListener(listener, offset);
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setScrollErrorListener(SafeLinearLayoutManager.ScrollErrorListener
                                               scrollErrorListener) {
        this.scrollErrorListener = scrollErrorListener;
    }

    public void setShouldScrollToComment(boolean shouldScrollToComment) {
        this.shouldScrollToComment = shouldScrollToComment;
        if (newsContentView != null) {
            newsContentView.setShouldScrollToComment(shouldScrollToComment);
        }
    }

    public void setShowNextLabel(boolean showNextLabel) {
        if (newsContentView != null) {
            newsContentView.setShowNextLabel(showNextLabel);
        }
    }

    /**
     * On a column home page the image gallery also gets a listener that refreshes or shows the
     * toolbar through the presenter.
     */
    public void setTopBar(final ContentToolBarPresenter toolBarPresenter,
                          boolean isColumnHomePage) {
        if (pictureGalleryView != null) {
            pictureGalleryView.setTopBar(toolBarPresenter);
            if (isColumnHomePage) {
                pictureGalleryView.setOnRecommendView(new PictureGalleryView.OnRecommendViewListener() {
                    @Override
                    public void onRefreshToolBar() {
                        toolBarPresenter.refreshToolBar();
                    }

                    @Override
                    public void onShowToolBar() {
                        toolBarPresenter.showToolBar();
                    }
                });
            }
        }
        if (pictureWebViewGalleryView != null) {
            pictureWebViewGalleryView.setTopBar(toolBarPresenter);
        }
    }

    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }

    /**
     * These card types use the list layout (content type 1). A JikeCard counts only when
     * Card.isDuanNeiRongByWeb returns false; otherwise it takes the article layout.
     */
    public boolean isMediaCard(Card card) {
        return card instanceof VideoLiveCard ||
                card instanceof AudioCard ||
                card instanceof JokeCard ||
                card instanceof PictureCard ||
                card instanceof ColumnItemCard ||
                (card instanceof JikeCard && !Card.isDuanNeiRongByWeb(card));
    }

    /**
     * Type 2 reports true. Type 1 asks whether the list is at its top, and reports true when there
     * is no content view. Type 0 returns hasMoreContent only after layout; before the view has a
     * height, or without the view, it returns true.
     */
    public boolean isAtTop() {
        if (contentType == 2) {
            return true;
        }
        if (contentType == 1) {
            if (newsContentView != null) {
                return newsContentView.isAtListTop();
            }
            return true;
        }

        if (newsContentView != null && newsContentView.getHeight() > 0) {
            return newsContentView.hasMoreContent();
        }
        return true;
    }

    /**
     * Rebinds every adapter item without changing the data.
     */
    @Override
    public void reset() {
        if (newsContentView != null) {
            if (newsContentView.getAdapter() != null) {
                newsContentView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
        if (newsContentView != null) {
            newsContentView.setPresenter(presenter);
        }

        if (pictureGalleryView != null) {
            pictureGalleryView.setPresenter(presenter);
        }
    }

    /**
     * Inflates the content view once and wires it in this order: presenter and scroll-error
     * listener, then the web view and list view found inside it, then setWebAndListView before the
     * bottom listener, comment view and progress bar. Any exception, including findViewById
     * returning no stub, leaves the view null and returns before test-data and scroll-listener
     * setup. activity must be set, because getPageType is called on it here.
     */
    public final void ensureContentView() {
        if (newsContentView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.news_content_view);
            try {
                newsContentView = (NewsContentView) viewStub.inflate();
            } catch (Exception e) {
                return;
            }
            newsContentView.setPresenter(presenter);
            newsContentView.setScrollErrorListener(scrollErrorListener);

            webView = (YdContentWebView) newsContentView.findViewById(R.id.content_webview);
            webView.setWebViewScrollToEndCallback(new YdContentWebView.ScrollToEndCallback() {
                @Override
                public void onScrollToEnd() {
                    activity.rightBottomShareBtnShowAnimation();
                }
            });
            webView.setNeedReload(true);
            YdRecyclerView listView = (YdRecyclerView) newsContentView.findViewById(R.id.listview);
            View loadingView = newsContentView.findViewById(R.id.loading);
            // The article's list lays out with YdLinearLayoutManager, which NewsContentView reads back.
            listView.setLayoutManager(new YdLinearLayoutManager(activity, listView));
            // Gives the list view the container's own pool, so view holders are recycled through
            // it.
            listView.setRecycledViewPool(recycledViewPool);
            newsContentView.setShouldScrollToComment(shouldScrollToComment);
            newsContentView.setWebAndListView(webView, listView, loadingView);
            newsContentView.setArticleBottomListener(articleBottomListener);
            newsContentView.initCommentView(activity, activity.getPageType());
            newsContentView.setWebViewProgressBar(progressBar);

        }
        if (newsContentView != null) {
            newsContentView.setUseTestData(useTestData);
        }

        addScrollListener();
    }

    /**
     * Type 2 opens CommentActivity for the current card and does nothing without one. Type 1
     * scrolls the list to the comments, and reports the icon as not at the comments when no header
     * was found. Type 0 toggles between the article and the comments, or forces the list view when
     * forceListView is true.
     */
    public void handleCommentClick(boolean forceListView) {
        if (contentType == 2) {
            if (card == null) {
                return;
            }
            CommentActivity.launchActivity(activity, card, fromChannel, fromPush);
        } else if (contentType == 1) {
            boolean foundCommentEditPointHeader = false;
            if (newsContentView != null) {
                foundCommentEditPointHeader = newsContentView.tryScrollToComment();
            }
            if (activity != null) {
                activity.updateCommentIconStatus(
                        !foundCommentEditPointHeader);
            }
        } else if (newsContentView != null) {
            if (newsContentView.getHeight() > 0) {
                boolean isAtCommentView = true;
                if (forceListView) {
                    newsContentView.switchToListView();
                } else {
                    isAtCommentView = newsContentView.switchContent();
                }
                if (activity != null) {
                    activity.updateCommentIconStatus(
                            !isAtCommentView);
                }

                // The first switch that lands on the comments loads them; later switches keep the
                // loaded list.
                if (firstLoad && isAtCommentView) {
                    firstLoad = false;
                    newsContentView.refreshCommentView();
                }
            } else {
                // Before layout, the switch waits for the next pre-draw and runs once; the icon
                // state is not updated on this path.
                newsContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        newsContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Do not care about return value of the following call.
                        newsContentView.switchContent();

                        if (firstLoad) {
                            firstLoad = false;
                            newsContentView.refreshCommentView();
                        }

                        return false;
                    }
                });
            }
        }
    }

    /**
     * Both branches do the same work apart from the type: inflate if needed, hide all children,
     * show only the content view, and set contentType to 1 for media cards or 0 otherwise,
     * mirrored into the content view. Touch interception is switched off on every call.
     */
    public void configureForCard(Card card) {
        interceptEnabled = false;
        if (isMediaCard(card)) {
            ensureContentView();
            hideContentViews();
            if (newsContentView != null) {
                newsContentView.setVisibility(View.VISIBLE);
            }
            contentType = 1;
            if (newsContentView != null) {
                newsContentView.setContentType(1);
            }
        } else {
            ensureContentView();
            hideContentViews();
            if (newsContentView != null) {
                newsContentView.setVisibility(View.VISIBLE);
            }
            contentType = 0;
            if (newsContentView != null) {
                newsContentView.setContentType(0);
            }
        }
    }

    /**
     * Without a content view, a failure toast is shown instead.
     */
    public void collectContent() {
        if (newsContentView != null) {
            newsContentView.requestContextMenuSelection();
        } else {
            ToastUtil.showToastIfNotEmpty("收藏失败", false);
        }
    }

}
