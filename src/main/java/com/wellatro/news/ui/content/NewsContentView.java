/*
 * Shows a news article as a web view stacked above a list of comments and related items, all
 * inside one scrolling layout, and connects that layout to the page's JavaScript, the comment
 * adapter and app-wide event channels. setNewsData binds a card. It picks the article page
 * address, creates the WebViewCard once and configures the CommentListAdapter, and it may hold
 * back comment loading until the user first scrolls to the comments. Attaching and detaching
 * register and unregister EventBus, a night-mode receiver and a channel listener, and they also
 * open and close the visibility timers of the records in visibleItemMap. Touch moves and scroll
 * ends feed a throttled stream that recomputes the visible list items; scroll ends also report
 * exposure. onResumeView and onPauseView start and stop timed page reporting and resume and pause
 * the web view.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.ReadDocItem;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.BooleanHolder;
import unnamed.CardClickReporter;
import unnamed.ChannelManager;
import unnamed.CommentListAdapter;
import unnamed.CommentViewItem;
import unnamed.ContextHolder4;
import unnamed.EmptyEvent;
import unnamed.ExperimentManager;
import unnamed.ExposeReporter;
import unnamed.FlagEvent;
import unnamed.ItemVisibilityHelper;
import unnamed.LogUtil;
import unnamed.LogUtils;
import unnamed.NamedEntry;
import unnamed.News2HotNewsConfig;
import unnamed.NewsListView;
import unnamed.NewsRelatedView;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.StateChangedEvent;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;
import unnamed.VideoCardViewHolder;

/**
 * Relies on the base layout's mWebView and mListView, so setWebAndListView must run before
 * setNewsData and the list-related methods.
 */
public class NewsContentView extends YdScrollContentLayout implements NewsRelatedView, ExposeReporter.TimeReportListener {
    public Card card;
    public boolean fromPush;
    public PushMeta pushMeta;
    public boolean fromDeepLink;
    public String presetId;
    /**
     * Default page address; setNewsData replaces it for push and deep-link openings, and
     * loadFailedPage reloads it into a blank web view.
     */
    public String articleUrl = "http://m.yidianzixun.com/hybrid/main/article";

    public NewsRelatedContract.Presenter presenter;
    public CommentRecyclerView commentRecyclerView;
    public ProgressBar webViewProgressBar;
    public int contentType;
    public String fromSource;
    public boolean useTestData;
    public boolean shouldScrollToComment;
    public NewsActivity.NewsMarker articleBottomListener;

    /**
     * Set when a channel group changes; onResumeView sends the article-subscription notification
     * again and then clears it.
     */
    public boolean pendingArticleChange;
    /**
     * Set by switchToCommentList and consumed by the next onScrollFinish, which then hands
     * visibleItemMap to switchCommentListener.
     */
    public boolean scrollToCommentPending;
    @Nullable
    public WebViewCard webViewCard;
    public VisibleItemsListener itemVisibilityListener;

    /**
     * Given to the adapter in setNewsData; position strings are dropped until webViewCard exists.
     */
    public final ElementScrollListener elementScrollListener = new ElementScrollListener() {
        @Override
        public void scrollToElement(String position) {
            if (null != webViewCard) {
                scrollWebToElement(position);
            }
        }
    };

    public final ChannelManager.ChannelManagerListener channelChangeListener = new ChannelManager.ChannelManagerListener() {
        @Override
        public void onChannelsRefreshed() {

        }

        @Override
        public void onGroupChanged(int changeType, Group changedChannel) {
            // The single ignored change type leaves things alone; any other change notifies the
            // page right away and also marks the notification to be sent again on the next resume.
            switch (changeType) {
                case -345784564:
                    break;
                default:
                    pendingArticleChange = true;
                    notifyArticleSubChange();
                    break;
            }
        }
    };
    /**
     * True once switchToListView has fetched ads and loaded comments; restoreWebContent resets it
     * so the next switch loads them again.
     */
    public boolean listViewShown;

    public void addComment(Comment comment) {
        if (commentRecyclerView != null) {
            commentRecyclerView.scrollToComment(comment);
        }
    }

    /**
     * Hooks the comment list up to the hosting activity; does nothing while no comment list is
     * installed.
     */
    public void initCommentView(HipuBasedCommentActivity activity, Card.PageType pageType) {
        if (commentRecyclerView != null) {
            commentRecyclerView.setup(activity, pageType);
        }
        getResources().getDimension(com.oppo.news.R.dimen.comment_view_thumb_action_height);
        getResources().getDimension(com.oppo.news.R.dimen.comment_view_thumb_action_extra_padding);
    }

    public void refreshCommentView() {
        if (commentRecyclerView != null) {
            commentRecyclerView.reset();
        }
    }

    public interface SwitchCommentListener {
        void onCommentSwitched(TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> visibleItemMap);
    }

    /**
     * Kept in a field so the runnable posted by scrollToSavedPosition reads the looked-up value.
     */
    public int targetScrollY;
    /**
     * Only set by sendViewLogOnce, so the view log goes to the page at most once per view
     * instance.
     */
    public boolean viewLogSent = false;
    public int scrollTop;
    /**
     * Created on every attach; its onReceive re-applies night mode to the web view card.
     */
    public BroadcastReceiver networkReceiver;

