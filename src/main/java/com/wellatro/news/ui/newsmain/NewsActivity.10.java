package com.wellatro.news.ui.newsmain;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.WidgetContentProvide;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ActionModeConfig;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.BackPressEvent;
import unnamed.BackPressListener;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.CardParser2;
import unnamed.CommentController;
import unnamed.CommentDetailFragment;
import unnamed.CommentListAdapter;
import unnamed.ContentToolBarPresenter;
import unnamed.ContextHolder4;
import unnamed.ContinuousVideoHelper;
import unnamed.DualStringListManager;
import unnamed.FavoriteHandler;
import unnamed.FeedbackApiTask;
import unnamed.FeedbackGuidePopup;
import unnamed.FontSizeManager;
import unnamed.LifecycleListener3;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.NotificationRecommendManager;
import unnamed.OnlineReportHelper;
import unnamed.PushLaunchInfo;
import unnamed.PushNewsConfig;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.UserDataStore;
import unnamed.VideoNewsFragment;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerView;
import unnamed.WeakHandler2;
import unnamed.WebChannelData;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback, LifecycleListener3, FavoriteHandler.TagCallback,
        BackPressListener, FontSizeManager.FontSizeListener, NewsRelatedView,
        NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {
    public Card.PageType mPageType = Card.PageType.News;
    public ContentContainer mContentView;
    public boolean hasNewsData;

    public String mChannelId;
    public String mKeyword;
    public int titleSn;
    public boolean popCommentWindow = false;
    /**
     * -1 means no comment count was passed in.
     */
    public int commentCount = -1;
    public boolean createdEmptyCard;
    public boolean scrollToComment;
    public boolean isTest;
    public boolean openWithInternalServer;

    public ImageView titleIcon;
    public ContentToolBarPresenter mToolBarPresenter;
    public boolean isAlbumPaid;
    public long albumId;
    public long albumSubscribeCount;
    public long currentTrackId;
    public int trackOrder;
    public MediaReportElement mediaReportElement;
    public String extraSource;

    public int listIndex;

    public VideoNewsFragment videoNewsFragment;
    public ContinuousVideoHelper continuousVideoHelper;
    public View placeholderView;
    public FrameLayout videoContainer;
    public boolean isVideoTitleVisible = true;

    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public String fromId;
    public boolean fromHot;
    public boolean backPressHandled;

    public String contentViewTag = "contentView";
    //新闻内容页面播放器标识
    public String videoPlayerTag = "videoPlayer";
    public String cmfJumpInfo;

    public interface NewsMarker {
    }

    public static class ActivityMessageHandler extends WeakHandler2<NewsActivity> {
        public ActivityMessageHandler(NewsActivity origin) {
            super(origin);
        }

        @Override
        public void onMessage(Message msg, @NonNull NewsActivity newsActivity) {
            // Message codes 0 to 3 move the related news sticky view up or down, or hide the top
            // or bottom share item. Any other code is ignored.
            switch (msg.what) {
                case 0:
                    relatedNewsStickyUp(newsActivity);
                    break;
                case 1:
                    relatedNewsStickyDown(newsActivity);
                    break;
                case 2:
                    hideShareItemTop(newsActivity);
                    break;
                case 3:
                    hideShareItemBottom(newsActivity);
                    break;
            }
        }
    }


    public boolean fromPushNews;
    public PushMeta pushMeta;
    public String pid;

    public String paidAudioId;
    public String mTitle;
    public String transInfo;
    public String sourceInfo;
    public long enterTime;

    public CardDataBuilder pendingPopup;
    public AdvertisementCard advertisementCard;
    public boolean hasPendingRefresh;
    public boolean hasAutoPlayed;
    public FloatView floatView;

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
                    albumId = intent.getExtras().getLong("xima_album_id", 0);
                    isAlbumPaid = intent.getExtras().getBoolean("xima_album_ispaid");
                    albumSubscribeCount = intent.getExtras().getLong("xima_local_subscribe_count");
                    currentTrackId = intent.getExtras().getLong("xima_track_id");
                    trackOrder = intent.getExtras().getInt("xima_track_order", 0);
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
                    resetAndWriteComment();
                }
                fromPushNews = intent.getBooleanExtra("is_from_push_news", false);
                attachPushMeta(mCard);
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
                savedCard = CardParser2.parse(cardJSON);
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
            mToolBarPresenter.setWebChannelAndCard(zr, blankCard);
            PopupTipsManager.getInstance().setPopupFlag(true);
        }
    }

    public static void accessPutParams(Map map, Map map1) {
        putParams(map, map1);
    }

    // 文本选择菜单：禁止分享时移除分享项，否则替换为分享文字
    public final void customizeActionMenu(ActionMode mode) {
        // The menu is left as the system built it when custom menus are off or the news display
        // type is 4 or 5.
        if (!ActionModeConfig.isCustomMenuEnabled()) {
            return;
        }
        if (mCard instanceof News) {
            int displayType = ((News) mCard).displayType;
            if (displayType == 4 || displayType == 5) {
                return;
            }
        }
        Menu menu = mode.getMenu();
        // When sharing is disabled, share items are matched by the localized title or by "share"
        // in any case, and removed. No replacement is added.
        if (mCard.disableShare()) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getTitle().equals(getString(com.oppo.news.R.string.share))
                        || "share".equals(item.getTitle().toString().toLowerCase())) {
                    item.getOrder();
                    menu.removeItem(item.getItemId());
                }
            }
            return;
        }
        // On news and joke pages the first share item is replaced by share-text at the same order.
        // If there is none, share-text is added at order 0, and other page types are left
        // untouched.
        if (mPageType == Card.PageType.News || mPageType == Card.PageType.Joke) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getTitle().equals(getString(com.oppo.news.R.string.share))
                        || "share".equals(item.getTitle().toString().toLowerCase())) {
                    int order = item.getOrder();
                    menu.removeItem(item.getItemId());
                    menu.add(0, 0, order, getString(com.oppo.news.R.string.share_text))
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (mContentView != null && mCard != null) {
                                mContentView.extractSelectedText(mCard, new ShareTextHandler(NewsActivity.this));
                            }
                            return true;
                        }
                    });
                    return;
                }
            }
            menu.add(0, 0, 0, getString(com.oppo.news.R.string.share_text))
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (mContentView != null && mCard != null) {
                        mContentView.extractSelectedText(mCard, new ShareTextHandler(NewsActivity.this));
                    }
                    return true;
                }
            });
        }
    }

    public static void accessPutBaseParams(Map map) {
        putBaseParams(map);
    }

    public final void setupVideoPlayback(int width) {
        // initVideo runs when there is no helper or no presenter is registered for this activity,
        // so repeated calls reuse an existing setup.
        if (continuousVideoHelper == null || !VideoManager.getInstance().hasPresenters(this)) {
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
            mContentView.setOnRecommendVideosFetchedListener(new CommentListAdapter.OnRecommendVideosFetchedListener() {
                @Override
                public void onRecommendVideosFetched(List<Card> recommendedVideos) {
                    if (!((VideoLiveCard) mCard).isVideoCollection()) {
                        getVideoPresenter(NewsActivity.this).updateCards(recommendedVideos);
                    }
                }
            });
            mContentView.setOnCollectionVideosFetchedListener(new CommentListAdapter.OnCollectionVideosFetchedListener() {
                @Override
                public void onCollectionVideosFetched(List<Card> collectionVideos) {
                    getVideoPresenter(NewsActivity.this).updateCards(collectionVideos);
                }
            });
            mContentView.setOnVideoHeadCoveredListener(new CommentListAdapter.OnVideoHeadCoveredListener() {
                @Override
                public void onVideoHeadCovered(boolean isVideoTitleVisible) {
                    NewsActivity.this.isVideoTitleVisible = isVideoTitleVisible;
                    VideoPlayer currentPlayer = getVideoPresenter(NewsActivity.this).getOrCreatePresenter();
                    if (getFloatView(NewsActivity.this) != null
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
                                new FeedbackApiTask(null).sendFeedback(((VideoLiveCard) mCard).mSdkVideoId, "EVENT_CLICK", PushNewsConfig.getToken());
                            }
                        }
                    });
                }
                DualStringListManager.getInstance().addPrimary(mCard.id);
            } else {
                // For ordinary videos the float view's scroll listeners are detached before the
                // fragment takes over playback.
                if (mContentView.getNewsContentView() != null) {
                    floatView.detachScrollContentListener(mContentView.getNewsContentView());
                    floatView.detachRecyclerScrollListener(mContentView.getNewsContentView().getRecyclerView());
                }
                if (videoContainer == null)
                    videoContainer = (FrameLayout) findViewById(com.oppo.news.R.id.videoContent);
                videoContainer.setVisibility(View.VISIBLE);
                resizeVideoContainer(width);
                attachPushMeta(mCard);
                // The fragment is created and added only on the first call.
                if (videoNewsFragment == null) {
                    videoNewsFragment = VideoNewsFragment.newInstance(mSourceType, mCard);
                    videoNewsFragment.setPresenter(continuousVideoHelper);
                    videoNewsFragment.setFloatView(floatView);
                    video_back.setVisibility(View.VISIBLE);
                    placeholderView.setVisibility(View.GONE);
                    videoNewsFragment.setCoverImage(video_back);
                    videoNewsFragment.setCoverView(placeholderView);
                    videoNewsFragment.setAdCard(advertisementCard);
                    getSupportFragmentManager().beginTransaction().add(
                            com.oppo.news.R.id.videoContent, videoNewsFragment,"videoNewsFragment").commitAllowingStateLoss();
                } else if (videoNewsFragment == getSupportFragmentManager().findFragmentByTag("videoNewsFragment")) {
                    videoNewsFragment.setPresenter(continuousVideoHelper);
                    return;
                } else {
                    // Otherwise the held fragment replaces whatever is in the container and
                    // receives the current card. With commitAllowingStateLoss the transaction may
                    // be lost if state was already saved.
                    getSupportFragmentManager().beginTransaction().replace(com.oppo.news.R.id.videoContent, videoNewsFragment,"videoNewsFragment").commitAllowingStateLoss();
                    videoNewsFragment.setCard(mCard);
                    videoNewsFragment.setPresenter(continuousVideoHelper);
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
        activity.replaceCard(card, card1, index);
        return card;
    }

}
