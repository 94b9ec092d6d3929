package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdTextView;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import unnamed.Section;
import unnamed.ContinuousVideoHelper;
import unnamed.FontSizeManager;
import unnamed.EventPayloadHolder;
import unnamed.SystemBarUtil2;
import unnamed.SessionState;
import unnamed.StatusInfo;
import unnamed.OnlinePlayLogBuilder;
import unnamed.ReviewableCard;
import unnamed.VideoNewsFragment;
import unnamed.NightModeListener;
import unnamed.LogReporter;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.LifecycleListener3;
import unnamed.AppLifecycleCallbacks;
import unnamed.NewsRelatedView;
import unnamed.PushLaunchInfo;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.ScreenUtil;
import unnamed.BackPressListener;
import unnamed.LogUtil2;
import unnamed.ClearUnreadRequest;
import unnamed.FavoriteDao2;
import unnamed.PageLoadTimer;
import unnamed.PushBubbleConfig;
import unnamed.AnalyticsReporter;
import unnamed.FavoriteHandler;
import unnamed.ResourceUtil;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
    implements
        SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback,
        LifecycleListener3,
        FavoriteHandler.TagCallback,
        BackPressListener,
        FontSizeManager.FontSizeListener,
        NewsRelatedView,
        NightModeListener,
        IXmPlayerStatusListener,
        PushLaunchInfo {

    public String paidAudioId;
    public boolean isAlbumPaid;
    public int titleSn;
    public boolean hasPendingRefresh;
    public String docId;
    public String pid;
    public CardDataBuilder cardDataBuilder;
    public PushMeta pushMeta;
    public boolean isTipsDismissed;
    public String fromId;
    public String sourceDocId;
    public ArrayList<Section.Item> mRelatedList;
    public VideoNewsFragment videoNewsFragment;
    public boolean isContentReady;
    public boolean fromHot;
    public ContinuousVideoHelper continuousVideoHelper;
    public String impressionId;
    public PushBubbleConfig bubbleInfo;
    public long forwardBlockId;
    public NewsBottomSheetBehavior bottomSheetBehavior;
    public int scrollPosition;
    public boolean isCommentShown;
    public View bottomBar;
    public View contentMaskView;
    public View loadingView;
    public long albumSubscribeCount;
    public WindowManager windowManager;
    public YdTextView commentCountView;
    public YdTextView enhanceCommentText;
    public ImageView closeIcon;
    public NewsPushNavigationView pushNavigationView;
    public NewsBottomShareIcon bottomShareIcon;
    public boolean isPageVisible;
    public View forwardContainer;
    public int pageIndex;
    public View bottomBar2;
    public View albumPlayerView;
    public View bottomBar3;
    public ThumbsUpWithScaleAnimationView thumbsUpView;
    public TextView articleCommentText;
    public NewsDetailChannelInfoView channelInfoView;
    public SuspensionFloatView suspensionView;
    public View addressBarContainer;
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public Card favCard;
    public boolean isBottomSheetLocked;
    public TextWithLeftLottieImageView favoriteButton;
    public PopupWindow tipPopupWindow;
    public OnlinePlayLogBuilder adPresenter;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public PopupWindow guidePopupWindow;
    public LottieAnimationView loadingAnimView;
    public boolean isBackgroundPlaying;
    public boolean isBackground;
    public PageLoadTimer contentTracker;
    public boolean isFirstUpdateIcon = true;
    public int initialPosition = -1;
    public boolean isFirstResume = true;
    public String beforeAppStatus = "";


    public interface ActionCallback{
        public void onAction();
    }

    public interface ContentStateListener {}

    public final void handlePushNews() {
        LogUtil2.log(className, "handlePushNews");
        // "1" when the activity counter reports only one activity (this one) at push handling, "2"
        // when others were already open; the value stays "" until this method runs.
        if(AppLifecycleCallbacks.getInstance().getActivityCount() == 1){
            beforeAppStatus = "1";
        } else {
            beforeAppStatus = "2";
        }

        fetchPushMoreInfo();

        new ClearUnreadRequest(null).dispatch();

        if(pushMeta != null){
            if ("topic".equals(pushMeta.rstype) || "hot_topic".equals(pushMeta.rstype)) {
                // Topic pushes are not reported as clicks when the source type is 30; normal
                // pushes always are, with fromId attached.
                if(mSourceType != 30){
                    LogReporter.reportPushDocClick(getPageEnumId(), mCard.id , "clickPushTopicDoc", pushMeta,
                                  null, null, DateUtils.now());
                }
            } else if ("normal".equals(pushMeta.rstype)) {
                LogReporter.reportPushDocClick(getPageEnumId(), mCard.id , "clickPushNormalDoc", pushMeta,
                              fromId, null, DateUtils.now());
            }
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickPushDoc");
        }

        // A hot-event card ends push handling here, so content is not configured or fetched and
        // isBackgroundPlaying keeps its value.
        if (handleHotEventCard(mCard)) {
            return;
        }

        // The scroll-to-comment flag must be set before configureForCard; it is cleared so it
        // applies to this one load only.
        if (isBackgroundPlaying) {
            mContentView.setShouldScrollToComment(true);
            isBackgroundPlaying = false;
        }
        mContentView.configureForCard(mCard);
        // The timer is started right before fetchDocContent, so the measured time covers the fetch
        // and not the view setup above.
        contentTracker.startFetch();
        fetchDocContent();
    }

    public static boolean isRecycleReady(NewsActivity activity) {
        return activity.isToolbarHidden();
    }

    /**
     * isBackground makes this run at most once, because a ViewStub can be inflated only once and
     * is removed from the hierarchy afterwards, so a second findViewById would return null.
     */
    public final void showCloseAnimation() {
        if (isBackground) {
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.close_animation);
        viewStub.setLayoutResource(R.layout.news_close_animation_experiment4);
        View inflate = viewStub.inflate();
        loadingAnimView = (LottieAnimationView) inflate.findViewById(R.id.close_animation_view);
        isBackground = true;
        // A repeat count of 2 plays the animation three times in total before onAnimationEnd
        // fires.
        loadingAnimView.setRepeatCount(2);
        loadingAnimView.a(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE, so the inflated view keeps its space in the layout.
                getLoadingAnimView(NewsActivity.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        loadingAnimView.g();
    }

    // Handles news push when push news is not prefetched.
    public final void handlePushNewsNotPrefetched() {
        LogUtil2.log(className, "handlePushNews");
        new ClearUnreadRequest(null).dispatch();

        if(pushMeta != null){
            // An "h5" push is reported as a normal click; a "url" push opens the web view instead
            // and skips the clickPushDoc event below.
            if ("h5".equals(pushMeta.rstype)) {
                LogReporter.reportPushDocClick(getPageEnumId(), mCard.id , "clickPushNormalDoc", pushMeta, fromId, null, DateUtils.now());
            } else if ("url".equals(pushMeta.rstype)){
                HipuWebViewActivity.WebViewIntentBuilder builder =
                        new HipuWebViewActivity.WebViewIntentBuilder(this);
                // The card id is used as the URL to load, and docId as the page title.
                builder.setUrl(mCard.id);
                builder.setToolbarType("top");
                builder.setTitle(docId);
                builder.setImpId(mCard.impId);
                builder.setLogMeta(mCard.log_meta);
                builder.setFromExternal(false);
                builder.setSourceType(mSourceType);
                HipuWebViewActivity.launch(builder);
                // This activity is finished, so the web view replaces it in the back stack.
                finish();
                return;
            }
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickPushDoc");
        }

        // With no prefetched content, the card is filled from push fields: docId as title and a
        // URL built from the card id.
        mCard.title = docId;
        mCard.mediaType = 2;
        mCard.url = "http://news.example/n/" + mCard.id + "/?=android";

        LogUtil2.log(className, "push news not prefetched");
        mContentView.configureForCard(mCard);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType,
                                 pid, fromHot, presetId, pushMeta, bubbleInfo, mediaReportElement);
        channelInfoView.bindCard(mCard);
        LogUtil2.log(className, "going to prefetch push news");
    }

    public final void showSwipeBackTip() {
        // The tip is skipped while isPageVisible is true, and after it has been shown once.
        if (isPageVisible) {
            return;
        }

        PopupTipsManager manager = PopupTipsManager.getInstance();
        if (manager.hasGuidedNewsActivity()) {
            return;
        }
        // Marked as shown before the window is added, so if addView fails the tip is not offered
        // again.
        manager.markGuideNewsActivityShown(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;

        int height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_FOCUSABLE keeps key events, including back, going to the activity.
        // FLAG_LAYOUT_IN_SCREEN lets the overlay cover the status bar, which is why the view is
        // padded by the status bar height.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;

        contentMaskView = LayoutInflater.from(this).inflate(R.layout.tip_swipeback2, null);
        contentMaskView.setPadding(0, SystemBarUtil2.getStatusBarHeight(),0,0);
        contentMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeView throws if the view is no longer attached; the reference is cleared
                // either way.
                try {
                    NewsActivity.getWindowManager(NewsActivity.this).removeView(NewsActivity.getContentMaskView(NewsActivity.this));
                } catch (Exception e) {
                }
                NewsActivity.setContentMaskView(NewsActivity.this, null);
            }
        });

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if(windowManager != null) {
            try {
                // BadTokenException is thrown when the activity's window token is no longer valid;
                // the mask then stays unattached.
                windowManager.addView(contentMaskView, layoutParams);
            } catch (WindowManager.BadTokenException e) {}
        }
    }

    public final void reportPushSubscribe() {
        if (pushMeta != null) {
            String subActionType;
            // Source type 26 reports with this page's enum id and no rid. Other sources report
            // page 5 and pass pushMeta.rid.
            if(mSourceType == 26){
                subActionType = "clickPushChannelSubDoc";
            } else {
                subActionType = "clickPushListSubDoc";
            }

            if(mSourceType == 26){
                LogReporter.reportPushSubDocClick(getPageEnumId(), mCard.id, subActionType, pushMeta,
                              null, null, DateUtils.now());
            } else {
                LogReporter.reportPushSubDocClick(5, mCard.id, subActionType, pushMeta,
                              null, pushMeta.rid, DateUtils.now());
            }
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickPushDoc");
        }
    }

    public final boolean isSilentExperimentPush() {
        // False whenever there is no push meta.
        return pushMeta != null && pushMeta.silentExperiment == 28;
    }

    public final void hidePushViews() {
        commentCountView.setVisibility(View.GONE);
        enhanceCommentText.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
    }

    public final void updateReviewViewVisibility() {
        if(mCard instanceof ReviewableCard) {
            ReviewableCard card = (ReviewableCard) mCard;
            albumPlayerView.setVisibility(card.isPassReview() ? View.VISIBLE : View.GONE);
        }
    }

    public final void removeFloatView() {
        // Returns early when already hidden, so the observer removal and the status event happen
        // once per showing.
        if (suspensionView.getVisibility() == View.GONE) {
            return;
        }

        if (redEnvelopeResumeLifeCycle != null) {
            getLifecycle().removeObserver(redEnvelopeResumeLifeCycle);
            redEnvelopeResumeLifeCycle = null;
        }

        StatusInfo status = new StatusInfo(2);
        status.setContext(NewsActivity.this);
        EventBus.getDefault().post(new EventPayloadHolder(status));
        suspensionView.setVisibility(View.GONE);
    }

    /**
     * Clears the flag so a later registerBackListener can register again.
     */
    public final void unregisterBackListener() {
        FontSizeManager.unregister(this);
        isBottomSheetLocked = false;
    }

    public final void refreshAdvertisement() {
        // buildReport returns the builder to keep, so the result is assigned back to the field.
        adPresenter = buildReport(adPresenter, 44);
    }

    public final void updateCommentHint() {
        if(articleCommentText != null && mCard != null){
            articleCommentText.setText(ResourceUtil.getString(hasNoComments() ?
                                                                                      R.string.write_comment_hint3 : R.string.write_comment_hint2));
        }
    }

    public final void updatePictureTopicStatus() {
        boolean isPictureGallery = mCard instanceof PictureGalleryCard;
        // Report tab type 8 by default, 22 for a News card that is a topic.
        int tabType = 8;
        if (mCard instanceof News && ((News) mCard).isTopic()) {
            tabType = 22;
        }
        reporter = buildReport(reporter, tabType);
    }

    public final void updateBottomBarStatus() {
        if(mCard == null){
            return;
        }
        updateShareIconVisibility();

        realUpdateCommentIconStatus();
        updateCommentHint();

        // Source type 10 on the first update marks the card liked without a database lookup.
        // favCard is the same object as mCard, so mCard.isLike changes too. XimaAudioCard keeps
        // its own isLike.
        if(mSourceType == 10 && isFirstUpdateIcon){
            favCard = mCard;
            favCard.isLike = true;
        } else if (!(mCard instanceof XimaAudioCard)) {
            mCard.isLike = FavoriteDao2.isFavorite(mCard);
        }

        // A card that fails review hides both the thumbs-up bar and the album player view.
        // Otherwise audio, government content or disabled thumbs-ups hide only the thumbs-up bar.
        if (mCard instanceof ReviewableCard && !((ReviewableCard) mCard).isPassReview()) {
            bottomBar2.setVisibility(View.GONE);
            albumPlayerView.setVisibility(View.GONE);
        } else {
            if(mCard instanceof XimaAudioCard || (mCard instanceof ContentCard && ((ContentCard) mCard).isGov) || mCard.isDisableThumbups) {
                bottomBar2.setVisibility(View.GONE);
            } else {
                bottomBar2.setVisibility(View.VISIBLE);
                // isUp is re-read from the local database on every update, overriding the card's
                // own value.
                if (HipuDBUtil.getThumbValue(mCard.id) == HipuDBUtil.ThumbValue.THUMB_UP) {
                    mCard.isUp = true;
                } else {
                    mCard.isUp = false;
                }
                refreshUpCountView();
                thumbsUpView.setThumbsUpStatus(mCard.isUp);
            }

            // Tweet cards hide the album player view, and the favorite animation is played only
            // when that view is shown.
            if(TextUtils.equals(mCard.cType, "tweet")) {
                albumPlayerView.setVisibility(View.GONE);
            } else {
                albumPlayerView.setVisibility(View.VISIBLE);
                playLikeAnimation(favoriteButton, mCard.isLike, false);
            }
        }
    }

    public final void registerBackListener() {
        // The flag keeps FontSizeManager registration to at most once until unregisterBackListener
        // runs.
        if(isBottomSheetLocked) {
            return;
        }
        FontSizeManager.register(this);
        isBottomSheetLocked = true;
    }

    public final void setupBottomSheet() {
        final View rootView = findViewById(R.id.root_container);
        final View header = findViewById(R.id.pushFloatHeader);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) rootView.getLayoutParams();
        // For pushes that are not silent experiments, the behavior is removed so the root lays out
        // normally, and nothing else is set up.
        if(!isSilentExperimentPush()) {
            lp.setBehavior(null);
            header.setVisibility(View.GONE);
            return;
        }
        // Swipe-back is turned off because the sheet handles dismissal.
        setSwipeBackEnable(false);
        if (addressBarContainer != null) {
            addressBarContainer.setVisibility(View.GONE);
        }

        // 置为透明
        rootView.setBackground(null);
        // 灰色背景区域
        bottomBar = findViewById(R.id.touch_outside);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.black_99000000));

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareBarView(NewsActivity.this).setBackgroundColor(0);
                onBackPressed();
            }
        });

        // Height is screen height plus status bar height minus SessionState.getRetryCount(). For
        // example, 2000 + 80 - 0 = 2080.
        rootView.getLayoutParams().height =
            (ScreenUtil.getScreenHeight() + SystemBarUtil2.getStatusBarHeight() - SessionState.getRetryCount());
        rootView.requestLayout();

        bottomSheetBehavior = new NewsBottomSheetBehavior();
        lp.setBehavior(bottomSheetBehavior);
        bottomSheetBehavior.setSkipCollapsed(true);
        // The peek height equals the full sheet height, and skipCollapsed is set, so the sheet has
        // a single resting position.
        bottomSheetBehavior.setPeekHeight(ScreenUtil.getScreenHeight() +
                                          SystemBarUtil2.getStatusBarHeight() - SessionState.getRetryCount());
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Posted so the state is set after rootView has been laid out with the new behavior
        // attached.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // 将 behaviour 的状态预置为 expand
                getBottomSheetBehavior(NewsActivity.this)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    public final void hideSilentCloseView() {
        if (isSilentExperimentClosePage()) {
            if (bottomBar3 != null) {
                bottomBar3.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshAfterLoad() {
        // A nonzero forwardBlockId takes refreshState instead of the picture and topic report
        // update. The advertisement refresh runs in both cases.
        if (forwardBlockId != 0) {
            refreshState();
        } else {
            updatePictureTopicStatus();
        }
        refreshAdvertisement();
    }

    public final void updateShareIconVisibility() {
        // The share and review visibility updates run only when both the share icon and the card
        // exist.
        if(bottomShareIcon != null && mCard != null) {
            if(mCard.disableShare()){
                forwardContainer.setVisibility(View.GONE);
            }else {
                forwardContainer.setVisibility(View.VISIBLE);
            }
            updateReviewViewVisibility();

        }
    }
}
