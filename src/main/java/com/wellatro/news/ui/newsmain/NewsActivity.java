package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import unnamed.Section;
import unnamed.ContinuousVideoHelper;
import unnamed.FontSizeManager;
import unnamed.OnlinePlayLogBuilder;
import unnamed.AbstractAdOverlay;
import unnamed.ContentToolBarPresenter;
import unnamed.VideoNewsFragment;
import unnamed.NightModeListener;
import unnamed.SearchChannelRequest;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.ShareCheckController;
import unnamed.LifecycleListener3;
import unnamed.SuperLikeHandler;
import unnamed.NewsRelatedView;
import unnamed.PushLaunchInfo;
import unnamed.ToastUtil;
import unnamed.PushMoreInfoTask;
import unnamed.ScreenUtil;
import unnamed.ContentHost;
import unnamed.RxTaskHelper;
import unnamed.ThreadUtil;
import unnamed.NewsUseCase;
import unnamed.StatisticsEvent;
import unnamed.CommentUseCase;
import unnamed.AdFetcher;
import unnamed.PageTimer;
import unnamed.ThumbsUpUseCase;
import unnamed.NewsContentTask;
import unnamed.WeakReferenceHandler;
import unnamed.VideoHelper;
import unnamed.LogUtil;
import unnamed.NewsReadRecord;
import unnamed.NewsEventReporter;
import unnamed.ImagePreviewHelper;
import unnamed.TaskCallback;
import unnamed.ReadStateUseCase;
import unnamed.AlbumUseCase;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.OnSwitchListener,
        CardPageCallback,
        LifecycleListener3,
        ImagePreviewHelper.Callback,
        ContentHost,
        FontSizeManager.FontSizeListener,
        NewsRelatedView,
        NightModeListener,
        IXmPlayerStatusListener,
        PushLaunchInfo {

    /**
     * This is an inner, non-static class, so every PointPair holds a reference to its activity.
     */
    public class PointPair {
        public Point start;
        public Point end;

        public PointPair(Point start, Point end) {
            this.start = start;
            this.end = end;
        }
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Dispatches delayed UI work by message code.
     */
    public static class ActivityMessageHandler extends WeakReferenceHandler<NewsActivity> {

        public ActivityMessageHandler(NewsActivity activity) {
            super(activity);
        }

        @Override
        public void dispatchMessage(Message msg, @NonNull NewsActivity activity) {
            // Codes 0 to 3 map to close light mode, close recommend mask, open recommend mask and
            // refresh page. Any other code is ignored.
            int what = msg.what;
            if (what == 0) {
                NewsActivity.callOnCloseLightMode(activity);
            } else if (what == 1) {
                NewsActivity.callCloseRecommendMask(activity);
            } else if (what == 2) {
                NewsActivity.callOpenRecommendMask(activity);
            } else if (what == 3) {
                NewsActivity.callRefreshPage(activity);
            }
        }
    }

    /**
     * Shows the suspension float view when a message arrives.
     */
    public static class ActivityHandler extends Handler {

        public WeakReference<NewsActivity> activityRef;

        /**
         * activityRef is assigned only for a non-null activity, so this handler must be built with
         * a live activity before any message reaches handleMessage.
         */
        public ActivityHandler(NewsActivity activity) {
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is held weakly, so a queued message never keeps a finished activity
            // alive. Once the activity has been collected, the message does nothing.
            NewsActivity activity = activityRef.get();
            if (activity != null) {
                // The float view is made visible first. After that it either shows its hide button
                // or refreshes its display state, depending on showFloatHideButton at delivery
                // time.
                NewsActivity.accessSuspensionFloatView(activity).setVisibility(View.VISIBLE);
                if (NewsActivity.accessShowFloatHideButton(activity)) {
                    NewsActivity.accessSuspensionFloatView(activity).showHideButton();
                } else {
                    NewsActivity.accessSuspensionFloatView(activity).refreshDisplayState();
                }
            }
        }
    }

    public static final boolean DEBUG = false;
    public static final String PUSH_EXP_ACTIVE = "push_exp_active_user_604";
    public static final String PUSH_EXP_INACTIVE = "push_exp_inactive_user_604";
    /**
     * Static, so the value is shared by every NewsActivity instance and survives individual pages.
     */
    public static long lastActionTime;
    public static final int REQUEST_FAVORITE_SHARE = 1001;
    public static final int REQUEST_FONT = 203;
    public static final int REQUEST_ZOOM_VIEW_SLIDE = 1002;
    public static final String[] KEYWORD_LIST = {"习大大", "习近平"};
    /**
     * The icon sizes are converted from dp once, when the class loads, using whatever ScreenUtil
     * reports at that moment.
     */
    public static final int ICON_SIZE_LARGE = ScreenUtil.dpToPx(120.0F);
    public static final int ICON_SIZE_MEDIUM = ScreenUtil.dpToPx(100.0F);
    public static final int ICON_SIZE_SMALL = ScreenUtil.dpToPx(60.0F);
    public String sourceTag;
    public boolean isCommentPanelOpen;
    public int sourceType;
    public boolean isAudioMode;
    public float touchStartX;
    public String docId;
    public String titleText;
    public CardDataBuilder cardDataBuilder;
    public PushMeta pushMeta;
    public boolean isDeepLink;
    public float touchStartY;
    public String fromId;
    public String impId;
    public ArrayList<Section.Item> relatedItems;
    public float lastTouchY;
    public JSONObject extraInfo;
    public VideoNewsFragment videoNewsFragment;
    public boolean isRelatedLoaded;
    public boolean isSecondPage;
    public ContinuousVideoHelper continuousVideoHelper;
    public String logId;
    public boolean isLiked;
    public Handler uiHandler;
    public NewsReadRecord newsReadRecord;
    public long startReadTime;
    public NewsBottomSheetBehavior bottomSheetBehavior;
    public ActivityMessageHandler messageHandler;
    public int titleSn;
    public boolean isContentLoaded;
    public View bottomSheetView;
    public Handler delayHandler;
    public boolean isShareShown;
    public long loadStartTime;
    public ExcitationRollbackDialog rollbackDialog;
    public LoveRewardFloatView loveRewardFloatView;
    public View floatNaviView;
    public int scrollY;
    public AdvertisementCard videoImageAd;
    public View toolbarView;
    public long pendingRequestCount;
    public SuperLikeHandler superLikeHandler;
    public WindowManager windowManager;
    public boolean isFloatVideoShown;
    public ImageButton backButton;
    public String pageSource;
    public boolean isAudioPlaying;
    public YdTextView titleView;
    public YdFrameLayout contentFrame;
    public boolean isAudioPaused;
    public YdTextView subtitleView;
    public FrameLayout videoContainer;
    public Runnable pendingRunnable;
    public ImageView shareImageView;
    public NewsPushNavigationView pushNavigationView;
    public NewsBottomShareIcon bottomShareIcon;
    public boolean showBackList;
    public boolean isFirstResume;
    public View commentBarView;
    public int videoHeight;
    public NewsUseCase newsUseCase;
    public View headerView;
    public int commentCount;
    public long resumeTime;
    public View footerView;
    public long pauseTime;
    public YdTextView commentCountView;
    /**
     * isContentReady and isCommentReady are volatile so that a write on one thread is seen by
     * reads on other threads without extra locking.
     */
    public volatile boolean isContentReady;
    public boolean isThumbsUpDone;
    public View likeView;
    public volatile boolean isCommentReady;
    public boolean isThumbsUpAnimating;
    public View favoriteView;
    public String pushId;
    public ThumbsUpWithScaleAnimationView thumbsUpView;
    public NewsCommentBoxWithProfileImage commentBox;
    public TextView commentHintView;
    public NewsContentTask newsContentTask;
    public YdImageView moreButton;
    public boolean isMoreMenuShown;
    public Map<String, String> buckets;
    public YdNewsEmptyBackground emptyBackground;
    public NewsDetailChannelInfoView channelInfoView;
    public SuspensionFloatView suspensionFloatView;
    public View maskView;
    public DraggableRecommendWeMediaContainerView weMediaContainerView;
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeAndPauseLifeCycle;
    public View guideView;
    public View loadingView;
    public RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    public View audioBarView;
    public Card favCard;
    public YdNetworkImageView profileImageView;
    public boolean showFloatHideButton;
    public boolean isRefreshing;
    public LikePopularBubble likePopularBubble;
    public ActivityHandler activityHandler;
    public TextWithLeftLottieImageView lottieTextView;
    public long enterTime;
    public FrameLayout adContainer;
    public ActionCallback actionCallback;
    public PopupWindow morePopupWindow;
    public ServiceConnection serviceConnection;
    public Dialog loadingDialog;
    public OnlinePlayLogBuilder playLogBuilder;
    public boolean updateReadMark;
    public Dialog tipDialog;
    public MediaReportElement mediaReportElement;
    public boolean failSentGuide;
    public String mChannelId;
    public ContentContainer mContentView;
    public boolean mIsPushVideo;
    public String mKeyword;
    public NewsRelatedContract.Presenter mRelatedPresenter;
    public SwipableViewSwitcher mSwitcher;
    public ContentToolBarPresenter mToolBarPresenter;
    public ProgressBar progressBar;
    public long videoPosition;
    public String popupText;
    public long createTime;
    public long audioDuration;
    public String popupActionUrl;
    public long lastScrollTime;
    public PageTimer.Listener pageTimerListener;
    public PopupWindow tipPopupWindow;
    public boolean isPaused;
    public LottieAnimationView likeLottieView;
    public LottieAnimationView audioLottieView;
    public boolean isCommentListShown;
    public boolean isSwitching;
    public boolean isCommentLoading;
    public boolean isFirstLoad;
    public boolean isAlbumLoaded;
    public boolean isFontChanged;
    public boolean isVideoCard;
    public AudioCard.AdInfo audioAdInfo;
    public FloatView floatView;
    public boolean isVideoFullScreen;
    public Resources.Theme currentTheme;
    public boolean isShareAdFetched;
    public int scrollState;
    public VideoHelper videoHelper;
    public int lastScrollY;
    public boolean isBottomSheetExpanded;
    public ImagePreviewHelper imagePreviewHelper;
    public boolean isRecommendShown;
    public float downX;
    public boolean hasScrolled = false;
    public final Collection<Card> cards = new ArrayList<>();
    public Card.PageType mPageType = Card.PageType.News;
    public long lastPosition = -1L;
    public boolean isVideoTitleVisible = true;
    public boolean isFirstUpdateIcon = true;
    public int recommendWay = -1;
    public int retryCount = 0;
    public int selectedIndex = -1;
    /**
     * These field initializers run before the constructor body, so each helper gets this while
     * later fields, and those assigned in the constructor, still hold their defaults.
     */
    public final RxTaskHelper rxTaskHelper = new RxTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final ReadStateUseCase readStateUseCase = new ReadStateUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final CommentUseCase commentUseCase = new CommentUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final ThumbsUpUseCase thumbsUpUseCase = new ThumbsUpUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public String contentViewTag = "contentView";
    public String videoPlayerTag = "videoPlayer";
    public boolean isFirstShow = true;
    public final AdFetcher.OnAdFetchedListener fetchShareAdListener = new AdFetcher.OnAdFetchedListener() {
        @Override
        public void onAdFetched(AdvertisementCard mShardAd) {
            // Each fetch replaces the previously stored share ad. A later fetch always wins.
            NewsActivity.this.mShardAd = mShardAd;
        }
    };
    public final AbstractAdOverlay floatNavi = new AbstractAdOverlay() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getContainerId() {
            // The overlay is hosted in the float navigation container of this activity's layout.
            return com.oppo.news.R.id.float_navi_wnd_content;
        }
    };
    public final AdFetcher.OnAdFetchedListener fetchVideoImageAdListener = new AdFetcher.OnAdFetchedListener() {
        @Override
        public void onAdFetched(AdvertisementCard card) {
            // Hand the ad to the video fragment if present, otherwise keep it for later
            if (NewsActivity.accessVideoNewsFragment(NewsActivity.this) != null) {
                NewsActivity.accessVideoNewsFragment(NewsActivity.this).setImageAd(card);
            } else {
                // Keeps the ad on the activity when it arrives before the video fragment exists.
                // Each later arrival overwrites the stored one.
                NewsActivity.setPendingVideoImageAd(NewsActivity.this, card);
            }
        }
    };
    /**
     * Starts as an empty string rather than null, so it can be read before any source is assigned.
     */
    public String fromSource = "";
    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // The task is removed before its result is handled, so it leaves the list even if the
            // handling below throws.
            NewsActivity.this.removeTaskFromList(task);
            try {
                if (task instanceof NewsContentTask) {
                    // The content task result is applied first, and the loaded hook runs only
                    // after that. Swapping the two would run the hook against state that has not
                    // been updated yet.
                    NewsActivity.onNewsContentTaskFinished(NewsActivity.this, (NewsContentTask) task);
                    NewsActivity.callOnNewsContentLoaded(NewsActivity.this);
                } else if (task instanceof SearchChannelRequest) {
                    NewsActivity.onSearchChannelRequestFinished(NewsActivity.this, task);
                } else if (task instanceof PushMoreInfoTask) {
                    NewsActivity.this.handlePushMoreInfo(task);
                }
            } catch (Exception e) {
                LogUtil.log(NewsActivity.accessLogTag(NewsActivity.this), "unexpected error", e);
            }
        }
    };
    public final ShareCheckController shareCheckController = new ShareCheckController();
    public final NewsEventReporter eventReporter = new NewsEventReporter(this);
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final AlbumUseCase albumUseCase = new AlbumUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    /**
     * The initial capacity of 10 only sizes the table up front. The map still grows past 10 keys.
     */
    public final Map<String, Integer> counterMap = new HashMap<>(10);
    public final ContentContainer.OnCloseListener closeListener = new ContentContainer.OnCloseListener() {
        @Override
        public void onClose() {
            // The close event is sent before leaving the page, while mCard still describes the
            // article. mCard must be non-null here, or the casts and field reads fail.
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(3176);
            builder.page(NewsActivity.this.getPageEnumId());
            builder.channelId(((Card) NewsActivity.this.mCard).channelId);
            builder.channelFromId(((Card) NewsActivity.this.mCard).channelFromId);
            builder.docId(((Card) NewsActivity.this.mCard).id);
            builder.cType(NewsActivity.this.mCard.cType);
            builder.groupId(NewsActivity.this.mCard.groupId);
            builder.groupFromId(NewsActivity.this.mCard.groupFromId);
            builder.send();
            NewsActivity.this.onBackPressed();
            // This must come right after onBackPressed to replace the exit transition. An enter
            // animation of 0 means none, and the page slides out downward.
            NewsActivity.this.overridePendingTransition(0, com.oppo.news.R.anim.slide_out_down);
        }
    };
    public boolean isPointsRecorded;
    public List<PointPair> pointPairs;
    public int pointIndex;
    public AlbumBean album;
    public boolean isAlbumFirstLoad;
    public boolean isAlbumPlaying;
    public float slideOffset;
    public float startAlpha;
    public boolean isShowingHint;
    public boolean isNewsResumed;
    public boolean canSlide;
    public boolean canSwipe;

    public NewsActivity() {
        new BaseActivity.PermissionCallback() {
            @Override
            public void onShowRationale() {
                ToastUtil.show(com.oppo.news.R.string.request_storage_msg, false);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtil.show(com.oppo.news.R.string.user_need_turn_on_storage_permission, false);
            }
        };
        // The point-tracking, album, slide and hint state is reset here for every new instance.
        // Sliding and swiping both start enabled.
        isPointsRecorded = false;
        pointPairs = new ArrayList<>();
        pointIndex = -1;
        album = null;
        isAlbumFirstLoad = true;
        isAlbumPlaying = false;
        slideOffset = 0.0F;
        startAlpha = 0.0F;
        isShowingHint = false;
        isNewsResumed = false;
        canSlide = true;
        canSwipe = true;
    }

    /**
     * The static pass-throughs from here on are how the nested handlers, listeners and callbacks
     * in this class reach activity state and methods.
     */
    public static boolean accessIsSwitching(NewsActivity activity) {
        return activity.isSwitching;
    }

    public static void callUpdateBottomBar(NewsActivity activity) {
        activity.updateBottomBar();
    }

    public static void callOnNewsContentLoaded(NewsActivity activity) {
        activity.onNewsContentLoaded();
    }

    public static void callUpdateToolbar(NewsActivity activity) {
        activity.updateToolbar();
    }

    public static LottieAnimationView accessLikeLottieView(NewsActivity activity) {
        return activity.likeLottieView;
    }

    public static TextWithLeftLottieImageView accessLottieTextView(NewsActivity activity) {
        return activity.lottieTextView;
    }

    public static void callUpdateLikeState(NewsActivity activity) {
        activity.updateLikeState();
    }

    /**
     * Both counter helpers return the updated value. There is no lower bound, so unmatched
     * decrements drive the count below zero.
     */
    public static long incrementPendingRequestCount(NewsActivity activity) {
        return activity.pendingRequestCount += 1L;
    }

    public static long decrementPendingRequestCount(NewsActivity activity) {
        return activity.pendingRequestCount -= 1L;
    }

    public static FloatView accessFloatView(NewsActivity activity) {
        return activity.floatView;
    }

    public static boolean accessIsFloatVideoShown(NewsActivity activity) {
        return activity.isFloatVideoShown;
    }

    public static void callHideFloatView(NewsActivity activity) {
        activity.hideFloatView();
    }

    public static View accessFloatNaviView(NewsActivity activity) {
        return activity.floatNaviView;
    }

    public static WindowManager accessWindowManager(NewsActivity activity) {
        return activity.windowManager;
    }

    public static String accessTitleText(NewsActivity activity) {
        return activity.titleText;
    }

    public static Dialog accessTipDialog(NewsActivity activity) {
        return activity.tipDialog;
    }

    public static Dialog accessLoadingDialog(NewsActivity activity) {
        return activity.loadingDialog;
    }

    public static void callOnCloseLightMode(NewsActivity activity) {
        activity.onCloseLightMode();
    }

    public static void callCloseRecommendMask(NewsActivity activity) {
        activity.closeRecommendMask();
    }

    public static void callOpenRecommendMask(NewsActivity activity) {
        activity.openRecommendMask();
    }

    public static void callRefreshPage(NewsActivity activity) {
        activity.refreshPage();
    }

    public static String accessLogTag(NewsActivity activity) {
        return activity.logTag;
    }

    public static String accessPopupActionUrl(NewsActivity activity) {
        return activity.popupActionUrl;
    }

    public static String accessPopupText(NewsActivity activity) {
        return activity.popupText;
    }

    public static PopupWindow accessTipPopupWindow(NewsActivity activity) {
        return activity.tipPopupWindow;
    }

    public static void callShowPopup(NewsActivity activity) {
        activity.showPopup();
    }

    public static SuspensionFloatView accessSuspensionFloatView(NewsActivity activity) {
        return activity.suspensionFloatView;
    }

    public static View accessCommentBarView(NewsActivity activity) {
        return activity.commentBarView;
    }

    public static boolean accessShowFloatHideButton(NewsActivity activity) {
        return activity.showFloatHideButton;
    }

    public static ExcitationRollbackDialog accessRollbackDialog(NewsActivity activity) {
        return activity.rollbackDialog;
    }

    public static View accessBottomSheetView(NewsActivity activity) {
        return activity.bottomSheetView;
    }

    public static void callDismissPopup(NewsActivity activity) {
        activity.dismissPopup();
    }

    public static NewsBottomSheetBehavior accessBottomSheetBehavior(NewsActivity activity) {
        return activity.bottomSheetBehavior;
    }

    public static NewsCommentBoxWithProfileImage accessCommentBox(NewsActivity activity) {
        return activity.commentBox;
    }

    public static YdNewsEmptyBackground accessEmptyBackground(NewsActivity activity) {
        return activity.emptyBackground;
    }

    public static AlbumBean accessAlbum(NewsActivity activity) {
        return activity.album;
    }

    public static ImageView accessShareImageView(NewsActivity activity) {
        return activity.shareImageView;
    }

    public static boolean accessIsAudioPlaying(NewsActivity activity) {
        return activity.isAudioPlaying;
    }

    public static ProgressBar accessProgressBar(NewsActivity activity) {
        return activity.progressBar;
    }

    public static LottieAnimationView accessAudioLottieView(NewsActivity activity) {
        return activity.audioLottieView;
    }

    public static Intent generateLaunchIntentForH5(Context context, String docId, String title, int titleSn) {
        Intent intent = new Intent(context, NewsActivity.class);
        // H5 launches use source type 17. Push launches use 11, so the page can tell the two entry
        // points apart by this extra.
        intent.putExtra("source_type", 17);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("title_sn", titleSn);
        return intent;
    }

    public static Intent generateLaunchIntentForPushNews(Context context, String docId, String title, String fromId,
            int titleSn, String contentPosition) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("from_id", fromId);
        intent.putExtra("title_sn", titleSn);
        // TextUtils.equals accepts null, so a null or different position simply leaves out the
        // scroll_to_comment extra instead of throwing.
        if (TextUtils.equals(contentPosition, "comment_top")) {
            intent.putExtra("scroll_to_comment", true);
        }
        intent.putExtra("newsPlayerSrc", "fromPush");
        return intent;
    }

    public static boolean accessIsCommentLoading(NewsActivity activity) {
        return activity.isCommentLoading;
    }

    public static PushMeta accessPushMeta(NewsActivity activity) {
        return activity.pushMeta;
    }

    public static boolean accessIsCommentListShown(NewsActivity activity) {
        return activity.isCommentListShown;
    }

    public static CardDataBuilder accessCardDataBuilder(NewsActivity activity) {
        return activity.cardDataBuilder;
    }

    public static VideoNewsFragment accessVideoNewsFragment(NewsActivity activity) {
        return activity.videoNewsFragment;
    }

    public static ContinuousVideoHelper accessContinuousVideoHelper(NewsActivity activity) {
        return activity.continuousVideoHelper;
    }

    public static ContentContainer.OnCloseListener accessCloseListener(NewsActivity activity) {
        return activity.closeListener;
    }

    public static boolean callIsAudioCard(NewsActivity activity) {
        return activity.isAudioCard();
    }

    public static ThumbsUpWithScaleAnimationView accessThumbsUpView(NewsActivity activity) {
        return activity.thumbsUpView;
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String docId, int sourceType, int position,
            String channelId, String channelName, String from, String keyword, String impId, Card.PageType type,
            int requestCode, int flags) {
        // Forwards to the fuller overload with an empty string as the final argument.
        launchActivity(activity, docId, sourceType, position, channelId, channelName, from, keyword, impId, type,
                requestCode, flags, "");
    }

    @Deprecated
    public static void launchActivityForPaidFM(@Nullable Activity activity, Card card, String albumId, String from,
            int position) {
        // No activity is started. All arguments are ignored, and only a toast is shown.
        ToastUtil.show("\u97f3\u9891\u5df2\u7ecf\u4e0b\u7ebf, \u53ef\u4f7f\u7528\u65e7\u7248\u672c\u6536\u542c", false);
    }

    public static void launchDialogPushNews(Context context, Intent intent) {
        // Nothing is launched when the intent is null or has no push data extra. A present extra
        // is assumed to be a PushData.
        if (intent != null && intent.getSerializableExtra("push_data_key") != null) {
            PushData pushData = (PushData) intent.getSerializableExtra("push_data_key");
            Intent launchIntent = generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc,
                    pushData.fromId, pushData.titleSn, pushData.content_position);
            // The push meta travels with the new intent so the launched page keeps the push's
            // metadata alongside its doc id, title and from id.
            launchIntent.putExtra("push_meta", pushData.meta);
            context.startActivity(launchIntent);
        }
    }

    public static void logStartTime(Activity activity, String stage) {
        // Only a NewsActivity carries the timing mark. Any other activity, or null, is ignored.
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            // Timing is recorded only once pageStartTime has been set above zero. A zero or
            // negative value turns every call into a no-op, so nothing is posted or sent.
            if (newsActivity.pageStartTime > 0L) {
                // The time is read on the caller's thread, before posting. The reported duration
                // therefore ends when the stage was reached, not when the posted runnable happens
                // to run.
                long now = System.currentTimeMillis();
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        long currentTime = now;
                        HipuBaseAppCompatActivity baseActivity = newsActivity;
                        // The cast to int overflows for gaps longer than Integer.MAX_VALUE
                        // milliseconds (about 24.8 days). Within range, with pageStartTime 1000
                        // and now 1350, the duration is 350, and the next stage is then measured
                        // from 1350.
                        int duration = (int) (currentTime - baseActivity.pageStartTime);
                        // Moving the start mark to this stage's time makes each logged stage a
                        // delta from the previous stage, not from page start.
                        baseActivity.pageStartTime = currentTime;
                        LogUtil.log("news_start_duration", stage + ": " + duration);
                        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(43);
                        builder.addParam("type", stage);
                        builder.addParam("time", duration);
                        builder.send();
                    }
                });
            }
        }
    }

    public static boolean accessIsLiked(NewsActivity activity) {
        return activity.isLiked;
    }

    public static void callHideLoading(NewsActivity activity) {
        activity.hideLoading();
    }

    public static void callResetContent(NewsActivity activity) {
        activity.resetContent();
    }

    public static void outSideLaunchActivity(@Nullable Context context, String docId) {
        // Defaults the source type to 11, the same value the push-news intent uses.
        outSideLaunchActivity(context, docId, 11);
    }

    public static String getLogTag(NewsActivity activity) {
        return activity.logTag;
    }

    public static boolean callIsCommentVisible(NewsActivity activity) {
        return activity.isCommentVisible();
    }

    public static long accessEnterTime(NewsActivity activity) {
        return activity.enterTime;
    }

    public static int accessVideoHeight(NewsActivity activity) {
        return activity.videoHeight;
    }

    public static String logTagOf(NewsActivity activity) {
        return activity.logTag;
    }

    public static ShareCheckController accessShareCheckController(NewsActivity activity) {
        return activity.shareCheckController;
    }

    public static NewsEventReporter accessEventReporter(NewsActivity activity) {
        return activity.eventReporter;
    }

    public static void callShowLoading(NewsActivity activity) {
        activity.showLoading();
    }

    public static boolean callIsLandscape(NewsActivity activity) {
        return activity.isLandscape();
    }

    public static LikePopularBubble accessLikePopularBubble(NewsActivity activity) {
        return activity.likePopularBubble;
    }
}
