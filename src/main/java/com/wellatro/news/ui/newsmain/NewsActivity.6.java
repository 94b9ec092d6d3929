package com.wellatro.news.ui.newsmain;

import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ActivityLifecycleListener;
import unnamed.AdCardController;
import unnamed.AdCardManager;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.BackPressListener;
import unnamed.BestArticleRecUseCase;
import unnamed.CardHolder;
import unnamed.CardPageCallback;
import unnamed.CardSnapshot;
import unnamed.CommentCountEvent;
import unnamed.CommentEvent;
import unnamed.CommentTaskHelper;
import unnamed.ContentToolBarPresenter;
import unnamed.DateUtils;
import unnamed.DetailPageHelper;
import unnamed.DetailTaskHelper;
import unnamed.DualStringListManager;
import unnamed.ErrorHandler;
import unnamed.FavoriteChangedEvent;
import unnamed.FavoriteHandler;
import unnamed.FontSizeManager;
import unnamed.ImmersionConfig;
import unnamed.LogReporter;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PageLoadTimer;
import unnamed.PrioritizedEntry;
import unnamed.PushLaunchInfo;
import unnamed.PushNewsConfig;
import unnamed.ResultObserver;
import unnamed.ReviewableCard;
import unnamed.RewardPopupController;
import unnamed.RxTaskHelper;
import unnamed.ScreenUtil;
import unnamed.Section;
import unnamed.ShareCheckController;
import unnamed.StatisticsEvent;
import unnamed.StopLoadingEvent;
import unnamed.SuperLikeHandler;
import unnamed.SwipeBackTipEvent;
import unnamed.SystemBarUtil;
import unnamed.TagsEvent;
import unnamed.ToastUtil;
import unnamed.TypedChannelItem;
import unnamed.UseCase;
import unnamed.VideoCardViewHolder;
import unnamed.VideoPageDestroyEvent;
import unnamed.WeakReferenceHandler;
import unnamed.XimaPlayerHelper;

