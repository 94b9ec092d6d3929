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
import unnamed.ActionReporter;
import unnamed.ChannelQuery;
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
import unnamed.ScreenUtil;
import unnamed.ContentHost;
import unnamed.RxTaskHelper;
import unnamed.ThreadUtil;
import unnamed.NewsUseCase;
import unnamed.StatisticsEvent;
import unnamed.CommentUseCase;
import unnamed.PageTimer;
import unnamed.ThumbUpUseCase;
import unnamed.WeakHandler2;
import unnamed.VideoHelper;
import unnamed.LogUtil;
import unnamed.NewsReadRecord;
import unnamed.NewsEventReporter;
import unnamed.ImagePreviewHelper;
import unnamed.TaskCallback;
import unnamed.ReadStateUseCase;
import unnamed.AlbumUseCase;
import android.animation.Animator;
import android.graphics.PixelFormat;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewStub;
import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.PopupTipsManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventPayloadHolder;
import unnamed.SystemBarUtil2;
import unnamed.SessionState;
import unnamed.StatusInfo;
import unnamed.ReviewableCard;
import unnamed.LogReporter;
import unnamed.AppLifecycleCallbacks;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.BackPressListener;
import unnamed.LogUtil2;
import unnamed.ClearUnreadRequest;
import unnamed.FavoriteDao2;
import unnamed.PageLoadTimer;
import unnamed.PushBubbleConfig;
import unnamed.AnalyticsReporter;
import unnamed.FavoriteHandler;
import unnamed.ResourceUtil;
import android.content.ContentValues;
import android.os.Build;
import android.support.v4.widget.YdScrollContentLayout;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import java.util.concurrent.TimeUnit;
import unnamed.CardHolder;
import unnamed.CardPresenterModule;
import unnamed.CardSnapshot;
import unnamed.CardSnapshotUseCase;
import unnamed.ComponentHolder;
import unnamed.ComponentRegistry;
import unnamed.ContentHelper;
import unnamed.DeepLinkEvent;
import unnamed.DeviceInfoUtil2;
import unnamed.DocActionUseCase;
import unnamed.DocContentRecord;
import unnamed.FetchDocCardUseCase;
import unnamed.ImmersionBar;
import unnamed.AppIdProvider;
import unnamed.BaseVideoPlayer;
import unnamed.DeviceUtils;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;
import unnamed.ImmersionConfig;
import unnamed.LogUtils3;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.PushNewsConfig;
import unnamed.ResultObserver;
import unnamed.RomChecker;
import unnamed.UserDataStore;
import unnamed.VideoCardUtils;
import unnamed.VideoPlayReporter;
import android.view.MotionEvent;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.util.RefreshControlUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.Random;
import org.json.JSONException;
import unnamed.ActivityTaskUtil;
import unnamed.AdCardManager;
import unnamed.AddTagsDialogFragment;
import unnamed.AppConfig;
import unnamed.CardPositionUseCase;
import unnamed.ContextHolder4;
import unnamed.DocPrefetchManager;
import unnamed.ExperimentManager;
import unnamed.JsonUtils;
import unnamed.NetworkUtil;
import unnamed.NewsCardTask;
import unnamed.ObservableJsonTask;
import unnamed.PreloadConfig;
import unnamed.PushInfo;
import unnamed.StringTriple;
import unnamed.UgcCard;
import unnamed.UgcProfileHandler;
import unnamed.WeMediaFollowHandler;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ActionMode;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.news.HipuService;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import unnamed.ActionLogger;
import unnamed.ActivityApi;
import unnamed.ApiClient;
import unnamed.CardRemoveEvent;
import unnamed.CommentDetailFragment;
import unnamed.CommentLoader;
import unnamed.ExcitationConfig;
import unnamed.FloatCollectionFragment;
import unnamed.PabtBubbleExperiment;
import unnamed.PreferenceStore;
import unnamed.PromotionManager;
import unnamed.ReportEvent;
import unnamed.ResidentNotificationConfig;
import unnamed.RxSchedulers;
import unnamed.SafeObserver;
import unnamed.ContentViewToolbarInitManager;
import unnamed.VideoNewsEvent;
import unnamed.WebViewScroller;
import android.content.res.Configuration;
import android.os.HandlerThread;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.util.AnimationUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.AdCardController;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.BestArticleRecUseCase;
import unnamed.CommentCountEvent;
import unnamed.CommentEvent;
import unnamed.DetailPageHelper;
import unnamed.DualStringListManager;
import unnamed.ErrorHandler;
import unnamed.FavoriteChangedEvent;
import unnamed.PrioritizedEntry;
import unnamed.RewardPopupController;
import unnamed.StopLoadingEvent;
import unnamed.SwipeBackTipEvent;
import unnamed.SystemBarUtil2;
import unnamed.TagsEvent;
import unnamed.TypedChannelItem;
import unnamed.UseCase;
import unnamed.VideoCardViewHolder;
import unnamed.VideoPageDestroyEvent;
import unnamed.XimaPlayerHelper;
import android.Manifest;
import android.util.Log;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import org.json.JSONTokener;
import unnamed.LoginSuccessEvent;
import unnamed.PayOrderRequest;
import unnamed.ChannelLauncher;
import unnamed.IntentCallback;
import unnamed.ActionPresenter;
import unnamed.AlbumPriceDialog;
import unnamed.HotModeConfig;
import unnamed.ToolBarHeader;
import unnamed.AttentionCardHelper;
import unnamed.PermissionDenied;
import unnamed.ChannelInfoJsonParser;
import unnamed.OnRequestResult;
import unnamed.CommentDetailFragment2;
import unnamed.AlbumTrackCache;
import unnamed.RequestHelper;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import unnamed.AccountModel;
import unnamed.AdReporter;
import unnamed.AppContextProvider;
import unnamed.FileCacheUtil;
import unnamed.CommentViewItem;
import unnamed.ContentLoader;
import unnamed.ContextHolder5;
import unnamed.CreateOrderRequest;
import unnamed.DimensionUtils;
import unnamed.FileCacheUtils;
import unnamed.CountFormatter;
import unnamed.ImageLoaderProxy;
import unnamed.ImageRequest2;
import unnamed.LoginCallback;
import unnamed.LoginDialogRequest;
import unnamed.ReportInfoBuilder;
import unnamed.ResultCallback;
import unnamed.ResultCallback10;
import unnamed.RidCount;
import unnamed.ServiceLocator;
import unnamed.VPlusIconResolver;
import android.support.v4.view.NestedScrollingChild;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.ui.content.ObservableWebView;
import java.util.Calendar;
import unnamed.MiguUrlManager;
import unnamed.FirecrackerConfig;
import unnamed.UserPreferences;
import unnamed.WeMediaParser;
import unnamed.TacitManager;
import unnamed.AppDataManager;
import unnamed.TextStyleUtils;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.widget.WidgetContentProvide;
import com.wellatro.video.model.IVideoData;
import java.util.Iterator;
import java.util.TreeMap;
import unnamed.BackPressEvent;
import unnamed.CardParser3;
import unnamed.CommentController;
import unnamed.CommentListAdapter;
import unnamed.FeedbackApiTask;
import unnamed.FeedbackGuidePopup;
import unnamed.NotificationRecommendManager;
import unnamed.OnlineReportHelper;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;
import unnamed.WebChannelData;
import android.net.Uri;
import android.view.ViewGroup;
import com.qihoo360.replugin.RePlugin;
import unnamed.AdConfig;
import unnamed.AdDisplayController;
import unnamed.DeepLinkManager;
import unnamed.DeeplinkReporter;
import unnamed.ItemVisibilityHelper;
import unnamed.PluginManager2;
import unnamed.SendOfflineLogHelper;
import unnamed.ThemeManager;
import unnamed.Themeable;
import android.graphics.Rect;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import unnamed.ApiResponse2;
import unnamed.NewsDetailLoader;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.support.annotation.RequiresApi;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import unnamed.CardActions;
import unnamed.ChannelManager;
import unnamed.QrCodeHandler;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback,
        LifecycleListener3,
        ImagePreviewHelper.Callback,
        ContentHost,
        FontSizeManager.FontSizeListener,
        NewsRelatedView,
        NightModeListener,
        IXmPlayerStatusListener,
        PushLaunchInfo, FavoriteHandler.TagCallback {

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
        public Point first;
        public Point bottom;
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Dispatches delayed UI work by message code.
     */
    public static class ActivityMessageHandler extends WeakHandler2<NewsActivity> {

        public ActivityMessageHandler(NewsActivity activity) {
            super(activity);
        }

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

        @Override
        public void onMessage(Message message, @NonNull NewsActivity newsActivity) {
            if (message.what == 0) {
                newsActivity.showBuoyAd();
            } else if (message.what == 1) {
                newsActivity.showBottomShareIcon();
            } else if (message.what == 2) {
                newsActivity.maybeStartPlayback();
            } else if (message.what == 3) {
                newsActivity.checkSilentEntry();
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
    /** Log tag of this screen (FragmentActivity's own TAG is private). */
    public static final String TAG = "NewsActivity";
    public String logTag = TAG;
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
    public boolean isFirstResume = true;
    public View commentBarView;
    public int videoHeight;
    public NewsUseCase newsUseCase;
    public View headerView;
    public int commentCount = -1;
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
    public NewsCardTask newsContentTask;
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
    public boolean isFirstLoad = true;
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
    public final ThumbUpUseCase thumbsUpUseCase = new ThumbUpUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public String contentViewTag = "contentView";
    public String videoPlayerTag = "videoPlayer";
    public boolean isFirstShow = true;
    public final CommentListAdapter.AdListener fetchShareAdListener = new CommentListAdapter.AdListener() {
        @Override
        public void onAdLoaded(AdvertisementCard mShardAd) {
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
    public final CommentListAdapter.AdListener fetchVideoImageAdListener = new CommentListAdapter.AdListener() {
        @Override
        public void onAdLoaded(AdvertisementCard card) {
            // Hand the ad to the video fragment if present, otherwise keep it for later
            if (NewsActivity.accessVideoNewsFragment(NewsActivity.this) != null) {
                NewsActivity.accessVideoNewsFragment(NewsActivity.this).setAdCard(card);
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
                if (task instanceof NewsCardTask) {
                    // The content task result is applied first, and the loaded hook runs only
                    // after that. Swapping the two would run the hook against state that has not
                    // been updated yet.
                    NewsActivity.this.onDataLoaded((NewsCardTask) task);
                    NewsActivity.callOnNewsContentLoaded(NewsActivity.this);
                } else if (task instanceof SearchChannelRequest) {
                    NewsActivity.onSearchChannelRequestFinished(NewsActivity.this, task);
                } else if (task instanceof PushInfo) {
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
    public final ContentContainer.SlideDownListener closeListener = new ContentContainer.SlideDownListener() {
        @Override
        public void onSlideDown() {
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
        new BaseActivity.PermissionTipCallback() {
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
        activity.updateBottomBarStatus();
    }

    public static void callOnNewsContentLoaded(NewsActivity activity) {
        activity.refreshAfterLoad();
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
        activity.updateBottomBarStatus();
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
        activity.removeFloatView();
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
        activity.dismissRecommendTip();
    }

    public static void callOpenRecommendMask(NewsActivity activity) {
        activity.showRecommendTip();
    }

    public static void callRefreshPage(NewsActivity activity) {
        activity.onRefresh(null);
    }

    public static String accessLogTag(NewsActivity activity) {
        return activity.logTag;
    }

    // Accessors for the listeners of this screen, each on the field it names.

    public static void setPendingVideoImageAd(NewsActivity activity, AdvertisementCard ad) {
        activity.videoImageAd = ad;
    }

    public static View getContentMaskView(NewsActivity activity) {
        return activity.contentMaskView;
    }

    public static LottieAnimationView getLoadingAnimView(NewsActivity activity) {
        return activity.loadingAnimView;
    }

    /** The slide hint animation shown over the page (commentAnimation). */
    public static LottieAnimationView getEmptyAnimView(NewsActivity activity) {
        return activity.commentAnimation;
    }

    /** The grey area around the share panel (touch_outside). */
    public static View getShareBarView(NewsActivity activity) {
        return activity.bottomBar;
    }

    public static boolean isVideoFloating(NewsActivity activity) {
        return activity.isFloatVideoShown;
    }

    /** Active = resumed (not paused). */
    public static boolean isPageActive(NewsActivity activity) {
        return !activity.isPaused;
    }

    /** Whether the detail of the current doc has come back (set when it merges into mCard). */
    public static boolean isDetailLoaded(NewsActivity activity) {
        return activity.isDataLoaded;
    }

    public final boolean isAudioCard() {
        return mCard instanceof AudioCard;
    }

    /** The zero-comment tip over the comment icon (zero_comment_tip). */
    public static ImageView getShareIcon(NewsActivity activity) {
        return activity.zeroCommentTip;
    }

    public static PopupWindow getShareWindow(NewsActivity activity) {
        return activity.shareWindow;
    }

    public static void setPendingPopup(NewsActivity activity, CardDataBuilder popup) {
        activity.pendingPopup = popup;
    }

    public static CardDataBuilder getPendingPopup(NewsActivity activity) {
        return activity.pendingPopup;
    }

    /** The push dialog (with its "to the comments" button). */
    public static Dialog getCommentTipDialog(NewsActivity activity) {
        return activity.dialog;
    }

    public static Dialog getRecommendTipDialog(NewsActivity activity) {
        return activity.mRecommendTipDialog;
    }

    public static void setFavoriteHandler(NewsActivity activity, FavoriteHandler handler) {
        activity.commentPresenter = handler;
    }

    /** The card task whose prefetched content this page shows. */
    public static void setContentLoader(NewsActivity activity, NewsCardTask task) {
        activity.cardTask = task;
    }

    /** The like button (text with a Lottie icon) of the bottom bar. */
    public static TextWithLeftLottieImageView getThumbsLottieView(NewsActivity activity) {
        return activity.favoriteButton;
    }

    /** Time of the last scroll notice handed on (ms), to send at most one per second. */
    public static long getLastDuration(NewsActivity activity) {
        return activity.mTimeStamp;
    }

    public static void setStartTime(NewsActivity activity, long time) {
        activity.mTimeStamp = time;
    }

    /** The push id ("PID") that the bottom-bar reports carry. */
    public static String getChannelName(NewsActivity activity) {
        return activity.pid;
    }

    /** The related items of the push page (shown by the push navigation). */
    public static void setPushNavItems(NewsActivity activity, ArrayList<Section.Item> items) {
        activity.mRelatedList = items;
    }

    /** The related tip is considered only for users of the active push experiment. */
    public static boolean isPlayerReady(NewsActivity activity) {
        return activity.isActiveUserOrp();
    }

    /** Shows the comment tip, recommend tip or push navigation once everything has loaded. */
    public static void hideCommentBox(NewsActivity activity) {
        activity.maybeShowRelatedTip();
    }

    public static void onSearchChannelRequestFinished(NewsActivity activity, BaseTask task) {
        activity.bindBookedChannel(task);
    }

    public static boolean isAdShown(NewsActivity activity) {
        return activity.isAdShown;
    }

    public static boolean isBackgroundPlaying(NewsActivity activity) {
        return activity.isBackgroundPlaying;
    }

    /** The continuous-video helper of this page, which holds the related and collection videos. */
    public static ContinuousVideoHelper getVideoPresenter(NewsActivity activity) {
        return activity.adBannerView;
    }

    /** Favourite count reported with FavoriteChangedEvent; both helpers return the updated value. */
    public static long incrementStayDuration(NewsActivity activity) {
        return activity.mStayDuration += 1L;
    }

    public static long decrementStayDuration(NewsActivity activity) {
        return activity.mStayDuration -= 1L;
    }

    // The delayed half of an upward pull-release: if the hint still shows, the page is left
    // ("swipe_bottom") and the pull is reported, as the downward release does at once.

    public static boolean isCommentBoxOpen(NewsActivity activity) {
        return activity.isShowingHint;
    }

    public static void reloadDoc(NewsActivity activity, String action) {
        activity.handleBackPress(action);
    }

    public static void forwardBubbleClose(NewsActivity activity, String event) {
        activity.reportPageEvent(event);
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
        return activity.suspensionView;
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
        return activity.adBannerView;
    }

    public static ContentContainer.SlideDownListener accessCloseListener(NewsActivity activity) {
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
        return activity.isCommentVisible;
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

    /** Whether the screen is in landscape orientation now. */
    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean callIsLandscape(NewsActivity activity) {
        return activity.isLandscape();
    }

    public static LikePopularBubble accessLikePopularBubble(NewsActivity activity) {
        return activity.likePopularBubble;
    }

    public String paidAudioId;
    public boolean isAlbumPaid;
    public boolean hasPendingRefresh;
    public String pid;
    public boolean isTipsDismissed;
    public String sourceDocId;
    public ArrayList<Section.Item> mRelatedList;
    public boolean fromHot;
    public String impressionId;
    public PushBubbleConfig bubbleInfo;
    public long forwardBlockId;
    public int scrollPosition;
    public boolean isCommentShown;
    public View bottomBar;
    public View contentMaskView;
    public long albumSubscribeCount;
    public YdTextView enhanceCommentText;
    public boolean isPageVisible;
    public View forwardContainer;
    public int pageIndex;
    public View bottomBar2;
    public View albumPlayerView;
    public View bottomBar3;
    public TextView articleCommentText;
    public SuspensionFloatView suspensionView;
    public View addressBarContainer;
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public boolean isBottomSheetLocked;
    public TextWithLeftLottieImageView favoriteButton;
    public OnlinePlayLogBuilder adPresenter;
    public PopupWindow guidePopupWindow;
    public LottieAnimationView loadingAnimView;
    public boolean isBackgroundPlaying;
    public boolean isBackground;
    public PageLoadTimer contentTracker;
    public int initialPosition = -1;
    public String beforeAppStatus = "";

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
        loadingAnimView.addAnimatorListener(new Animator.AnimatorListener() {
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

        loadingAnimView.playAnimation();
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
                    NewsActivity.accessWindowManager(NewsActivity.this).removeView(NewsActivity.getContentMaskView(NewsActivity.this));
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
                LogReporter.reportPushDocClick(getPageEnumId(), mCard.id, subActionType, pushMeta,
                              null, null, DateUtils.now());
            } else {
                LogReporter.reportPushDocClick(5, mCard.id, subActionType, pushMeta,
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
        zeroCommentTip.setVisibility(View.GONE);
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
                accessBottomSheetBehavior(NewsActivity.this)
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
    public ContinuousVideoHelper adBannerView;
    public long pageStartTime;
    public int currentPage;
    public long readDuration;
    public SuperLikeHandler lifecycleHelper;
    public String transInfo;
    public YdFrameLayout containerFrame;
    public FrameLayout floatLayout;
    public ImageView zeroCommentTip;
    public boolean contentLoaded;
    public int contentHeight;
    public int contentWidth;
    public long commentExposeTime;
    public long commentExposeStart;
    public YdTextView upCountText;
    public volatile boolean isActive;
    public boolean isCommentVisible;
    public volatile boolean isLoadingDoc;
    public boolean isAutoPlay;
    public View bottomBarView;
    public ContentHelper contentHelper;
    public YdImageView commentIcon;
    public DraggableRecommendWeMediaContainerView weMediaContainer;
    public View placeholderView;
    public YdNetworkImageView adImageView;
    public LikePopularBubble likeBubble;
    public long accumulatedIdleTime;
    public long lastResumeTime;
    public VideoPlayReporter.VideoPlayTracker pageStats;
    public int mFloatBottomState = 0;
    public final CardSnapshotUseCase commentsRequest = new CardSnapshotUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final DocActionUseCase docActionTask = new DocActionUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public final FetchDocCardUseCase commentLoader = new FetchDocCardUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public List<PointPair> disableSwipeBackAreas;

    public interface NewsMarker {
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
            ComponentRegistry.get(LoginService.class).login(
                    new ChannelQuery(true, "", 5, GuestLoginPosition.NEWS_ACTIVITY.getPosition()), null, null);
        }
        ContentValues values = new ContentValues();
        values.put("page", "news");
        ActionReporter.reportPageView(getPageEnumId(), values);
        AnalyticsReporter.reportEventWithPair(this, "enterPage", "page", "news");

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
                // Tapping the empty view retries the fetch only when the network is available;
                // otherwise the tap does nothing.
                if (PushNewsConfig.isNetworkAvailable()) {
                    fetchDocContent();
                    if (accessEmptyBackground(NewsActivity.this) != null) {
                        accessEmptyBackground(NewsActivity.this).setVisibility(View.GONE);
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
        bottomShareIcon.setClickListener(new View.OnClickListener() {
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
        mToolBarPresenter.register2();

        // Each content view made here is given this activity and the current progress bar, ad,
        // background-play and slide-down state.
        mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                View contentView = LayoutInflater.from(NewsActivity.this).inflate(R.layout.news_view_content_layout,
                        mSwitcher, false);
                ContentContainer theContentView = (ContentContainer) contentView;
                theContentView.setActivity(NewsActivity.this);
                theContentView.setProgressBar(accessProgressBar(NewsActivity.this));
                theContentView.setUseTestData(isAdShown(NewsActivity.this));
                theContentView.setShouldScrollToComment(isBackgroundPlaying(NewsActivity.this));
                theContentView.setOnSlideDownListener(accessCloseListener(NewsActivity.this));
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
                performThumbsUp(NewsActivity.this, accessThumbsUpView(NewsActivity.this));
            }
        });
        bottomBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performThumbsUp(NewsActivity.this, accessThumbsUpView(NewsActivity.this));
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
            floatView.attachScrollContentListener(ydScrollContentLayout);
            YdRecyclerView recyclerView = ydScrollContentLayout.getRecyclerView();
            floatView.attachRecyclerScrollListener(recyclerView);
        }
        if (mCard instanceof BaseVideoLiveCard) {
            // The related-news action source is set only when the content tag is "relatedNews".
            // The play mode is always reset to "default".
            if ("relatedNews".equals(contentViewTag)) {
                ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = "relatedNews";
            }
            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
        }
        setPushMetaToCard(mCard);
        ContinuousVideoHelper.Builder bannerBuilder = new ContinuousVideoHelper.Builder();
        bannerBuilder.setFloatView(floatView);
        bannerBuilder.setActivity(this);
        // build() hands the builder's side view to the helper as its bottom view (always present,
        // shown and hidden with the controls) and the builder's bottom view as its side view (the
        // optional "more" button that can be suppressed): the back button goes in as the side
        // view and the "more" button as the bottom view.
        bannerBuilder.setSideView((View) findViewById(R.id.video_back));
        bannerBuilder.setBottomView(placeholderView);
        bannerBuilder.setCard(mCard);
        // The helper is built and its views are bound before its listeners are registered. The
        // presenter holder below uses its player listener and URL converter, so it must come after
        // build.
        adBannerView = bannerBuilder.build();
        adBannerView.initPresenter();
        adBannerView.bindListeners();
        VideoPresenterFactory.PresenterHolder holder = new VideoPresenterFactory.PresenterHolder(
                adBannerView.getVideoType(), adBannerView.getOrCreatePresenter());

        pageStats = VideoPlayReporter.create(NewsActivity.this.getPageEnumId(), 8);
        VideoManager.getInstance().onActivityCreate(this, floatView, holder, VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, pageStats, VideoCardUtils.createPlaybackListener()));
        VideoCardUtils.bindUrlConverter(this, adBannerView.getOrCreatePresenter());
        VideoCardUtils.bindCardClickListeners(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO));
        // The top and bottom bars are registered with VideoManager as this activity's host views.
        VideoManager.getInstance().addHostView(this, addressBarContainer);
        VideoManager.getInstance().addHostView(this, bottomBar3);
        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());
    }

    public final void refreshState() {
        pageFlags = addFlag(pageFlags, 43);
    }

    /** State bits of this page (bit 43: state refreshed). */
    public long pageFlags;

    /** flags with the given bit set. */
    public static long addFlag(long flags, int bit) {
        return flags | (1L << bit);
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
                    mergeCardState(card, mCard, mSourceType);
                    mCard = card;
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
            DocContentRecord record = HipuDBUtil.getDocRecord(mCard.id);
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
            setupVideoPlayback(mContentView.getWidth() == 0 ? ScreenUtil.getScreenWidth() : mContentView.getWidth());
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
    public static long lastPushOpenTime;
    public String cmfJumpInfo;
    public float startY;
    public CardDataBuilder pendingPopup;
    public float downY;
    public float lastY;
    public JSONObject extraJson;
    public Handler adHandler;
    public boolean isDataLoaded;
    public long currentTrackId;
    public boolean isHeaderVisible;
    public boolean hasScrollBubble;
    public volatile boolean isDestroyed;
    public NewsCardTask adHolder;
    public boolean isLikeAnimating;
    public View floatingView;
    public boolean isDataReady;
    public Dialog dialog;
    public boolean backPressHandled;
    public long mTimeStamp;
    public PopupWindow shareWindow;
    public LottieAnimationView commentAnimation;
    public boolean isAdShown;
    public boolean hasAutoPlayed;
    public Resources.Theme adTheme;
    public int cardCommentCount;
    public boolean isCommentPanelShown;
    public FavoriteHandler commentPresenter;
    public boolean pendingRefresh;
    public float maxScrollY;
    public boolean pendingCommentBox = false;

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    public final FetchDocCardUseCase fetchDocCardUseCase = new FetchDocCardUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    public final CardPositionUseCase cardPositionUseCase = new CardPositionUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    /**
     * Holds the prefetch subscription made in fetchDocContent.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean isAudioSwitched;
    public float fadeAlpha;
    public boolean reenableSwipeBack;

    public interface NewsPageListener {}

    @Override
    public void addTagsAsync(
            final String docId, final ObservableJsonTask task, String title, final List<Tag> tags) {
        if (isNewsCardFeatureOn()) {
            return;
        }
        // Only one tip window is created. A non-null shareWindow, an active or destroyed page,
        // full-screen video or a finishing activity all skip it.
        if (isActive || isDestroyed || VideoManager.getInstance().isFullScreen()
                || shareWindow != null || isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(
                com.oppo.news.R.layout.layout_tip_add_tags_for_favorite,
                null, false);
        View clickArea = view.findViewById(com.oppo.news.R.id.clickarea);
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareWindow(NewsActivity.this).dismiss();
                AddTagsDialogFragment.newInstance(docId, task, docId, tags)
                        .show(getSupportFragmentManager(), null);

                StatisticsEvent.EventBuilder builder =
                        new StatisticsEvent.EventBuilder(3220);
                builder.setScene(34);
                builder.setDocId(docId);
                builder.report();
            }
        });

        // Sizes are in dp scaled by density. At 3.0 the tip is 609 x 132 px and sits 204 px above
        // the bottom.
        float density = ScreenUtil.density();
        int width = (int) (203 * density);
        int height = (int) (44 * density);
        int yOffset = (int) (68 * density);

        // Setting up popup window
        shareWindow = new PopupWindow(view, width, height, true);
        shareWindow.setContentView(view);
        shareWindow.setOutsideTouchable(false);
        // Not focusable, so touches outside the tip still reach the activity.
        shareWindow.setFocusable(false);

        shareWindow.setAnimationStyle(com.oppo.news.R.style.tag_for_favorite_popupwindow_anim);
        View rootView = this.getWindow().getDecorView();
        shareWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);

        StatisticsEvent.EventBuilder builder =
                new StatisticsEvent.EventBuilder(3219);
        builder.setScene(34);
        builder.setDocId(docId);
        builder.report();

        // A no-argument Handler binds to the calling thread's looper, so this must run on a looper
        // thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipPopup();
            }
        }, 3000);
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is refused when source_type is 10002; a missing extra reads as 0.
        return (10002 != getIntent().getIntExtra("source_type", 0)) &&
                super.allowSwipeBack();
    }

    public final void openAuthorProfile() {
        boolean isProfileOpened = false;
        if (mCard instanceof VideoLiveCard) {
            if (((UgcCard) mCard).getUgcInfo() != null) {
                new UgcProfileHandler(this)
                        .openProfile(((UgcCard) mCard), null);
            } else if (((VideoLiveCard) mCard).getWeMediaChannel() != null) {
                new WeMediaFollowHandler(this)
                        .onDeselect((VideoLiveCard) mCard, null);
            }
            // For VideoLiveCard and JikeCard the click counts as opened even when neither handler
            // ran, so event 45 is still reported.
            isProfileOpened = true;
        } else if (mCard instanceof JikeCard) {
            if ((mCard instanceof UgcCard) && ((UgcCard) mCard).getUgcInfo() != null) {
                new UgcProfileHandler(this)
                        .openProfile(((UgcCard) mCard), null);
            } else if (((JikeCard) mCard).getWeMediaChannel() != null) {
                new WeMediaFollowHandler(this)
                        .onDeselect((JikeCard) mCard, null);
            }
            isProfileOpened = true;
        } else if (!TextUtils.isEmpty(((ContentCard) mCard).WeMediaFromId)) {
            ProfileFeedActivityV2.launchActivity(this, ((ContentCard) mCard).WeMediaFromId);
            isProfileOpened = true;
        }
        if (isProfileOpened) {
            if (commentAnimation != null && commentAnimation.isAnimating()) {
                commentAnimation.cancelAnimation();
                commentAnimation.setVisibility(View.INVISIBLE);
            }

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(45);
            builder.setScene(34);
            builder.setDocId(mCard.docid);
            builder.report();
        }
    }

    public void backPullUp() {
        isHeaderVisible = true;
        if (hasScrollBubble) {
            handleBackPress("swipe_bottom");
            reportPageEvent("back_pull_up");
        }
    }

    public final void refreshContentOnLaunch() {
        // Source 20 merges the card from the provider. Otherwise the background-play state is
        // copied, and the web view is paused while it is set.
        if (mSourceType == 20) {
            mergeCard(loadCardFromProvider(mCard.id));
        } else {
            isBackground = isBackgroundPlaying;
            if (isBackground && mContentView != null) {
                mContentView.pauseWebView();
            }
        }
    }

    public void closeBuoyAd() {
        floatNavi.onDetach(false);
        // After detaching, isDataReady reflects whether the overlay still holds a card view.
        isDataReady = floatNavi.hasCardView();
    }

    public boolean contextMenuFavourite(String comment) {
        // Returns false when offline (with a toast), when the comment is empty or not a JSON
        // object, or when there is no presenter.
        if (!NetworkUtil.isEnabled()) {
            ToastUtil.showToastIfNotEmpty(
                    getApplication().getResources().getString(com.oppo.news.R.string.network_disconnected), false);
            return false;
        }
        if (TextUtils.isEmpty(comment)) {
            return false;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(comment);
        } catch (JSONException e) {
            // ignore
        }
        if (jsonObject == null) {
            return false;
        }
        if (commentPresenter != null) {
            // The triple holds the card id, the comment's "text" field and the raw JSON.
            StringTriple item = new StringTriple();
            item.third = comment;
            item.first = mCard.id;
            item.second = JsonUtils.optString(jsonObject, "text");
            commentPresenter.addFavorite(item);
        } else {
            return false;
        }
        return true;
    }

    public final void handlePushOpen() {
        UserDataStore.getInstance().setPendingSource(mCard.id);
        UserDataStore.getInstance().setCurrentChannelId(mCard.id);
        UserDataStore.getInstance().setWeMediaEnabled(true);

        if (mSourceType == 17) {
            handlePushNews();
            new StatisticsEvent.EventBuilder(3018).report();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "openByPush");
        } else if (mSourceType == 11 ||
                mSourceType == 30 ||
                mSourceType == 38) {
            // The pushed story is fetched as for source 17 (loadJingpinData only serves source 2's
            // best-article cards, so it loaded nothing for a push).
            handlePushNews();
            // Source 38 loads the same data as 11 and 30 but reports no openByPush event.
            if (mSourceType != 38) {
                new StatisticsEvent.EventBuilder(3018)
                        .report();
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "openByPush");
            }
        } else {
            setupBottomSheet();

            StatisticsEvent.EventBuilder builder =
                    new StatisticsEvent.EventBuilder(3124);
            builder.report();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "openByPushTopic");
        }
        // fall back to the push group when no group has been set
        if (AppConfig.getInstance().groupFromId == null && AppConfig.getInstance().groupId == null) {
            AppConfig.getInstance().groupId = "g181";
            AppConfig.getInstance().groupFromId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);
        // Static, so the time is shared by every instance.
        lastPushOpenTime = System.currentTimeMillis();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSilentExperimentPush() && bottomSheetBehavior != null) {
            if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
                View scrollView = mContentView.getNewsContentView().getRecyclerView();
                int[] location = new int[2];
                scrollView.getLocationOnScreen(location);
                // A touch below the top edge of the recycler view makes it the bottom sheet's
                // nested scrolling child. In this mode all of the swipe handling below is skipped.
                if (location[1] < ev.getY()) {
                    bottomSheetBehavior.setNestedScrollingChild(scrollView);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
            // From here on downY holds the x of the touch-down, startY the previous x and
            // maxScrollY the previous y; startAlpha and fadeAlpha add up the horizontal and
            // vertical travel since ACTION_DOWN. Positive means rightward or downward.
            downY = ev.getX();
            lastY = ev.getY();
            if (mCard != null && (mCard instanceof VideoLiveCard) &&
                    ((VideoLiveCard) mCard).isVideoCollection()) {
                // For a video collection, a touch going down more than 15 dp from the left edge
                // turns swipe-back off. It comes back on ACTION_UP only when reenableSwipeBack is
                // set.
                if (downY > ScreenUtil.dp(15)) {
                    setSwipeBackEnable(false);
                }
            }
        } else if (MotionEvent.ACTION_UP == ev.getActionMasked()) {
            if (reenableSwipeBack) {
                setSwipeBackEnable(true);
            }
        }

        if (isToolbarHidden() || (shouldShowWeMediaEntry() && disableSwipeBackForVideo(lastY)) ||
                isSilentExperimentClosePage() || pushNavigationView != null) {
            if (MotionEvent.ACTION_MOVE == ev.getActionMasked()) {
                float x = ev.getX();
                float y = ev.getY();
                float xDistance = x - startY;
                float yDistance = y - maxScrollY;
                boolean isSilentExperiment = false;
                if (isSilentExperimentClosePage()) {
                    isSilentExperiment = isSwipeAllowed(yDistance);
                }
                startAlpha += xDistance;
                fadeAlpha += yDistance;
                // A rightward drag ends the page when it passes ICON_SIZE_MEDIUM and exceeds the
                // vertical travel. At density 2.0 that is more than 200 px. Returning false keeps
                // this event from reaching the views.
                if (isToolbarHidden() && startAlpha > ICON_SIZE_MEDIUM &&
                        !isShowingHint && startAlpha > fadeAlpha) {
                    handleBackPress("swipe_left");
                    isShowingHint = true;
                    return false;
                } else if (isSilentExperiment && !isShowingHint) {
                    if (fadeAlpha >0) {
                        handleBackPress("swipe_top");
                        reportPageEvent("back_pull_down");
                    }
                    else if(fadeAlpha<0){
                        mContentView.removeItem(ICON_SIZE_LARGE);
                    }
                    // isShowingHint latches the gesture so it fires once. This method sets it but
                    // never clears it, and the ACTION_DOWN reset does not touch it.
                    isShowingHint = true;
                    return false;
                }
            } else if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
                startAlpha = 0f;
                fadeAlpha = 0f;
            }
            // The previous position is updated only after the move delta above was taken, so each
            // move measures from the one before it; on ACTION_DOWN it sets the starting point.
            startY = ev.getX();
            maxScrollY = ev.getY();
            if (MotionEvent.ACTION_UP == ev.getActionMasked() && isShowingHint) {
                if (fadeAlpha >0) {
                    handleBackPress("swipe_top");
                    reportPageEvent("back_pull_down");
                }
                else if(fadeAlpha<0){
                    // An upward release is acted on after 200 ms rather than at once.
                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            setHasScrollBubble(NewsActivity.this, true);
                            if (isCommentBoxOpen(NewsActivity.this)) {
                                reloadDoc(NewsActivity.this, "swipe_bottom");
                                forwardBubbleClose(NewsActivity.this, "back_pull_up");
                            }
                        }
                    }, 200L);
                }
                isShowingHint = true;
                return false;
            }
            if (shouldShowWeMediaEntry()) {
                // For a video collection, the profile gesture only counts when the touch went down
                // within 15 dp of the right screen edge.
                if (isVideoCollection() && Math.abs(downY - ScreenUtil.getScreenWidth()) >=
                        ScreenUtil.dp(15)) {
                    // do nothing
                } else {
                    // Leftward travel must pass ICON_SIZE_MEDIUM, and horizontal must beat
                    // vertical by more than ICON_SIZE_SMALL. At density 3.0, a 320 px left, 100 px
                    // vertical drag qualifies (320 > 300 and 220 > 180). isNewsResumed keeps the
                    // profile from opening twice.
                    if (-startAlpha > ICON_SIZE_MEDIUM && !isNewsResumed &&
                            Math.abs(startAlpha) - Math.abs(fadeAlpha) > ICON_SIZE_SMALL) {
                        isNewsResumed = true;
                        openAuthorProfile();
                        return false;
                    }
                }
            }
            // The push navigation view gets state 1 for net upward travel and 2 for net downward;
            // zero sends nothing.
            if (pushNavigationView != null) {
                if (fadeAlpha < 0) {
                    pushNavigationView.sendStateMessage(1);
                } else if (fadeAlpha > 0) {
                    pushNavigationView.sendStateMessage(2);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void openCommentBoxDelayed() {
        // The flag is cleared at once; the comment editor opens 500 ms later.
        pendingCommentBox = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewsActivity.this.onWriteComment(false);
            }
        }, 500L);
    }

    public void enableSwipe(boolean enable) {
        if (mSwitcher != null) {
            mSwitcher.setSwipeEnabled(enable);
        }
    }

    public final void initContentByOpenSource() {
        // These source types go through handlePushOpen and mark the page as a push.
        if (mSourceType == 11 ||
                mSourceType == 17 ||
                mSourceType == 26 ||
                mSourceType == 16
                || mSourceType == 30
                || mSourceType == 35
                || mSourceType == 38) {
            mIsPushVideo = true;
            contentViewTag = "fromPush";
            handlePushOpen();
        } else {
            refreshContentOnLaunch();
        }

        LogUtil.d(logTag, "docid=" + (mCard).id);
        UserDataStore.getInstance().cachedAccountKey = mCard.id;
        // Sources 11, 30 and 38 skip initNewsData; handlePushOpen already fetched their content.
        if (mSourceType != 11 && mSourceType != 38 &&
                mSourceType != 30) {
            initNewsData();
        }
        initFMAgentOf();
        registerBackListener();
        handleLastPush();
        initCommentBar();
        reportDocumentRead();
    }

    public void fetchDocContent() {
        markDocVisited(((Card) mCard).id);
        // A non-empty paidAudioId closes the page with a toast before any request is made.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastIfNotEmpty("音频已经下线, 可使用旧版本收听", false);
            finish();
            return;
        }
        // A non-zero forwardBlockId takes the album path. When isAudioSwitched is set, the current
        // card is bound without reloading.
        if (forwardBlockId != 0) {
            if (isAudioSwitched) {
                bindAlbumToCard((XimaAudioCard) mCard);
                return;
            }
            checkThirdPartyLogin(this);
            loadAlbumDetail(forwardBlockId, isAlbumPaid, currentTrackId, currentPage,
                    mDocId, this.mCard != null ? this.mCard.cType : "",
                    this.mediaReportElement);

            return;
        }
        if (ExperimentManager.getInstance().getExperiment(PreloadConfig.class).isEnabled() &&
                this.mCard.allowPrefetch()) {
            adHolder = DocPrefetchManager.getInstance().getTask(mCard.id);
            // A prefetched task is used only if its cards hold the current doc id. Otherwise the
            // prefetch is invalidated (true when it loaded but lacked the doc, false when it
            // failed) and onRefresh(null) reloads.
            if (adHolder != null) {
                Disposable subscribe = adHolder.observeResult(new Consumer<BaseTask>() {
                    @Override
                    public void accept(BaseTask task) {
                        boolean isContain = false;
                        NewsCardTask newsCardTask = (NewsCardTask) task;
                        if (null != newsCardTask && null != newsCardTask.getResult() &&
                                newsCardTask.getResult().isSuccess()) {
                            List<Card> cards = newsCardTask.getCards();
                            if (cards != null && !cards.isEmpty()) {
                                for (Card card : cards) {
                                    if (TextUtils.equals(mCard.id, card.id)) {
                                        isContain = true;
                                        break;
                                    }
                                }
                            }
                            if (!isContain) {
                                DocPrefetchManager.getInstance().invalidate(mCard.id, true);
                            }
                        } else {
                            DocPrefetchManager.getInstance().invalidate(mCard.id, false);
                        }
                        if (isContain) {
                            setContentLoader(NewsActivity.this, newsCardTask);
                        } else {
                            onRefresh(null);
                        }
                    }
                });
                // Return only once subscribed; a null subscription falls through to a fresh
                // NewsCardTask below.
                if (subscribe != null) {
                    disposables.add(subscribe);
                    return;
                }
            }
        }

        NewsCardTask task = new NewsCardTask(
                taskCallback);
        if (hasAutoPlayed) {
            ((NewsCardTask) task).setPrefetch();
        }
        task.setDocId((mCard).id);
        task.setSourceTag(getSourceTag());
        if (isFromPush()) {
            ((NewsCardTask) task).setFromPush();
        }
        if (pushMeta != null) {
            ((NewsCardTask) task).setSilentUser(pushMeta.silentUser);
            ((NewsCardTask) task).setSource("push");
        }
        if (mSourceType == 34) {
            ((NewsCardTask) task).setSource("deeplink");
        }

        // Sources 10 and 10001 mark the request as a refresh on launch.
        if (mSourceType == 10 ||
                mSourceType == 10001) {
            ((NewsCardTask) task).setRefreshOnLaunch();
        }
        Card card = mCard;
        // Requested parts depend on card type. Audio gets comments, related and share; video-like
        // cards get comments and related; other content cards add tags, header and the gallery
        // flag. Non-content cards get comments only.
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            if (card instanceof AudioCard) {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setNeedRelated(true);
                ((NewsCardTask) task).setNeedShare(true);
            } else if (contentCard.displayType == 20
                    || card instanceof VideoLiveCard || mPageType == Card.PageType.Video) {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setNeedRelated(true);
            } else {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setPictureGallery(mCard instanceof PictureGalleryCard);
                ((NewsCardTask) task).setNeedRelated(true);
                ((NewsCardTask) task).setNeedTags(true);
                ((NewsCardTask) task).setNeedHeader(true);
            }
        } else {
            ((NewsCardTask) task).setNeedComments(true);
        }
        addTaskToList(task);
        task.dispatch();
    }

    public void fetchPushMoreInfo() {
        bubbleInfo = new PushBubbleConfig();
        PushInfo task = new PushInfo(
                taskCallback);
        task.setPushId(pid);
        task.dispatch();
    }

    @Override
    public void finish() {
        // Closing the last news activity opens the home tab first.
        if (!ActivityTaskUtil.hasMultipleOppoNewsActivities(this)) {
            NavibarHomeActivity.launchHomeTab(this);
        }
        super.finish();
    }

    public final void requestEpidemicInfoNow() {
        requestEpidemicInfo();
    }

    @Override
    public AudioCard.AdInfo getAudioAdInfo() {
        return audioAdInfo;
    }

    public int getDeviceWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public String getDocId() {
        return (mCard).id;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.NEWS_ACTIVITY.getPosition();
    }

    public Card.PageType getPageType() {
        return mPageType;
    }

    @Override
    public PushMeta getPushMeta() {
        return this.pushMeta;
    }

    public int getSourceType() {
        return mSourceType;
    }

    @Override
    public Resources.Theme getSpecificTheme() {
        return adTheme;
    }

    public PageLoadTimer getWebProfiler() {
        return this.contentTracker;
    }

    public final void scheduleEpidemicCheck() {
        adHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                AdCardManager.getInstance().loadPositionAds();
                if (!isVideoFloating(NewsActivity.this)) {
                    refreshHeader(NewsActivity.this);
                }
            }
        }, (new Random().nextInt(15) + 15) * 1000);
    }

    /**
     * This is static, so it is shared by every NewsActivity instance. Only handleLastPush updates
     * it.
     */
    public static long lastPushTime;
    public boolean hasNewsData;
    public int listIndex;
    public int readProgress;
    public View contentOverlay;
    public View locationTopView;
    public long lastActiveTime;
    public Dialog mRecommendTipDialog;
    public long readDurationMs;
    public long lastPauseStart;
    public boolean isAutoPlay2;
    public boolean hasCachedData;
    public boolean isNightMode;
    public long beautyStartTime = -1L;
    public int lastCommentPosition = -1;
    public final RxTaskHelper adLoader = new RxTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public boolean isActionBarShown = true;
    public final CommentLoader commentLoader2 = new CommentLoader(this, Schedulers.io(), AndroidSchedulers.mainThread());

    public interface PageStateListener {}

    public void handlePushMoreInfo(BaseTask task) {
        PushInfo response = (PushInfo) task;

        boolean showBubble;
        String content = "";
        String type = "";
        int duration = 0;
        boolean show_tips = false;
        boolean send_display = false;
        if (response.getResult().isSuccessful() && response.getApiResult() != null
                && response.getApiResult().getCode() == 0) {
            show_tips = response.getShowTips() == 1;
            send_display = response.isBucketed();
            content = response.getBubbleNum();
            type = response.getBubbleType();
            duration = response.config.duration;
        }

        // The bubble needs both server flags plus content that is neither empty nor "0". If the
        // response fails, every value keeps its default, so no bubble is shown, but the result is
        // still marked loaded and reported.
        showBubble = send_display
                && show_tips
                && !TextUtils.isEmpty(content) && !"0".equalsIgnoreCase(content);
        bubbleInfo.setHasGetPushMoreInfo(true);
        bubbleInfo.setShowTips(show_tips ? 1 : 0);
        bubbleInfo.setShowBubble(showBubble);
        bubbleInfo.setBubbleContent(content);
        bubbleInfo.setBubbleExtra(type);
        bubbleInfo.setDuration(duration);

        ContentValues values = new ContentValues();
        values.put("show_bubble", showBubble);
        values.put("bubble_type", type);
        values.put("bubble_content", content);
        values.put("before_app_status", beforeAppStatus);
        values.put("PID", pid);
        StatisticsEvent.Builder contentValues = new StatisticsEvent.Builder(1907);
        contentValues.setCardId(mCard.id);
        contentValues.setExtras(values);
        contentValues.send();
        ContentViewToolbarInitManager toolbarInitManager = mContentView != null ? mContentView.getContentViewToolbarInitManager() : null;
        // The bubble is drawn only when the toolbar exists and is ready, and only for a
        // ContentCard. Otherwise just the stored config and the report take effect.
        if (toolbarInitManager != null && toolbarInitManager.isReady()) {
            if (mCard instanceof ContentCard) {
                toolbarInitManager.showBubble((ContentCard) mCard, ExperimentManager.getInstance().getExperiment(PabtBubbleExperiment.class), pushMeta);
            }
        }
    }

    public final void releaseResources() {
        PerformanceDataSender.getInstance().removeAll(mCard.id);
        // After dispose, any disposable later added to this container is disposed immediately
        // rather than kept.
        disposables.dispose();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        // The translucent bar is used for every page except video.
        return !isVideo();
    }

    public void initNewsData() {
        // Without an id nothing is loaded, configured or updated.
        if (mCard.id == null) {
            return;
        }

        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }
        // Extra info is loaded only when listIndex is -1.
        if (listIndex == -1) {
            loadExtraInfo();
        }
        // Cache loading is skipped for source type 10.
        if (mSourceType != 10) {
            loadDataFormCache();
        }
        // A hot event card that has been handled stops here, before the content view is
        // configured.
        if (handleHotEventCard(mCard)) {
            return;
        }

        // This one-shot flag makes the next configured card scroll to comments, then clears
        // itself.
        if (isBackgroundPlaying) {
            mContentView.setShouldScrollToComment(true);
            isBackgroundPlaying = false;
        }

        mContentView.configureForCard(mCard);
        updateNewsData(mCard);
    }

    @Override
    public boolean isAlive() {
        // Without a content view, liveness depends on isActive alone.
        if (mContentView != null) {
            return isActive && mContentView.isAlive();
        }
        return isActive;
    }

    public boolean isFromPush() {
        return mSourceType == 11 ||
                mSourceType == 17 ||
                mSourceType == 26 ||
                mSourceType == 16 ||
                mSourceType == 30 ||
                mSourceType == 38;
    }

    public boolean isSilentExperimentClosePage() {
        // This returns false when there are no buckets. Otherwise it needs a News card and the
        // bucket value "orp1".
        if (buckets == null) {
            return false;
        }
        return mCard instanceof News &&
                TextUtils.equals("orp1", buckets.get("push_exp_inactive_user_604"));
    }

    //是视频，并且是合集
    public final boolean isVideoCollection() {
        return mCard != null && mCard instanceof VideoLiveCard
                && ((VideoLiveCard) mCard).isVideoCollection();
    }

    public final void removeOverlayView() {
        if (contentMaskView != null) {
            // The field is nulled after removal, so a repeated call does not remove the same view
            // again.
            windowManager.removeView(contentMaskView);
            contentMaskView = null;
        }
    }

    public final void removeVideoFragment() {
        try {
            videoNewsFragment = (VideoNewsFragment) this.getSupportFragmentManager().findFragmentByTag("videoNewsFragment");
            if (videoNewsFragment != null && videoNewsFragment.isAdded()) {
                // commitAllowingStateLoss lets the removal run even after the state has been
                // saved, where a plain commit would throw.
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .remove(videoNewsFragment)
                        .commitAllowingStateLoss();
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
            // The field is cleared whether or not a fragment was found.
            videoNewsFragment = null;
            VideoManager.getInstance().onActivityResume(this);
        } catch (Exception e) {
        }
    }

    public final void handleLastPush() {
        //最后一次PUSH时间
        if (System.currentTimeMillis() - NewsActivity.lastPushTime > 10 * 60 * 1000L) {
            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);
            NewsActivity.lastPushTime = System.currentTimeMillis();
        }

        if (TextUtils.isEmpty(mCard.id)) {
            return;
        }

        PushData teratoma = HipuService.readLastPushData();
        // The saved last push is deleted only when it refers to the card now open.
        if (teratoma != null && mCard.id.equals(teratoma.rid)) {
            HipuService.deleteLastPushData();
        }

        PushData news = HipuService.readLastTopNewsData();
        // The top-news service call and its report fire only when the large-picture template, the
        // notification setting and resident mode 1 all hold. A custom-image template only logs a
        // click.
        if (news != null &&
                YdPushUtil.isLargePicTemplate(news.template) &&
                AppSettings.getInstance().isTopNewsEnabled() &&
                ExperimentManager.getInstance().getExperiment(ResidentNotificationConfig.class).getResidentMode() == 1) {
            Intent i = new Intent(this, HipuService.class);
            i.putExtra("service_type", 120);
            HipuService.launchService(this, i);
            StatisticsEvent.Builder contentValues = new StatisticsEvent.Builder(3168);
            contentValues.setCardId(mCard.id);
            contentValues.send();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickStatusBarTopNews");
            HipuService.deleteLastTopNewsData(news);
        } else if (news != null && YdPushUtil.isCusImageTemplate(news.template)) {
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "Screen_On_Push_Click");
        }
    }

    public final void flushReadTime() {
        if (adPresenter != null && lastResumeTime > 0) {
            adPresenter.setDuration(lastResumeTime);
            if (mCard != null && mCard.transInfo != null) {
                adPresenter.setTransInfo(transInfo);
            }
            // Hot event cards update the presenter but never send its report.
            if (!(mCard instanceof HotEventCard)) {
                adPresenter.report();
            }
        }
        // This is cleared on every call, even when nothing was reported, so a second flush can
        // never report the same session again.
        lastResumeTime = 0;
    }

    public void loadDataFormCache() {
        if (isAutoPlay2) {
            fetchEnhancedDoc();
        }
        loadOfflineNews();
        showLeftSlideAnimation();
    }

    @Override
    public void loadJs(String url) {
        if (mContentView != null) {
            mContentView.loadJs(url);
        }
    }

    public void loadRecommendedVideo(ContentCard v, String source, String playMethod) {
        if (v == null) {
            return;
        }

        if (v instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) v;
            // Any floating collection fragment is removed when the new video is not a collection
            // or is special-size. Only the first match is removed.
            if (!videoLiveCard.isVideoCollection() || videoLiveCard.isSpecialSize()) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        if (f instanceof FloatCollectionFragment) {
                            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                            break;
                        }
                    }
                }
            }
        }

        weMediaContainer.hide();
        channelInfoView.onHide();
        mContentView.setShouldScrollToComment(false);
        VideoNewsFragment.reportCardClick(this, mCard, source, floatView,
                mSourceType, getPageEnumId());
        if (v instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) v;
            videoCard.playType = "inpage";
            if ("autoSwitch".equals(source)
                    || "manualSwitch".equals(source)) {
                videoCard.mashType = "video-switch";
            }
            // An empty source falls back to "relatedVideos". The online report's actionSrc is
            // always "relatedVideos", whatever the source.
            if (TextUtils.isEmpty(source)) {
                videoCard.actionSrc = "relatedVideos";
            } else {
                videoCard.actionSrc = source;
            }

            videoCard.onlineReportData.playMethod = playMethod;
            videoCard.onlineReportData.actionSrc = "relatedVideos";

        }
        VideoNewsFragment.refreshContentView(this, mCard, v);


        mContentView.setShowNextLabel(false);
        mContentView.resumeContentIfVisible();

        // This is true only when the new card is the same instance as favCard and the source type
        // is 10.
        if (v == favCard && mSourceType == 10) {
            isFirstUpdateIcon = true;
        } else {
            isFirstUpdateIcon = false;
        }
        // Video-to-video switches stay on this page. Every other pairing goes through
        // restartWithCard below.
        if (v instanceof VideoLiveCard && mCard instanceof VideoLiveCard) {
            VideoLiveCard pVideoCard = (VideoLiveCard) mCard;
            VideoLiveCard nVideoCard = (VideoLiveCard) v;

            updateNewsData(v);
            // Fullscreen is disabled and the width adjusted only when exactly one of the old and
            // new cards is special-size. A switch between two special-size cards or two normal
            // ones keeps the current layout.
            if ((pVideoCard.isSpecialSize() || nVideoCard.isSpecialSize())
                    && !(pVideoCard.isSpecialSize() && nVideoCard.isSpecialSize())) {
                VideoManager.getInstance().disableFullScreen();
                adjustContentWidth();
            }

            // If either card is special-size, the existing video fragment is left alone. It is
            // reused with the new card only when both cards are normal-size videos.
            if (pVideoCard.isSpecialSize() || nVideoCard.isSpecialSize()) {
                return;
            }

            if (videoNewsFragment != null && videoNewsFragment.isAdded()) {
                videoNewsFragment.setCard(v);
                videoNewsFragment.hideVideo();
            }
            return;
        }
        relaunchWithCard(v);
    }

    public final void checkSilentEntry() {
        if (!ExcitationConfig.getInstance().isSilentCheckEnabled()) {
            return;
        }
        ApiClient.create(ActivityApi.class).checkSilent()
                .compose(RxSchedulers.applySchedulers(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<CheckSilentEntry>() {
                    @Override
                    public void onData(CheckSilentEntry entry) {
                        try {
                            if (entry != null && entry.result != null && entry.result.status) {
                                // This stores an absolute deadline: the current time in
                                // milliseconds plus limit_time. A limit_time of 60000 therefore
                                // expires one minute from now.
                                PreferenceStore.putLong("overdue_time", entry.result.limit_time + System.currentTimeMillis());
                                NewsActivity.setRollbackDialog(NewsActivity.this,
                                        new ExcitationRollbackDialog(NewsActivity.this, com.oppo.news.R.style.excitation_dialog,
                                                entry.result.limit_time, entry.result.participate));
                                // The dialog pauses and resumes the page's video player (when there is one).
                                if (NewsActivity.getVideoPresenter(NewsActivity.this) != null) {
                                    NewsActivity.accessRollbackDialog(NewsActivity.this)
                                            .setVideoType(NewsActivity.getVideoPresenter(NewsActivity.this).getVideoType());
                                }
                                // The dialog is created and given rollback info even if the
                                // activity is gone, but it is shown only while the activity is not
                                // destroyed.
                                if (!NewsActivity.this.isDestroyed()) {
                                    NewsActivity.accessRollbackDialog(NewsActivity.this).show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }

    public final void checkPictureGallery() {
        boolean isGallery = mCard instanceof PictureGalleryCard;
    }

    // Titles containing one of the keywords disable news feedback.
    public final void checkFeedbackForbidden() {
        if (mCard != null && !TextUtils.isEmpty(mCard.title)) {
            for (String keyword : KEYWORD_LIST) {
                if (mCard.title.contains(keyword)) {
                    mCard.newsFeedBackFobidden = true;
                    return;
                }
            }
        }
    }

    public final void accumulateReadTime() {
        long currentTime = System.currentTimeMillis();
        // This adds the time since the last pause mark. The mark moves to now further down, so the
        // next call counts only the new interval.
        readDurationMs += (currentTime - lastPauseStart);

        if (mContentView != null) {
            WebViewCard.PageTiming wpld = mContentView.getWebPageLoadData();
            if (wpld != null) {
                boolean hasReport = wpld.isLoaded;
                long startTime = wpld.loadMs;
                long finishTime = wpld.renderMs;
            }
        }

        boolean isGallery = mCard instanceof PictureGalleryCard;
        if (mCard instanceof XimaAudioCard) {
            // An audio card with no type defaults to "album". Other types keep their value.
            if (TextUtils.isEmpty(mCard.cType)) {
                mCard.cType = "album";
            }
        } else {
            if (!isAdShown && !"video".equalsIgnoreCase(mCard.cType)) {
                if ((mPageType == Card.PageType.News)
                        && contentHeight > 0
                        && readProgress > contentHeight) {
                    // Progress is clamped to the content height, so 1200 against a height of 1000
                    // becomes 1000. This applies only to News pages that are neither video nor
                    // ad-shown.
                    readProgress = contentHeight;
                }
            }
            if ("joke".equalsIgnoreCase(mCard.cType)) {
            } else if ("picture".equalsIgnoreCase(mCard.cType)) {
            }
        }

        lastPauseStart = currentTime;

        reportBeautyDuration();
        // The duration is cleared after reporting, so each call reports only its own interval.
        readDurationMs = 0;
    }

    public final void reportDocumentRead() {
        if (mCard instanceof News
                && PromotionManager.isPromotionEnabled()
                && PromotionManager.isLoggedIn()) {
            String docId = mCard.docid;
            // The docid is used first, then the card id. If both are empty, no request is sent.
            if (TextUtils.isEmpty(docId)) {
                docId = mCard.id;
                if (TextUtils.isEmpty(docId)) {
                    return;
                }
            }
            ApiClient.create(ActivityApi.class).readDoc(docId)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ResultObserver<EmptyBean>() {

                        @Override
                        public void onNext(EmptyBean response) {
                            super.onNext(response);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }

    public final void reportBeautyDuration() {
        if (mPageType == Card.PageType.Beauty) {
            long now = System.currentTimeMillis();
            // The 500 ms offset rounds to the nearest second before the integer division: 2499 ms
            // gives 2 and 2500 ms gives 3.
            int second = (int) (now - beautyStartTime + 500) / 1000;

            ContentValues contentValues = new ContentValues();
            contentValues.put("count", String.valueOf(second));
            LogReporter.logValuesEvent(3023, contentValues);

            // The next report counts from this moment, so consecutive reports never cover the same
            // interval twice.
            beautyStartTime = now;
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // On this manufacturer only the default action menu is used. The custom items and the
        // share item are skipped.
        if ("LeMobile".equals(Build.MANUFACTURER)) {
            super.onActionModeStarted(mode);
            return;
        }
        customizeActionMenu(mode);
        addShareMenuItem(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (1002 == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            int slideIndex = -1;
            if (bundle != null) {
                // If the extra is missing, the index stays at -1.
                slideIndex = bundle.getInt("key_slide_index", -1);
            }
            WebViewScroller.scrollToSlide(mContentView.getWebView(), slideIndex, false);
        } else if (203 == requestCode) {
            if (data != null) {
                int change = data.getIntExtra("fontSizeChanged", 0);
                boolean delete = data.getBooleanExtra("delete", false);

                // Deletion takes precedence over a font-size change. For the listed source types
                // the page closes. Otherwise a removal event lets other screens drop the card.
                if (delete) {
                    if (mSourceType == 11 ||
                            mSourceType == 30 ||
                            mSourceType == 20 ||
                            mSourceType == 7 ||
                            mSourceType == 38) {
                        onBackPressed();
                    } else {
                        EventBus.getDefault().post(new CardRemoveEvent(mCard.id));
                    }
                } else if (change == 1) {
                    mContentView.reset();
                }
            }

        } else if (1001 == requestCode) {
            if (null == mCard) {
                return;
            }
            boolean accountChanged = false;
            if (data != null) {
                accountChanged = data.getBooleanExtra("accountChanged", false);
            }
            if (accountChanged) {
                adLoader.execute(CardSnapshot.create(mCard, mSourceType, mChannelId), new ResultObserver<RxTaskHelper.Result>() {
                    @Override
                    public void onNext(RxTaskHelper.Result response) {
                        if (response.success) {
                            // The result is applied only if it belongs to the card still shown, so
                            // a reply for a different card is ignored.
                            if (response.card != null && TextUtils.equals(response.card.id, mCard.id)) {
                                mCard.favoriteId = response.card.favoriteId;
                                mCard.isLike = true;
                                mCard.likeCount = response.card.likeCount;
                                playLikeAnimation(NewsActivity.getThumbsLottieView(NewsActivity.this), true, false);
                                NewsActivity.accessThumbsUpView(NewsActivity.this).setThumbsUpStatus(true);
                                NewsActivity.callUpdateLikeState(NewsActivity.this);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1010) {
            if (mCard != null) {
                updateBottomBarStatus();
            }
        } else if (requestCode == 202) {
            EventBus.getDefault().post(new VideoNewsEvent());
        }
    }

    public void onBackClicked(View view) {
        handleBackPress("ui_back");
        reportPageEvent("back_upper_left");
    }

    @Override
    public void onBackPressed() {
        CommentDetailFragment commentDetailFragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment");
        // An open comment detail fragment takes the back press first. The page itself handles back
        // only when none is showing.
        if (commentDetailFragment == null) {
            handleBackPress("system_back");
            reportPageEvent("back_home_widget");
        } else {
            commentDetailFragment.close(true);
        }
    }

    /**
     * called when comment icon is clicked.
     */
    public void onCommentClicked(View view) {
        if (mContentView != null) {
            mContentView.openComments();
            isAdShown = true;
            // This records the read position at the moment comments are opened. It stays -1 until
            // then.
            lastCommentPosition = readProgress;
            mContentView.pauseWebView();
            dismissCommentTip();
        }
        // These reports are sent even when there is no content view.
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "readComment");
        LogReporter.logCardFullEvent(904, getPageEnumId(), mCard, null, null, 0, null, 0,
                AppConfig.getInstance().userId, AppConfig.getInstance().userName);
    }
    public boolean isNightModeFlag;
    public Handler delayedHandler;
    public OnlinePlayLogBuilder playSessionReporter;
    public long mEnterSDate;
    public LoveRewardFloatView loveRewardView;
    public View likePopupView;
    public Runnable hideRunnable;
    public ImageView bottomImageView;
    public BestArticleRecUseCase loadDisposable;
    public AdCardController adCardController;
    public boolean newsMaskEnabled;
    public long mConsumeTime;
    public PopupWindow popupWindow;
    public ServiceConnection playerConnection;
    public DetailPageHelper detailPageHelper;
    public boolean isAdLoading; // 底部栏
    public long mStayDuration;
    public boolean isFinished;
    public int mRelatedCount;
    public boolean newRelatedPanelEnable;
    public boolean isActionBarInitShow;
    public boolean isCollapsed = false;
    public final Collection<Card> cardList = new ArrayList<>();
    public int jiliAdStatus = 0;
    public final RewardPopupController rewardPopupController = new RewardPopupController(this);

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
        initData(getIntent(), savedInstanceState);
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
        // The web view's touch and scroll listeners (read height, bottom prompts) were started nowhere.
        setupWebViewListeners();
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
                openCommentBoxDelayed();
            }
        }
        AppSettings.getInstance().onNewsPageOpened();
        shareCheckController.scheduleDelay();
        rewardPopupController.scheduleTimer();
        messageHandler = new ActivityMessageHandler(this);
        // Message 1 shows the share red point after 30 seconds. Message 2 runs maybeStartPlayback on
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
        mToolBarPresenter.unregister2();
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
        mToolBarPresenter.unregister2();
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
                openCommentBoxDelayed();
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
            mContentView.reset();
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

        // Liking is refused with a network-disconnected toast when no network is
        // available.
        if (!PushNewsConfig.isNetworkAvailable()) {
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
            LogReporter.logCardView(pageEnumId, mCard, contentValues, 0);
            AnalyticsReporter.reportEvent(AppContext.getApplication(), "disLikeNews");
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
        initData(intent, null);
        initContentByOpenSource();
        refreshAfterLoad();
    }

    @Override
    public void onNightModeChanged(boolean mode) {
        super.onNightModeChanged(mode);
        if (mCard instanceof VideoLiveCard) {
            if (addressBarContainer != null)
                addressBarContainer.setBackgroundColor(getResources().getColor(R.color.picture_gallery_background));
            SystemBarUtil2.setLightStatusBar(this);
        }
        if (!mode && mCard instanceof AudioCard && ((AudioCard) mCard).mAdInfo != null) {
            // 激励广告日间模式，夜间模式不支持
            applyThemeToGroup(R.id.root_container, adTheme);
            applyThemeToGroup(R.id.addressBar, adTheme);
        }
        // The favorite button is redrawn after the theme change to match the current like state.
        playLikeAnimation(favoriteButton, mCard.isLike, false);

        updateDialogTheme(mode);
    }

    private static final String CHANNEL_ID = "channelid";
    private static final String KEYWORD = "keywords";
    private static final String INDEX = "index";
    private static final String PUSH_META = "push_meta";
    private static final String DOCID_NEWSDATA = "newsData";
    private static final String DOCID = "docid";
    private static final String TAG_NEWS_COMMENT_DETAIL = "newsVideoCommentDetailFragment";
    private static final String TAG_VIDEO_FRAG = "videoNewsFragment";
    /**
     * The request code ties the annotated grant and denial handlers to the request made in
     * requestStoragePermission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 4013;
    public boolean isDocListRequest;
    public long albumId;
    public int mIndex;
    public String discountedPrice;
    public boolean isStopped;
    public View topBarView;
    public boolean isDisplay;
    public ActionCallback finishCallback;
    public String mTSTag;
    public boolean commentsLoading;
    public final ShareCheckController eventRecorder = new ShareCheckController();
    public boolean hasDisableSwipeBackArea;
    public boolean slideLeftGestureEnabled;

    @Override
    public void onPause() {
        if (LogUtil2.getLevel() <= Log.VERBOSE) {
            Log.d(className, "onPause: ");
        }

        reportReadProgress();
        checkPictureGallery();
        accumulateCommentExpose();
        flushReadTime();
        if (messageHandler != null) {
            // Pending messages with what 1 are dropped so they cannot fire while paused.
            messageHandler.removeMessages(1);
        }

        isPaused = true;
        // The null token clears every pending callback and message on adHandler, which must
        // already be set by the first onPause.
        adHandler.removeCallbacksAndMessages(null);
        super.onPause();
        // Adds the wall-clock milliseconds since lastPauseStart to the running total.
        readDurationMs += System.currentTimeMillis() - lastPauseStart;

        if (mContentView != null) {
            mContentView.onPause();
        }

        VideoManager.getInstance().onActivityPause(this);
        VideoManager.getInstance().setFloatingEnabled(false);
        // When finishing, video playback tied to this activity is released now instead of in a
        // later lifecycle step. Floating video stays off until onResume turns it back on.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
            VideoManager.getInstance().setFloatingEnabled(false);
        }

        eventRecorder.cancelDelay();

        // With a zero contentHeight the ratio counts as 1.0 (fully read), which also avoids
        // dividing by zero. For example, readProgress 1500 over contentHeight 3000 gives 0.5.
        // readProgress is clamped to contentHeight only when reportReadProgress took its reporting
        // branch.
        double readRatio = contentHeight != 0 ? readProgress * 1.0 / contentHeight : 1.0;

        // 缓存用户的页面阅读完成百分比
        AttentionCardHelper.cacheIfEligible(mCard, readRatio, System.currentTimeMillis() - pageStartTime);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        prepareBottomBar();
        updateBottomBarStatus();
    }

    @Override
    public void onRefresh(View view) {
        if (videoNewsFragment != null) {
            VideoManager.getInstance().onFragmentDestroy(videoNewsFragment);
        }
        VideoManager.getInstance().onActivityDestroy(this);
        // The page reloads by starting a fresh copy of this activity from the same intent, after
        // video state tied to this instance is released.
        Intent intent = getIntent();
        if (mCard != null) {
            intent.putExtra(DOCID, mCard.id);
            if (mCard instanceof BaseVideoLiveCard) {
                // Only live video cards travel whole under "newsData"; any other card is reopened
                // by its doc id.
                intent.putExtra(DOCID_NEWSDATA, mCard);
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.fade_in);
        finish();
    }

    @PermissionDenied(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    @Override
    @OnRequestResult(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onRequestPermissionSuccess() {
        if (finishCallback != null) {
            finishCallback.onAction();
        }
    }

    @Override
    public void onRestart() {
        isStopped = false;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            mChannelId = savedInstanceState.getString(CHANNEL_ID);
            mKeyword = savedInstanceState.getString(KEYWORD);
            mSourceType = savedInstanceState.getInt("source_type", 0);
            mIndex = savedInstanceState.getInt(INDEX, 0);
            // The instanceof check covers a missing key or a value of another type, leaving mCard
            // as it was.
            if (savedInstanceState.getSerializable("card") instanceof Card)
                mCard = (Card) savedInstanceState.getSerializable("card");
            pushMeta = (PushMeta) savedInstanceState.getSerializable(PUSH_META);
            checkFeedbackForbidden();
        }
        // After a restore mCard is never null; an empty Card stands in.
        if (mCard == null) {
            mCard = new Card();
        }
        // The reference comparison holds only when the field is the very fragment the manager
        // restored under TAG_VIDEO_FRAG. Such a fragment can come back without a presenter, so one
        // is reattached, created first by initVideo if needed.
        if (videoNewsFragment != null && videoNewsFragment == getSupportFragmentManager().findFragmentByTag(TAG_VIDEO_FRAG) && videoNewsFragment.getPresenter() == null) {
            if (adBannerView == null) {
                initVideo();
            }
            videoNewsFragment.setPresenter(adBannerView);
        }
    }

    @Override
    public void onResume() {
        if (LogUtil2.getLevel() <= Log.VERBOSE) {
            Log.d(className, "onResume: ");
        }

        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
        VideoManager.getInstance().setFloatingEnabled(true);
        contentTracker.recordPageStarted();

        backPressHandled = false;
        isNewsResumed = false;
        showLeftSlideAnimation();

        isPaused = false;
        scheduleEpidemicCheck();

        if (mContentView != null) {
            mContentView.onResume();
        }
        if (mPageType == Card.PageType.Beauty) {
            beautyStartTime = System.currentTimeMillis();
        }

        if (isFromPush())
            adjustContentWidth();

        startExposeTiming();

        // A pending auto-switch loads the next card on return, and its id is added to the primary
        // list of DualStringListManager.
        if (adBannerView != null && adBannerView.isPendingAutoSwitch() && adBannerView.getNextCard() != null) {
            loadRecommendedVideo(adBannerView.getNextCard(), "autoSwitch", "auto_switch");
            DualStringListManager.getInstance().addPrimary(((Card) adBannerView.getNextCard()).id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read in onRestoreInstanceState. Every one except
        // "card" and PUSH_META is written even when its value is null.
        if (mCard != null) {
            outState.putSerializable("card", mCard);
        }
        outState.putString(CHANNEL_ID, mChannelId);
        outState.putString(KEYWORD, mKeyword);
        outState.putInt("source_type", mSourceType);
        outState.putInt(INDEX, mIndex);
        if (pushMeta != null) {
            outState.putSerializable(PUSH_META, pushMeta);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSendFinish(Intent responce) {
        super.onSendFinish(responce);
        updateBottomBarStatus();
        dismissCommentTip();
    }

    @Override
    public void onShareClicked(View source, Object msg) {
        // Cards that have not passed review cannot be shared. The toast tells a failed review
        // apart from a pending one.
        if (mCard instanceof ReviewableCard && !((ReviewableCard) mCard).isPassReview()) {
            ToastUtil.showToastIfNotEmpty(getApplication().getResources().getString(((ReviewableCard) mCard).isReviewFailed() ? R.string.ugc_review_fail_prompt : R.string.ugc_under_review_prompt), false);
            return;
        }
        // Paid audio is never shareable.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastById(R.string.paid_fm_unsupport_share, false);
            return;
        }
        super.onShareClicked(source, msg);
        backPressHandled = false;
    }

    /**
     * The second model is the track switched to, and it must be a Track for the casts to hold. Its
     * id and order are written into the card even when no doc id is cached. The page is reloaded
     * only when AlbumTrackCache knows a doc id for the new track.
     */
    @Override
    public void onSoundSwitch(final PlayableModel playableModel, PlayableModel playableModel1) {
        if (playableModel == null || playableModel1 == null) return;
        if (!(mCard instanceof XimaAudioCard)) return;
        currentTrackId = ((Track) playableModel1).getDataId();
        ((XimaAudioCard) mCard).mTrackId = currentTrackId;
        currentPage = ((Track) playableModel1).getOrderNum();
        ((XimaAudioCard) mCard).mTrackOrder = currentPage;
        if (TextUtils.isEmpty(AlbumTrackCache.getInstance().getDocId(currentTrackId))){
            return;
        }
        isAudioSwitched = true;
        updateNewsData(mCard);
    }

    @Override
    public void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    public void onSwipeBack() {
        handleBackPress("swipe_left");
    }

    @Override
    public void onWriteComment(View view) {
        CommentDetailFragment2 commentFragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag(TAG_NEWS_COMMENT_DETAIL);
        if (commentFragment == null)
            super.onWriteComment(view);
        else
            commentFragment.openInputBox(view.getId() == R.id.comment_emoji);
    }

    public final void purchaseAlbum() {
        AlbumBean.PriceTypeInfo priceInfo = null;
        // Only the first entry of the price type list is used; a null or empty list ends with a
        // toast.
        if (album.getPrice_type_info() != null && album.getPrice_type_info().size() != 0) {
            priceInfo = album.getPrice_type_info().get(0);
        }
        if (priceInfo == null) {
            ToastUtil.showToastIfNotEmpty("收费信息出错，无法购买~", true);
            return;
        }
        // 2: 整张专辑购买
        if (priceInfo.getPrice_type() == 2) {
            // Anonymous users log in first. The payment resumes in the callback with the captured
            // price info.
            if (UserDataStore.getInstance().getAccount().isAnonymous()) {
                final AlbumBean.PriceTypeInfo _priceInfo = priceInfo;
                ComponentRegistry.get(LoginService.class).launchLogin(this, new IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        // Subscribers are told of the login; recvLoginSuccess in this class
                        // refetches the document content on this event.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (NewsActivity.accessCommentBox(NewsActivity.this) != null) {
                            NewsActivity.accessCommentBox(NewsActivity.this).refreshProfileImage();
                        }
                        NewsActivity activity = NewsActivity.this;
                        AlbumPriceDialog.payForAlbum(activity, NewsActivity.accessAlbum(activity).getId(),
                                NewsActivity.accessAlbum(NewsActivity.this).getTitle(), _priceInfo.getPrice_type(),
                                _priceInfo.getDiscounted_price());
                    }

                    @Override
                    public void onComplete() {
                    }
                }, 0, NormalLoginPosition.FM_PRE_PAY);
            } else {
                AlbumPriceDialog.payForAlbum(this, album.getId(), album.getTitle(), priceInfo.getPrice_type(), priceInfo.getDiscounted_price());
            }
        } else if (priceInfo.getPrice_type() == 1) {
            // 1: 单条购买
            int price = 0;
            try {
                // discountedPrice is parsed as a decimal and scaled by 100, truncating toward
                // zero. For example, "1.5" gives 150. A parse failure shows a toast and leaves
                // price at 0, so the method returns below without opening a dialog.
                price = (int) (Double.valueOf(discountedPrice) * 100.0);
            } catch (NumberFormatException e) {
                ToastUtil.showToastIfNotEmpty("单条价格错误:" + discountedPrice, false);
            }
            // A zero price, whether parsed or left by a failed parse, ends the purchase silently.
            if (price == 0) {
                return;
            }
            // A single-track purchase needs a current sound, which is passed to the dialog with
            // the play list.
            if ((Track) XimaPlayerHelper.getInstance().getCurrentSound() == null) {
                return;
            }
            AlbumPriceDialog dialog = AlbumPriceDialog.newInstance(price, albumId, XimaPlayerHelper.getInstance().getPlayList(), (Track) XimaPlayerHelper.getInstance().getCurrentSound());
            dialog.show(getSupportFragmentManager(), null);
        } else {
            ToastUtil.showToastIfNotEmpty("喜马拉雅的购买类型暂时不支持~", true);
        }
    }

    public final void reportReadProgress() {
        if (isVideo()) return;
        if ((mPageType == Card.PageType.News || mCard instanceof PictureGalleryCard) && contentHeight > 0 && reporter != null) {
            // A recorded comment position (anything but -1) replaces the scroll progress before
            // clamping. For example, progress 4500 on height 3000 is clamped to 3000, giving a
            // ratio of 1.0.
            if (lastCommentPosition != -1) {
                readProgress = lastCommentPosition;
            }
            if (readProgress > contentHeight) {
                readProgress = contentHeight;
            }
            double readRatio = 1.0 * readProgress / contentHeight;
            reporter.setCompleteRate(readRatio);
            // The read time and duration fields receive the clamped position and the content
            // height, not times.
            reporter.setCompleteLength(readProgress);
            reporter.setDuration(contentHeight);
        }
    }

    public final void dismissTipPopup() {
        // While the news card experiment is on, the tip popup is left untouched.
        if (isNewsCardFeatureOn()) return;
        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }

    }

    /**
     * Readable means a non-video news page with measured content and no ad shown.
     */
    public final boolean isNewsReadable() {
        return mCard != null
                && !isAdShown
                && !"video".equalsIgnoreCase(mCard.cType)
                && mPageType == Card.PageType.News && contentHeight > 0;
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {
        // A negative offset from computeScrollOffset always allows the swipe, before any area is
        // checked.
        int _y = computeScrollOffset((int) y);
        if (_y < 0) {
            return true;
        }
        if (disableSwipeBackAreas == null || disableSwipeBackAreas.size() == 0) {
            return true;
        }
        for (PointPair area : disableSwipeBackAreas) {
            // The bounds are open, so a y exactly on first.y or bottom.y still allows the swipe.
            // For example, with an area from 100 to 300, y 200 is blocked and y 100 is allowed. x
            // is never consulted.
            if (_y > area.first.y && _y < area.bottom.y) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return hasDisableSwipeBackArea;
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final boolean isNewsCardFeatureOn() {
        return ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isContentLayer() && mCard != null && "news".equals(mCard.cType);
    }

    public void realUpdateCommentIconStatus() {
        if (isActionBarShown) {
            commentIcon.setSrcAttr(R.attr.news_footer_comment);
            commentIcon.setPadding(commentIcon.getPaddingLeft(), commentIcon.getPaddingTop(),
                    (int) (ResourceUtil.getDimension(R.dimen.dp_13)), commentIcon.getPaddingBottom());
            updateCommentIcon();
        }
        else {
            commentIcon.setSrcAttr(R.attr.go_to_news);
            commentIcon.setPadding(commentIcon.getPaddingLeft(), commentIcon.getPaddingTop(), (int) (ResourceUtil.getDimension(R.dimen.dp_2)), commentIcon.getPaddingBottom());
            hidePushViews();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvLoginSuccess(LoginSuccessEvent event) {
        fetchDocContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayOrderRequest body) {
        if (!body.success) {
            return;
        }
        if (body.payType == 2) {
            //专辑
            long albumId;
            if (body.choiceIds == null || body.choiceIds.length == 0) {
                ToastUtil.showToastIfNotEmpty("专辑购买数据出现错误~", false);
                return;
            }
            // For album payments only the first choice id is used, as the album id.
            albumId = body.choiceIds[0];
            XimaPlayerHelper.getInstance().markAlbumAuthorized(albumId);
            return;
        }

        if (body.payType == 1) {
            //单曲
            if (body.choiceIds == null || body.choiceIds.length == 0) {
                ToastUtil.showToastIfNotEmpty("音频购买数据出现错误~", false);
                return;
            }
            List<Long> isAuthorzeds = new ArrayList<>();
            // For single-track payments every choice id is treated as a purchased track id. Pay
            // types other than 1 and 2 are ignored.
            for (int i = 0; i < body.choiceIds.length; i++) {
                isAuthorzeds.add(body.choiceIds[i]);
            }
            XimaPlayerHelper.getInstance().markTracksAuthorized(isAuthorzeds);
        }
    }

    public void requestEpidemicInfo() {
        // The request is built from push data, so pages not opened from a push send nothing.
        if (pushMeta == null) {
            return;
        }
        QueryMap params = new QueryMap();
        params.putSafety("silence", pushMeta.silentUser);
        params.putSafety("pushtype", pushMeta.PT);
        RequestHelper.request(params, new RequestHelper.RequestCallback() {
            @Override
            public void onSuccess(final Section data) {
                if (data != null) {
                    Section.Footer footer = data.footer;
                    // The footer is handled only under silent experiment 24 with non-empty footer
                    // text. footer.url must hold JSON, and a JSONException is logged without
                    // stopping the steps after it.
                    if (NewsActivity.accessPushMeta(NewsActivity.this) != null
                            && NewsActivity.accessPushMeta(NewsActivity.this).silentExperiment == 24 && footer != null
                            && !TextUtils.isEmpty(footer.text)) {
                        try {
                            JSONObject jsonObject = new JSONObject(footer.url);
                            NewsActivity activity = NewsActivity.this;
                            CardDataBuilder cardDataBuilder = new CardDataBuilder();
                            cardDataBuilder.setSourceTag(footer.text);
                            cardDataBuilder.createProvider(null, jsonObject);
                            NewsActivity.setPendingPopup(activity, cardDataBuilder);
                            if (NewsActivity.getPendingPopup(NewsActivity.this).getProvider() instanceof ChannelInfoJsonParser) {
                                ActionPresenter.ChannelRequest request = ((ChannelInfoJsonParser) NewsActivity.getPendingPopup(NewsActivity.this).getProvider()).getData();
                                // The channel is subscribed only when the parsed request is marked
                                // subscribe-only.
                                if (request.subscribeOnly) {
                                    ChannelLauncher.subscribeChannel(request.groupId, request.fromId);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtils3.logException(e);
                        }
                    }
                    // These steps run whether or not the footer was handled, and the failure path
                    // repeats the last two.
                    NewsActivity.setPushNavItems(NewsActivity.this, data.items);
                    NewsActivity.setCloseAnimationShown(NewsActivity.this, true);
                    if (NewsActivity.isPlayerReady(NewsActivity.this)) {
                        NewsActivity.hideCommentBox(NewsActivity.this);
                    }
                    if (mContentView != null && mContentView.getWebView() != null) {
                        try {
                            final String bucketData = toJsLiteral(data.title);
                            // The script runs 2000 ms later, and the web view is looked up again
                            // at that moment.
                            ThreadUtil.postDelayed(NewsActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    String callbackJs = "javascript:window.wellatro && window.wellatro.HB_setBucketData && window.wellatro.HB_setBucketData(" + bucketData + ");void(0);";
                                    mContentView.getWebView().evaluateJs(callbackJs);
                                }
                            }, 2000L);
                        } catch (Exception e) {
                            LogUtils3.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed() {
                NewsActivity.setCloseAnimationShown(NewsActivity.this, true);
                if (NewsActivity.isPlayerReady(NewsActivity.this)) {
                    NewsActivity.hideCommentBox(NewsActivity.this);
                }
            }
        });
    }

    /**
     * Turns a JSON text into a literal that can be spliced into a script call. Strings are
     * re-quoted and escaped, and numbers are normalised, so "5" gives 5 and "\"a\"" gives "a"
     * quoted again. Other values go through their JSON toString. A null input becomes the text
     * null. Malformed JSON throws JSONException, which the caller's catch absorbs.
     */
    private static String toJsLiteral(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return String.valueOf(json);
        }
        Object value = new JSONTokener(json).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            return JSONObject.numberToString((Number) value);
        }
        return String.valueOf(value);
    }

    /**
     * The callback runs only when the permission is granted. On denial mPermissionDlg is shown and
     * the callback is kept for a later success.
     */
    public void requestStoragePermission(ActionCallback callback) {
        finishCallback = callback;
        requestPermissionWithSimpleTipV3(this, REQUEST_STORAGE_PERMISSION, "存储权限弹窗说明",
                getPicNecessaryPermissionTip(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void rightBottomShareBtnShowAnimation() {
        if (mCard instanceof AudioCard) {

        }
    }

    public final void pauseAndReset() {
        dismissCommentTip();
        dismissRecommendTip();
    }

    public final void showBottomShareIcon() {
        if (mCard != null && "news".equals(mCard.cType)) {
            bottomShareIcon.refreshExperiment(true);
        }
    }

    /**
     * Turning the flag off also empties the recorded areas.
     */
    public void setHasDisableSwipeBackArea(boolean hasDisableSwipeBackArea) {
        this.hasDisableSwipeBackArea = hasDisableSwipeBackArea;
        if (!hasDisableSwipeBackArea) {
            disableSwipeBackAreas.clear();
        }
    }

    public void setHeader(String channelName, String fromId, String groupId) {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.setNewsStyle(3);
            ToolBarHeader header = new ToolBarHeader(channelName, fromId, groupId);
            mToolBarPresenter.setChannelAndCard(header, null);
        }
    }

    public void setSlideLeftGestureEnable(boolean enable) {
        this.slideLeftGestureEnabled = enable;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return !isVideo();
    }
    public boolean isCloseAnimationShown;
    public BestArticleRecUseCase bestArticleRecUseCase;
    public YdTextView extraTextView;
    public View overlayView;
    public View bottomBar4;
    public FrameLayout floatContainer;
    public boolean isFloatShown;
    public String mPayAppId;
    public String mPayAppKey;
    public boolean isInDetail;
    public ContentLoader contentLoader;
    public boolean isOnCreate;

    /**
     * This only stores the flag; nothing here changes the gesture itself.
     */
    public void setSwipeBackGestureEnable(boolean isEnabled) {
        isHeaderVisible = isEnabled;
    }

    /**
     * Worked values: back enabled at the left edge gives 8|4 = 12. Disabled at the edge gives 4.
     * Enabled away from the edge gives 8, and neither gives 0.
     */
    public void setSwipeFromRecommendedGallery(boolean backEnable, boolean bReachLeftEdge) {
        int swipeFlag;
        if (backEnable) {
            swipeFlag = 8;
        } else {
            swipeFlag = 0;
        }
        setSwipeDirection(bReachLeftEdge ? swipeFlag | 4 : swipeFlag);
    }

    /**
     * Hiding uses INVISIBLE, which keeps the bar's layout space. It fades out only on an actual
     * change, so repeated calls do not restart the animation. When hiding, the toolbar is
     * refreshed rather than hidden.
     */
    public void showBottomBarAndToolbar(boolean isShow) {
        if (bottomBar3 != null) {
            if (isShow) {
                if (bottomBar3.getVisibility() != View.VISIBLE) {
                    bottomBar3.setVisibility(View.VISIBLE);
                }
            } else {
                if (bottomBar3.getVisibility() != View.INVISIBLE) {
                    bottomBar3.setVisibility(View.INVISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(bottomBar3.getContext(), com.oppo.news.R.anim.fade_out);
                    bottomBar3.startAnimation(animation);
                }
            }
        }
        if (mToolBarPresenter != null) {
            if (isShow) {
                mToolBarPresenter.showToolBar();
            } else {
                mToolBarPresenter.refreshToolBar();
            }
        }
    }

    /**
     * isDataReady records whether the overlay has a card view after attaching.
     */
    public void showBuoyAd() {
        floatNavi.onAttach(false);
        isDataReady = floatNavi.hasCardView();
    }

    /**
     * The buy button is inflated at most once, detected by looking up its id. The purchase starts
     * automatically only when shown with mFloatBottomState 1 during creation. isOnCreate is
     * cleared on every path, so that can happen once at most.
     */
    public void showFloatBottomForBuy(boolean show) {
        if (containerFrame == null) {
            return;
        }
        if (show) {
            containerFrame.setVisibility(View.VISIBLE);

            if (containerFrame.findViewById(com.oppo.news.R.id.float_btn_xima) == null) {
                View inflate = getLayoutInflater().inflate(com.oppo.news.R.layout.layout_ximalaya_float_bottom_buy, null, false);
                containerFrame.addView(inflate);

                inflate.findViewById(com.oppo.news.R.id.float_btn_xima).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        purchaseAlbum();
                    }
                });
            }
        } else {
            containerFrame.setVisibility(View.GONE);
        }

        if (!show || mFloatBottomState != 1 || !isOnCreate) {
            isOnCreate = false;
            return;
        }

        isOnCreate = false;
        if (containerFrame.findViewById(com.oppo.news.R.id.float_btn_xima) != null) {
            purchaseAlbum();
        }
    }

    /**
     * Audio pages ignore this swipe. Every other page treats it as back, tagged "swipe_left".
     */
    @Override
    public void showPreviousItem() {
        if(mPageType == Card.PageType.Audio) {
            return;
        }
        handleBackPress("swipe_left");
    }

    /**
     * The net result is a hidden toolbar and a GONE bottomBar3, which frees its space, unlike the
     * INVISIBLE of the hide path.
     */
    public void showRecommendedToolbar() {
        showBottomBarAndToolbar(true);
        if (mToolBarPresenter != null) {
            mToolBarPresenter.hideToolBar();

        }
        if (bottomBar3 != null) {
            bottomBar3.setVisibility(View.GONE);
        }
    }

    public void showShareTextLimitDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getString(com.oppo.news.R.string.share_text_limit));
        // With a null left text only the right "ok" button does anything, and it just dismisses
        // the dialog.
        builder.setLeftText((CharSequence) null);
        builder.setRightText(getString(com.oppo.news.R.string.ok));
        builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    public final void dismissCommentTip() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each tip shows at most once per activity: isInDetail is set before choosing. All three flags
     * must already be set. The comment tip wins over the recommend tip, which wins over push
     * navigation. For example, 60 comments with 5 related cards shows only the comment tip.
     */
    public final void maybeShowRelatedTip() {
        if (!isActiveUserOrp() || isInDetail) {
            return;
        }
        if (!isLikeAnimating || !isDataLoaded || !isCloseAnimationShown) {
            return;
        }
        isInDetail = true;
        if (cardCommentCount >= 50) {
            showCommentTip();
            return;
        }
        if (mRelatedCount >= 3 && !isNightModeFlag) {
            showRecommendTip();
            return;
        }
        showPushNavigation(mRelatedList);
    }

    /**
     * The call does nothing without a rid, an app id and an app key. isFloatShown is set right
     * after sending, so a repeated call sends no second order while it stays set. The order always
     * holds a single item with count 1.
     */
    public void toBuy(String rid, String fq_from, String toBuy_from) {
        if (!isFloatShown) {
            if (TextUtils.isEmpty(rid)) {
                return;
            }
            if (!TextUtils.isEmpty(mPayAppId) && !TextUtils.isEmpty(mPayAppKey)) {

                RidCount ridCount = new RidCount(rid, 1);
                final List<RidCount> list = new ArrayList<>();
                list.add(ridCount);

                CreateOrderRequest orderRequest = new CreateOrderRequest(list, new ResultCallback10<CreateOrderRequest>() {
                    @Override
                    public void onSuccess(CreateOrderRequest fq, JSONObject result) {
                        OrderResult orderResult = fq.getOrderResult();
                        if (orderResult != null) {
                            CashierActivity.Builder builder = new CashierActivity.Builder(NewsActivity.this);
                            builder.programme(NewsActivity.getShareTitle(NewsActivity.this));
                            builder.price(orderResult.totalCost);
                            builder.orderNum(orderResult.orderNo);
                            builder.period(NewsActivity.getPushSource(NewsActivity.this));
                            builder.orderResult(orderResult);
                            builder.build();
                            CashierActivity.launch(builder);
                        }
                        // The purchasing flag is cleared on both success and error. The cashier
                        // opens only if an order result came back, but the purchase event is
                        // reported either way.
                        NewsActivity.setFloatShown(NewsActivity.this, false);
                        StatisticsEvent.Builder builder1 = new StatisticsEvent.Builder(3171);
                        builder1.setPage(34);
                        builder1.setDocId(rid);
                        builder1.send();
                    }

                    @Override
                    public void onError(CreateOrderRequest fq, int errorCode, @Nullable String errorMsg) {
                        NewsActivity.setFloatShown(NewsActivity.this, false);
                        if (errorCode == 817) {
                            NewsActivity.this.fetchDocContent();
                        }
                    }
                });
                orderRequest.dispatch();
                isFloatShown = true;
            }
        }
    }

    public final void dismissRecommendTip() {
        if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
            mRecommendTipDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused. Its window is set up before setContentView because
     * Android requires requestFeature to run before content is added. setLayout comes after,
     * giving a 273x52dp box raised 55dp from the bottom. Because it is not touch-modal, undimmed
     * and transparent, touches outside it still reach the page.
     */
    public final void showCommentTip() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(mContentView.getContext()) {
                // Back inside the tip goes to the activity's own back handling, so the tip does
                // not swallow the first back press.
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };

            bottomBar4 = this.getLayoutInflater().inflate(com.oppo.news.R.layout.news_to_comment_tip, null);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.format = PixelFormat.TRANSLUCENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
                attributes.y = DimensionUtils.dpToPx(55.0F);
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            dialog.setContentView(bottomBar4);
            if (window != null) {
                window.setLayout(DimensionUtils.dpToPx(273.0F), DimensionUtils.dpToPx(52.0F));
            }
            TextView text1 = (TextView) bottomBar4.findViewById(com.oppo.news.R.id.title);
            text1.setText(String.format("%s人正在热议中", CountFormatter.formatCount(mCard.commentCount)));

            bottomBar4.findViewById(com.oppo.news.R.id.go_bottom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
                    builder.setPage(NewsActivity.this.getPageEnumId());
                    builder.setPosition(150);
                    builder.setDocId(NewsActivity.this.mDocId);
                    builder.putParam("PID", NewsActivity.getChannelName(NewsActivity.this));
                    builder.send();
                    NewsActivity.this.mContentView.openComments();
                    NewsActivity.getCommentTipDialog(NewsActivity.this).dismiss();
                }
            });
        }

        // The show event is sent only when the dialog actually becomes visible. Position 150
        // matches the click report above.
        if (!dialog.isShowing()) {
            dialog.show();
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2501);
            builder.setPage(getPageEnumId());
            builder.setPosition(150);
            builder.setDocId(mDocId);
            builder.addParam("PID", pid);
            builder.send();
        }
    }

    /**
     * Government content cards never switch to the comment box. Otherwise it switches only when
     * asked to scroll to comments.
     */
    public void updateCommentBox(boolean scrollToComt) {
        if ((this.mCard instanceof ContentCard) && ((ContentCard) this.mCard).isGov) {
            return;
        }
        if (!scrollToComt) {
            return;
        }
        if (bottomBarView != null && commentBox != null) {
            bottomBarView.setVisibility(View.INVISIBLE);
            commentBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive local commentCount overrides the card's count. The -1 default never overwrites
     * it. For example, a card count of 0 with a local count of 5 sets the card to 5 and updates
     * the tabs with 5.
     */
    public final void updateCommentIcon() {
        if (mCard == null) {
            return;
        }
        if (mCard.commentCount <= 0 && commentCount <= 0) {
            // With no count on either side, the plain icon shows only when hasNoComments holds;
            // otherwise the push views are hidden instead.
            if (hasNoComments()) {
                commentCountView.setVisibility(View.GONE);
                enhanceCommentText.setVisibility(View.GONE);
                commentIcon.setVisibility(View.VISIBLE);
                return;
            }

            hidePushViews();
            return;
        }

        if (commentCount > 0) {
            mCard.commentCount = commentCount;
        }
        updateCommentTabs(this.mCard, mCard.commentCount);
        this.commentIcon.setVisibility(View.GONE);
    }

    /**
     * This acts only when the state changes. The share icon is shown only when the action bar
     * becomes hidden.
     */
    public void updateCommentIconStatus(boolean isScrollExactlyTop) {
        if (isScrollExactlyTop == isActionBarShown) {
            return;
        }
        this.isActionBarShown = isScrollExactlyTop;
        realUpdateCommentIconStatus();

        if (!isActionBarShown) {
            showBottomShareIcon();
        }
    }

    /**
     * mergeCard must run first so mCard holds the merged data before anything reads it. The
     * gallery cType is applied before the hot-event check. A hot-event card returns early, so it
     * is neither marked visited nor added to history.
     */
    public void updateNewsData(Card news) {
        mergeCard(news);

        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }

        if (handleHotEventCard(mCard)) {
            return;
        }

        updateBottomBarStatus();
        // An auto-played or skipped card is fetched again instead of bound to the content view.
        if (hasAutoPlayed || shouldSkipCard(mCard)) {
            contentTracker.startFetch();
            fetchDocContent(); // 需要拉文章详情
        } else {
            mContentView.setNewsData(mCard, mChannelId, NewsActivity.this, mSourceType, fromId, fromHot, presetId, pushMeta, bubbleInfo, mediaReportElement);
            channelInfoView.bindCard(mCard);
            if (mCard instanceof News) {
                preloadCoverImage();
            }
            AdReporter.reportNewsCard(this, mCard);
        }

        // Sticky cards are marked visited under their stickied doc id rather than their own id.
        if (mCard != null && mCard.isSticky()) {
            UserDataStore.getInstance().markDocVisited(mCard.getStickiedDocId(), null);
        } else {
            UserDataStore.getInstance().markDocVisited(mCard.id, null);
        }

        // History is not recorded when mSourceType is 15.
        if (mCard != null && mSourceType != 15) {
            HipuDBUtil.addHistoryCard(mCard);
        }
        if (mCard instanceof ContentCard && !TextUtils.isEmpty(((ContentCard) mCard).source_channel)) {
            SearchChannelRequest oReq = new SearchChannelRequest(taskCallback);
            oReq.addSearchParams(((ContentCard) mCard).source_channel, AppConfig.getInstance().userId, AppConfig.getInstance().token, ((ContentCard) mCard).channelFromId);
            addTaskToList(oReq);
            oReq.dispatch();
        }

        if (!TextUtils.isEmpty(cmfJumpInfo)) {
            mContentView.updateHeader(cmfJumpInfo);
        }
    }

    @Override
    public void updateRelated(List<CommentViewItem<Card>> relatedCard) {
        if (mContentView != null) {
            mRelatedCount = countContentItems(relatedCard);
            isLikeAnimating = true;
            mContentView.updateRelated(relatedCard);
            maybeShowRelatedTip();
        }
    }

    /**
     * This runs only in light mode and only for a non-empty image. The cache check and the request
     * use the same size 3 and null extra, so a cache hit means the same request. Nothing is
     * submitted once the activity is destroyed.
     */
    public final void preloadCoverImage() {
        if (mCard != null && !TextUtils.isEmpty(mCard.image) && VPlusIconResolver.isLightMode()) {
            FileCacheUtil.buildImageUrl(mCard.image, 3, null);
            boolean cached = FileCacheUtils.isCached(mCard.image, 3, null);
            if (cached) {
                return;
            }
            ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
            builder.setUrl(mCard.image);
            builder.setWidth(3);
            builder.setExtra((String) null);
            ImageRequest2 request = builder.build();
            if (!ContextHolder5.isActivityDestroyed(this)) {
                ReportInfoBuilder builder1 = ImageLoaderProxy.getInstance().getLoader(this);
                builder1.setAction(request);
                builder1.submit(null);
            }
        }
    }

    public final void showRecommendTip() {
        if (isFinishing()) {
            return;
        }
        if (mRecommendTipDialog == null) {
            mRecommendTipDialog = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };

            contentOverlay = this.getLayoutInflater().inflate(com.oppo.news.R.layout.news_to_recommend_tip, null);
            Window window = mRecommendTipDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.format = PixelFormat.TRANSLUCENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
                attributes.y = DimensionUtils.dpToPx(55.0F);
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            mRecommendTipDialog.setContentView(contentOverlay);
            if (window != null) {
                window.setLayout(DimensionUtils.dpToPx(273.0F), DimensionUtils.dpToPx(52.0F));
            }
        }
        // The click listener is set on every call, replacing the previous one.
        contentOverlay.findViewById(com.oppo.news.R.id.go_bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
                builder.setPage(NewsActivity.this.getPageEnumId());
                builder.setPosition(151);
                builder.setDocId(NewsActivity.this.mDocId);
                builder.putParam("PID", NewsActivity.getChannelName(NewsActivity.this));
                builder.send();
                // jumps below the article body, to the list under it
                NewsActivity.this.mContentView.openComments();
                NewsActivity.getRecommendTipDialog(NewsActivity.this).dismiss();
            }
        });
        // The show event is sent only when the dialog actually becomes visible, so repeated calls
        // do not report twice. This tip uses position 151 both when shown and when clicked.
        if (!mRecommendTipDialog.isShowing()) {
            mRecommendTipDialog.show();
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2501);
            builder.setPage(getPageEnumId());
            builder.setPosition(151);
            builder.setDocId(mDocId);
            builder.addParam("PID", pid);
            builder.send();
        }
    }

    public final void loadExtraInfo() {
        cardPositionUseCase.execute(CardSnapshot.create(mCard, mSourceType, mChannelId),
                new ResultObserver<CardHolder>() {
                    @Override
                    public void onNext(@Nullable CardHolder cardHolder) {
                        // A null holder leaves the current list index unchanged.
                        if (cardHolder != null) {
                            NewsActivity.setListIndex(NewsActivity.this, cardHolder.position);
                        }
                    }
                });
    }

    /**
     * This only runs in the silent experiment and is skipped if the dialog was shown recently. The
     * show time is saved only when the dialog actually appeared.
     */
    public final void maybeStartPlayback() {
        if (!isSilentExperiment()) {
            return;
        }
        if (UserPreferences.getInstance().isPushJiliDialogShownRecently()) {
            return;
        }
        if (PromotionManager.showPromotionDialog(this)) {
            UserPreferences.getInstance().savePushJiliDialogShowTime();
        }
    }

    /**
     * Source types 11, 14, 16, 35 and 26 all count as push. Any unlisted type falls back to the
     * channel id.
     */
    public final String getSourceTag() {
        if (mSourceType == 7) {
            return "related";
        } else if (mSourceType == 11
                || mSourceType == 14
                || mSourceType == 16
                || mSourceType == 35
                || mSourceType == 26) {
            return "push";
        } else if (mSourceType == 34) {
            return "deeplink";
        } else {
            return this.mChannelId;
        }
    }

    /**
     * The hint shows at most once per install through a persisted flag. The flag is marked before
     * the view is added. isBackgroundPlaying blocks a second run within this activity.
     */
    public final void showLeftSlideAnimation() {
        if (isBackgroundPlaying) {
            return;
        }
        if (!shouldShowWeMediaEntry()) {
            return;
        }
        if (this.isFromPush()) {
            return;
        }
        if (UserPreferences.getInstance().isContentLeftSlideShown()) {
            return;
        }
        if (this.getWindow() == null || this.getWindow().getDecorView() == null) {
            return;
        }
        isBackgroundPlaying = true;

        UserPreferences.getInstance().markContentLeftSlideShown();
        View animationLayout = LayoutInflater.from(this).inflate(com.oppo.news.R.layout.news_left_slide_animation, null);
        FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx((float) 128), DimensionUtils.dpToPx((float) 34));
        // 0x15 is Gravity.RIGHT | Gravity.CENTER_VERTICAL.
        indicatorLayoutParams.gravity = 0x15;
        animationLayout.setLayoutParams(indicatorLayoutParams);
        ((FrameLayout) this.getWindow().getDecorView()).addView(animationLayout);
        this.commentAnimation = (LottieAnimationView) animationLayout.findViewById(com.oppo.news.R.id.slide_animation_view);
        this.commentAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                NewsActivity.getEmptyAnimView(NewsActivity.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.commentAnimation.playAnimation();

        if (delayedHandler == null) {
            delayedHandler = new Handler(Looper.getMainLooper());
        }

        // Stops and hides the slide hint once the delay has passed
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != NewsActivity.getEmptyAnimView(NewsActivity.this) && NewsActivity.getEmptyAnimView(NewsActivity.this).isAnimating()) {
                        NewsActivity.getEmptyAnimView(NewsActivity.this).cancelAnimation();
                        NewsActivity.getEmptyAnimView(NewsActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
        // The hint is stopped and hidden 5000 ms after it starts. The runnable is created once and
        // reused.
        delayedHandler.postDelayed(hideRunnable, 5000L);

    }

    /**
     * Returns the content view's y position in the window, or -1 when any view along the chain is
     * null.
     */
    public final int getContentTopInWindow() {
        final int[] location = new int[2];
        location[1] = -1;
        try {
            mContentView.getNewsContentView().getLocationInWindow(location);
        } catch (NullPointerException e) {
            // ignore
        }
        return location[1];
    }

    /**
     * Skipped when the news card feature is on. Login opens at the collect position with no
     * callback and without auto-close.
     */
    public final void showLoginTips() {
        if (isNewsCardFeatureOn()) {
            return;
        }
        LoginDialogRequest.Builder builder = new LoginDialogRequest.LoginDialogRequestBuilder(this, NormalLoginPosition.REQUEST_POSITION_COLLECT);
        builder.setCallback((IntentCallback) null);
        builder.setAutoFinish(false);
        LoginDialogRequest loginRequest = builder.build();
        ServiceLocator.get(AccountModel.class)
                .login(loginRequest);
        StatisticsEvent.Builder builder1 = new StatisticsEvent.Builder(803);
        builder1.setPage(34);
        builder1.send();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ShowLoginTips");
    }

    /**
     * Only source type 2 cards that are jingpin load this. The use case is created lazily and
     * reused afterwards.
     */
    public final void loadJingpinData() {
        if (mCard != null && mSourceType == 2 && mCard.isJingpin()) {
            if (bestArticleRecUseCase == null) {
                this.bestArticleRecUseCase = new BestArticleRecUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
            }

            this.bestArticleRecUseCase.execute(((BestArticleRecUseCase.BestArticleRecRequest) null).of(this.mCard),
                    new ResultObserver<BestArticleRecUseCase.BestArticleRecResponse>() {
                    });

        }
    }
    public String extraSource;
    public boolean isLikeBubbleShown;
    public boolean isCloseReported;
    public boolean isBubbleShowing;
    public boolean isFooterVisible2;

    public YdTextView commentCountView2;

    public int baseScrollY;

    /**
     * True only for VideoLiveCard instances that report a special size; any other card type gives
     * false.
     */
    public static boolean isSpecialSizeVideo(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String docId, int index, int sourceType, String sourceName, String channelId, String keywords, String logMeta, String impId, Card.PageType pageType, int displayType, int titleSN, String actionSrc) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", titleSN);
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }

        activity.startActivity(intent);
    }

    /**
     * Returns true when the card cannot be shown here. clearTopicCache runs first, so a topic or
     * sticky News always loses its cached full content, even if it is then kept.
     */
    public static boolean shouldSkipCard(Card card) {
        clearTopicCache(card);

        int mediaType = card.mediaType;
        // Media types 0, 4 and -1 go on to the content checks below. Type 1 with no url is
        // skipped. Every other type is accepted without further checks.
        if (mediaType != 0 && mediaType != 4) {
            if (mediaType == 1 && TextUtils.isEmpty(card.url)) {
                return true;
            }
            if (card.mediaType != -1) {
                return false;
            }
        }

        // A picture gallery card has nothing to render without its full JSON, so it is skipped
        // when that is empty.
        if (card.cTypeIs("picture_gallery")) {
            if (card instanceof ContentCard) {
                if (TextUtils.isEmpty(((ContentCard) card).fullJsonContent)) {
                    return true;
                }
            }
        }

        return !card.isIntegral();
    }

    public static void outSideLaunchActivity(@Nullable Context context, String docId, int sourceType) {
        if (context == null) {
            return;
        }

        // NEW_TASK is needed because the caller may pass a non-Activity context, and Android
        // refuses to start an activity from one without this flag.
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("docid", docId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getPageEnumId() {

        // A nonzero forwarded block id reports page 9 instead of the default page id.
        if (forwardBlockId != 0) {
            return 9;
        }

        return super.getPageEnumId();
    }

    public final void reportPerformance() {// 埋点
        PerformanceDataSender.getInstance().addRecord(mCard.id, mCard.title, mCard.source, mCard.mediaType, mCard.cType);
        PerformanceDataSender.getInstance().setClickTime(mCard.id);
    }

    /**
     * Live ("zhibo") cards: handed to the live plugin when it is installed and new enough, or kept
     * on this page when the plugin is missing or too old. True when either took the card, so
     * handleHotEventCard routes it no further.
     */
    public final boolean handleSpecialCard(Card card) {
        return tryOpenLivePlugin(card) || needsZhiboPlugin(card);
    }

    /**
     * Returns true only when another screen was started and this one finished, so the caller must
     * stop setting up this page. A card accepted by handleSpecialCard returns false.
     */
    public final boolean handleHotEventCard(Card card) {
        if (card == null) {
            return false;
        }

        if (handleSpecialCard(card)) {
            return false;
        }

        if (card.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking")) {
            if (isFromPush()) {
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(this);
                builder.setUrl(card.url);
                builder.addCard(card);
                builder.setTitle(getResources().getString(com.oppo.news.R.string.hot_event));
                builder.setSourceType(mSourceType);
                builder.setPushMeta(pushMeta);
                HipuWebViewActivity.launch(builder);
            } else {
                HipuWebViewActivity.launchUrlDoc(this, card, card.url, getResources().getString(com.oppo.news.R.string.hot_event));
                overridePendingTransition(0, 0);
            }
            finish();

            return true;
        }

        // Media type 3 and cards meant for a web page open in the web view, but only when they
        // have a url. Without one they stay here.
        if ((card.mediaType == 3 || Card.isDuanNeiRongByWeb(card)) && !TextUtils.isEmpty(card.url)) {
            Intent intent = new Intent(this, HipuWebViewActivity.class);
            intent.putExtra("url", card.url);
            intent.putExtra("source_type", mSourceType);
            intent.putExtra("is_from_push_news", true);
            startActivity(intent);
            finish();

            return true;
        } else if (card instanceof VideoLiveCard) {
            // Video that MiguUrlManager cannot play falls back to the web view for its url.
            if (!MiguUrlManager.isPlayable((VideoLiveCard) card)) {
                Intent intent = new Intent(this, HipuWebViewActivity.class);
                intent.putExtra("url", card.url);
                intent.putExtra("source_type", mSourceType);
                intent.putExtra("is_from_push_news", true);
                startActivity(intent);
                finish();

                return true;
            }
        }

        return false;
    }

    public static FavoriteHandler setPullRefreshHelper(NewsActivity activity, FavoriteHandler commentPresenter) {
        activity.commentPresenter = commentPresenter;
        return commentPresenter;
    }

    public final void setupWebViewListeners() {
        // Listeners are attached only to a non-video News page or a picture gallery, and only once
        // the web view exists.
        if (isVideo() || (mPageType != Card.PageType.News && !(mCard instanceof PictureGalleryCard)) || mContentView.getNewsContentView()
                == null || mContentView.getNewsContentView().getWebView() == null) {
            return;
        }
        mContentView.getNewsContentView().setOnWebViewTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each new touch clears the last comment position and hands the web view to the
                // bottom sheet as its nested scrolling child.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    NewsActivity.setLastCommentPosition(NewsActivity.this, -1);

                    if (NewsActivity.this.isSilentExperimentPush() && NewsActivity.accessBottomSheetBehavior(NewsActivity.this) != null) {
                        ObservableWebView view = mContentView.getNewsContentView().getWebView();
                        if (view instanceof NestedScrollingChild) {
                            NewsActivity.accessBottomSheetBehavior(NewsActivity.this).setNestedScrollingChild(view);
                        }
                    }
                }
                // Returns false so the web view still receives and handles the touch.
                return false;
            }
        });

        mContentView.getNewsContentView().getWebView().setOnWebviewVerticalScrollListener(new ObservableWebView.OnVerticalScrollListener() {
            @Override
            public void onVerticalScroll(int rawY, int viewHeight, int webViewContentHeight) {
                // A content height of 0 means the page has not been laid out yet, so the event is
                // ignored.
                if (webViewContentHeight > 0) {
                    long t = System.currentTimeMillis();
                    // at most one scroll notice per second
                    if (t - NewsActivity.getLastDuration(NewsActivity.this) > 1000) {
                        NewsActivity.setStartTime(NewsActivity.this, t);
                        // reading activity re-arms the timed red-envelope entry
                        RedEnvelopeManager.Companion.getInstance().scheduleRedEnvelope();
                    }
                    NewsActivity.setContentHeight(NewsActivity.this, webViewContentHeight);
                    // absY is the bottom edge of the visible area in content coordinates: rawY
                    // 1500 with viewHeight 800 gives 2300. The +1 allows a bottom edge one pixel
                    // past the content height.
                    int absY = rawY + viewHeight;
                    if (absY > NewsActivity.accessVideoHeight(NewsActivity.this) && absY <= (webViewContentHeight + 1)) {
                        NewsActivity.setMaxReadHeight(NewsActivity.this, absY);
                        LogUtil2.debug(NewsActivity.logTagOf(NewsActivity.this), "current read height:" + absY + "   total height:" + webViewContentHeight);
                    }

                    // When the content fits within that height, the article counts as fully read
                    // without scrolling. Video cards are excluded.
                    if (NewsActivity.accessVideoHeight(NewsActivity.this) >= webViewContentHeight && !(mCard instanceof VideoLiveCard)) {
                        NewsActivity.getTaskQueue(NewsActivity.this).onReadFinished(mCard.id);
                        NewsActivity.getBottomController(NewsActivity.this).onReadFinished(mCard.id);
                        NewsActivity.onNewsVisible(NewsActivity.this);
                    }
                    int offsetY = absY - webViewContentHeight;
                    // Within 10 px of the bottom after scrolling more than 10 px, the like bubble
                    // is offered.
                    if (Math.abs(offsetY) < 10 && rawY > 10) {
                        if (mCard != null && NewsActivity.isPageActive(NewsActivity.this)) {
                            NewsActivity.accessLikePopularBubble(NewsActivity.this).showBubble(currentGroupFromId, mChannelId, mCard.id, mCard.cType, 1, true);
                        }
                    }
                    if (NewsActivity.isRecycleReady(NewsActivity.this) && !NewsActivity.isFeedLoaded(NewsActivity.this)) {
                        long currentMillis = System.currentTimeMillis();
                        // The reload prompt fires at the page bottom at most once per calendar
                        // day. The stored time is updated before the reload.
                        boolean isInSameDay = DateUtils.isSameDay(currentMillis, UserPreferences.getInstance().getLastPromptTime());
                        if (!isInSameDay && Math.abs(offsetY) < 10) {
                            UserPreferences.getInstance().updatePromptTime();
                            NewsActivity.reloadContent(NewsActivity.this);
                        }
                    }
                    // Set to true when the content is shorter than the visible view.
                    NewsActivity.setNightModeFlag(NewsActivity.this, webViewContentHeight < viewHeight);
                    NewsActivity.hideCommentBox(NewsActivity.this);
                }

            }
        });
    }

    /**
     * Only plain "news" cards that are neither political nor government get the red envelope
     * float. Any other news card removes the float and cancels pending handler messages.
     */
    public final void showRedEnvelopeForNews(Card card) {
        if (card == null) {
            return;
        }

        if (!TextUtils.equals("news", card.cType)) {

            return;
        }

        LogUtils3.warn("devtag4", "b_political=" + card.b_political);
        if (!card.b_political && !(card instanceof ContentCard && ((ContentCard) card).isGov)) {
            if ((suspensionView.getVisibility() != View.VISIBLE) && AppDataManager.getInstance().isRedEnvelopeEnabled()) {
                suspensionView.setVisibility(View.VISIBLE);
                // 120000 ms is two minutes.
                suspensionView.setMaxTime(120000);
                suspensionView.setCurrentValue(RedEnvelopeManager.Companion.getInstance().getProgress());

                // The lifecycle observer is added only once per activity, however often this runs.
                if (redEnvelopeResumeLifeCycle == null) {
                    redEnvelopeResumeLifeCycle = new RedEnvelopeResumeAndPauseLifeCycle(this);
                    getLifecycle().addObserver(redEnvelopeResumeLifeCycle);
                }
                RedEnvelopeManager.Companion.getInstance().attach(this, suspensionView);

                activityHandler = new NewsActivity.ActivityHandler(this);
                // The suspension view is updated 2 seconds later through ActivityHandler.
                activityHandler.sendEmptyMessageDelayed(0, 2000L);
            }
        } else {
            removeFloatView();
            if (activityHandler != null) {
                activityHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public final boolean isNormalContentCard() {
        return mCard instanceof ContentCard && !((ContentCard) mCard).isGov && !mCard.b_political;
    }


    /**
     * Only "video_live" cards are handled. The float uses a six-minute cap (360000 ms) and a
     * pause-only lifecycle observer, which is removed again when the card does not qualify.
     */
    public final void showRedEnvelopeForVideo(Card card) {
        if (card == null) {
            return;
        }

        if (!TextUtils.equals("video_live", card.cType)) {
            return;
        }

        if (card instanceof ContentCard && !((ContentCard) card).isGov && !card.b_political && AppDataManager.getInstance().isRedEnvelopeEnabled()) {
            suspensionView.setVisibility(View.VISIBLE);
            LogUtils3.warn("devtag2", "showVideoRedEnvelope======");
            suspensionView.setTreatType("treat_video_play");
            suspensionView.setMaxTime(360000);
            suspensionView.setCurrentValue(RedEnvelopeManager.Companion.getInstance().getProgress());

            if (redEnvelopePauseLifeCycle == null) {
                redEnvelopePauseLifeCycle = new RedEnvelopePauseLifeCycle(this);
                getLifecycle().addObserver(redEnvelopePauseLifeCycle);
            }

            activityHandler = new NewsActivity.ActivityHandler(this);
            activityHandler.sendEmptyMessageDelayed(0, 2000L);
        } else {
            suspensionView.setVisibility(View.GONE);
            if (redEnvelopePauseLifeCycle != null) {
                getLifecycle().removeObserver(redEnvelopePauseLifeCycle);
                redEnvelopePauseLifeCycle = null;
            }

            if (activityHandler != null) {
                activityHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public final boolean shouldShowWeMediaEntry() {
        // Going full screen also turns off swipe-back as a side effect.
        if (VideoManager.getInstance().isFullScreen()) {
            setSwipeBackEnable(false);
            return false;
        } else if (!isFooterVisible2) {
            return false;
        } else if (mCard instanceof JikeCard) {
            // A UGC card needs its UGC info. Any Jike card with a we-media channel also qualifies.
            return (mCard instanceof UgcCard && ((UgcCard) mCard).getUgcInfo() != null) || ((JikeCard) mCard).getWeMediaChannel() != null;
        } else if (mCard instanceof VideoLiveCard) {
            // Video whose author type is "source" never shows the entry.
            if ("source".equalsIgnoreCase(mCard.authorDType)) {
                return false;
            }

            return (((VideoLiveCard) mCard).getUgcInfo() != null) || (((VideoLiveCard) mCard).getWeMediaChannel() != null);
        } else if (mCard instanceof PictureGalleryCard || mCard instanceof News) {
            if (TextUtils.isEmpty(((ContentCard) mCard).fullJsonContent)) {
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(((ContentCard) mCard).fullJsonContent);
                JSONObject object = jsonObject.optJSONObject("related_wemedia");
                // Needs both a parsable related_wemedia object and author type "yidianhao". Any
                // parse failure is logged and treated as no entry.
                return ((object != null ? WeMediaParser.parse(object) : null) != null) && ("yidianhao".equalsIgnoreCase(jsonObject.optString("author_dtype")));
            } catch (Exception e) {
                LogUtils3.logException(e);
                return false;
            }
        } else {
            return false;
        }
    }

    public final void refreshUpCountView() {
        if (mCard == null) {
            upCountText.setVisibility(View.GONE);
            return;
        }

        // The count is shown only for a positive up count. It is red and styled when the user has
        // already upped the card.
        if (mCard.up > 0) {
            upCountText.setVisibility(View.VISIBLE);
            upCountText.setText(TextStyleUtils.formatCount(mCard.up));

            if (mCard.isUp) {
                upCountText.addStableAttrs(2L, 4L);
                upCountText.setTextColor(ResourceUtil.getColor(com.oppo.news.R.color.red_fc4246));
            } else {
                upCountText.clearStableAttrs(2L, 4L);
                upCountText.setTextColorAttr(com.oppo.news.R.attr.summary_text);
            }
        } else {
            upCountText.setVisibility(View.GONE);
        }
    }

    // A source type of 0 is derived from where the page was opened from.
    public final int resolveSourceType(int sourceType) {
        // Any nonzero value is returned unchanged. Mapping for 0: HotListView tag gives 15,
        // channel "-999" gives 3, any other channel gives 4. With no channel and a tag other than
        // relatedNews: a keyword gives 8, display type 222 gives 16, otherwise it stays 0. Under
        // relatedNews: video_live gives 5, album gives 13, anything else gives 6.
        if (sourceType == 0) {
            if (!TextUtils.isEmpty(mChannelId) || TextUtils.equals("HotListView", contentViewTag)) {
                if (TextUtils.equals("HotListView", contentViewTag)) {
                    sourceType = 15;
                } else if (!TextUtils.isEmpty(mChannelId) && TextUtils.equals(mChannelId, "-999")) {
                    sourceType = 3;
                } else {
                    sourceType = 4;
                }
            } else if (!TextUtils.isEmpty(mChannelId) || !TextUtils.equals("relatedNews", contentViewTag)) {
                if (TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mKeyword)) {
                    sourceType = 8;
                } else if (mCard != null && mCard.displayType == 222) {
                    sourceType = 16;
                }
            } else if (mCard != null) {
                String cType = mCard.cType;
                if (TextUtils.equals(cType, "video_live")) {
                    sourceType = 5;
                } else if (TextUtils.equals(cType, "album")) {
                    sourceType = 13;
                } else {
                    sourceType = 6;
                }
            }
        }

        return sourceType;
    }

    public final void resizeVideoContainer(int resultWidth) {
        if (videoContainer == null) {
            return;
        }
        if (videoContainer.getVisibility() == View.VISIBLE) {
            // 0.5625 is 9/16. A width of 1080 gives 607.5, which the int cast truncates to 607. A
            // hidden container is left unsized.
            setViewSize(videoContainer, resultWidth, (int) (0.5625f * resultWidth));
        }
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        if (mContentView != null) {
            mContentView.setPresenter(presenter);
        }
    }

    public static void performThumbsUp(NewsActivity activity, ThumbsUpWithScaleAnimationView view) {
        activity.onThumbsUpClicked(view);
    }

    public static void callReportPageEvent(NewsActivity activity, String event) {
        activity.reportPageEvent(event);
    }

    /**
     * These static setters return the value they store, so callers can assign and use it in one
     * expression.
     */
    public static boolean setTipsDismissed(NewsActivity activity, boolean isTipsDismissed) {
        activity.isTipsDismissed = isTipsDismissed;
        return isTipsDismissed;
    }

    public static boolean setBubbleShowing(NewsActivity activity, boolean isBubbleShow) {
        activity.isBubbleShowing = isBubbleShow;
        return isBubbleShow;
    }

    public static boolean setLikeBubbleShown(NewsActivity activity, boolean isLikeBubbleShown) {
        activity.isLikeBubbleShown = isLikeBubbleShown;
        return isLikeBubbleShown;
    }

    public static int setLastCommentPosition(NewsActivity activity, int lastCommentPosition) {
        activity.lastCommentPosition = lastCommentPosition;
        return lastCommentPosition;
    }

    public static int setMaxReadHeight(NewsActivity activity, int readProgress) {
        activity.readProgress = readProgress;
        return readProgress;
    }

    public static int setContentHeight(NewsActivity activity, int contentHeight) {
        activity.contentHeight = contentHeight;
        return contentHeight;
    }

    public static void updateUpCountLabel(NewsActivity activity, int upCountStatus) {
        activity.setupVideoPlayback(upCountStatus);
    }

    public static boolean setNightModeFlag(NewsActivity activity, boolean nightModeFlag) {
        activity.isNightModeFlag = nightModeFlag;
        return nightModeFlag;
    }

    public static boolean setHasScrollBubble(NewsActivity activity, boolean hasScrollBubble) {
        activity.hasScrollBubble = hasScrollBubble;
        return hasScrollBubble;
    }

    public static boolean setCloseAnimationShown(NewsActivity activity, boolean isCloseAnimationShown) {
        activity.isCloseAnimationShown = isCloseAnimationShown;
        return isCloseAnimationShown;
    }

    /**
     * Topic and sticky news drop their cached full content both in memory and in the database, so
     * it has to be fetched again.
     */
    public static void clearTopicCache(Card card) {
        if (card instanceof News) {
            News news = (News) card;
            if (news.isTopic() || news.isSticky()) {
                news.fullJsonContent = null;
                HipuDBUtil.deleteDocContent(news.id);
            }
        }
    }

    public static boolean setFloatShown(NewsActivity activity, boolean isFloatShown) {
        activity.isFloatShown = isFloatShown;
        return isFloatShown;
    }

    public final void setPushMetaToCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            ((BaseVideoLiveCard) card).pushMeta = pushMeta;
        }
    }

    /**
     * Each of the three conditions can show the float, but the view is created only once and
     * shared.
     */
    public final void showRewardFloatIfNeeded() {
        if (mCard instanceof News && TacitManager.shouldShowNewsFloatingView() && mCard.isShowGirls) {
            if (loveRewardView == null) {
                loveRewardView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            loveRewardView.addToContent();
        }

        if (mCard instanceof News && FirecrackerConfig.shouldShowNewsFloatingView() && mCard.isShowGirls) {
            if (loveRewardView == null) {
                loveRewardView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            loveRewardView.addToContent();
        }
        if (AppDataManager.getInstance().isActivityFloatEnabled()
                && !TextUtils.isEmpty(AppDataManager.getInstance().getActivityFloatTitle())
                && AppSettings.getInstance().getFloatShownDay() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)//当天未展示过才展示
                ) {
            if (loveRewardView == null) {
                loveRewardView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            loveRewardView.addToContent();

            //埋点
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
            eventBuilder.setPageId(34);
            eventBuilder.setCardId(6569);
            eventBuilder.addParam("activity_code", "SXJ");
            eventBuilder.send();
        }
    }

    public final void reportBubbleClose(String closeType) {
        // The close event is sent at most once per activity instance.
        if (isCloseReported) {
            return;
        }
        isCloseReported = true;
        StatisticsEvent.EventBuilder closeBuilder = new StatisticsEvent.EventBuilder(3003);
        closeBuilder.setDocId(mCard.id);
        // Extra params exist only for push launches or when bubble info is present. close_type is
        // recorded only with bubble info. Otherwise the event carries only the doc id.
        ContentValues contentValues = null;
        if (isFromPush()) {
            contentValues = new ContentValues();
            contentValues.put("click_source", "from_push");
        }
        if (bubbleInfo != null) {
            if (contentValues == null) {
                contentValues = new ContentValues();
            }
            boolean isShowBubble = bubbleInfo.isShowBubble();
            String bubbleContent = bubbleInfo.getBubbleContent();
            String bubbleType = bubbleInfo.getBubbleExtra();
            contentValues.put("show_bubble", isShowBubble);
            contentValues.put("bubble_type", bubbleType);
            contentValues.put("bubble_content", bubbleContent);
            contentValues.put("close_type", closeType);
            contentValues.put("before_app_status", beforeAppStatus);
            contentValues.put("PID", pid);
        }

        if (contentValues != null) {
            closeBuilder.addParams(contentValues);
        }

        closeBuilder.send();
    }

    public final int computeScrollOffset(int absoluteY) {
        // A negative base is treated as not yet measured and is read from the content top on first
        // use.
        if (baseScrollY < 0) {
            baseScrollY = getContentTopInWindow();
        }
        int webViewHierarchyScroll = 0;
        // Any null in the content view chain leaves the web view scroll at 0.
        try {
            webViewHierarchyScroll = mContentView.getNewsContentView().getWebView().getWebViewContentScrollY();
        } catch (NullPointerException ignore) {
        }

        // Example: absoluteY 900, base 200 and web view scroll 1500 give 2200.
        return (absoluteY - baseScrollY) + webViewHierarchyScroll;
    }
    public boolean popCommentWindow = false;
    public boolean createdEmptyCard;
    public boolean scrollToComment;
    public boolean isTest;
    public boolean openWithInternalServer;

    public ImageView titleIcon;
    public int trackOrder;


    public boolean fromPushNews;
    public String mTitle;
    public String sourceInfo;
    public AdvertisementCard advertisementCard;

    /**
     * Every call starts from a fresh card. A view intent goes to handleBrowserIntent, and any
     * other intent is read from its extras.
     */
    public final void parseIntent(Intent intent) {
        mCard = new Card();
        if (intent !=null ) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                handleBrowserIntent(intent);
            } else {
                fromHot = intent.getBooleanExtra("fromhot", false);
                mDocId = intent.getStringExtra("docid");
                commentCount = intent.getIntExtra("comment_count", -1);
                titleSn = intent.getIntExtra("title_sn", 0);

                isTest = intent.getBooleanExtra("test", false);
                openWithInternalServer = intent.getBooleanExtra("testOpenDocWithInternalServer", false);
                paidAudioId = intent.getStringExtra("paid_fm_column_id");
                if (!TextUtils.isEmpty(paidAudioId)) {
                    intent.getIntExtra("paid_fm_column_pos", 0);
                }
                mSourceType = intent.getIntExtra("source_type", 0);
                presetId = intent.getStringExtra("deeplink_preset_id");

                //读取基础数据
                if (intent.getExtras() != null) {
                    albumId = forwardBlockId = intent.getExtras().getLong("xima_album_id", 0);
                    isAlbumPaid = intent.getExtras().getBoolean("xima_album_ispaid");
                    albumSubscribeCount = intent.getExtras().getLong("xima_local_subscribe_count");
                    currentTrackId = intent.getExtras().getLong("xima_track_id");
                    trackOrder = currentPage = intent.getExtras().getInt("xima_track_order", 0);
                    mediaReportElement = (MediaReportElement) intent.getExtras().getSerializable("media_report_element");

                    // For album launches the card keeps the docid and ctype from the extras.
                    // Serialized "newsData" is only read when albumId is 0, so it never replaces
                    // this card.
                    if (albumId != 0) {
                        mCard.id = intent.getStringExtra("docid");
                        mCard.cType = intent.getStringExtra("ctype");
                        if (mediaReportElement != null) {
                            mediaReportElement.page(43);
                        }
                    }
                }

                mTitle = intent.getStringExtra("title");

                pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
                if (pushMeta != null) {
                    pid = pushMeta.pid;
                    videoPlayerTag = "fromPush";
                }

                popCommentWindow = getIntent().getBooleanExtra("pop_write_comment_window_show", false);
                if (popCommentWindow) {
                    openCommentBoxDelayed();
                }
                fromPushNews = intent.getBooleanExtra("is_from_push_news", false);
                setPushMetaToCard(mCard);
                scrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
                // From here popCommentWindow follows scroll_to_comment. The earlier extra only
                // decided whether resetAndWriteComment ran.
                popCommentWindow = scrollToComment;

                this.fromId = intent.getStringExtra("from_id");
                if (TextUtils.isEmpty(this.fromId)) {
                    // An empty or missing from_id falls back to the app's configured group id.
                    this.fromId = AppConfig.getInstance().groupFromId;
                }

                if (albumId == 0) {
                    mCard = (Card) intent.getSerializableExtra("newsData");
                }
                // onCardParsed sees mCard before the fallback below, so it can receive null when
                // "newsData" is missing.
                onCardParsed(mCard);

                // Without card data a minimal card is built from the extras, and createdEmptyCard
                // is set. hasNewsData stays false.
                if (mCard == null) {
                    mCard = new Card();
                    mCard.id = intent.getStringExtra("docid");
                    mCard.title_sn = intent.getIntExtra("title_sn", 0);
                    mCard.impId = intent.getStringExtra("impid");
                    mCard.log_meta = intent.getStringExtra("logmeta");
                    mCard.showGifEmotion = intent.getBooleanExtra("showGifEmotion", false);
                    createdEmptyCard = true;
                } else {
                    hasNewsData = true;
                }
                mChannelId = intent.getStringExtra("channelid");
                mKeyword = intent.getStringExtra("keywords");
                paidAudioId = intent.getStringExtra("paid_fm_column_id");
                if (!TextUtils.isEmpty(paidAudioId)) {
                    intent.getIntExtra("paid_fm_column_pos", 0);
                }

                cmfJumpInfo = intent.getStringExtra("cmf_jump_info");
                if (mSourceType == 10) {
                    mCard.favoriteId = intent.getStringExtra("favorite_id");
                }
                // -1 means no list position was passed in.
                listIndex = intent.getIntExtra("index", -1);
                // A missing or empty actionSrc keeps the default "contentView" tag.
                contentViewTag = intent.getStringExtra("actionSrc");
                if (TextUtils.isEmpty(contentViewTag))
                    contentViewTag = "contentView";
                intent.getStringExtra("srcDocid");
                // A non-empty newsPlayerSrc overrides the "fromPush" tag set for push launches.
                String newPlayerSrc = intent.getStringExtra("newsPlayerSrc");
                if (!TextUtils.isEmpty(newPlayerSrc)) {
                    videoPlayerTag = newPlayerSrc;
                }
                transInfo = intent.getStringExtra("trans_info");
                // mCard is never null here because of the fallback above, so transInfo can fall
                // back to the card's value.
                if (TextUtils.isEmpty(transInfo)) {
                    transInfo = mCard.transInfo;
                }

                if (mSourceType == 10001) {
                    sharable = intent.getBooleanExtra("is_my_profile", true);
                }

                boolean isFromNotificationRecommend = intent.getBooleanExtra("from_notification_recommend", false);
                // A notification recommendation records the docid and always reports the fixed
                // source "hot_word".
                if (isFromNotificationRecommend) {
                    String recommendId = intent.getStringExtra("docid");
                    NotificationRecommendManager.getInstance().addRecommendDocId(recommendId);
                    String showSource = "hot_word";
                    LogUtils3.verbose(className, "reportNotificationRecommendEvent:" + showSource);
                    OnlineReportHelper.reportWidgetAction(showSource);
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "noti_recommend_click");
                }
                extraSource = intent.getStringExtra("impid");
            }
        }else {
            // With a null intent the page finishes, and restoreCommentCount is never reached.
            finish();
            return;
        }

        restoreCommentCount(intent.getBundleExtra("extra_info"));
    }

    /**
     * This returns null when the provider gives no cursor or no row. It returns a card holding
     * only docId when the row's "more" column does not parse, and the cursor is closed on both
     * paths.
     */
    public final Card loadCardFromProvider(String docId) {
        ContentResolver cr = getContentResolver();
        String where = "docId = ?";

        Cursor cursor = cr.query(WidgetContentProvide.CONTENT_URI, null, where, new String[]{docId}, null);
        Card savedCard = null;
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();

            String cardStr = cursor.getString(cursor.getColumnIndex("more"));
            cursor.close();

            JSONObject cardJSON;
            try {
                cardJSON = new JSONObject(cardStr);
                savedCard = CardParser3.parseCard(cardJSON);
            } catch (JSONException e) {

            }

            if (savedCard == null) {
                savedCard = new Card();
                savedCard.id = docId;
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return savedCard;
    }

    public static void accessFillParams(NewsActivity activity, TreeMap map, TreeMap map1) {
        activity.fillParams(map, map1);
    }

    /**
     * 关闭界面
     *
     * @param reason 关闭界面原因
     */
    public final void handleBackPress(String reason) {
        //退出沉浸模式
        if (VideoManager.getInstance().isFullScreen()) {
            // In full screen, back press only leaves full screen, and the page stays open.
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        EventBus.getDefault().post(new BackPressEvent());
        if (mContentView != null) {
            if (mPageType == Card.PageType.Audio) {
                mContentView.stopContent();
            }
            if (mContentView.getNewsContentView() != null && mContentView.getNewsContentView().getWebView() != null) {
                mContentView.getNewsContentView().getWebView().clearFocus();
            }
        }
        // This popup binds at most once, because hasPendingRefresh stays true after it. It only
        // applies to inactive users not opened from a push, and that back press is consumed
        // without closing the page.
        if (isInactiveUserOrp() && pendingPopup != null && !hasPendingRefresh && !fromPushNews) {
            hasPendingRefresh = true;
            pendingPopup.setContext(this);
            pendingPopup.setRefreshData(RefreshData.fromPushData(pushMeta));
            pendingPopup.bind();
            return;
        }

        // Once set, this flag stops every later step, including finishing and reporting.
        if (backPressHandled) return;
        removeOverlayView();

        // 从外部进入时，返回到本应用的任务栈或首页分组
        boolean needOpenForActivity = false;
        // Only for these source types does back press try to return to another task of the app, or
        // open the home page at a group, instead of just finishing.
        if (mSourceType == 11
                || mSourceType == 12
                || mSourceType == 20
                || mSourceType == 23
                || mSourceType == 38
                || mSourceType == 10002) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // On Android 5.0 and later this returns only the caller's own tasks. The list is
            // scanned in the order the platform returns it, and the first match wins.
            final List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(100);

            ActivityManager.RunningTaskInfo nextInfo = null;
            if (recentTasks != null) {
                Iterator<?> it = recentTasks.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningTaskInfo ti = (ActivityManager.RunningTaskInfo) it.next();
                    String pkgName = ti.baseActivity.getPackageName();
                    String activityName = ti.baseActivity.getClassName();
                    // Only tasks whose base activity belongs to this package are considered. Tasks
                    // of other packages are passed over.
                    if ("com.oppo.news".equals(pkgName)) {
                        // For sources 11 and 38 with a home task found, an empty fromId, one not
                        // starting with "g", or the default group id sets needOpenForActivity and
                        // stops the search with nextInfo still null. No task is moved to the
                        // front, launchToGroup is skipped and the page closes with no animation.
                        if ((mSourceType == 11
                                || mSourceType == 38)
                                && activityName.endsWith("NavibarHomeActivity")) {
                            if (TextUtils.isEmpty(fromId) || !fromId.startsWith("g")
                                    || fromId.equalsIgnoreCase(AppConfig.getInstance().groupFromId)) {
                                needOpenForActivity = true;
                                break;
                            }
                            // Otherwise fromId is mapped to a group position. Positions above 1
                            // and the unknown position -1 collapse to 0, so position 3 becomes 0
                            // while position 1 stays 1. That group's fromId then replaces fromId,
                            // and the loop ends with nextInfo null so launchToGroup opens it.
                            int firstGroupId = UserDataStore.getInstance().getUserDataCache().getGroupPositionById(fromId);
                            if (firstGroupId > 1 || firstGroupId == -1) {
                                firstGroupId = 0;
                            }
                            Group tempGroup = UserDataStore.getInstance().getUserDataCache().getGroupAtPosition(firstGroupId, "g181");
                            if (tempGroup != null && !TextUtils.isEmpty(tempGroup.fromId)) {
                                fromId = tempGroup.fromId;
                                break;
                            }
                        }
                        // A task made of a single NewsActivity is skipped, so back press never
                        // just brings another lone content page forward. If the group lookup above
                        // gave no usable fromId, the home task reaches this point and becomes
                        // nextInfo.
                        if (activityName.endsWith("NewsActivity") && ti.numActivities <= 1) {
                            continue;
                        }

                        nextInfo = ti;
                        break;
                    }
                }
                if (nextInfo != null) {
                    am.moveTaskToFront(nextInfo.id, 0);
                } else {
                    if (mSourceType == 12) {
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "openByBrowser");
                    }
                    if (!needOpenForActivity) {
                        // An unknown group id falls back to "g181" before the home page is
                        // launched.
                        if (UserDataStore.getInstance().getUserDataCache().getGroupById(fromId) == null) {
                            fromId = "g181";
                        }
                        NavibarHomeActivity.launchToGroup(this, fromId, null, false);
                    }
                }
            }
        }

        // Each closed live-video page lowers the play request count. Ad playback is turned off
        // only when the count reaches zero while the player is in tiny mode.
        if (mCard instanceof VideoLiveCard) {
            VideoManager.getInstance().adjustPlayRequestCount(false);
            if (VideoManager.getInstance().getPlayRequestCount() == 0
                    && VideoManager.getInstance().isTinyMode()) {
                VideoManager.getInstance().setAdPlayable(false);
            }
        }

        setResult(RESULT_OK);
        // If the superclass back handling throws, finish() still closes the page.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
        // The exit animation is chosen after closing. None is used when returning to the home
        // task, a slide down for a silent experiment push, and a slide right otherwise.
        if (needOpenForActivity) {
            overridePendingTransition(0, 0);
        } else {
            if (isSilentExperimentPush()) {
                overridePendingTransition(0, com.oppo.news.R.anim.push_bottom_out);
            } else {
                overridePendingTransition(0, com.oppo.news.R.anim.slide_out_right);
            }
        }
        reportBubbleClose(reason);
        AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "closeNewsContentUI", "action", "backKey");//统计退出页面
        accumulateReadTime();
        // mCard must be non-null here, because its id is read directly.
        FeedbackGuidePopup.showRegisteredGuide(mCard.id);
    }

    public final void restoreFromBundle(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }

    public final void reportPageEvent(String reason) {
        // Nothing is reported unless this is a silent experiment close page. A missing card or
        // push meta is sent as an empty docId or PID.
        if (!isSilentExperimentClosePage()) {
            return;
        }
        StatisticsEvent.EventBuilder silentExperimentPVEventBuilder = new StatisticsEvent.EventBuilder(801);
        silentExperimentPVEventBuilder.setCategory(34);
        silentExperimentPVEventBuilder.setDocId(mCard == null ? "" : mCard.id);
        silentExperimentPVEventBuilder.addParam("PID", pushMeta != null ? pushMeta.pid : "");
        silentExperimentPVEventBuilder.setSource(reason);
        silentExperimentPVEventBuilder.report();
    }

    public void setHeader(WebChannelData zr) {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.setNewsStyle(5);
            Card blankCard = new Card();
            // The toolbar gets a blank card that carries only the id, so none of the article's
            // other fields reach it. mCard must be non-null.
            blankCard.id = mCard.id;
            mToolBarPresenter.setChannelAndCard(zr, blankCard);
            PopupTipsManager.getInstance().setPopupFlag(true);
        }
    }

    public static void accessPutParams(Map map, Map map1) {
        putParams(map, map1);
    }

    /**
     * Drops third-party text selection entries and inserts a favourite entry into the selection menu.
     */
    public final void customizeActionMenu(final ActionMode mode) {
        Card.PageType pageType = this.mPageType;
        if (pageType != Card.PageType.News && pageType != Card.PageType.Joke) {
            return;
        }
        Menu menu = mode.getMenu();
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Intent intent = item.getIntent();
            // Items with no intent or no component are kept; only those whose component class name
            // contains the excluded package prefix are dropped.
            if (intent == null || intent.getComponent() == null
                    || !intent.getComponent().getClassName().contains("com.ss.android.article")) {
                list.add(item);
            }
        }
        // The menu is rebuilt from the kept items. If none were kept it stays empty and no
        // favourite entry is added.
        menu.clear();
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                // With one kept item the order is item 0, then favourite at 1. The kept item's
                // intent is not copied here.
                menu.add(list.get(0).getGroupId(), list.get(0).getItemId(), 0, list.get(0).getTitle());
                // Each click creates a new FavoriteHandler before storing the selection, then
                // closes the action mode.
                menu.add(0, 0, 1, "\u6536\u85cf").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem clicked) {
                        NewsActivity activity = NewsActivity.this;
                        NewsActivity.setFavoriteHandler(activity, new FavoriteHandler(activity, activity));
                        NewsActivity.this.mContentView.collectContent();
                        mode.finish();
                        return true;
                    }
                });
            } else {
                // Runs size + 1 times to place the extra entry at order 2. For four kept items the
                // orders are item0, item1, favourite, item2, item3.
                for (int i = 0; i < size + 1; i++) {
                    if (i <= 1) {
                        menu.add(list.get(i).getGroupId(), list.get(i).getItemId(), i, list.get(i).getTitle())
                                .setIntent(list.get(i).getIntent());
                    } else if (i == 2) {
                        menu.add(0, 0, 2, "\u6536\u85cf")
                                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem clicked) {
                                NewsActivity activity = NewsActivity.this;
                                NewsActivity.setFavoriteHandler(activity, new FavoriteHandler(activity, activity));
                                NewsActivity.this.mContentView.collectContent();
                                mode.finish();
                                return true;
                            }
                        });
                    } else {
                        // items after the inserted entry shift by one position
                        int source = i - 1;
                        menu.add(list.get(source).getGroupId(), list.get(source).getItemId(), i,
                                list.get(source).getTitle()).setIntent(list.get(source).getIntent());
                    }
                }
            }
        }
        for (int i = menu.size() - 1; i > 0; i--) {
            CharSequence title = menu.getItem(i).getTitle();
            if (!TextUtils.isEmpty(title)) {
                String text = title.toString();
                // Items whose titles contain either marker string get a listener that only reports
                // an action.
                if (text.contains("\u4e00\u70b9\u53d1\u73b0") || text.contains("\u4e00\u70b9\u60ca\u559c")) {
                    menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            AnalyticsReporter.reportNamedEvent(null, "wellatroSurprise", "internal");
                            // Returning false leaves the click unconsumed, so the item's own
                            // intent still runs.
                            return false;
                        }
                    });
                }
            }
        }
    }

    // ---- Steps that the accessors and listeners above call (the first commit names them, the
    // bodies are inferred from their callers and names, built from this page's existing steps).

    /** The bars as the article opens: shown, except the bottom bar of a silent-experiment close page. */
    public final void prepareBottomBar() {
        showBottomBarAndToolbar(true);
        hideSilentCloseView();
    }

    /** The comment bar for the current card: its hint and its count or icon. */
    public final void initCommentBar() {
        updateCommentHint();
        updateCommentIcon();
    }

    /**
     * Starts the anti-fraud SDK when the page was opened without the home screen (push, deep
     * link), which otherwise starts it (NavibarHomeActivity.initFmAgent, same options): its token
     * goes with logins and reports. Nothing happens once a token is there.
     */
    public final void initFMAgentOf() {
        if (!TextUtils.isEmpty(DeviceUtils.getFmAgentToken())) {
            return;
        }
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_READPHONEINFO_ENABLE, false);
        options.put(FMAgent.OPTION_STORAGE_READWRITE_ENABLE, false);
        options.put(FMAgent.OPTION_INSTALLPACKAGES_ENABLE, false);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String blackBox) {
                DeviceUtils.setBlackBox(blackBox);
            }
        });
    }

    /** Starts loading the cover picture as soon as the launching card is known (may be null). */
    public final void onCardParsed(Card card) {
        if (card != null) {
            preloadCoverImage();
        }
    }

    /** The loaded article refreshes its toolbar. */
    public final void updateToolbar() {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.refreshToolBar();
        }
    }

    /** Leaves the reduced ("light") reading view: the bars come back. */
    public final void onCloseLightMode() {
        showBottomBarAndToolbar(true);
    }

    /** The page's pending tip (comment tip, recommend tip or push navigation), once everything has loaded. */
    public final void showPopup() {
        maybeShowRelatedTip();
    }

    public final void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Re-binds the article content (font change, return from settings). */
    public final void resetContent() {
        if (mContentView != null) {
            mContentView.reset();
        }
    }

    /** Keeps the comment row that an action (reply, like) was started from. */
    public final void handleCommentItem(CommentViewItem item) {
        commentItem = item;
    }

    /** Points the current card at another document id (a redirected or replaced document). */
    public final void applyDocId(String docId) {
        if (mCard != null && !TextUtils.isEmpty(docId)) {
            mCard.id = docId;
        }
    }

    /** Fills a request's parameters: the common ones, the document, then the caller's extra ones. */
    public final void fillParams(TreeMap map, TreeMap map1) {
        putBaseParams(map);
        if (mCard != null) {
            map.put("docid", mCard.id);
        }
        putParams(map, map1);
    }

    /** Copies the extra parameters (may be null) into the request's. */
    public static void putParams(Map map, Map map1) {
        if (map1 != null) {
            map.putAll(map1);
        }
    }

    /** The parameters every request of this page carries: app id and user id. */
    public static void putBaseParams(Map map) {
        map.put("appid", AppIdProvider.getAppId());
        map.put("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
    }

    /** Turns the immersive window style on or off before the video page styles its window. */
    public static void setImmersiveMode(NewsActivity activity, boolean immersive) {
        ImmersionBar.getInstance().setFlagChecked(immersive);
    }

    /** Refreshes the push header section (the "more info" of a push page). */
    public static void refreshHeader(NewsActivity activity) {
        activity.requestEpidemicInfo();
    }

    /** The cashier's programme: the paid album's title, else the article's. */
    public static String getShareTitle(NewsActivity activity) {
        if (activity.album != null && !TextUtils.isEmpty(activity.album.title)) {
            return activity.album.title;
        }
        return activity.mCard != null ? activity.mCard.title : null;
    }

    /** The cashier's period line: the paid album's track count; none (row hidden) for a single document. */
    public static String getPushSource(NewsActivity activity) {
        if (activity.album == null) {
            return null;
        }
        return activity.getString(com.oppo.news.R.string.payfm_albumdetail_pay_desc, activity.album.include_track_count);
    }

    /** The whole article fits the screen: it counts as read to the end. */
    public static void onNewsVisible(NewsActivity activity) {
        activity.readProgress = activity.contentHeight;
    }

    public static boolean isFeedLoaded(NewsActivity activity) {
        return activity.isDataLoaded;
    }

    /** Fetches the article again (its content had not loaded). */
    public static void reloadContent(NewsActivity activity) {
        activity.fetchDocContent();
    }

    /** The reading tasks of this page: its reward popups, which pay a document read to the end. */
    public static RewardPopupController getTaskQueue(NewsActivity activity) {
        return activity.rewardPopupController;
    }

    /** The page itself, whose bottom tips follow a document read to the end (onReadFinished). */
    public static NewsActivity getBottomController(NewsActivity activity) {
        return activity;
    }

    /**
     * The current document was read to the end: the bottom tips (comment tip, recommend tip or
     * push navigation) are offered. Another document id (an old listener) is ignored.
     */
    public void onReadFinished(String docId) {
        if (mCard != null && TextUtils.equals(mCard.id, docId)) {
            maybeShowRelatedTip();
        }
    }

    /** The comment area came into view: its exposure time starts (as handleItemVisibility does). */
    public static void onDetailShown(NewsActivity activity) {
        activity.beginCommentExpose();
    }

    /**
     * The related list came into view below the article: a video still playing in the page is
     * paused (as the rollback dialog pauses it).
     */
    public static void onVideoPaused(NewsActivity activity) {
        if (activity.adBannerView != null && VideoManager.getInstance().isPlaying()) {
            VideoManager.getInstance().<BaseVideoPlayer>findPresenter(activity.adBannerView.getVideoType()).pausePlayback();
        }
    }

    /**
     * Adds a "share" entry to the text-selection menu of articles and jokes: it hands the
     * selected text to a ShareTextHandler (through the content view, as its attachHandler does
     * for every card kind), which shares it as a picture with the article's QR code.
     */
    public final void addShareMenuItem(final ActionMode mode) {
        Card.PageType pageType = this.mPageType;
        if (pageType != Card.PageType.News && pageType != Card.PageType.Joke || mContentView == null) {
            return;
        }
        Menu menu = mode.getMenu();
        menu.add(0, 0, menu.size(), "\u5206\u4eab").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem clicked) {
                mContentView.attachHandler(mCard, new ShareTextHandler(NewsActivity.this));
                mode.finish();
                return true;
            }
        });
    }

    public static void accessPutBaseParams(Map map) {
        putBaseParams(map);
    }

    public final void setupVideoPlayback(int width) {
        // initVideo runs when there is no helper or no presenter is registered for this activity,
        // so repeated calls reuse an existing setup.
        if (adBannerView == null || !VideoManager.getInstance().hasPresenters(this)) {
            initVideo();
        }
        if ((!(mCard instanceof VideoLiveCard) && !isSpecialSizeVideo(mCard))
                || TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl)) {
            removeVideoFragment();
        } else {
            // actionSrc is only overwritten when the tag differs from the default "videoPlayer".
            if (!"videoPlayer".equals(videoPlayerTag)) {
                ((VideoLiveCard) mCard).actionSrc = videoPlayerTag;
            }
            mCard.playType = "inpage";
            mToolBarPresenter.setNewsStyle(4);
            ImageView video_back = (ImageView) findViewById(com.oppo.news.R.id.video_back);
            floatView.setVisibility(View.VISIBLE);
            mContentView.setOnRecommendVideosFetchedListener(new CommentListAdapter.CardsListener() {
                @Override
                public void onCardsChanged(List<Card> recommendedVideos) {
                    if (!((VideoLiveCard) mCard).isVideoCollection()) {
                        getVideoPresenter(NewsActivity.this).updateCards(recommendedVideos);
                    }
                }
            });
            mContentView.setOnCollectionVideosFetchedListener(new CommentListAdapter.CardsUpdateListener() {
                @Override
                public void onCardsUpdated(List<Card> collectionVideos) {
                    getVideoPresenter(NewsActivity.this).updateCards(collectionVideos);
                }
            });
            mContentView.setOnVideoHeadCoveredListener(new CommentListAdapter.VisibilityCallback() {
                @Override
                public void onVisibilityChanged(boolean isVideoTitleVisible) {
                    NewsActivity.this.isVideoTitleVisible = isVideoTitleVisible;
                    VideoPlayer currentPlayer = getVideoPresenter(NewsActivity.this).getOrCreatePresenter();
                    if (accessFloatView(NewsActivity.this) != null
                            && currentPlayer.isComplete() && !NewsActivity.this.isVideoTitleVisible) {
                        currentPlayer.setFullscreen(false);
                        LogReporter.logCardValues(3133, getPageEnumId(), mCard, (ContentValues) null);
                    }
                }
            }, (int) (width * 0.5625F) + SystemBarUtil2.getStatusBarHeight());
            // Special-size videos play in the float view with no fragment, so the placeholder, the
            // cover image and the container are hidden.
            if (isSpecialSizeVideo(mCard)) {
                removeVideoFragment();
                placeholderView.setVisibility(View.GONE);
                video_back.setVisibility(View.GONE);
                if (videoContainer != null) {
                    videoContainer.setVisibility(View.GONE);
                }
                VideoManager.getInstance().updateFloatView(this, floatView);
                if (mContentView.getNewsContentView() != null) {
                    floatView.attachScrollContentListener(mContentView.getNewsContentView());
                    floatView.attachRecyclerScrollListener(mContentView.getNewsContentView().getRecyclerView());
                }
                VideoPlayerView presenter = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO);
                if (presenter instanceof VideoPlayer) {
                    presenter.setOnReplayButtonClickListener(new VideoPlayerView.ReplayClickListener() {
                        @Override
                        public void onReplayClick(IVideoData videoData) {
                            if (mCard instanceof VideoLiveCard
                                    && ((VideoLiveCard) mCard).isKuaishou()) {
                                new FeedbackApiTask(null).sendFeedback(((VideoLiveCard) mCard).mSdkVideoId, "EVENT_CLICK", PushNewsConfig.getNetworkLabel());
                            }
                        }
                    });
                }
                DualStringListManager.getInstance().addPrimary(mCard.id);
            } else {
                // For ordinary videos the float view's scroll listeners are detached before the
                // fragment takes over playback.
                if (mContentView.getNewsContentView() != null) {
                    floatView.unregisterScrollListener(mContentView.getNewsContentView());
                    floatView.unregisterScrollListener(mContentView.getNewsContentView().getRecyclerView());
                }
                if (videoContainer == null)
                    videoContainer = (FrameLayout) findViewById(com.oppo.news.R.id.videoContent);
                videoContainer.setVisibility(View.VISIBLE);
                resizeVideoContainer(width);
                setPushMetaToCard(mCard);
                // The fragment is created and added only on the first call.
                if (videoNewsFragment == null) {
                    videoNewsFragment = VideoNewsFragment.newInstance(mSourceType, mCard);
                    videoNewsFragment.setPresenter(adBannerView);
                    videoNewsFragment.setFloatView(floatView);
                    video_back.setVisibility(View.VISIBLE);
                    placeholderView.setVisibility(View.GONE);
                    videoNewsFragment.setCoverImage(video_back);
                    videoNewsFragment.setCoverView(placeholderView);
                    videoNewsFragment.setAdCard(advertisementCard);
                    getSupportFragmentManager().beginTransaction().add(
                            com.oppo.news.R.id.videoContent, videoNewsFragment,"videoNewsFragment").commitAllowingStateLoss();
                } else if (videoNewsFragment == getSupportFragmentManager().findFragmentByTag("videoNewsFragment")) {
                    videoNewsFragment.setPresenter(adBannerView);
                    return;
                } else {
                    // Otherwise the held fragment replaces whatever is in the container and
                    // receives the current card. With commitAllowingStateLoss the transaction may
                    // be lost if state was already saved.
                    getSupportFragmentManager().beginTransaction().replace(com.oppo.news.R.id.videoContent, videoNewsFragment,"videoNewsFragment").commitAllowingStateLoss();
                    videoNewsFragment.setCard(mCard);
                    videoNewsFragment.setPresenter(adBannerView);
                }
                // Comment details on a video page open as a fragment inside commentDetailContent.
                getCommentDetailHelper().setDetailInterceptor(new CommentController.DetailInterceptor() {
                    @Override
                    public void intercept(Comment mainComment, Comment subComment, Card relatedNewsData, int currentCommentCount) {
                        CommentDetailFragment.show2(NewsActivity.this, com.oppo.news.R.id.commentDetailContent, "newsVideoCommentDetailFragment", mainComment, subComment, relatedNewsData, currentCommentCount);
                    }
                });
            }
        }
    }

    /**
     * This returns the card it was given, so callers can assign and use it in one expression.
     */
    public static AdvertisementCard setAdvertisementCard(NewsActivity activity, AdvertisementCard card) {
        activity.advertisementCard = card;
        return card;
    }

    /**
     * This returns the first card argument, not the replacement.
     */
    public static Card accessReplaceCard(NewsActivity activity, Card card, Card card1, int index) {
        return activity.mergeCardState(card, card1, index);
    }
    public ImageView headerImage;
    public CommentViewItem commentItem;
    public View recommendTipContentView;
    public View dialogContentView;
    public final Map<String, Integer> visitedDocIds = new HashMap<>(10);

    public static void invokeMergeCard(NewsActivity activity, Card card) {
        activity.mergeCard(card);
    }

    /**
     * These static helpers set a field on the given activity and return the value just assigned.
     */
    public static int setListIndex(NewsActivity activity, int index) {
        activity.listIndex = index;
        return index;
    }

    public static long setLastActiveTime(NewsActivity activity, long time) {
        activity.lastActiveTime = time;
        return time;
    }

    public static void invokeHandleCommentItem(NewsActivity activity, CommentViewItem item) {
        activity.handleCommentItem(item);
    }

    public static void invokeUpdateLottieButton(NewsActivity activity, TextWithLeftLottieImageView view,
                                                boolean first, boolean second) {
        activity.playLikeAnimation(view, first, second);
    }

    public static void invokeHandleTask(NewsActivity activity, BaseTask task) {
        activity.taskCallback.onTaskFinished(task);
    }

    /**
     * Replaces the current card but keeps the old card's favorite, group, channel and impression
     * ids, so ids carried by the incoming card are dropped. A null card becomes an empty Card, so
     * mCard is never null afterwards.
     */
    public final void mergeCard(Card card) {
        String favoriteId = null;
        String groupId = null;
        String groupFromId = null;
        String channelId = null;
        String impId = null;
        if (mCard != null) {
            favoriteId = mCard.favoriteId;
            groupId = mCard.groupId;
            groupFromId = mCard.groupFromId;
            channelId = mCard.channelFromId;
            impId = mCard.impId;
        }
        Card newCard = card;
        if (newCard == null) {
            newCard = new Card();
        }
        if (null != mCard) {
            // The local-document flag can only be switched on across merges, never cleared.
            newCard.isLocalDoc |= mCard.isLocalDoc;
        }
        mCard = newCard;

        if (null != mCard) {
            mCard.favoriteId = favoriteId;
            mCard.favoriteId = favoriteId;
            mCard.groupId = groupId;
            mCard.groupFromId = groupFromId;
            mCard.channelFromId = channelId;
            mCard.impId = impId;
        }

        // Group ids always end up taken from AppConfig, whatever the previous card held.
        mCard.groupId = AppConfig.getInstance().groupId;
        mCard.groupFromId = AppConfig.getInstance().groupFromId;
        checkFeedbackForbidden();
        updateReviewViewVisibility();
        // Such a card turns off swipe-back and shows the close icon on the back button instead.
        if (mCard instanceof News && ((News) mCard).disableLeftSlice) {
            setSwipeBackEnable(false);
            isHeaderVisible = false;
            ((ImageButton) findViewById(R.id.btnBack)).setImageDrawable(getResources().getDrawable(R.drawable.channels_edit_close));
        }
        // a pending impression id only fills in a card that has none
        if (!TextUtils.isEmpty(extraSource) && TextUtils.isEmpty(mCard.impId)) {
            mCard.impId = extraSource;
            // Cleared so the pending value fills in at most one card.
            extraSource = null;
        }
    }

    public static View setContentMaskView(NewsActivity activity, View view) {
        activity.contentMaskView = view;
        return view;
    }

    public static void invokeHandleAlbum(NewsActivity activity, AlbumBean bean) {
        activity.setAlbumInfo(bean);
    }

    /**
     * A null activity makes this a no-op. actionSrc and newsPlayerSrc are only added when
     * non-empty, so the receiver sees them as absent rather than empty.
     */
    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String docId,
                                      int index, int sourceType, String sourceName, String channelId,
                                      String keywords, String logMeta, String impId,
                                      Card.PageType pageType, int displayType, int titleSn, String actionSrc,
                                      String newsPlayerSrc) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", titleSn);
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        if (!TextUtils.isEmpty(newsPlayerSrc)) {
            intent.putExtra("newsPlayerSrc", newsPlayerSrc);
        }
        activity.startActivity(intent);
    }

    public static void invokeHandleXimaAudioCard(NewsActivity activity, XimaAudioCard card) {
        activity.bindAlbumToCard(card);
    }

    public static ExcitationRollbackDialog setRollbackDialog(NewsActivity activity, ExcitationRollbackDialog dialog) {
        activity.rollbackDialog = dialog;
        return dialog;
    }

    public static void invokeApplyDocId(NewsActivity activity, String docId) {
        activity.applyDocId(docId);
    }

    public static NewsCardTask setAdHolder(NewsActivity activity, NewsCardTask holder) {
        activity.adHolder = holder;
        return holder;
    }

    /**
     * Recolours the content of whichever push dialog is showing.
     */
    public final void updateDialogTheme(boolean nightMode) {
        TextView titleView = null;
        if (nightMode) {
            View contentView;
            if (dialog != null && dialog.isShowing()) {
                contentView = dialogContentView;
            } else if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
                contentView = recommendTipContentView;
            } else {
                contentView = null;
            }
            if (contentView != null) {
                contentView.setBackground(getResources().getDrawable(R.drawable.push_bottom_nt));
                titleView = (TextView) contentView.findViewById(R.id.title);
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            }
        } else {
            View contentView;
            if (dialog != null && dialog.isShowing()) {
                contentView = dialogContentView;
            } else if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
                contentView = recommendTipContentView;
            } else {
                contentView = null;
            }
            if (contentView != null) {
                contentView.setBackground(getResources().getDrawable(R.drawable.push_bottom));
                titleView = (TextView) contentView.findViewById(R.id.title);
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    public static ArrayList setRelatedList(NewsActivity activity, ArrayList list) {
        activity.mRelatedList = list;
        return list;
    }

    /**
     * Hands live cards over to the live plugin when it is installed.
     *
     * @return true if the plugin was started and this activity finished
     */
    public final boolean tryOpenLivePlugin(Card card) {
        // A null card is never handed over.
        if (card == null) {
            return false;
        }
        if (TextUtils.equals(card.cType, "zhibo_video") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            Intent intent = new Intent();
            // The plugin activity starts with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            finish();
            return true;
        }
        if (TextUtils.equals(card.cType, "zhibo_sports") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            finish();
            return true;
        }
        if (TextUtils.equals(card.cType, "zhibo_imagetext") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            finish();
            return true;
        }
        return false;
    }

    /**
     * Counts the items, leaving out those of view type 66 and 45.
     */
    public final int countContentItems(List<CommentViewItem<Card>> list) {
        if (list == null) {
            return 0;
        }
        int size = list.size();
        for (CommentViewItem<Card> item : list) {
            int type = item.type;
            if (type != 66 && type != 45) {
                continue;
            }
            size--;
        }
        return size;
    }

    /**
     * Opens the document named by a browser deep link.
     */
    public final void handleBrowserIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            // A link without data is ignored and leaves the card unchanged.
            return;
        }
        LogUtil2.log(TAG, "browser open app, deep_uri = " + data);
        String docId = data.getQueryParameter("docid");
        LogUtil2.log(TAG, "browser open app, docid = " + docId);
        titleSn = intent.getIntExtra("title_sn", 0);
        LogUtil2.log(TAG, "browser open app, title_sn = " + titleSn);
        String deepScheme = data.getQueryParameter("deep_data");
        LogUtil2.log(TAG, "browser open app, deep_scheme = " + deepScheme);
        extraJson = DeepLinkManager.buildDeepJson(data.getQueryParameter("deep_data"));
        LogUtil2.log(TAG, "browser open app, deep_data = " + extraJson);
        mSourceType = 12;
        contentTracker.startFetch();
        fetchDocContent();
        AppConfig.getInstance().setLaunchedExternally(true);
        SendOfflineLogHelper.getInstance().setUploadEnabled(true);
        SendOfflineLogHelper.setDebugEnabled(false);
        String from = intent.getStringExtra("s");
        // A missing or empty "s" extra is reported as "browser".
        String launchBy = TextUtils.isEmpty(from) ? "browser" : from;
        AnalyticsReporter.reportEventWithPair(ContextHolder4.getContext(), "co_open_news", "from", launchBy);
        this.mCard = new Card();
        Card card = this.mCard;
        card.id = docId;
        card.title_sn = titleSn;
        card.impId = intent.getStringExtra("impid");
        this.mCard.log_meta = intent.getStringExtra("logmeta");
        this.mCard.groupId = AppConfig.getInstance().groupId;
        this.mCard.groupFromId = AppConfig.getInstance().groupFromId;
        // The scheme-open report only goes out when the deep data parsed to a non-empty JSON
        // object.
        if (extraJson != null && !TextUtils.isEmpty(extraJson.toString())) {
            DeeplinkReporter.reportUriSchemeOpen(extraJson);
        }
        LogReporter.logCardContextEvent(getPageEnumId(), this.mCard, mSourceType, null,
                AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "clickDoc", "browser");
    }

    /**
     * The info argument is not read; the theme comes from ThemeManager's style for the true flag.
     */
    public static Resources.Theme createTheme(Context context, AudioCard.AdInfo info) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(ThemeManager.getInstance().getThemeStyle(true), true);
        return theme;
    }

    /**
     * Applies the theme to the group and to every themeable view below it.
     */
    public final void applyThemeToGroup(int viewId, Resources.Theme theme) {
        ViewGroup group = (ViewGroup) findViewById(viewId);
        if (group != null && group instanceof Themeable) {
            ((Themeable) group).setTheme(theme);
            for (View view : getAllChildrenBFS(group)) {
                if (view instanceof Themeable) {
                    ((Themeable) view).setTheme(theme);
                }
            }
        }
    }

    public final void markDocVisited(String docId) {
        // The value is always 1, so repeated visits just overwrite and the map acts as a set of
        // ids.
        visitedDocIds.put(docId, 1);
    }

    public static void launchActivity(@Nullable Activity activity, String docId,
                                      int index, int sourceType, String sourceName, String channelId,
                                      String keywords, String logMeta, String impId,
                                      Card.PageType pageType, int displayType, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("displayType", displayType);
        // Unlike the other overloads, extra_info is added even when extras is null.
        intent.putExtra("extra_info", extras);
        activity.startActivity(intent);
    }

    /**
     * The card is merged first so mCard is non-null before restoring or parsing. An empty id after
     * either step finishes the activity.
     */
    public final void initData(Intent intent, Bundle savedInstanceState) {
        // the counter stops growing once it reaches 2
        int openCount = UserDataStore.getNewsOpenCount();
        if (openCount < 2) {
            openCount++;
            UserDataStore.setNewsOpenCount(openCount);
        }
        // opening an article counts as activity of the current session
        SessionState.markActive();
        mergeCard((Card) null);
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        } else {
            parseIntent(intent);
        }
        // finish() does not return early; the method simply ends after it.
        if (TextUtils.isEmpty(((Card) mCard).id)) {
            finish();
        }
    }

    /**
     * Passes the whole card under "newsData" instead of a doc id; no log meta or impression id is
     * sent.
     */
    public static void launchActivity(@Nullable Activity activity, Card card, int index, int sourceType,
                                      String sourceName, String channelId, String keywords,
                                      Card.PageType pageType, int displayType,
                                      Bundle extras, String actionSrc) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("displayType", displayType);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        activity.startActivity(intent);
    }

    /**
     * Reopens this activity on top of itself for another card.
     */
    public final void relaunchWithCard(Card card) {
        Intent intent = getIntent();
        intent.setClass(this, NewsActivity.class);
        // setFlags replaces any flags the original intent had with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("docid", card.id);
        intent.putExtra("impid", card.impId);
        intent.putExtra("video_live", card instanceof VideoLiveCard);
        startActivity(intent);
        // No enter animation; the outgoing page fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    public final void showPushNavigation(ArrayList<Section.Item> list) {
        // Shown at most once, since an existing view blocks a second one. Null or empty lists are
        // ignored.
        if (list != null && list.size() != 0 && pushNavigationView == null) {
            // The float overlay is disabled while the push navigation occupies the float layout.
            floatNavi.setEnabled(false);
            pushNavigationView = new NewsPushNavigationView(this, mDocId);
            pushNavigationView.bindItems(pushMeta, list);
            floatLayout.addView(pushNavigationView);
        }
    }

    /**
     * Carries only the doc id, page type and display type plus optional extras; no index or source
     * type is put.
     */
    public static void launchActivity(@Nullable Activity activity, String docId, Card.PageType pageType, int displayType,
                                      Bundle extras, String actionSrc) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("displayType", displayType);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        activity.startActivity(intent);
    }

    /**
     * Ads in the active ranges get show timers and reports; every view in the registry is then
     * reset. Views whose tag is not an AdDisplayController are skipped in both loops.
     */
    public static void reportAdViews(Map<Integer, ItemVisibilityHelper.VisibilityRecord> impActiveRanges,
                                     Map<Integer, ItemVisibilityHelper.VisibilityRecord> impRegistry) {

        for (ItemVisibilityHelper.VisibilityRecord info : impActiveRanges.values()) {
            if (info != null && info.view != null) {
                Object tag = info.view.getTag(R.id.ad_view_report);
                if (tag instanceof AdDisplayController) {
                    AdDisplayController controller = (AdDisplayController) tag;
                    // The exposure time is in seconds and the timer takes milliseconds, e.g. 2
                    // becomes 2000.
                    controller.scheduleShow(AdConfig.getInstance().getViewExposeTime() * 1000);
                    // The ratio is on a 0 to 100 scale. Above half visible, the one-second timer
                    // from scheduleTencentShow starts; otherwise it is cancelled.
                    if (info.visiblePercent > 50.0) {
                        controller.scheduleTencentShow(1000);
                    } else {
                        controller.cancelTencentTimer();
                    }
                    if (info.visiblePercent > 0.0) {
                        controller.reportAd();
                        controller.reportNonTencentAd();
                    } else {
                        // A fully hidden ad drops its reported state, so it can be reported again
                        // when it comes back into view.
                        controller.clearReported();
                    }
                }
            }
        }

        for (ItemVisibilityHelper.VisibilityRecord info : impRegistry.values()) {
            if (info != null && info.view != null) {
                Object tag = info.view.getTag(R.id.ad_view_report);
                if (tag instanceof AdDisplayController) {
                    AdDisplayController controller = (AdDisplayController) tag;
                    controller.reset();
                }
            }
        }
    }
    public boolean isSpecialEntry;
    public boolean bottomSheetExpanded;
    public PushBubbleConfig pushBubbleConfig;
    public int contentState;
    public ImageView iconImageView;
    public volatile boolean isFetching;
    public NewsCardTask cardTask;
    public boolean hasPendingUpdate;
    public View anchorView;
    public boolean hasShownOnce;
    public boolean hasTrackedRead;
    public boolean hasAudioAd;
    public PageLoadTimer pageLoadTimer;
    public final NewsDetailLoader newsDetailLoader = new NewsDetailLoader(this, Schedulers.io(), AndroidSchedulers.mainThread());

    public interface ContentCallback {}

    /**
     * Does nothing for a null view. Otherwise it registers the exposure listener, and registers
     * the profile-bubble callback only while that bubble has never been shown.
     */
    public final void bindContentView(final NewsContentView contentView) {
        if (contentView == null) {
            return;
        }
        contentView.setOnItemVisibilityChange((first, last) -> {
            handleItemVisibility(first, last);
            reportAdViews(first, last);
            reportNovelExposure(first);
            ItemVisibilityHelper.VisibilityRecord topExpose = ItemVisibilityHelper.find("comment", first);
            if (topExpose != null && topExpose.view != null) {
                NewsActivity.setBubbleShowing(NewsActivity.this, true);
                NewsActivity.onDetailShown(NewsActivity.this);
            }

            ItemVisibilityHelper.VisibilityRecord ac = ItemVisibilityHelper.find("related_start", first);
            if (ac != null && ac.view != null) {
                NewsActivity.onVideoPaused(NewsActivity.this);
            }
            ItemVisibilityHelper.VisibilityRecord load = ItemVisibilityHelper.find("loading_comment", first);
            // The comment box is shown only when no "loading_comment" item is visible, the list
            // sits at its bottom and the detail has loaded.
            updateCommentBox(load == null
                    && mContentView.getNewsContentView() != null
                    && mContentView.getNewsContentView().isAtBottom()
                    && NewsActivity.isDetailLoaded(NewsActivity.this));
            if (mContentView != null) {
                updateCommentIconStatus(mContentView.isAtTop());
            }
        });
        if (!PopupTipsManager.getInstance().hasProfileBubbleShown()) {
            contentView.setOnSwitchToCommentFinish(last -> {
                // The shown flag is checked again here because the callback can run after the
                // bubble was already shown. An empty adapter state also shows nothing.
                if (PopupTipsManager.getInstance().hasProfileBubbleShown() || contentView.getAdapter() == null
                        || contentView.getAdapter().isEmptyState()) {
                    return;
                }
                ItemVisibilityHelper.VisibilityRecord commentExposeItem = ItemVisibilityHelper.find("comment", last);
                if (commentExposeItem == null || commentExposeItem.view == null) {
                    return;
                }
                View commentItemView = commentExposeItem.view;
                View avatar = commentItemView.findViewWithTag("avatar");
                if (avatar == null) {
                    return;
                }
                Rect rect = new Rect();
                avatar.getGlobalVisibleRect(rect);

                // The bubble is anchored at the avatar's right edge and vertical centre. For a
                // rect spanning 200 to 300 in y, the centre is 300 - 100/2 = 250, using integer
                // division.
                int avatarXStart = rect.right;
                int avatarYCenter = rect.bottom - rect.height() / 2;
                LogUtils3.verbose(NewsActivity.getLogTag(NewsActivity.this), "image startx:" + avatarXStart + " startY:" + avatarYCenter);
                // Only show the guide when the avatar is fully on screen
                if (avatarXStart > 0 && avatarXStart < ScreenUtil.getScreenWidth()) {
                    if (avatarYCenter > 0 && avatarYCenter < ScreenUtil.getScreenHeight()) {
                        FrameLayout container = (FrameLayout) NewsActivity.this.getWindow().getDecorView();
                        UserProfileBubbleGuide view = new UserProfileBubbleGuide(NewsActivity.this, avatarXStart, avatarYCenter);
                        container.addView(view);
                        view.showBubble();
                        // Marking the bubble as shown makes it a one-time guide. Later callbacks
                        // return at the checks above.
                        PopupTipsManager.getInstance().markProfileBubbleShown(true);
                    }
                }
            });
        }
    }

    /**
     * An empty visible set ends the comment exposure. If the first visible entry is comment
     * content, the exposure starts only when it is not already running.
     */
    public final void handleItemVisibility(TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> first, TreeMap<Integer, ItemVisibilityHelper.VisibilityRecord> last) {
        if (first.isEmpty()) {
            endExposeIfDone();
            return;
        }

        if (ItemVisibilityHelper.isType("commentContent", first.firstEntry().getValue())) {
            if (!isCommentVisible) {
                beginCommentExpose();
            }
            return;
        }

        // Only a fully visible comment item (100%) starts the exposure, and only its absence ends
        // it. A partly visible comment leaves the current state unchanged.
        ItemVisibilityHelper.VisibilityRecord ex = ItemVisibilityHelper.find("comment", first);
        if (ex != null && ex.visiblePercent >= 100.0) {
            beginCommentExpose();
        } else if (ex == null) {
            endExposeIfDone();
        }
    }

    /**
     * Each item is reported at most once, guarded by its reported flag. Only visible items whose
     * view carries the "novel" expose tag are counted.
     */
    public static void reportNovelExposure(Map<Integer, ItemVisibilityHelper.VisibilityRecord> items) {
        for (ItemVisibilityHelper.VisibilityRecord obj : items.values()) {
            if (obj.reported || obj.visiblePercent <= 0.0) {
                continue;
            }

            if (obj.view == null || obj.view.getTag(com.oppo.news.R.id.expose_tag) == null) {
                continue;
            }
            String type = obj.view.getTag(com.oppo.news.R.id.expose_tag).toString();
            if ("novel".equals(type)) {
                obj.reported = true;
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3226);
                builder.page(34);
                builder.send();
            }
        }
    }

    public final void restoreCommentCount(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // -1 is the field's default and is kept when the bundle has no saved count.
            commentCount = savedInstanceState.getInt("comment_count", -1);
            savedInstanceState.getInt("pop_write_comment_window", 0);
        }
    }

    /**
     * This returns true only for mediaType 4. A "zhibo_video" card needs the plugin to be
     * installed at all. The sports and image-text types need plugin version 177 or newer.
     */
    public final boolean needsZhiboPlugin(Card card) {
        if (card == null) {
            return false;
        }
        boolean flag = false;

        if (TextUtils.equals(card.cType, "zhibo_video")) {
            if (card.mediaType == 4) {
                if (!RePlugin.isPluginInstalled("zhiboplug")) {
                    flag = true;
                }
            }
        }

        if (TextUtils.equals(card.cType, "zhibo_sports")) {
            if (card.mediaType == 4) {
                if (PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
                    flag = true;
                }
            }
        }

        if (TextUtils.equals(card.cType, "zhibo_imagetext")) {
            if (card.mediaType == 4) {
                if (PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * Order matters here. The super-like handler may consume the tap first, and taps during the
     * animation are ignored. After that, the current isUp state decides whether this is an un-like
     * or a like.
     */
    public final void onThumbsUpClicked(ThumbsUpWithScaleAnimationView thumbsUpView) {
        if (mCard == null || mCard.id == null) {
            return;
        }

        if (superLikeHandler != null && superLikeHandler.handleTapState(thumbsUpView, mCard.isUp)) {
            return;
        }

        if (thumbsUpView.isAnimating()) {
            return;
        }

        if (mCard.isUp) {
            LogReporter.logCardSimple(3080, null, mCard);
            AnalyticsReporter.reportThumbUpCancel(thumbsUpView.getContext());
            thumbsUpView.thumbDown(this, mCard, mSourceType, mChannelId);
        } else {
            int cardType = 0;
            if (mCard instanceof WeiboCelebrityCard) {
                cardType = 98;
            }
            LogReporter.logCardScopeEvent(getPageEnumId(), AppConfig.getInstance().currentGroupId,
                    AppConfig.getInstance().currentGroupFromId, mCard.id, mChannelId,
                    mCard.log_meta, mCard.impId, mCard.channelFromId, null, cardType, mCard);
            thumbsUpView.thumbUp(this, mCard, mSourceType, mChannelId);
        }
        // The count is clamped so it never shows a negative value.
        mCard.up = Math.max(0, mCard.up);
        refreshUpCountView();
        // The new state is posted with this activity's hashCode as the sender id, so receivers can
        // tell where the change came from.
        TypedChannelItem typedChannelItem = new TypedChannelItem(hashCode(), mCard.id, mCard.isUp, false, mCard.up, mCard.down);
        EventBus.getDefault().post(typedChannelItem);
    }

    public final void likeNews(String from) {
        int pageId = getPageEnumId();
        ContentValues c = new ContentValues();
        c.put("channelid", mChannelId);
        c.put("actionSrc", from);
        LogReporter.logCardImpression(pageId, mCard, c, 0);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "likeNews");
        HipuAccount account = UserDataStore.getInstance().getAccount();
        account.incrementCollectCount();
        LogUtils3.verbose("NewsActivityCollection", String.valueOf(account.getCollectCount()));
        isDestroyed = false;
    }

    /**
     * The guard band is screen width × 0.5625 (9/16), truncated to int. On a 1080 px wide screen,
     * touches with y below 607 count as inside the player area.
     */
    public final boolean disableSwipeBackForVideo(float y) {
        boolean disableSwipeBacking = false;

        if (((int) (ScreenUtil.getScreenWidth() * 0.5625f)) > y) {
            disableSwipeBacking = true;
        }

        // Swipe-back is turned off only for a non-special-size video card with a URL when the
        // touch is in that band. It then returns false. This method never turns swipe-back back
        // on.
        if (mCard instanceof VideoLiveCard &&
                !isSpecialSizeVideo(mCard) &&
                !TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl) &&
                disableSwipeBacking) {
            setSwipeBackEnable(false);
            return false;
        }
        return true;
    }

    /**
     * Any AudioCard ends the activity with a toast. Null and other card types are left alone.
     */
    public final void finishIfAudioOffline(Card mCard) {
        if (mCard == null || !(mCard instanceof AudioCard)) {
            return;
        }

        ToastUtil.showToastIfNotEmpty("音频已经下线", false);
        finish();
    }

    /**
     * Fields from the recommendation card are copied into mCard, which is changed in place and
     * returned. When the third argument is 15, mCard keeps its own up/down/like/comment state.
     */
    public final Card mergeCardState(Card mCard, Card rcmdCard, int commentType) {
        if (commentType != 15) {
            mCard.isUp = rcmdCard.isUp;
            mCard.isDown = rcmdCard.isDown;
            mCard.likeCount = rcmdCard.likeCount;
            if (!(mCard instanceof XimaAudioCard)) {
                mCard.isLike = rcmdCard.isLike;
            }
            mCard.commentCount = rcmdCard.commentCount;
        }

        // These string fields are overwritten only when the recommendation value is non-empty. The
        // group and channel ids below are copied even when they are null.
        mCard.impId = TextUtils.isEmpty(rcmdCard.impId) ? mCard.impId : rcmdCard.impId;
        mCard.refreshStatus = TextUtils.isEmpty(rcmdCard.refreshStatus) ? mCard.refreshStatus : rcmdCard.refreshStatus;

        mCard.log_meta = TextUtils.isEmpty(rcmdCard.log_meta) ? mCard.log_meta : rcmdCard.log_meta;
        mCard.pageId = TextUtils.isEmpty(rcmdCard.pageId) ? mCard.pageId : rcmdCard.pageId;
        mCard.groupFromId = rcmdCard.groupFromId;
        mCard.groupId = rcmdCard.groupId;
        mCard.channelFromId = rcmdCard.channelFromId;
        mCard.channelId = rcmdCard.channelId;
        mCard.date = TextUtils.isEmpty(rcmdCard.date) ? mCard.date : rcmdCard.date;
        mCard.image = TextUtils.isEmpty(rcmdCard.image) ? mCard.image : rcmdCard.image;

        mCard.dislikeReasons = rcmdCard.dislikeReasons;
        mCard.dislikeReasonMap = rcmdCard.dislikeReasonMap;

        mCard.newsFeedBackFobidden = rcmdCard.newsFeedBackFobidden;
        // Disabled thumbs-up is sticky: if it is set on either card, both end up disabled.
        if (rcmdCard.isDisableThumbups || mCard.isDisableThumbups) {
            rcmdCard.isDisableThumbups = mCard.isDisableThumbups = true;
        }

        if (rcmdCard instanceof ContentCard && mCard instanceof ContentCard) {
            ContentCard rCard = (ContentCard) rcmdCard;
            // isGov is OR-merged onto both cards. The later copy from rCard therefore keeps that
            // merged value.
            if (rCard.isGov || ((ContentCard) mCard).isGov) {
                rCard.isGov = true;
                ((ContentCard) mCard).isGov = true;
            }
        }

        if (rcmdCard instanceof ContentCard && mCard instanceof ContentCard) {
            ContentCard rCard = (ContentCard) rcmdCard;
            // -1 means the recommendation has no display type, so the existing one is kept.
            if (rCard.displayType != -1) {
                ((ContentCard) mCard).displayType = rCard.displayType;
            }

            ((ContentCard) mCard).auth = rCard.auth;
            ((ContentCard) mCard).isGov = rCard.isGov;
            ((ContentCard) mCard).businesssType = rCard.businesssType;
            ((ContentCard) mCard).source_channel = rCard.source_channel;
            // An audio card keeps its own images and takes the recommendation's only when it has
            // none.
            if (mCard instanceof AudioCard) {
                if (((ContentCard) mCard).imageUrls == null || ((ContentCard) mCard).imageUrls.size() == 0) {
                    ((ContentCard) mCard).imageUrls = rCard.imageUrls;
                }
            }
        } else if (mCard instanceof PKCard || mCard instanceof TestingCard) {
            // this.mCard here is the activity field, not the parameter of the same name. The id
            // used for the URL therefore comes from the activity's current card.
            mCard.mediaType = 2;
            mCard.url = "http://news.example/n/" + ((Card) this.mCard).id + "/?s=android";
        }

        if (rcmdCard instanceof VideoLiveCard && mCard instanceof VideoLiveCard) {
            ((VideoLiveCard) mCard).srcDocId = ((VideoLiveCard) rcmdCard).srcDocId;
            ((VideoLiveCard) mCard).pushMeta = pushMeta;
            ((VideoLiveCard) mCard).actionSrc = ((VideoLiveCard) rcmdCard).actionSrc;
            ((VideoLiveCard) mCard).specialSize = ((VideoLiveCard) rcmdCard).specialSize;
        }
        mCard.cardLabel = rcmdCard.cardLabel;
        mCard.showGifEmotion = rcmdCard.showGifEmotion;
        return mCard;
    }

    public final OnlinePlayLogBuilder buildReport(OnlinePlayLogBuilder aReport, int liveReportType) {
        OnlinePlayLogBuilder report;
        String docId = null;
        String channelId = null;
        String impId = null;
        String cType = null;
        String fromId = null;
        String title_sn = null;
        if (mCard != null) {
            docId = mCard.id;
            channelId = mCard.pageId;
            impId = mCard.impId;
            cType = mCard.cType;
            fromId = mCard.channelFromId;
            title_sn = String.valueOf(mCard.title_sn);
        }

        // A non-empty mDocId takes precedence over the card's id.
        if (!TextUtils.isEmpty(mDocId)) {
            docId = mDocId;
        }

        // A push launch gives source type 7, and source 34 gives 14. resolveSourceType may replace
        // either. Only a result that is still 0 becomes 13 for an "album" card.
        int sourceType = 0;
        if (pushMeta != null) {
            sourceType = 7;
        } else if (mSourceType == 34) {
            sourceType = 14;
        }

        sourceType = resolveSourceType(sourceType);

        if (sourceType == 0) {
            if (mCard != null)
                if (TextUtils.equals(mCard.cType, "album"))
                    sourceType = 13;
        }

        // With no report passed in, a new one is built. Otherwise the given report is changed in
        // place and returned. Only that second path also sets the current group ids.
        if (aReport == null) {
            OnlinePlayLogBuilder.OnlinePlayLogParams p = OnlinePlayLogBuilder.newBuilder(liveReportType);
            p.pageId(channelId);
            p.impId(impId);
            p.cType(cType);
            p.channelFromId(fromId);
            p.pushMeta(pushMeta);
            p.setSrcType(sourceType);
            p.titleSn(title_sn);
            report = p.build();
            report.setDocId(docId);
            report.setTransInfo(transInfo);
        } else {
            report = aReport;
            report.setEventType(liveReportType);
            report.setPageId(channelId);
            report.setDocId(docId);
            report.setGroupId(AppConfig.getInstance().currentGroupId);
            report.setGroupFromId(AppConfig.getInstance().currentGroupFromId);
            report.setImpId(impId);
            report.setCType(cType);
            report.setChannelFromId(fromId);
            report.setPushMeta(pushMeta);
            report.setTitleSn(title_sn);
            report.setSource(sourceType);
            report.setTransInfo(transInfo);
        }
        return report;
    }

    public final void applyZhihuMediaType(Card card) {
        // The media type is copied only when the activity's current card is a Zhihu card.
        if (Card.isZhihu(mCard)) {
            card.mediaType = ((Card) mCard).mediaType;
        }
    }

    public final void onDataLoaded(NewsCardTask task) {
        // The auto-play flag is carried onto the task before its result is handled.
        if (hasAutoPlayed) {
            task.markAutoPlayed();
        }
        boolean showNews = false;
        Card card;

        int errorCode = task.getStatus().getCode();
        if (errorCode == 0) {
            removeCardsById(task.getRemovedIds());
            List cards = task.getCards();
            buckets = task.getBuckets();
            if (cards != null) {
                showNews = true;
                for (int i = 0; i < cards.size(); i++) {
                    card = (Card) cards.get(i);
                    // Only the card matching the current id is merged and bound. Every other
                    // returned card goes to commentLoader2.
                    if (card.id.equals(((Card) mCard).id)) {
                        if (card instanceof AudioCard) {
                            String adID = SessionState.getUserId();
                            AudioCard.AdInfo adInfo = SessionState.getAdInfo();

                            // The ad applies only when both session values exist, the ad is not
                            // expired for the current formatted date, and the card id equals the
                            // session user id, ignoring case.
                            if (adID != null && adInfo != null && !adInfo.timeInvalid(DateUtils.convertTime(System.currentTimeMillis()))) {
                                if (card.id.equalsIgnoreCase(adID)) {
                                    ((AudioCard) card).mAdInfo = adInfo;
                                    hasAudioAd = true;
                                    adTheme = createTheme(this, adInfo);
                                }
                            }
                        }

                        applyZhihuMediaType(card);
                        // When data was already present, vote counts and state from the existing
                        // card are moved onto the fetched card before mergeCard. Otherwise the
                        // fetched card is merged as is.
                        if (hasNewsData) {
                            updateVoteCounts(card, mCard);
                            mergeCardState(card, mCard, mSourceType);
                            mergeCard(card);
                        } else {
                            mergeCard(card);
                        }

                        mCard.setFetched(true);
                        mCard.transInfo = transInfo;

                        if (mCard instanceof BaseVideoLiveCard) {
                            ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = contentViewTag;
                            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
                        }

                        isDataLoaded = true;
                        cardCommentCount = card.commentCount;
                        maybeShowRelatedTip();
                        showLeftSlideAnimation();
                        showRewardFloatIfNeeded();
                        // A handled hot-event card returns before binding, saving, and stopping
                        // the load timer.
                        if (handleHotEventCard(mCard)) {
                            return;
                        }
                        // An audio card stops here with a toast, after the merge but before
                        // anything is bound or saved.
                        if (mCard instanceof AudioCard) {
                            ToastUtil.showToastIfNotEmpty("音频已经下线", false);
                            finish();
                            return;
                        }
                        hideSilentCloseView();
                        mContentView.configureForCard(mCard);
                        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, sourceInfo,
                                isSpecialEntry, presetId, pushMeta, pushBubbleConfig, mediaReportElement);
                        channelInfoView.bindCard(mCard);
                        adjustContentWidth();
                        noOp();
                        updateBottomBarStatus();
                        if (hasAudioAd) {
                            applyThemeToGroup(com.oppo.news.R.id.root_container, adTheme);
                            applyThemeToGroup(com.oppo.news.R.id.addressBar, adTheme);
                        }
                        // Cards from source type 15 are not written to the database.
                        if (mCard != null && mSourceType != 15) {
                            HipuDBUtil.saveCards(java.util.Collections.singletonList(mCard));
                            if (mCard instanceof News) {
                                News news = (News) mCard;
                                HipuDBUtil.saveFullJsonContent(news.id, news.fullJsonContent);
                            }
                        }
                        pageLoadTimer.recordFetchDuration();
                    } else {
                        commentLoader2.execute(CardSnapshot.create(card, mSourceType, mChannelId), new ResultObserver<CardHolder>() {
                        });
                    }
                }
                AdReporter.reportNewsCard(this, mCard);
            }
        }

        // showNews is true whenever the status is 0 and a card list came back, even if no card
        // matched. The error handling below is then skipped.
        if (showNews) {
            if (TextUtils.equals("video_live", mCard.cType))
                showRedEnvelopeForVideo(mCard);
            else
                showRedEnvelopeForNews(mCard);

            if (isFromPush() && isNormalContentCard()) {
                long overDueTime = PreferenceStore.getLong("overdue_time");
                // The delayed message 3 is sent only when the stored overdue time is already in
                // the past.
                if (overDueTime < System.currentTimeMillis())
                    messageHandler.sendEmptyMessageDelayed(3, 5000L);
            }
            return;
        }

        // A status of 0 can still carry a failing API response. Its code then becomes the error
        // code.
        if (errorCode == 0) {
            ApiResponse2 response = task.getApiResponse();
            if (response != null && !response.isSuccess()) {
                errorCode = response.getCode();
            }
        }

        if (errorCode != 0) {
            StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(3724);
            b.page(34);
            b.docId(getDocId());
            b.mediaType(String.valueOf(mCard.mediaType));
            b.addParam("is_push", String.valueOf(pushMeta != null));
            b.addParam("error_code", errorCode);
            b.addParam("mtype", mCard.mediaType);
            // "news" means the intent carried a serialized newsData extra. Otherwise the page was
            // opened by doc id.
            b.addParam("open_by", getIntent().getSerializableExtra("newsData") == null ? "doc_id" : "news");
            // Milliseconds from page start to this result.
            b.addParam("load_times", System.currentTimeMillis() - pageStartTime);
            if (pushMeta != null) {
                b.addParam("push_id", pushMeta.pid);
                b.addParam("push_type", pushMeta.PT);
            }
            b.send();
        }

        String[] removedIds = task.getRemovedIds();
        // A null removed list, or error codes 4, 3 or 7, goes to the network-disconnected branch
        // at the end.
        if (removedIds != null && errorCode != 4 && errorCode != 3 && errorCode != 7) {
            // When the response reports CODE_REMOVED, the first removed id is broadcast. The error
            // state is then shown over a placeholder News that holds only the current id.
            if (task.getApiResponse().getCode() == NewsCardTask.CODE_REMOVED && removedIds.length > 0) {
                EventBus.getDefault().post(new CardRemoveEvent(removedIds[0]));
                card = new News();
                card.id = ((Card) mCard).id;
                mContentView.setNewsData(card, mChannelId, this, mSourceType, sourceInfo, isSpecialEntry, presetId,
                        pushMeta, pushBubbleConfig, mediaReportElement);
                mContentView.setTopOffset(task.getApiResponse().getCode());
                channelInfoView.bindCard(mCard);
                mCard.setFetched(true);
                return;
            }

            // Only a removed id equal to the current card triggers the report and the empty
            // background. The loop stops at the first match.
            for (String removeId : removedIds) {
                if (removeId != null && removeId.equals(((Card) mCard).id)) {
                    if (mContentView != null) {
                        HashMap<String, String> attr = new HashMap<>();
                        if (pushMeta != null) {
                            attr.put("isPushNews", "errorCode:" + errorCode);
                        } else {
                            attr.put("isNormalNews", "errorCode:" + errorCode);
                        }
                        AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(),
                                "NewsApiReturnError", attr);
                        if (emptyBackground != null) {
                            emptyBackground.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
        } else {
            ToastUtil.showNetworkDisconnectedToast();
            HashMap<String, String> attr = new HashMap<>();
            if (pushMeta != null) {
                attr.put("isPushNews", "errorCode:" + errorCode);
            } else {
                attr.put("isNormalNews", "errorCode:" + errorCode);
            }
            AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "NewsApiReturnError", attr);
            if (emptyBackground != null) {
                emptyBackground.setVisibility(View.VISIBLE);
            }
        }
    }
    public long idleStartTime;

    public static void updateVoteCounts(Card src, Card oldCard) {
        if (src.isUp && !oldCard.isUp) {
            src.up--;
            if (src.up < 0) {
                src.up = 0;
            }
        }

        if (oldCard.isUp && !src.isUp) {
            src.up++;
        }

        if (src.isDown && !oldCard.isDown) {
            src.down--;
            if (src.down < 0) {
                src.down = 0;
            }
        }
        if (oldCard.isDown && !src.isDown) {
            src.down++;
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return com.oppo.news.R.layout.toolbar_news_activity;
    }

    @Override
    public boolean needSaveState() {
        return false;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public String getActionSrc() {
        return "uiNewsContentView";
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
    }

    public final void setViewSize(View view, int width, int height) {
        if(view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    public final void noOp() {

    }

    public final void bindBookedChannel(BaseTask baseTask) {
        SearchChannelRequest task = (SearchChannelRequest) baseTask;
        
        String sourceChannel = null;
        try {
            sourceChannel = ((ContentCard) mCard).source_channel;
        } catch (NullPointerException e) {
        }
        if (TextUtils.isEmpty(sourceChannel)) {
            return;
        }
        if (!task.getResult().isSuccessful() || !task.getApiResult().isSuccess()) {
            return;
        }
        List<Channel> channels = task.getChannels();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        for (Channel channel : channels) {
            if (Channel.isWeMediaChannel(channel) || Channel.isThemeSubChannel(channel)) {
                continue;
            }
            if (TextUtils.equals(channel.name, sourceChannel)) {
                WebChannelData outData = new WebChannelData();
                outData.bookCount = channel.bookedInfo;
                outData.name = sourceChannel;
                outData.image = channel.image;

                Channel brandedChannel = ChannelManager.getInstance().findChannelByName(sourceChannel);
                if(brandedChannel == null) {
                    outData.isStickyFlag = false;
                    outData.fromId = channel.fromId;
                } else {
                    outData.isStickyFlag = true;
                    outData.id = brandedChannel.id;
                    outData.fromId = brandedChannel.fromId;
                }

                if ((mCard instanceof VideoLiveCard || isSpecialSizeVideo(mCard))
                        && !TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl)) {
                    mToolBarPresenter.setNewsStyle(4);
                } else {
                    mToolBarPresenter.setNewsStyle(5);
                }
                mToolBarPresenter.setChannelAndCard(outData, mCard);
                break;
            }
        }
    }

    public final void removeCardsById(String[] cbList) {
        if(cbList == null) {
            return;
        }

        for (String s : cbList) {
            if (s != null) {
                Iterator<Card> it = cardList.iterator();
                while (it.hasNext()) {
                    Card c = it.next();
                    if (c.id.equals(s)) {
                        // 删除项
                        cardList.remove(c);
                        break;
                    }
                }
            }
        }
    }

    public final void updateCommentTabs(Card card, int commentCount) {
        if (card == null) {
            return;
        }

        CardActions.setCountText(commentCountView, commentCount);
        CardActions.setCountText(enhanceCommentText, commentCount);

        if (card.is_enhance_comment) {
            commentCountView.setVisibility(View.GONE);
            enhanceCommentText.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            enhanceCommentText.setVisibility(View.GONE);
        }
    }

    public final void playLikeAnimation(TextWithLeftLottieImageView likeView, boolean like, boolean withAnimation) {
        LottieAnimationView animationView = likeView.getLottieAnimationView();
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        if (withAnimation) {
            if (like) {
                if (animationView.getSpeed() < 0) {
                    animationView.reverseAnimationSpeed();
                }
                animationView.playAnimation();
            } else {
                animationView.setProgress(0f);
            }
        } else {
            if (like) {
                animationView.setProgress(1f);
            } else {
                animationView.setProgress(0f);
            }
        }
        if(adBannerView!=null){
            adBannerView.setLiked(mCard.isLike);
        }
    }

    public final void animateTextSize(final TextView textView, int from, int to) {
        if (textView == null) {
            return;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = 11)
            public void onAnimationUpdate(ValueAnimator animation) {
                CardActions.setCountText(textView, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        valueAnimator.start();
    }

    public final void setAlbumInfo(@NonNull AlbumBean albumBean) {
        album = albumBean;
        isAlbumPaid = albumBean.isIs_paid();
        if (isAlbumPaid) {
            try {
                mFloatBottomState = ((AlbumBean.PriceTypeInfo) albumBean.getPrice_type_info().get(0)).getPrice_type();
                discountedPrice = ((AlbumBean.PriceTypeInfo) albumBean.getPrice_type_info().get(0)).getDiscounted_price();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                mFloatBottomState = 0;
                discountedPrice = "0";
            }
        }
    }


    public final void loadAlbumDetail(final long albumId, final boolean isPositive, final long initTrackId, final int newsLoadDirection, String pushSourceChannel, String pushSourceChannelType, MediaReportElement sourceMediaReportElement) {
        if(!PushNewsConfig.isNetworkAvailable()){
            if(emptyBackground!=null){
                emptyBackground.setVisibility(View.VISIBLE);
                return;
            }
        }
        XimaPlayerHelper.getInstance().addStatusListener(this);
        XimaPlayerHelper.getInstance().loadAlbumPage(pushSourceChannel, pushSourceChannelType, String.valueOf(albumId), isPositive, initTrackId, newsLoadDirection, sourceMediaReportElement, new XimaPlayerHelper.AlbumCallback() {
            @Override
            public void onResult(int code, String msg, AlbumBean album) {
                if (code == 0) {
                    if(album != null) {
                        setAlbumInfo(album);

                        String docId = null;
                        if ("wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src()) && album.getTracks() != null) {
                            for (AlbumBean.Tracks tracks : album.getTracks()) {
                                if (tracks.getOrder_num() == newsLoadDirection) {
                                    docId = tracks.getDocid();
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(docId)) {
                                docId = album.getDocid();
                            }
                        } else {
                            docId = album.getDocid();
                        }
                        XimaAudioCard card = new XimaAudioCard(albumId, initTrackId, isPositive, docId, album.isIs_like(), album.getSource(), album.getAudio_src());
                        bindAlbumToCard(card);
                        if (album.isIs_paid() || album.isRemoved()) {
                            NewsActivity.this.albumPlayerView.setVisibility(View.GONE);
                        } else {
                            NewsActivity.this.albumPlayerView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showToastIfNotEmpty(msg,false);
                }
            }
        });
    }

    public final void bindAlbumToCard(XimaAudioCard card) {
        if (album != null) {
            card.setAlbumImage(album.getImage());
            card.setAlbumTitle(album.getTitle());
            if (albumSubscribeCount == -1) {
                card.setAlbumSubscribeCount(album.getSubscribe_count());
                albumSubscribeCount = album.getSubscribe_count();
            } else {
                card.setAlbumSubscribeCount(albumSubscribeCount);
            }
        }

        card.id = String.valueOf(card.id);
        card.cType = mCard.cType;
        card.title = album.getTitle();
        card.image = album.getImage();
        card.summary = album.getSummary();
        card.mTrackOrder = this.currentPage;

        if (hasNewsData) {
            updateVoteCounts(card, mCard);
            mergeCardState(card, mCard, mSourceType);
            mergeCard(card);
        } else {
            mergeCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, this.fromHot, presetId, pushMeta, bubbleInfo, mediaReportElement);
        channelInfoView.bindCard(mCard);
        updateBottomBarStatus();
        if (album != null && "wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src())) {
            albumPlayerView.setVisibility(View.GONE);
        }
        if(card.mAlbumIsPaid){
            containerFrame.setVisibility(View.GONE);
        }
    }

    public final void checkThirdPartyLogin(@NonNull Activity activity) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        String currentUid = AccessTokenManager.getInstanse().getTokenModel().getThirdUid();
        String oldUid = String.valueOf(account.userId);
        // a different third-party account than the stored one: the stored account is logged out
        if (!oldUid.equalsIgnoreCase(currentUid)) {
            ComponentRegistry.get(LoginService.class).logout();
        }
    }

    // Only counts the drag once the content can no longer scroll in that direction
    public final boolean isSwipeAllowed(float alpha) {
        float totalAlpha = fadeAlpha + alpha;
        if (mContentView.getNewsContentView() == null || mContentView.getNewsContentView().getWebView() == null
                || mContentView.getNewsContentView().getRecyclerView() == null) {
            return false;
        }
        boolean atEdge = false;
        if (alpha > 0) {
            if (!mContentView.getNewsContentView().getWebView().canScrollVertically(-1)) {
                atEdge = true;
            }
        } else {
            if (!mContentView.getNewsContentView().getWebView().canScrollVertically(1) && !mContentView.getNewsContentView().canScrollVertically(1) && !mContentView.getNewsContentView().getRecyclerView().canScrollVertically(1)) {
                atEdge = true;
            }
        }
        float scrollState = atEdge ? totalAlpha : 0.0F;

        return !(Math.abs(scrollState) < ICON_SIZE_LARGE);
    }

    @Override
    public boolean needSendAssistNMBroadcast() {
        return true;
    }

    public static class ShareTextHandler extends Handler {

        public YdLoadingDialog loadingDialog;

        public final WeakReference<NewsActivity> activityRef;

        public ShareTextHandler(NewsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final NewsActivity activity = activityRef.get();
            if(activity!= null) {
                String str = (String) msg.obj;
                str = str.replace("", "\n").trim();
                if (activity.mCard.getPageType() == Card.PageType.News) {
                    str = str.substring(1, str.length() - 1);
                }
                if (str.length() > 2000) {
                    activity.showShareTextLimitDialog();
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new YdLoadingDialog(activity);
                    loadingDialog.setText("");
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                final String shareText = str;
                ThreadUtil.runAsync(new ThreadUtil.Provider<ImageShareDataAdapter>() {
                    @Nullable
                    @Override
                    public ImageShareDataAdapter provide() {
                        String shareUrl;
                        if (TextUtils.isEmpty(activity.mCard.id)) {
                            shareUrl = activity.mCard.url;
                        } else {
                            shareUrl = ShareUtil.getArticleUrlWithSn(activity.mCard.id, activity.mCard.title_sn);
                        }
                        shareUrl = ShareUtil.appendShareType(shareUrl, ShareUtil.SHARE_TYPE.SELECT_TEXT);
                        String name = null;
                        Bitmap bitmap = null;

                        switch (activity.mCard.getPageType()) {
                            case News: {
                                name = activity.mCard.title;
                                bitmap = QrCodeHandler.createShareImage(name, shareText, shareUrl, activity);
                                break;
                            }
                            case Joke: {
                                name = activity.getString(com.oppo.news.R.string.favorite_tab_favorite_joke);
                                bitmap = QrCodeHandler.createShareImage(null, shareText, shareUrl, activity);
                                break;
                            }
                            default: {
                                return null;
                            }
                        }

                        String imagePath = ShareUtil.saveBitmapToCache(bitmap);
                        return new ImageShareDataAdapter(name, imagePath, shareUrl);
                    }
                }, new ThreadUtil.Consumer2<ImageShareDataAdapter>() {
                    @Override
                    public void consume(ImageShareDataAdapter data) {
                        if (data != null) {
                            if (TextUtils.isEmpty(data.getImagePath())) {
                                ToastUtil.showToastIfNotEmpty(activity.getString(com.oppo.news.R.string.share_pic_failed),false);
                            } else {
                                activity.onShareClicked(null, data);
                            }
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showNextItem() {
    }

    public final boolean isBusy() {
        return false;
    }

    @Override
    public boolean isToolbarHidden() {
        return false;
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onPlayProgress(int currPos, int duration) {
    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferProgress(int progress) {

    }
}