    public interface VisibleItemsListener {
        void onVisibleItemsChanged(TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> visibleItemMap,
                                   TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> visibleCommentMap);
    }

    public interface ElementScrollListener {
        void scrollToElement(String elementScrollFlag);
    }

    public NewsContentView(Context context) {
        super(context);
        initScrollListener();
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public NewsContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    public WebViewCard.PageTiming getWebPageLoadData() {
        // With no web view card the timing reports a false flag and zero for both times.
        return (webViewCard != null) ? webViewCard.buildTiming() : new WebViewCard.PageTiming(false, 0L, 0L);
    }

    /**
     * 跳转到上一次浏览文章的位置
     */
    public void scrollToSavedPosition() {
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }
        if (card == null) {
            return;
        }
        // getSavedScrollTop gives 0 when there is no record, so values below 1 mean nothing to
        // restore.
        targetScrollY = getSavedScrollTop(card.id);
        if (targetScrollY < 1) {
            return;
        }
        // Posting defers the scroll until the web view has handled its pending work, such as
        // layout.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.scrollTo(0, targetScrollY);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts each record's clock; onDetachedFromWindow adds the time since this start, so a
        // record seen for 2.5 s between attach and detach gains 2500 ms.
        Set<Map.Entry<Integer, ItemVisibilityHelper.VisibilityRecord>> entries = visibleItemMap.entrySet();
        for (Map.Entry<Integer, ItemVisibilityHelper.VisibilityRecord> entry : entries) {
            entry.getValue().startTime = System.nanoTime();
        }

        // Needed for the @Subscribe methods below to receive events; onDetachedFromWindow
        // unregisters.
        EventBus.getDefault().register(this);

        final Context context = getContext();
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (webViewCard != null) {
                    webViewCard.applyNightMode();
                }
            }
        };

        NightModeBroadcasts.registerNightModeReceiver(context, networkReceiver);

        // listen for channel subscribe.
        ChannelManager.getInstance().addListener(channelChangeListener);
    }

    /**
     * Releases the web view card, pauses the comment adapter and stops the throttled visibility
     * stream so no later callbacks reach the list.
     */
    public void onDestroy() {
        if (webViewCard != null) {
            webViewCard.release();
        }

        if (commentRecyclerView != null) {
            commentRecyclerView.pauseAdapter();
        }

        if (scrollDisposable != null && !scrollDisposable.isDisposed()) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes each visibility timer opened in onAttachedToWindow by adding the elapsed
        // nanoseconds, converted to milliseconds, to totalMillis.
        Set<Map.Entry<Integer, ItemVisibilityHelper.VisibilityRecord>> entries = visibleItemMap.entrySet();
        for (Map.Entry<Integer, ItemVisibilityHelper.VisibilityRecord> entry : entries) {
            ItemVisibilityHelper.VisibilityRecord value = entry.getValue();
            long duration = System.nanoTime() - value.startTime;
            value.totalMillis += TimeUnit.NANOSECONDS.toMillis(duration);
        }

        ChannelManager.getInstance().removeListener(channelChangeListener);
        NightModeBroadcasts.unregisterNightModeReceiver(this.getContext(), networkReceiver);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        // Runs after the base detach and lets the current adapter see onDetachedFromRecyclerView
        // before the field is cleared.
        clearAdapter();
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NamedEntry event) {
        // Removing the sticky copy stops the same result from being delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        final String requestId = event.getKey();
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // Enabled maps to status 1, anything else to 3; for key "abc" and enabled the page gets
        // subChannelCallback({status:1,id:'abc'}). An empty key sends nothing.
        int status = event.isEnabled() ? 1 : 3;
        final StringBuilder sb = new StringBuilder().append("javascript:")
                .append("window.wellatro.subChannelCallback({")
                .append("status:").append(String.valueOf(status)).append(",")
                .append("id:'").append(requestId).append("'")
                .append("});")
                .append("void(0);");
        if (mWebView != null) {
            try {
                mWebView.loadUrl(sb.toString());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFeeSuccess(BooleanHolder holder) {
        // Passes 1 or 0 to the page's pay-success hook, which runs only if the page defines the
        // bridge object.
        int enabled = holder.enabled ? 1 : 0;
        final StringBuilder sb = new StringBuilder().append("javascript:")
                .append("window.wellatro && window.wellatro.HB_PayFeeSuccess(")
                .append(enabled)
                .append(");")
                .append("void(0);");
        mWebView.loadUrl(sb.toString());
    }

    @Override
    public void onScrollFinish() {
        // Feeds the throttle and, because fromScroll is false, also reports visible items at once.
        updateVisibleItems(false);
        if (scrollToCommentPending) {
            scrollToCommentPending = false;
            if (switchCommentListener != null) {
                switchCommentListener.onCommentSwitched(visibleItemMap);
            }
        }
    }

    @Override
    public void onTimeReport() {
        reportPageOnline();
    }

    public final void reportPageOnline() {
        // Without a card the view is recorded with no channel ids.
        if (card == null) {
            ExposeReporter.getInstance().recordCardView("NewsContentView", getOnlineActionSrc(), getOnlinePage(), null, null);
        } else {
            ExposeReporter.getInstance().recordCardView("NewsContentView", getOnlineActionSrc(), getOnlinePage(), card.channelId, card.channelFromId);
        }
    }

    public final void sendViewLogOnce() {
        if (!viewLogSent) {
            // Assumes webViewCard is already set, as it is when setNewsData calls this.
            webViewCard.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_sendLog && window.wellatro.HB_sendLog('view')");
            viewLogSent = true;
        }
    }

    /**
     * Back to the start of the article: the list, the web page and this layout go to their tops.
     * With smooth the layout scrolls there instead of jumping.
     */
    public void scrollToTop(boolean smooth) {
        if (mListView != null) {
            // Stopping an ongoing fling first keeps it from moving the list away from position 0
            // again.
            mListView.stopScroll();
            mListView.scrollToPosition(0);
        }
        if (mWebView != null) {
            mWebView.scrollTo(0, 0);
        }
        if (smooth) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
    }

    public void stopWebViewCard() {
        if (webViewCard != null) {
            // Re-applies the font size to the web view card when one exists.
            webViewCard.applyFontSize();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is dispatched first; each move then feeds the throttle with fromScroll true,
        // so no exposure report is sent while dragging.
        boolean result = super.dispatchTouchEvent(event);

        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            updateVisibleItems(true);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }

    public VideoCardViewHolder getEmbedHolder() {
        CommentListAdapter listAdapter = getAdapter();
        return listAdapter != null ? listAdapter.getVideoEmbedHolder() : null;
    }

    public int getOnlineActionSrc() {
        // 5 for live video cards and 6 for everything else, including a null card;
        // reportVisibleItems counts comment positions only for 6.
        return (card instanceof VideoLiveCard) ? 5 : 6;
    }

    public int getOnlinePage() {
        return 8;
    }

    public boolean hasCommentType16() {
        // findTypeIndex returning -1 means no item of that type is in the adapter.
        return commentRecyclerView != null && commentRecyclerView.adapter != null &&
                commentRecyclerView.adapter.findTypeIndex(16) != -1;
    }

    @SuppressWarnings("unused")
    public boolean hasCommentType41Or23() {
        return commentRecyclerView != null && commentRecyclerView.adapter != null &&
                (commentRecyclerView.adapter.findTypeIndex(41) != -1 || commentRecyclerView.adapter.findTypeIndex(23) != -1);
    }

    @Override
    public boolean isAlive() {
        // With no comment list installed the view counts as alive.
        return commentRecyclerView == null || commentRecyclerView.isAlive();
    }

    public boolean isAtBottom() {
        // Net result: true only when this layout can't scroll further down and a list is present
        // that can't either; without a list the answer is false.
        if (canScrollVertically(1)) {
            return false;
        }

        if (getWebView() != null && getRecyclerView() != null) {
            if (!getWebView().canScrollVertically(1) && !getRecyclerView().canScrollVertically(1)) {
                return true;
            } else if (!getRecyclerView().canScrollVertically(1) && !canScrollVertically(1)) {
                return true;
            }
        } else if (getRecyclerView() != null && !getRecyclerView().canScrollVertically(1) && !canScrollVertically(1)) {
            return true;
        }
        return false;
    }

    public boolean isAtListTop() {
        // Negation of the test in tryScrollToComment. With the section starting at 5, last fully
        // visible item 7 and first visible 2, the comments are in view and the list is not at the
        // top, so this returns false. With no adapter it returns true.
        CommentListAdapter listAdapter = (CommentListAdapter) mListView.getAdapter();
        if (listAdapter == null) {
            return true;
        }

        int startIndex = listAdapter.findSectionStartIndex();
        YdLinearLayoutManager layoutManager = (YdLinearLayoutManager) mListView.getLayoutManager();
        int lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        return !(lastVisibleIndex >= startIndex
                && firstVisibleIndex != 0);
    }

    public boolean isWebViewVisible() {
        // Content type 0 means the web page is shown; setContentType uses the same test.
        return contentType == 0;
    }

    @Override
    public void loadJs(String js) {
        // Null or empty scripts are ignored.
        if (webViewCard != null && !TextUtils.isEmpty(js)) {
            webViewCard.evaluateJs(js);
        }
    }

    /**
     * Whether the content can still be scrolled further down.
     */
    public boolean hasMoreContent() {
        // The combined height minus the viewport is the largest scroll; 10 px of slack counts the
        // bottom as reached. Viewport 1000, web 1500 and list 800 give 1300, so scrollY 1280
        // returns true and 1295 returns false.
        int visibleHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int paddingHeights = 0;
        int contentHeight = Math.max(paddingHeights, mWebView.getHeight() + mListView.getHeight() - visibleHeight);
        int scrollY = getScrollY();
        return scrollY < contentHeight - 10;
    }

    /**
     * Exceptions from pausing the web view are swallowed; the final page report is sent before the
     * timer stops.
     */
    public void onPauseView() {
        if (webViewCard != null) {
            try {
                webViewCard.webView.onPause();
            } catch (Exception ignore) {
            }
        }

        reportPageOnline();
        ExposeReporter.getInstance().stopTimeReport(this);
    }

    /**
     * Replays a channel change that arrived in the background, resumes the adapter, then restarts
     * timed reporting and registers this page's position and page id.
     */
    public void onResumeView() {
        if (webViewCard != null) {
            webViewCard.webView.onResume();
        }

        if (pendingArticleChange) {
            notifyArticleSubChange();
            pendingArticleChange = false;
        }

        if (commentRecyclerView != null) {
            commentRecyclerView.resumeAdapter();
        }

        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().updatePosition("NewsContentView", getOnlineActionSrc(), getOnlinePage());
        CardClickReporter.getInstance().addPage(getOnlinePage());
    }

    @SuppressWarnings("unused")
    public void requestContextMenuSelection() {
        if (webViewCard != null && webViewCard.webView != null) {
            final String selectionScript = buildSelectionScript();
            webViewCard.webView.loadJavascript(selectionScript);
        }
    }

    public void restoreWebContent() {
        // Without an adapter the list was never set up, so there is nothing to restore.
        if (commentRecyclerView.adapter == null) {
            return;
        }
        // Drops the adapter, saves the web scroll for this card and switches back to the web view.
        // Resetting scrollTop and listViewShown makes the next switchToListView reload comments.
        setAdapter(null);
        saveScrollIfWebLoaded();
        String msg = "mScrollTop = " + scrollTop;
        switchToWebView();
        scrollTop = 0;
        listViewShown = false;
    }

    public void saveScrollIfWebLoaded() {
        if (webViewCard != null) {
            saveCurrentScrollPosition();
        }
    }

    /**
     * Needs card to be non-null; the position is stored only if the card already has a visited-doc
     * record.
     */
    public void saveCurrentScrollPosition() {
        int top = mWebView.getWebViewContentScrollY();
        saveScrollTopForDoc(card.id, top);
    }

    public void scrollToBottomOfComments(final boolean immediately) {
        final CommentListAdapter listAdapter = (CommentListAdapter) mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // If the list hasn't been shown yet, this cancels the deferred trigger set in setNewsData
        // and starts comment loading now, the same steps that trigger would run.
        if (!listViewShown) {
            setOnCommentScrollToListener(null);
            listAdapter.resumeLayoutUpdates();
            listAdapter.loadMoreComments();
        }

        int delayMillis = 0;
        // The base switch is called directly, bypassing this class's override, so no ad fetch or
        // loadComments(true) happens; the 300 ms delay lets that switch settle before the list
        // scrolls.
        if (!immediately) {
            super.switchToListView();
            delayMillis = 300;
        }
        // Targets the item just after the adapter's top insert position.
        final int position = listAdapter.getTopInsertPosition() + 1;
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollListTo(position);
            }
        }, delayMillis);
    }

    @SuppressWarnings("unused")
    public void scrollWebToElement(String elementScrollFlag) {
        if (webViewCard != null && webViewCard.webView != null) {
            final String elementScrollScript = buildScrollToElementScript(elementScrollFlag);
            webViewCard.webView.loadJavascript(elementScrollScript);
        }
    }

    public void setAdapter(CommentListAdapter adapter) {
        // The old adapter is notified of the detach before the field is replaced; passing null
        // clears the field.
        if (commentRecyclerView.adapter != null) {
            commentRecyclerView.adapter.onDetachedFromRecyclerView(commentRecyclerView);
        }
        commentRecyclerView.adapter = adapter;
    }

    public void clearAdapter() {
        setAdapter(null);
    }

    public void setArticleBottomListener(NewsActivity.NewsMarker articleBottomListener) {
        // Kept so setNewsData can give it to an adapter that is bound later.
        this.articleBottomListener = articleBottomListener;
        final CommentListAdapter listAdapter = commentRecyclerView.adapter;
        if (listAdapter != null) {
            listAdapter.setArticleBottomListener(articleBottomListener);
        }
    }

    public void setContentType(int type) {
        contentType = type;
        // Type 0 shows the web container and any other value hides it.
        setWebContainerVisible(contentType == 0);
    }

    public void setNewsData(Card card, String fromSource, NewsActivity activity, int fromType, String presetId,
                            String docId, PushMeta pushMeta, MediaReportElement reportElement,
                            CommentListAdapter.CardsUpdateListener collectionListener) {

        // Order matters: state fields first, then the page address, the web card and the comment
        // list, and finally the adapter, which is only usable after
        // commentRecyclerView.setNewsData.
        this.card = card;
        this.fromPush = pushMeta != null;
        this.pushMeta = pushMeta;
        this.fromSource = docId;
        this.fromDeepLink = (fromType == 34);
        this.presetId = presetId;

        if (fromPush) {
            final boolean isNew2Hot = ExperimentManager.getInstance().getExperiment(News2HotNewsConfig.class).isEnabled();
            boolean isNews = this.card != null && "news".equals(this.card.cType);
            // A push opening of a news card with the experiment on carries the push's doc type;
            // any other push opening carries "unknown".
            articleUrl = "http://m.yidianzixun.com/hybrid/main/article?frompush=true&push_doc_type=" +
                    ((!isNews || !isNew2Hot) ? "unknown" : pushMeta.getPushDocType());
        } else if (fromDeepLink && !TextUtils.isEmpty(presetId)) {
            articleUrl = "http://m.yidianzixun.com/hybrid/main/article?fromdeeplink=true&presetid=" + presetId;
        }

        // Creates the card only on the first call; later calls rebind the existing card.
        initWebViewCard();
        webViewCard.setProgressBar(webViewProgressBar);
        webViewCard.bind(activity, card, fromSource);

        commentRecyclerView.setNewsData(card, fromSource, fromPush);

        final CommentListAdapter adapter = commentRecyclerView.adapter;
        adapter.setUseTestData(useTestData);
        adapter.setFromType(fromType);
        adapter.setDocId(docId);
        adapter.setCardsUpdateListener(collectionListener);
        adapter.bindCard(card, fromSource, fromPush);
        adapter.setBuoyAdListener(activity.fetchShareAdListener);
        adapter.setVideoAdListener(activity.fetchVideoImageAdListener);
        adapter.setElementScrollListener(this.elementScrollListener);
        adapter.setReportElement(reportElement);
        // Web-rendered short content loads comments immediately. For web content (type 0) layout
        // updates are paused and loading waits for the first scroll to the comments; the listener
        // clears itself, so it runs once.
        if (Card.isDuanNeiRongByWeb(card)) {
            adapter.loadMoreComments();
        } else {
            if (contentType == 0) {
                adapter.pauseLayoutUpdates();
                setOnCommentScrollToListener(new OnCommentScrollToListener() {
                    @Override
                    public void onScrollToComment() {
                        setOnCommentScrollToListener(null);
                        adapter.resumeLayoutUpdates();
                        adapter.loadMoreComments();
                    }
                });
            }
        }

        if (articleBottomListener != null) {
            adapter.setArticleBottomListener(articleBottomListener);
        }
        // Takes effect only if setShouldScrollToComment was called before this method.
        if (shouldScrollToComment) {
            adapter.loadComments(true);
        }
        sendViewLogOnce();
    }

    public void setOnCollectionVideosFetchedListener(CommentListAdapter.CardsUpdateListener listener) {
        if (getAdapter() != null) {
            getAdapter().setCardsUpdateListener(listener);
        }
    }

    public void setOnItemVisibilityChange(VisibleItemsListener itemVisibilityChange) {
        this.itemVisibilityListener = itemVisibilityChange;
    }

    public void setOnRecommendVideosFetchedListener(CommentListAdapter.CardsListener listener) {
        if (getAdapter() != null) {
            getAdapter().setCardsListener(listener);
        }
    }

    public void setOnSwitchToCommentFinish(SwitchCommentListener listener) {
        this.switchCommentListener = listener;
    }

    public void setOnVideoHeadInvisibleListener(CommentListAdapter.VisibilityCallback callback, int visibleItemCount) {
        if (getAdapter() != null) {
            getAdapter().setVisibilityListener(callback, visibleItemCount);
        }
    }

    public void setShouldScrollToComment(boolean shouldScrollToComment) {
        this.shouldScrollToComment = shouldScrollToComment;
    }

    public void setShowNextLabel(boolean showNextLabel) {
        if (getAdapter() != null) {
            getAdapter().setShowNextLabel(showNextLabel);
        }
    }

    public void setWebAndListView(@Nullable YdContentWebView webView, @NonNull YdRecyclerView listView, @Nullable View loadingOverlayView) {
        // The web view is used directly below, so callers pass a non-null one together with its
        // loading overlay.
        super.setWebAndListView(webView, listView);
        webView.setLoadingView(loadingOverlayView);
        webView.setBackgroundColor(0);
        // Only a CommentRecyclerView becomes commentRecyclerView; it gets the current presenter,
        // which may still be null until setPresenter forwards it again.
        if (listView instanceof CommentRecyclerView) {
            this.commentRecyclerView = (CommentRecyclerView) listView;
            this.commentRecyclerView.setPresenter(presenter);
            addCommentScrollListener(commentRecyclerView);
        }
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.setRecycleChildrenOnDetach(true);
        }
        // A scroll index error is logged, reported as an analytics event and ends the hosting
        // activity; any failure while finishing is ignored.
        if (layoutManager instanceof SafeLinearLayoutManager) {
            ((SafeLinearLayoutManager) listView.getLayoutManager())
                    .setScrollErrorListener(new SafeLinearLayoutManager.ScrollErrorListener() {
                        @Override
                        public void onError(Exception e) {
                            LogUtil.w("NewsContentView", " catchIdxOutBounds: " + e.getMessage());
                            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "catchIdxOutBounds");
                            try {
                                Context context = getContext();
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    });
        }
    }

    public void setWebViewProgressBar(ProgressBar progressBar) {
        this.webViewProgressBar = progressBar;
    }

    @Override
    public boolean switchContent() {
        // Posts the new state tagged with the context's hash code; the first flag is true when the
        // base layout reports a switch.
        boolean res = super.switchContent();
        if (res) {
            EventBus.getDefault().post(new StateChangedEvent(getContext().hashCode(), true, false));
        } else {
            EventBus.getDefault().post(new StateChangedEvent(getContext().hashCode(), false, false));
        }
        return res;
    }

    @Override
    public void switchToListView() {
        // The first switch fetches content ads and loads comments, but only if an adapter exists;
        // later switches jump to the comment section instead. Both then run the base switch.
        if (!listViewShown) {
            CommentListAdapter listAdapter = (CommentListAdapter) mListView.getAdapter();
            if (listAdapter != null) {
                setOnCommentScrollToListener(null);
                listAdapter.fetchContentAds();
                listAdapter.loadComments(true);
                listViewShown = true;
            }
        } else {
            switchToCommentList();
        }
        super.switchToListView();
    }

    public void switchToCommentList() {
        // Set before the adapter check, so the next onScrollFinish calls the switch listener even
        // when no adapter is present.
        scrollToCommentPending = true;
        CommentListAdapter listAdapter = (CommentListAdapter) mListView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Puts the comment section's first item at the very top of the list, then posts the state
        // and flag events.
        int startIndex = listAdapter.findSectionStartIndex();
        ((YdLinearLayoutManager) mListView.getLayoutManager()).scrollToPositionWithOffset(startIndex, 0);
        EventBus.getDefault().post(new StateChangedEvent(getContext().hashCode(), true, false));
        EventBus.getDefault().post(new FlagEvent(false));
    }

    public boolean tryScrollToComment() {
        CommentListAdapter listAdapter = (CommentListAdapter) mListView.getAdapter();
        if (listAdapter == null) {
            return false;
        }
        int startIndex = listAdapter.findSectionStartIndex();
        YdLinearLayoutManager layoutManager = (YdLinearLayoutManager) mListView.getLayoutManager();
        int lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        // Works as a toggle: with the comments in view and the list not at its start it scrolls
        // back to item 0 and returns false; otherwise it jumps to the comments and returns true.
        if (lastVisibleIndex >= startIndex
                && firstVisibleIndex != 0) {
            smoothScrollListTo(0);
            return false;
        } else {
            switchToCommentList();
            return true;
        }
    }

    public void setWebViewHeight(int height) {
        // Keeps the web content height, the base minimum height and the container's layout height
        // equal, then asks the parent to lay out again.
        mWebView.setWebViewContentHeight(height);
        mWebViewMinimumHeight = height;

        FrameLayout container = (FrameLayout) findViewById(com.oppo.news.R.id.webview_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
        container.getParent().requestLayout();
    }

    public void resizeWebView(int height, int fallbackHeight) {
        // The view height is capped at fallbackHeight (3000 and 2000 give 2000), while the content
        // height and minimum always take fallbackHeight.
        if (height > fallbackHeight) {
            height = fallbackHeight;
        }
        // Both scroll positions are reset before resizing so the layout isn't left scrolled past
        // the new height.
        scrollTo(0, 0);
        mWebView.scrollTo(0, 0);
        mWebView.setWebViewContentHeight(fallbackHeight);
        mWebViewMinimumHeight = fallbackHeight;

        mWebView.setLayoutParams(new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels, height));

        FrameLayout webViewContainer = (FrameLayout) findViewById(com.oppo.news.R.id.webview_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webViewContainer.getLayoutParams();
        layoutParams.height = height;
        webViewContainer.setLayoutParams(layoutParams);
        webViewContainer.getParent().requestLayout();
        // Redraws the web view one second later, after the new layout has been applied.
        mWebView.postInvalidateDelayed(1000);
    }

    public void loadFailedPage(int errorCode) {
        if (mWebView != null) {
            // A blank or empty page means the article page isn't loaded, so it is reloaded first
            // and the failure is reported to that page.
            boolean reloadUrl = "about:blank".equals(mWebView.getUrl()) || TextUtils.isEmpty(mWebView.getUrl());
            if (reloadUrl) {
                mWebView.loadUrl(articleUrl);
            }

            final StringBuilder sb = new StringBuilder("javascript:")
                    .append("window.wellatro && window.wellatro.HB_loadArticleFail(");
            // A non-zero code is passed as a quoted string, for example HB_loadArticleFail("404");
            // zero calls it with no argument.
            if (errorCode != 0) {
                sb.append('"').append(errorCode).append('"');
            }
            sb.append(");").append("void(0);");
            if (reloadUrl) {
                // Wait for the reloaded page before reporting the failure to it.
                if (mWebView instanceof YdContentWebView) {
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((YdContentWebView) mWebView).loadJavascript(sb.toString());
                        }
                    }, 500L);
                }
            } else {
                mWebView.loadUrl(sb.toString());
            }
        }
    }

    public final void addCommentScrollListener(final CommentRecyclerView commentView) {
        commentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling settles, and through the delayed path
                // (shouldSendImmediately false).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(commentView, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void addListScrollListener(RecyclerView.OnScrollListener listener) {
        if (commentRecyclerView != null) {
            commentRecyclerView.addOnScrollListener(listener);
        }
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        // Stored so that a comment list installed later by setWebAndListView also gets it.
        this.presenter = presenter;

        if (commentRecyclerView != null) {
            commentRecyclerView.setPresenter(presenter);
        }
    }

    @Override
    public void updateRelated(List<CommentViewItem<Card>> items) {
        if (commentRecyclerView != null) {
            commentRecyclerView.updateRelated(items);
        }
    }

    public SwitchCommentListener switchCommentListener;

    /**
     * Refreshed by ItemVisibilityHelper.updateVisibility in the throttled stream; its records are
     * timed on attach and detach.
     */
    public final TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> visibleItemMap = new TreeMap<>();
    public final TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> visibleCommentMap = new TreeMap<>();
    /**
     * Captured when the stream is subscribed; updateVisibleItems pushes timestamps into it.
     */
    public ObservableEmitter<Long> scrollEmitter;
    public Disposable scrollDisposable;
    public Observable<Long> scrollObservable;

    private static final String TAG = "NewsContentView";

    public final void initScrollListener() {
        // Called by every constructor; skipped in the layout editor.
        if (!isInEditMode()) {
            NightModePrefs.getInstance().isNightMode();
            setScrollListener(new ScrollListener() {
                /**
                 * 前一次的top值
                 */
                public int preTop;

                @Override
                public void onScrollChanged(int top) {
                    // Posts EmptyEvent only when the scroll comes back to 0 from below: preTop 120
                    // then top 0 posts it, 0 then 0 does not.
                    if (top == 0 && preTop > 0) {
                        EventBus.getDefault().post(new EmptyEvent());
                    }

                    preTop = top;
                }

                @Override
                public void onScrollStateChanged(int scrollState) {
                    // Every scroll state change posts a stop event to the red envelope manager.
                    RedEnvelopeManager.Companion.getInstance().postStopEvent(getContext());
                }

                @Override
                public void onDownMotionEvent() {
                }

                @Override
                public void onUpOrCancelMotionEvent() {
                }
            });
        }
    }

    public final void initWebViewCard() {
        // Runs once, and only when the web view is a YdContentWebView. The address is worked out
        // again into a local variable: cards matched by either Card check get the reboot-article
        // page with their docid, push and deep-link openings follow setNewsData's rules, and other
        // cards pass null.
        if (webViewCard == null && mWebView instanceof YdContentWebView) {
            String articleUrl = null;
            if (Card.isDuanNeiRongByWeb(card) || Card.isZhihu(card)) {
                articleUrl = "http://m.yidianzixun.com/hybrid/main/reboot_article?docid=" + ((Card) card).docid;
            } else if (fromPush) {
                final boolean isNew2Hot = ExperimentManager.getInstance().getExperiment(News2HotNewsConfig.class).isEnabled();
                boolean isNews = card != null && "news".equals(card.cType);
                articleUrl = "http://m.yidianzixun.com/hybrid/main/article?frompush=true&push_doc_type=" +
                        ((!isNews || !isNew2Hot) ? "unknown" : pushMeta.getPushDocType());
            } else if (fromDeepLink && !TextUtils.isEmpty(presetId)) {
                articleUrl = "http://m.yidianzixun.com/hybrid/main/article?fromdeeplink=true&presetid=" + presetId;
            }
            webViewCard = new WebViewCard((YdContentWebView) mWebView, this, articleUrl);
        }
    }

    public final String buildSelectionScript() {
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");

        // get posArr script
        String getPosArrayScriptCodeSnippet = "function getPosArray( node ) {\n" +
                "    if (node == null) {\n" +
                "        return null;\n" +
                "    }\n" +
                "\n" +
                "    posArray = new Array();\n" +
                "    i = 0;\n" +
                "    while (node != null && node != document.body && node.parentNode != null) {\n" +
                "        index = [].indexOf.call (node.parentNode.children, node);\n" +
                "        if (index < 0) {\n" +
                "            break;\n" +
                "        }\n" +
                "        posArray[i] = index;\n" +
                "        i++;\n" +
                "        node = node.parentNode;\n" +
                "    }\n" +
                "\n" +
                "    return posArray.reverse();\n" +
                "};";
        sb.append(getPosArrayScriptCodeSnippet);
        // end get posArr script

        sb.append("var selectedText = window.getSelection().toString();");
        // parentNode turns each range container, often a text node, into the element that holds
        // it, so the positions refer to elements.
        sb.append("var startNode = window.getSelection().getRangeAt(0).startContainer.parentNode;");
        sb.append("var endNode = window.getSelection().getRangeAt(0).endContainer.parentNode;");
        sb.append("var startPosArr = getPosArray(startNode);");
        sb.append("var endPosArr = getPosArray(endNode);");
        // Both offsets are always sent as 0; the JSON goes to the page's contextMenuFavourite
        // hook.
        sb.append("var output = {\"text\" : selectedText, \"startContainer\" : startPosArr, \"endContainer\" : endPosArr, \"startOffset\" : 0, \"endOffset\" : 0};");
        sb.append("var outputStr = JSON.stringify(output);");
        sb.append("window.container.contextMenuFavourite").append("(outputStr);");

        sb.append("void(0);");

        return sb.toString();
    }

    public final String buildScrollToElementScript(String data) {
        final StringBuilder sb = new StringBuilder();
        sb.append("javascript:");

        // find dom object by posArr
        String findDomObjScriptCodeSnippet = " function findDomObj( posArray ) {                    i = 0;                    obj = document.body;                    while ( i < posArray.length) {                         elementChildren = obj.children;                        obj = elementChildren[posArray[i]];                        i++;                    }                  return obj;                };";
        sb.append(findDomObjScriptCodeSnippet);
        // end find dom object by posArr

        sb.append("temp1 = findDomObj(" + data + ");");
        // The rect is relative to the viewport, and its left and top are passed to window.scroll.
        sb.append("temp2 = temp1.getBoundingClientRect();");
        sb.append("window.scroll(temp2.left, temp2.top);");
        sb.append("void(0);");

        return sb.toString();
    }

    public CommentListAdapter getAdapter() {
        return commentRecyclerView.adapter;
    }

    public final void reportVisibleItems(CommentRecyclerView recyclerView, boolean shouldSendImmediately) {
        if (card == null) {
            return;
        }
        int commentCountInCommentList = 0;
        // For action source 6 the count is the position of the first type-40 item plus one (found
        // at index 4, it is 5); with no such item it stays 0.
        if (getOnlineActionSrc() == 6) {
            NewsListView adapter = getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getNewsCount(); i++) {
                    Object item = adapter.getNewsItem(i);
                    if (item instanceof CommentViewItem
                            && ((CommentViewItem) item).type == 40) {
                        commentCountInCommentList = i + 1;
                        break;
                    }
                }
            }
        }
        ExposeReporter.getInstance().reportVisibleCardsDelayed(getContext(), "NewsContentView",
                ((Card) card).id, recyclerView, getAdapter(), commentCountInCommentList, shouldSendImmediately, true);
    }

    public final void setWebContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden web container takes no space above the list.
        final int newVisibility = visible ? View.VISIBLE : View.GONE;
        setWebViewVisible(visible);

        FrameLayout container = (FrameLayout) findViewById(com.oppo.news.R.id.webview_container);
        container.setVisibility(newVisibility);
    }

    public final void updateVisibleItems(final boolean fromScroll) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.verbose(TAG, "findAllVisibleItemPosition = ");
        }

        // Built once per view. The stream's subscribe captures the emitter, and
        // throttleWithTimeout lets a value through only after 100 ms with no new one, so moves at
        // 0, 40 and 80 ms lead to a single recompute about 180 ms in.
        if (scrollObservable == null) {
            scrollObservable = Observable.create(new ObservableOnSubscribe<Long>() {
                @Override
                public void subscribe(ObservableEmitter<Long> e) throws Exception {
                    scrollEmitter = e;
                    e.onNext(System.currentTimeMillis());
                }
            }).subscribeOn(AndroidSchedulers.mainThread());

            scrollDisposable = scrollObservable.throttleWithTimeout(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if(LogUtils.isDebugEnabled()){
                                LogUtils.verbose(TAG,"findAllVisibleItemPosition2 = "+fromScroll);
                            }
                            ItemVisibilityHelper.updateVisibility(mListView, visibleItemMap, visibleCommentMap, 0.0);
                            if (itemVisibilityListener != null) {
                                itemVisibilityListener.onVisibleItemsChanged(visibleItemMap, visibleCommentMap);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if(LogUtils.isDebugEnabled()){
                                LogUtils.verbose(TAG,"Throwable = "+throwable.getMessage());
                            }
                        }
                    });
        }

        // Nothing is pushed until the stream has captured its emitter.
        if (scrollEmitter != null && !scrollDisposable.isDisposed()) {
            scrollEmitter.onNext(System.currentTimeMillis());
        }

        // Callers outside scrolling also get an exposure report sent at once.
        if (!fromScroll) {
            reportVisibleItems(commentRecyclerView, true);
        }
    }

    public final void smoothScrollListTo(int position) {
        mListView.smoothScrollToPosition(position);
        // Besides scrolling, tells subscribers the view left the comment state.
        EventBus.getDefault().post(new StateChangedEvent(getContext().hashCode(), false, false));
    }

    public final void saveScrollTopForDoc(String docId, int scrollTop) {
        // Only updates an existing record; a doc that has none is not added.
        Map<String, ReadDocItem> docItemMap = UserDataStore.getInstance().visitedDocs;
        if (docItemMap == null) {
            return;
        }

        ReadDocItem item = docItemMap.get(docId);
        if (item == null) {
            return;
        }
        item.scrollTop = scrollTop;
    }

    /**
     * 在文章之前上一次的位置。
     */
    public final int getSavedScrollTop(String posts) {
        // Returns 0 when the map is missing, the id is null or there is no record for it.
        Map<String, ReadDocItem> docItemMap = UserDataStore.getInstance().visitedDocs;
        if (docItemMap == null || posts == null) {
            return 0;
        }

        ReadDocItem item = docItemMap.get(posts);
        return (item == null) ? 0 : item.scrollTop;
    }

    public final void notifyArticleSubChange() {
        // A no-op until the web view card exists; in the page the hook runs only if the bridge
        // object is defined.
        if (webViewCard != null) {
            webViewCard.evaluateJs("javascript:window.wellatro"
                    + " && window.wellatro.HB_articleSubChange();"
                    + "void(0);"
            );
        }
    }
}