/**
 * 用途：资讯内容页面
 */
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback, ActivityLifecycleListener, FavoriteHandler.TagCallback, BackPressListener, FontSizeManager.FontSizeListener,
        NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {
    public boolean isDataReady;
    public String docId;
    public PushMeta pushMeta;
    public ArrayList<Section.Item> mRelatedList;
    public boolean isNightModeFlag;
    public String paidAudioId;
    public Handler delayedHandler;
    public OnlinePlayLogBuilder playSessionReporter;
    public long mEnterSDate;
    public ActivityMessageHandler messageHandler;
    public int listIndex;
    public boolean isDataLoaded;
    public Handler adHandler;
    public long lastActiveTime;
    public ExcitationRollbackDialog rollbackDialog;
    public LoveRewardFloatView loveRewardView;
    public View contentMaskView;
    public int currentPage;
    public View likePopupView;
    public long albumSubscribeCount;
    public SuperLikeHandler lifecycleHelper;
    public WindowManager windowManager;
    public YdTextView commentCountView;
    public YdTextView enhanceCommentText;
    public Runnable hideRunnable;
    public ImageView bottomImageView;
    public NewsBottomShareIcon bottomShareIcon;
    public boolean isAdShown;
    public int readProgress;
    public int contentHeight;
    public BestArticleRecUseCase loadDisposable;
    public long commentExposeTime;
    /**
     * Volatile so a write on one thread is visible to readers on another.
     */
    public volatile boolean isLikeAnimating;
    public ThumbsUpWithScaleAnimationView thumbsUpView;
    public AdCardController adCardController;
    public boolean newsMaskEnabled;
    public NewsDetailChannelInfoView channelInfoView;
    public SuspensionFloatView suspensionView;
    public View addressBarContainer;
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public View contentOverlay;
    public RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    public YdNetworkImageView adImageView;
    public boolean hasPendingRefresh;
    public LikePopularBubble likeBubble;
    public TextWithLeftLottieImageView favoriteButton;
    public long mConsumeTime;
    public FrameLayout videoContainer;
    public PopupWindow popupWindow;
    public ServiceConnection playerConnection;
    public DetailPageHelper detailPageHelper;
    public boolean isAdLoading;
    public String mChannelId;
    public ContentContainer mContentView; // 内容界面
    public SwipableViewSwitcher mSwitcher;
    public ContentToolBarPresenter mToolBarPresenter; // 底部栏
    public long mStayDuration;
    public long lastPauseStart;
    public PopupWindow shareWindow;
    public boolean isBackground;
    public LottieAnimationView loadingAnimView;
    public boolean isBackgroundPlaying;
    public boolean isFinished;
    public FloatView floatView;
    public boolean backPressHandled;
    public Resources.Theme adTheme;
    public int mRelatedCount;
    public PageLoadTimer contentTracker;
    public boolean newRelatedPanelEnable;
    public boolean isActionBarInitShow;
    public boolean isCollapsed = false;
    public final Collection<Card> cardList = new ArrayList<>();
    public int jiliAdStatus = 0;
    /**
     * These helpers run their work on the io scheduler and deliver results on the main thread.
     */
    public final RxTaskHelper adLoader = new RxTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final DetailTaskHelper commentsRequest = new DetailTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public boolean isActionBarShown = true;
    public final ShareCheckController shareCheckController = new ShareCheckController();
    public final RewardPopupController rewardPopupController = new RewardPopupController(this);
    public final CommentTaskHelper commentLoader = new CommentTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Runs one of four page tasks chosen by message.what (0 to 3); any other value is ignored. The
     * activity is passed to onMessage by the base class rather than held here.
     */
    public static class ActivityMessageHandler extends WeakReferenceHandler<NewsActivity> {
        public ActivityMessageHandler(NewsActivity newsActivity) {
            super(newsActivity);
        }

        @Override
        public void onMessage(Message message, @NonNull NewsActivity newsActivity) {
            if (message.what == 0) {
                reportBuoy(newsActivity);
            } else if (message.what == 1) {
                showShareRedPoint(newsActivity);
            } else if (message.what == 2) {
                refreshDailyAct(newsActivity);
            } else if (message.what == 3) {
                clearShareIconAnim(newsActivity);
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int width;
        VideoCardViewHolder holder;
        // Going landscape dismisses every popup, dialog and share surface and hides the like
        // bubble; returning to portrait restores only the bubble.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
            if (shareFragment != null) {
                shareFragment.dismiss();
            }
            if (shareWindow != null) {
                shareWindow.dismiss();
            }
            pauseAndReset();
            likeBubble.hideBubble(false);
            // System bars are hidden or shown only for video pages while isNightModeFlag is set.
            if (isVideo() && isNightModeFlag) {
                ImmersionConfig.hideSystemUi(getWindow());
            }
        } else {
            likeBubble.restoreVisibility();
            if (isVideo() && isNightModeFlag) {
                ImmersionConfig.showSystemUi(getWindow());
            }
        }
        // Converts dp to pixels and rounds to the nearest whole pixel. Example: 411 dp at density
        // 2.625 is 1078.875, which gives 1079 px.
        width = (int) Math.rint(newConfig.screenWidthDp * ScreenUtil.getScreenDensity());
        resizeVideoContainer(width);
        // The embedded video holder may be absent; when present it recomputes its aspect ratio for
        // the new width.
        holder = mContentView.getEmbedHolder();
        if (holder != null) {
            holder.updateAspectRatio();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The timer and start time are taken before super.onCreate so the measured load time
        // includes base-class setup.
        contentTracker = new PageLoadTimer();
        pageStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // The intent is parsed before the layout is built; later steps in this method read mCard.
        onNewsIntent(getIntent(), savedInstanceState);
        setContentView(R.layout.news_view_layout);
        initViews();
        setupBottomSheet();

        suspensionView = (SuspensionFloatView) findViewById(R.id.suspension);
        suspensionView.setVisibility(View.GONE);
        suspensionView.showHideButton();
        suspensionView.setDotPage(getPageEnumId());
        lastPauseStart = System.currentTimeMillis();

        reportPerformance();
        isAdShown = false;
        DualStringListManager.getInstance().clearPrimary();
        initContentByOpenSource();
        requestEpidemicInfoNow();
        loadRelatedNews();
        bindContentView(mContentView.getNewsContentView());
        initVideo();
        adjustContentWidth();
        refreshAfterLoad();
        // Registered only after the views exist: the sticky, priority-100 subscriber below
        // receives the last CommentCountEvent during register() and writes to commentCountView at
        // once.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getBundleExtra("extra_info");
        if (bundle != null) {
            // Only a value of exactly 1 opens the comment composer; a missing bundle or any other
            // value leaves the page as is.
            int popCommentWindow = bundle.getInt("pop_write_comment_window", 0);
            if (popCommentWindow == 1) {
                resetAndWriteComment();
            }
        }
        AppSettings.getInstance().onNewsPageOpened();
        shareCheckController.scheduleDelay();
        rewardPopupController.scheduleTimer();
        messageHandler = new ActivityMessageHandler(this);
        // Message 1 shows the share red point after 30 seconds. Message 2 runs refreshDailyAct on
        // a later turn of the main loop, after onCreate returns.
        messageHandler.sendEmptyMessageDelayed(1, 30000L);
        messageHandler.sendEmptyMessage(2);

        // Work posted to adHandler runs on this dedicated background thread, not on the main
        // thread.
        HandlerThread handlerThread = new HandlerThread("jili_ad");
        handlerThread.start();
        adHandler = new Handler(handlerThread.getLooper());
        AdCardManager.getInstance().loadPositionAds();

        if (mCard != null) {
            // Only cType "video_live" takes the video red-envelope path; any other value,
            // including null, takes the news path.
            if (TextUtils.equals("video_live", mCard.cType)) {
                showRedEnvelopeForVideo(mCard);
            } else {
                showRedEnvelopeForNews(mCard);
            }
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        if (bottomShareIcon != null) {
            bottomShareIcon.onDestroy();
        }
        // Measurement is reported before super.onDestroy and before the content is torn down
        // further down this method.
        contentTracker.reportMeasure(mContentView, mCard);
        mToolBarPresenter.unregister();
        // Drops a pending hide task so it cannot run against a destroyed page.
        if (delayedHandler != null && hideRunnable != null) {
            delayedHandler.removeCallbacks(hideRunnable);
        }
        super.onDestroy();
        lifecycleHelper = null;
        mContentView.setOnVideoHeadCoveredListener(null, 0);
        channelInfoView.onDetach();

        if (commentExposeTime > 0) {
            StatisticsEvent.EventBuilder commentExpose = new StatisticsEvent.EventBuilder(922);
            commentExpose.duration((int) commentExposeTime);
            commentExpose.page(34);
            commentExpose.docId(mCard.id);
            commentExpose.send();
        }
        if (loveRewardView != null) {
            loveRewardView.removeFromContent();
        }
        if (contentMaskView != null) {
            try {
                // removeView throws if the view is not attached to the window, so the failure is
                // swallowed. The field is nulled either way so the view is never removed twice.
                windowManager.removeView(contentMaskView);
            } catch (Exception e) {
            }
            contentMaskView = null;
        }
        if (likePopupView != null) {
            try {
                windowManager.removeView(likePopupView);
            } catch (Exception e) {
            }
            likePopupView = null;
        }

        if (null != mCard && null != mContentView) {
            mContentView.destroyContent();
        }
        VideoManager.getInstance().onActivityDestroy(this);
        mToolBarPresenter.unregister();
        unregisterBackListener();
        dismissPopup();
        dismissTipPopup();
        EventBus.getDefault().unregister(this);
        // Unbinds only while the bound flag is set, because unbindService throws on a connection
        // that is not bound. The flag is cleared afterwards.
        if (isAdLoading && null != playerConnection) {
            unbindService(playerConnection);
            isAdLoading = false;
        }
        // Pending like, unlike and load requests are disposed so their main-thread callbacks,
        // which touch mCard and views, cannot run after destroy.
        UseCase favoriteUseCase = adLoader;
        if (null != favoriteUseCase) {
            favoriteUseCase.dispose();
        }
        UseCase unlikeUseCase = commentsRequest;
        if (unlikeUseCase != null) {
            unlikeUseCase.dispose();
        }
        UseCase loadUseCase = loadDisposable;
        if (loadUseCase != null) {
            loadUseCase.dispose();
        }
        // The read position is clamped to the content height so the ratio never exceeds 1.0.
        // Example: readProgress 1500 and contentHeight 1200 give 1200 / 1200 = 1.0, while 600
        // gives 0.5. Because the division is done in double, a zero height does not throw.
        if (isNewsReadable()) {
            int minReadProgress = 0;
            if (readProgress > contentHeight) {
                readProgress = contentHeight;
            }
            minReadProgress = readProgress;
            double readPercent = minReadProgress * 1.0 / contentHeight;
            // For these source types, when push metadata is present, the read event also carries
            // push fields, the push rid and an action source. Type 26 uses the channel action
            // source; the others use the list one.
            if (pushMeta != null && (mSourceType == 11 || mSourceType == 30
                    || mSourceType == 26 || mSourceType == 16)) {
                ContentValues values = new ContentValues();
                values.put("PT", pushMeta.PT);
                values.put("PID", pushMeta.pid);
                values.put("log", pushMeta.log_meta);
                values.put("rstype", pushMeta.rstype);
                values.put("date", DateUtils.currentDate());
                String actionSrc = "clickPushListSubDoc";
                if (mSourceType == 26) {
                    actionSrc = "clickPushChannelSubDoc";
                }
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(32);
                eventBuilder.page(getPageEnumId());
                eventBuilder.docId(mCard.id);
                eventBuilder.cardType(mCard.cType);
                eventBuilder.readProgress(readProgress, contentHeight, readPercent);
                eventBuilder.actionSrc(actionSrc);
                eventBuilder.extras(values);
                eventBuilder.rid(pushMeta.rid);
                eventBuilder.send();
            } else {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(31);
                eventBuilder.page(getPageEnumId());
                eventBuilder.docId(mCard.id);
                eventBuilder.cardType(mCard.cType);
                eventBuilder.readProgress(readProgress, contentHeight, readPercent);
                eventBuilder.send();
            }
        }
        // Video pages announce their destruction so subscribers can react to it.
        if (mCard instanceof VideoLiveCard || mCard instanceof VideoCard) {
            VideoPageDestroyEvent event = new VideoPageDestroyEvent();
            EventBus.getDefault().post(event);
        }

        if (floatView != null) {
            floatView.removeAllViews();
            floatView = null;
        }
        XimaPlayerHelper.getInstance().removeStatusListener(this);
        closeBuoyAd();

        if (rollbackDialog != null) {
            rollbackDialog.dismiss();
            rollbackDialog = null;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComemnt(CommentEvent event) {
        // Ignores null events, events for another document and events arriving while the page is
        // finishing. Negative counts are stored as 0.
        if (event == null || isFinishing() || !TextUtils.equals(mCard.id, event.getDocId())) {
            return;
        }
        mCard.commentCount = Math.max(event.commentCount, 0);
        updateBottomBarStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainComing(IBaseEvent event) {
        if (event instanceof FavoriteChangedEvent) {
            FavoriteChangedEvent favoriteEvent = (FavoriteChangedEvent) event;
            if (TextUtils.equals(favoriteEvent.docId, mCard.id)) {
                mCard.favoriteId = favoriteEvent.favoriteId;
                mCard.isLike = favoriteEvent.isLike;
                albumSubscribeCount = favoriteEvent.subscribeCount;
                playLikeAnimation(favoriteButton, mCard.isLike, true);
            }
        } else if (event instanceof TypedChannelItem) {
            TypedChannelItem typedChannelItem = (TypedChannelItem) event;
            // Like-count updates are applied only when they do not match this instance's hashCode
            // and they belong to the current document.
            if (!typedChannelItem.matchesType(hashCode())
                    && TextUtils.equals(mCard.id, typedChannelItem.getDocId())) {
                mCard.isUp = typedChannelItem.isUp();
                mCard.up = typedChannelItem.getUpCount();
                refreshUpCountView();
                thumbsUpView.setThumbsUpStatus(typedChannelItem.isUp());
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof CommentCountEvent) {
            if (mCard == null || commentCountView == null) {
                return;
            }
            CommentCountEvent cEvent = (CommentCountEvent) event;
            if (!TextUtils.equals(mCard.id, cEvent.getDocId())) {
                return;
            }
            int old = mCard.commentCount;
            int curr = cEvent.getCommentCount();
            // A positive count animates from the old value to the new one; zero or less resets the
            // counter view instead.
            if (curr > 0) {
                animateTextSize(mCard.is_enhance_comment ? enhanceCommentText : commentCountView, old, curr);
            } else {
                AnimationUtil.resetCount(mCard.is_enhance_comment ? enhanceCommentText : commentCountView);
            }
            mCard.commentCount = curr;
            realUpdateCommentIconStatus();
            updateCommentHint();
            // When the panel is collapsed and no comments remain, the composer is opened.
            if (isCollapsed && mCard.commentCount <= 0) {
                resetAndWriteComment();
            }
        } else if (event instanceof SwipeBackTipEvent) {
            if (mCard != null && "news".equals(mCard.cType)) {
                showSwipeBackTip();
            }
            // The swipe-back tip event is removed once handled, so it shows only once and is not
            // replayed to pages that register later.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopLoading(StopLoadingEvent event) {
        // Only live cards with displayType 21, or plain video cards, swap the ad image for the
        // content switcher.
        if ((mCard instanceof VideoLiveCard && mCard.displayType == 21
                || mCard instanceof VideoCard)) {
            adImageView.setVisibility(View.INVISIBLE);
            mSwitcher.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFontSizeChange() {
        if (mContentView != null) {
            mContentView.refreshContent();
        }
    }

    public void onLikeClicked(View v) {
        if (mCard instanceof ReviewableCard && !((ReviewableCard) mCard).isPassReview()) {
            int tipStringId = R.string.ugc_under_review_prompt;
            if (((ReviewableCard) mCard).isReviewFailed()) {
                tipStringId = R.string.ugc_review_fail_prompt;
            }
            ToastUtil.showCustomToast(getApplication().getResources().getString(tipStringId), false);
            return;
        }

        // Liking is refused with a network-disconnected toast when PushNewsConfig reports
        // disabled.
        if (!PushNewsConfig.isEnabled()) {
            ToastUtil.showCustomToast(getApplication().getResources().getString(R.string.network_disconnected), false);
            return;
        }

        // Paid audio cannot be liked; a non-empty paidAudioId blocks the action.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastById(R.string.paid_fm_unsupport_like, false);
            return;
        }
        // Any like popup is removed before the null-card check, so a tap always clears it.
        if (likePopupView != null) {
            try {
                windowManager.removeView(likePopupView);
            } catch (Exception e) {
            }
            likePopupView = null;
        }
        if (mCard == null || mCard.id == null) {
            return;
        }
        // Like state is read at tap time. The async results below overwrite mCard.isLike, but the
        // logging branch at the end still follows the state the user acted on.
        boolean isLike = mCard.isLike;
        String actionSrc;
        if (VideoManager.getInstance().isFullScreen()) {
            actionSrc = "relatedVideoFullScreen";
        } else {
            actionSrc = getActionSrc();
        }
        if (isLike) { // 取消喜欢
            if (shareWindow != null) {
                new Handler().removeCallbacksAndMessages(null);
                dismissTipPopup();
            }
            commentsRequest.execute(CardSnapshot
                            .create(mCard, mSourceType, mChannelId),
                    new ResultObserver<CardHolder>() {
                        @Override
                        public void onNext(CardHolder cardHolder) {
                            if (null != cardHolder.card) {
                                Card remoteCard = cardHolder.card;
                                // The result is applied only while its id still matches the
                                // current card; a response for another document is dropped.
                                if (TextUtils.equals(remoteCard.id, mCard.id)) {
                                    EventBus.getDefault().post(new FavoriteChangedEvent(mCard.id, false,
                                            decrementStayDuration(NewsActivity.this), null));
                                    mCard.isLike = remoteCard.isLike;
                                    mCard.likeCount = remoteCard.likeCount;
                                    PrioritizedEntry favChanged = new PrioritizedEntry(mCard.id, mCard.isLike, mCard.likeCount);
                                    EventBus.getDefault().post(favChanged);
                                }
                            }
                        }
                    });
        } else { // 喜欢
            // isLikeAnimating is true only when the login tip was shown for this tap; it is
            // volatile so reads from other threads see the latest value.
            if (PopupTipsManager.getInstance().shouldShowFavoriteLoginTip()) {
                showLoginTips();
                PopupTipsManager.getInstance().markNewsActivityLoginTipShown();
                isLikeAnimating = true;
            } else {
                isLikeAnimating = false;
            }

            adLoader.execute(CardSnapshot
                            .create(mCard, mSourceType, mChannelId),
                    new ResultObserver<RxTaskHelper.Result>() {
                        @Override
                        public void onError(Throwable e) {
                            // Only these two error types reach ErrorHandler, and a
                            // CommonErrorException is passed as code -1. Any other Throwable is
                            // not reported to the user.
                            if (e instanceof FavoriteException) {
                                int errorType = ((FavoriteException) e)
                                        .getErrorCode();
                                ErrorHandler.handleError(NewsActivity.this, errorType);
                            } else if (e instanceof CommonErrorException) {
                                ErrorHandler.handleError(NewsActivity.this, -1);
                            }
                        }

                        @Override
                        public void onNext(RxTaskHelper.Result result) {
                            if (result.success && null != result.card) {
                                Card remoteCard = result.card;
                                // A successful result for the current card updates like state,
                                // posts both change events and returns. Every other outcome falls
                                // through to the sticky TagsEvent with null tags.
                                if (TextUtils.equals(remoteCard.id, mCard.id)) {

                                    // Picture galleries skip tag attachment; other card types
                                    // attach tags using the favoriteId returned by the server.
                                    if (!"picture_gallery".equalsIgnoreCase(mCard.cType)) {
                                        addTagsAsync(mCard.id, null,
                                                result.card.favoriteId, result.extra);
                                    }
                                    mCard.isLike = remoteCard.isLike;
                                    mCard.likeCount = remoteCard.likeCount;
                                    PrioritizedEntry favChanged = new PrioritizedEntry(mCard.id, mCard.isLike, mCard.likeCount);
                                    EventBus.getDefault().post(favChanged);
                                    EventBus.getDefault().post(
                                            new FavoriteChangedEvent(mCard.id, true,
                                                    incrementStayDuration(NewsActivity.this), result.card.favoriteId));
                                    return;
                                }
                            }
                            EventBus.getDefault().postSticky(new TagsEvent(mCard.id, null, null));
                        }
                    });
        }
        if (isLike) {
            int pageEnumId = getPageEnumId();
            ContentValues contentValues = new ContentValues();
            contentValues.put("channelid", mChannelId);
            contentValues.put("actionSrc", actionSrc);
            LogReporter.reportUnlike(pageEnumId, mCard, contentValues, 0);
            AnalyticsReporter.onEvent(AppContext.getContext(), "disLikeNews");
        } else {
            likeNews(actionSrc);
        }
    }


    @Override
    public void onMoreClicked(View v) {

        // Paid audio cannot be shared, so the more menu is blocked the same way as liking.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastById(R.string.paid_fm_unsupport_share, false);
            return;
        }
        super.onMoreClicked(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance restarts its page timer for the new content.
        pageStartTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // The intent is replaced so later getIntent calls, such as the extras read in onCreate
        // paths, see the new one.
        setIntent(intent);
        onNewsIntent(intent, null);
        initContentByOpenSource();
        refreshAfterLoad();
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        if (mCard instanceof VideoLiveCard) {
            if (addressBarContainer != null)
                addressBarContainer.setBackgroundColor(getResources().getColor(R.color.picture_gallery_background));
            SystemBarUtil.setLightStatusBar(this);
        }
        if (!mode && mCard instanceof AudioCard && ((AudioCard) mCard).mAdInfo != null) {
            // 激励广告日间模式，夜间模式不支持
            applyThemeToView(R.id.root_container, adTheme);
            applyThemeToView(R.id.addressBar, adTheme);
        }
        // The favorite button is redrawn after the theme change to match the current like state.
        playLikeAnimation(favoriteButton, mCard.isLike, false);

        updatePushTheme(mode);
    }

}
