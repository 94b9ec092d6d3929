package com.wellatro.news.ui.newsmain;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import unnamed.AnalyticsReporter;
import unnamed.BackPressListener;
import unnamed.CardHolder;
import unnamed.CardPageCallback;
import unnamed.CardPresenterModule;
import unnamed.CardSnapshot;
import unnamed.CommentsRequestTask;
import unnamed.ComponentHolder;
import unnamed.ComponentRegistry;
import unnamed.ContentHelper;
import unnamed.ContentToolBarPresenter;
import unnamed.ContinuousVideoHelper;
import unnamed.DeepLinkEvent;
import unnamed.DeviceInfoUtil2;
import unnamed.DocActionUseCase;
import unnamed.DocRecord;
import unnamed.FavoriteHandler;
import unnamed.FetchDocCardUseCase;
import unnamed.FontSizeManager;
import unnamed.ImmersionBar;
import unnamed.ImmersionConfig;
import unnamed.LifecycleListener3;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.PushLaunchInfo;
import unnamed.PushNewsConfig;
import unnamed.ResultObserver;
import unnamed.RomChecker;
import unnamed.ScreenUtil;
import unnamed.SuperLikeHandler;
import unnamed.UserDataStore;
import unnamed.VideoCardUtils;
import unnamed.VideoPlayReporter;
import unnamed.WeakHandler2;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback,
        LifecycleListener3,
        FavoriteHandler.TagCallback,
        BackPressListener,
        FontSizeManager.FontSizeListener,
        NewsRelatedView,
        NightModeListener,
        IXmPlayerStatusListener,
        PushLaunchInfo {
    public PushMeta pushMeta;
    public ContinuousVideoHelper adBannerView;
    public long forwardBlockId;
    public NewsBottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetView;
    public long pageStartTime;
    public int currentPage;
    public long readDuration;
    public SuperLikeHandler lifecycleHelper;
    public ImageButton backButton;
    public String transInfo;
    public YdTextView commentCountView;
    public YdFrameLayout containerFrame;
    public YdTextView enhanceCommentText;
    public FrameLayout floatLayout;
    public ImageView zeroCommentTip;
    public NewsBottomShareIcon bottomShareIcon;
    public boolean contentLoaded;
    public View forwardContainer;
    public int contentHeight;
    public View bottomBar2;
    public int contentWidth;
    public long commentExposeTime;
    public View albumPlayerView;
    public long commentExposeStart;
    public YdTextView upCountText;
    public volatile boolean isActive;
    public boolean isCommentVisible;
    public View bottomBar3;
    public volatile boolean isLoadingDoc;
    public String sourceTag;
    public boolean isAutoPlay;
    public View bottomBarView;
    public ThumbsUpWithScaleAnimationView thumbsUpView;
    public NewsCommentBoxWithProfileImage commentBox;
    public TextView articleCommentText;
    public ContentHelper contentHelper;
    public YdImageView commentIcon;
    public Map<String, String> buckets;
    public YdNewsEmptyBackground emptyBackground;
    public NewsDetailChannelInfoView channelInfoView;
    public View addressBarContainer;
    public DraggableRecommendWeMediaContainerView weMediaContainer;
    public View placeholderView;
    public YdNetworkImageView adImageView;
    public LikePopularBubble likeBubble;
    public TextWithLeftLottieImageView favoriteButton;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public NewsRelatedContract.Presenter mRelatedPresenter;
    public SwipableViewSwitcher mSwitcher;
    public ContentToolBarPresenter mToolBarPresenter;
    public ProgressBar progressBar;
    public long accumulatedIdleTime;
    public long lastResumeTime;
    public VideoPlayReporter.PageParams pageStats;
    public FloatView floatView;
    public Card.PageType mPageType = Card.PageType.News;
    public int mFloatBottomState = 0;
    public int lastPosition = -1;
    public final CommentsRequestTask commentsRequest = new CommentsRequestTask(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final DocActionUseCase docActionTask = new DocActionUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final FetchDocCardUseCase commentLoader = new FetchDocCardUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public String contentViewTag = "contentView";
    public List<PointPair> disableSwipeBackAreas;

    /**
     * Two corner points of an area where swipe-back is disabled, as recorded by
     * addDisableSwipeBackArea.
     */
    public class PointPair {
        public Point first;
        public Point bottom;

        public PointPair(Point first, Point bottom) {
            this.first = first;
            this.bottom = bottom;
        }
    }

    public interface NewsMarker {
    }

    public static class ActivityMessageHandler extends WeakHandler2<NewsActivity> {

        public ActivityMessageHandler(NewsActivity newsActivity) {
            super(newsActivity);
        }

        @Override
        public void dispatchMessage(Message msg, @NonNull NewsActivity activity) {
            // Message codes 0 to 3 go to their matching static handlers. Any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    NewsActivity.onMessageZero(activity);
                    break;

                case 1:
                    NewsActivity.onMessageOne(activity);
                    break;

                case 2:
                    NewsActivity.onMessageTwo(activity);
                    break;

                case 3:
                    NewsActivity.onMessageThree(activity);
                    break;

                default:
                    break;
            }
        }
    }

    public final void initViews() {

        if (isVideo()) {
            // The bar setup runs when the decor view attaches to the window, not immediately.
            getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (ImmersionBar.getInstance().isImmersive(NewsActivity.this.getWindow())) {
                        NewsActivity.setImmersiveMode(NewsActivity.this, true);
                        ImmersionConfig.setBackground(NewsActivity.this.getWindow(), null);
                        ImmersionConfig.applyFullScreen(NewsActivity.this.getWindow());
                        ImmersionConfig.setBarColor(NewsActivity.this.getWindow(),
                                NewsActivity.this.getResources().getColor(R.color.black));
                    } else {
                        ImmersionBar.getInstance().setup(NewsActivity.this);
                    }
                }

                @Override

                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        // Guests trigger a login request on entry; logged-in users skip it.
        if (!UserDataStore.getInstance().isLoggedIn()) {
            ComponentRegistry.getService(LoginService.class).login(
                    new LoginRequest(true, "", 5, GuestLoginPosition.NEWS_ACTIVITY.getPosition()), null, null);
        }
        ContentValues values = new ContentValues();
        values.put("page", "news");
        LogReporter.reportPageEnter(getPageEnumId(), values);
        AnalyticsReporter.reportEvent(this, "enterPage", "page", "news");

        addressBarContainer = findViewById(R.id.addressBar_container);
        bottomBar3 = findViewById(R.id.toolbar_container_frame);
        findViewById(R.id.divider_line);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mSwitcher = (SwipableViewSwitcher) findViewById(R.id.viewSwitcher);
        floatView = (FloatView) findViewById(R.id.float_video_view);
        placeholderView = findViewById(R.id.video_more);
        likeBubble = (LikePopularBubble) findViewById(R.id.like_popular);
        adImageView = (YdNetworkImageView) findViewById(R.id.loading_icon);
        // For these cards the switcher stays invisible and the loading icon is shown instead.
        if (mCard instanceof VideoLiveCard && mCard.displayType == 21
                || mCard instanceof VideoCard) {
            mSwitcher.setVisibility(View.INVISIBLE);
            adImageView.setVisibility(View.VISIBLE);
        }
        final Intent intent = getIntent();
        if (intent != null) {
            // The page type stays News when the intent is missing or carries no "pageType" extra.
            final Card.PageType pageType = (Card.PageType) intent.getSerializableExtra("pageType");
            if (pageType != null) {
                mPageType = pageType;
            }
        }
        if (intent != null && intent.getBooleanExtra("fromExternal", false)) {
            String message = intent.getStringExtra("deepMeassage");
            // The event is posted as sticky, so a subscriber that registers later still receives
            // it.
            EventBus.getDefault().postSticky(new DeepLinkEvent(message));
        }
        emptyBackground = (YdNewsEmptyBackground) findViewById(R.id.news_empty_tip);
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the fetch only when PushNewsConfig is enabled;
                // otherwise the tap does nothing.
                if (PushNewsConfig.isEnabled()) {
                    fetchDocContent();
                    if (getEmptyBackground(NewsActivity.this) != null) {
                        getEmptyBackground(NewsActivity.this).setVisibility(View.GONE);
                    }
                }
            }
        });

        backButton = (ImageButton) findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
        }

        // toolbar items
        commentCountView = (YdTextView) findViewById(R.id.text_comment);
        enhanceCommentText = (YdTextView) findViewById(R.id.text_enhance_comment);
        zeroCommentTip = (ImageView) findViewById(R.id.zero_comment_tip);
        favoriteButton = (TextWithLeftLottieImageView) findViewById(R.id.button_favorite);
        thumbsUpView = (ThumbsUpWithScaleAnimationView) findViewById(R.id.button_up);
        forwardContainer = findViewById(R.id.button_forward_container);
        bottomBar2 = findViewById(R.id.button_up_container);
        upCountText = (YdTextView) findViewById(R.id.text_up);
        albumPlayerView = findViewById(R.id.button_favorite_container);

        bottomShareIcon = (NewsBottomShareIcon) findViewById(R.id.button_share);
        bottomShareIcon.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onShareClicked(v, mCard);
            }
        });
        // A non-zero forward block id hides the forward button.
        if (forwardBlockId != 0) {
            forwardContainer.setVisibility(View.GONE);
        }
        updateShareIconVisibility();

        commentIcon = (YdImageView) findViewById(R.id.frame_comments_button);

        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasShareOnCreate = getShareIcon(NewsActivity.this).getVisibility() == View.VISIBLE;
                NewsActivity.this.onCommentClicked(v);
                if (getShareIcon(NewsActivity.this) != null && hasShareOnCreate) {
                    NewsActivity.this.onWriteComment(v);
                }
            }
        });

        final YdFrameLayout commentFrameLayout = (YdFrameLayout) findViewById(R.id.article_comment_box);
        bottomBarView = findViewById(R.id.comment_box_v1);
        commentBox = (NewsCommentBoxWithProfileImage) findViewById(R.id.comment_box_v2);
        articleCommentText = (TextView) findViewById(R.id.article_comment);
        ImageView emojiButton = (ImageView) findViewById(R.id.comment_emoji);

        mToolBarPresenter = new ContentToolBarPresenter(this);
        mToolBarPresenter.init();

        // Each content view made here is given this activity and the current progress bar, ad,
        // background-play and slide-down state.
        mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                View contentView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.news_view_content_layout,
                        mSwitcher, false);
                ContentContainer theContentView = (ContentContainer) contentView;
                theContentView.setActivity(NewsActivity.this);
                theContentView.setProgressBar(getProgressBar(NewsActivity.this));
                theContentView.setUseTestData(isAdShown(NewsActivity.this));
                theContentView.setShouldScrollToComment(isBackgroundPlaying(NewsActivity.this));
                theContentView.setOnSlideDownListener(getBackListener(NewsActivity.this));
                theContentView.setArticleBottomListener(new NewsMarker() {
                });
                return contentView;
            }
        });
        mSwitcher.setOnSwipingListener(this);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.this.onLikeClicked(v);
            }
        });
        // The thumbs-up icon and its container do the same thing, so a tap on either one counts as
        // a like.
        thumbsUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendThumbsUpView(NewsActivity.this, getThumbsUpView(NewsActivity.this));
            }
        });
        bottomBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendThumbsUpView(NewsActivity.this, getThumbsUpView(NewsActivity.this));
            }
        });
        lifecycleHelper = new SuperLikeHandler(thumbsUpView, this);
        // ViewSwitcher.setFactory builds its child views right away, so the factory must be set
        // before the current view is read here; the first ContentContainer made by makeView
        // becomes the comment list.
        mContentView = (ContentContainer) mSwitcher.getCurrentView();
        mContentView.setScrollErrorListener(new SafeLinearLayoutManager.ScrollErrorListener() {
            @Override
            public void onError(final Exception ex) {
                HashMap<String, String> errorTips = new HashMap<>();
                final Card card = NewsActivity.this.mCard;
                // The error is reported even when there is no card; only the docId parameter is
                // left out.
                if (card != null) {
                    errorTips.put("docId", card.id);
                }
                AnalyticsReporter.reportEventWithParams((Context) null, "news_activity_out_of_bounds_error", errorTips);
            }
        });
        setCommentListView(mContentView);
        containerFrame = (YdFrameLayout) findViewById(R.id.flContainer);
        containerFrame.setVisibility(View.GONE);

        channelInfoView = (NewsDetailChannelInfoView) findViewById(R.id.channel_info);
        weMediaContainer = (DraggableRecommendWeMediaContainerView) findViewById(R.id.recommend_wemedia);
        channelInfoView.setRecommendWeMediaView(weMediaContainer);
        weMediaContainer.setOnVisibilityChangeListener(channelInfoView);
        floatLayout = (FrameLayout) findViewById(R.id.push_navigation_container);

        hideSilentCloseView();
    }

    public final void initVideo() {
        floatView.setVisibility(View.GONE);
        YdScrollContentLayout ydScrollContentLayout = mContentView.getNewsContentView();
        // The float view is bound only when the content view has a scroll layout; otherwise it
        // stays unbound and hidden.
        if (ydScrollContentLayout != null) {
            floatView.bindScrollLayout(ydScrollContentLayout);
            YdRecyclerView recyclerView = ydScrollContentLayout.getRecyclerView();
            floatView.bindRecyclerView(recyclerView);
        }
        if (mCard instanceof BaseVideoLiveCard) {
            // The related-news action source is set only when the content tag is "relatedNews".
            // The play mode is always reset to "default".
            if ("relatedNews".equals(contentViewTag)) {
                ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = "relatedNews";
            }
            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
        }
        attachPushMeta(mCard);
        ContinuousVideoHelper.Builder bannerBuilder = new ContinuousVideoHelper.Builder();
        bannerBuilder.setFloatView(floatView);
        bannerBuilder.setActivity(this);
        bannerBuilder.setBackView((View) findViewById(R.id.video_back));
        bannerBuilder.setMoreView(placeholderView);
        bannerBuilder.setCard(mCard);
        // The helper is built and its views are bound before its listeners are registered. The
        // presenter holder below uses its player listener and URL converter, so it must come after
        // build.
        adBannerView = bannerBuilder.build();
        adBannerView.bindViews();
        adBannerView.registerListeners();
        VideoPresenterFactory.PresenterHolder holder = new VideoPresenterFactory.PresenterHolder(
                adBannerView.getPlayerListener(), adBannerView.getUrlConverter());

        pageStats = VideoPlayReporter.create(NewsActivity.this.getPageEnumId(), 8);
        VideoManager.getInstance().onActivityCreate(this, floatView, holder, VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, pageStats, VideoCardUtils.createPlaybackListener()));
        VideoCardUtils.bindUrlConverter(this, adBannerView.getUrlConverter());
        VideoCardUtils.bindCardClickListeners(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO));
        // These views are registered with VideoManager as the top and bottom views for this
        // activity.
        VideoManager.getInstance().addTopView(this, addressBarContainer);
        VideoManager.getInstance().addBottomView(this, bottomBar3);
        VideoManager.getInstance().addTopView(this, getBaseToolbarContainer());
    }

    public final void refreshState() {
        pageFlags = addFlag(pageFlags, 43);
    }

    public final void loadRelatedNews() {
        // Without push metadata, the silent-user value passed on is 0.
        int silentUser = 0;
        if (pushMeta != null) {
            silentUser = pushMeta.silentUser;
        }
        // A push launch takes precedence over source type 34. Any other launch is reported as
        // "plain".
        String pageSource = "plain";
        if (isFromPush()) {
            pageSource = "push";
        } else if (mSourceType == 34) {
            pageSource = "deeplink";
        }
        // The push doc type is an empty string unless the page came from a push and has push
        // metadata.
        CardPresenterModule presenterModule = new CardPresenterModule(this, mCard,
                isFromPush() ? "push" : "plain", pageSource,
                isFromPush() && getPushMeta() != null ? getPushMeta().getPushDocType() : "", presetId, silentUser);
        // The injection runs before setPresenter, because setPresenter is passed
        // mRelatedPresenter.
        ComponentHolder.getInstance().getComponent41(presenterModule).inject(this);
        setPresenter(mRelatedPresenter);
    }

    /**
     * False when no buckets were loaded or the card is not a News card.
     */
    public final boolean isInactiveUserOrp() {
        return buckets != null && mCard instanceof News && TextUtils.equals("orp1", buckets.get("push_exp_inactive_user_604"));
    }

    public final boolean isActiveUserOrp() {
        return buckets != null && mCard instanceof News && TextUtils.equals("orp1", buckets.get("push_exp_active_user_604"));
    }

    public final boolean isSilentExperiment() {
        return pushMeta != null && isFromPush() && mCard instanceof News && pushMeta.silentExperiment == 27;
    }

    /**
     * Matches "video" and "video_live" ignoring case; mCard must be non-null here.
     */
    public final boolean isVideo() {
        return "video".equalsIgnoreCase(mCard.cType) || "video_live".equalsIgnoreCase(mCard.cType);
    }

    /**
     * A null card and a card with isGov set never count as having no comments.
     */
    public final boolean hasNoComments() {
        if (mCard == null) {
            return false;
        }
        if (mCard instanceof ContentCard && ((ContentCard) mCard).isGov) {
            return false;
        }
        return mCard.commentCount == 0;
    }

    public final void fetchEnhancedDoc() {
        commentLoader.execute(CardSnapshot.create(mCard, mSourceType, mChannelId), new ResultObserver<CardHolder>() {
            @Override
            public void onNext(final CardHolder item) {
                // A null result leaves the current card and the like bubble untouched.
                if (item != null) {
                    Card card = item.card; // get the card data.
                    setLikeBubbleShown(NewsActivity.this, true);
                    // The enhanced-comment flag comes from the card being replaced, so it carries
                    // over to the new card.
                    card.is_enhance_comment = mCard.is_enhance_comment;
                    // The fetched card's id is set from its docid before it replaces mCard, so
                    // later id lookups match the document that was loaded.
                    card.id = card.docid;
                    NewsActivity.forwardCardsWithIndex(NewsActivity.this, card, mCard, mSourceType);
                    setCard(NewsActivity.this, card);
                    // A channel id that is already set is never overwritten; the fetched card's
                    // channel is used only when none was known.
                    if (TextUtils.isEmpty(mChannelId) && card instanceof ContentCard) {
                        mChannelId = ((ContentCard) card).channelId;
                    }
                }
            }
        });
    }

    public final void loadOfflineNews() {
        // Missing records, records that fail to convert and stale records all leave mCard
        // unchanged.
        if (!mCard.isIntegral()) {    // if already a full Card which already has content, Do not load offline news
            DocRecord record = HipuDBUtil.getOfflineDoc(mCard.id);
            if (record != null) {
                News offlineNews = record.toNews();
                // the cached copy is used only if it was saved within the last five minutes
                if (offlineNews != null && System.currentTimeMillis() - record.savedTime <= 300000L) {
                    offlineNews.mOfflineContent = record.content;
                    applyZhihuMediaType(offlineNews);
                    // When the page was opened from a non-zero source type, state from the current
                    // card is merged into the offline copy first, so the merge does not drop it.
                    if (mSourceType != 0) {
                        mergeCardState(offlineNews, mCard, mSourceType);
                        mergeCard(offlineNews);
                    } else {
                        mergeCard(offlineNews);
                    }
                }
            }
        }
    }

    /**
     * A width of 0 means the view has not been laid out yet; in that case the screen width is used
     * instead.
     */
    public final void adjustContentWidth() {
        if (!RomChecker.getInstance().isSpecialRom()
                && !DeviceInfoUtil2.isHuaweiMultiWindow(getResources().getConfiguration().toString())) {
            applyContentWidth(mContentView.getWidth() == 0 ? ScreenUtil.getScreenWidth() : mContentView.getWidth());
        } else {
            // wait for layout so that the content view has its real width
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The newer removal method is used on API levels above 16, and the deprecated
                    // one otherwise.
                    if (Build.VERSION.SDK_INT > 16) {
                        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int width = mContentView.getWidth() == 0 ? ScreenUtil.getScreenWidth() : mContentView.getWidth();
                    updateUpCountLabel(NewsActivity.this, width);
                }
            });
        }
    }

    /**
     * Adds the time since the last startExposeTiming to the running totals. It does not clear
     * isCommentVisible, so calling it twice in one window counts that window twice.
     */
    public final void accumulateCommentExpose() {
        if (isCommentVisible) {
            // toMillis truncates; for example, 1999999 ns of exposure adds 1 ms and 1500000000 ns
            // adds 1500 ms.
            commentExposeTime += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - commentExposeStart);
            lastResumeTime += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - accumulatedIdleTime);
            LogUtils3.verbose("exposeTime", "onCommentDisappear commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Closing a window: it accumulates only when both flags are set, then clears both, so a second
     * call adds nothing and the next beginCommentExpose starts a fresh window.
     */
    public final void endExposeIfDone() {
        if (isCommentVisible && isAutoPlay) {
            accumulateCommentExpose();
            isCommentVisible = false;
            isAutoPlay = false;
        }
    }

    public final void startExposeTiming() {
        if (isCommentVisible) {
            // Both start marks come from System.nanoTime, so the differences taken in
            // accumulateCommentExpose do not change when the wall clock does.
            commentExposeStart = System.nanoTime();
            accumulatedIdleTime = System.nanoTime();
            LogUtils3.verbose("exposeTime", "onCommentShow commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Opening a window: only the first call after a close records the start times, so repeated
     * show events while the comments stay visible do not restart the timing.
     */
    public final void beginCommentExpose() {
        isCommentVisible = true;
        if (!isAutoPlay) {
            isAutoPlay = true;
            startExposeTiming();
        }
    }

    /**
     * Null corners are ignored. Both points are copied, so changing the caller's Point objects
     * later does not move the stored area.
     */
    public void addDisableSwipeBackArea(Point start, Point end) {
        if (start == null || end == null) {
            return;
        }
        disableSwipeBackAreas.add(new PointPair(new Point(start.x, start.y), new Point(end.x, end.y)));
    }
}
