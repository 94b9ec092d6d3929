package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import org.json.JSONObject;

import unnamed.MiguUrlManager;
import unnamed.FontSizeManager;
import unnamed.AppSettings;
import unnamed.FirecrackerConfig;
import unnamed.NightModeListener;
import unnamed.UserPreferences;
import unnamed.UgcCard;
import unnamed.CardPageCallback;
import unnamed.WeMediaParser;
import unnamed.LifecycleListener3;
import unnamed.NewsRelatedView;
import unnamed.PushLaunchInfo;
import unnamed.DateUtils;
import unnamed.BackPressListener;
import unnamed.TacitManager;
import unnamed.StatisticsEvent;
import unnamed.LogUtil2;
import unnamed.ResourceUtil;
import unnamed.LogUtils3;
import unnamed.PushBubbleConfig;
import unnamed.FavoriteHandler;
import unnamed.AppDataManager;
import unnamed.TextStyleUtils;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnSwipeListener, CardPageCallback, LifecycleListener3, FavoriteHandler.TagCallback, BackPressListener, FontSizeManager.FontSizeListener, NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {
    public Card.PageType mPageType = Card.PageType.News;
    public String mChannelId;
    public String mKeyword;
    public String extraSource;
    public boolean isDataLoaded;
    public boolean isBackgroundPlaying;
    public boolean isAdShown;
    public boolean hasScrollBubble;
    public boolean isLikeBubbleShown;
    public View contentOverlay;
    public int contentHeight;
    public boolean isCollapsed = false;
    public int readProgress;
    public LoveRewardFloatView loveRewardView;
    public boolean backPressHandled;
    public ContentContainer mContentView;
    public PushMeta pushMeta;
    public View bottomBarView;
    public String pid;
    public PushBubbleConfig bubbleInfo;
    public String beforeAppStatus = "";
    public boolean isCloseReported;
    public boolean isNightModeFlag;
    public String contentViewTag = "contentView";
    public TextWithLeftLottieImageView favoriteButton;
    public long beautyStartTime = -1;
    public boolean isBubbleShowing;
    public int lastCommentPosition = -1;
    public boolean isFooterVisible2;
    public boolean isTipsDismissed;
    public boolean isCloseAnimationShown;
    public LikePopularBubble likeBubble;
    public YdNetworkImageView adImageView;
    public PopupWindow shareWindow;
    public PopupWindow popupWindow;
    public FrameLayout videoContainer;
    public long forwardBlockId;
    public SuspensionFloatView suspensionView;

    public YdTextView commentCountView2;

    public LottieAnimationView commentAnimation;

    public FavoriteHandler commentPresenter;

    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    public boolean isFloatShown;

    public int baseScrollY;

    /**
     * True only for VideoLiveCard instances that report a special size; any other card type gives
     * false.
     */
    public static boolean isSpecialSizeVideo(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    public ActivityHandler activityHandler;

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

    /**
     * Holds only a weak reference, so a delayed message still in the queue does not keep a
     * finished activity alive. The message is ignored once the activity has been collected.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<NewsActivity> activityRef;

        public ActivityHandler(NewsActivity activity) {
            if (activity != null) {
                activityRef = new WeakReference<NewsActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewsActivity activity = activityRef.get();
            if (activity != null) {
                // Shows the suspension view once the delay ends. In night mode it gets its hide
                // button, otherwise its normal display state.
                NewsActivity.getSuspensionFloatView(activity).setVisibility(View.VISIBLE);

                if (NewsActivity.isNightMode(activity)) {
                    NewsActivity.getSuspensionFloatView(activity).showHideButton();
                } else {
                    NewsActivity.getSuspensionFloatView(activity).refreshDisplayState();
                }

            }
        }
    }

    public final void reportPerformance() {// 埋点
        PerformanceDataSender.getInstance().addRecord(mCard.id, mCard.title, mCard.source, mCard.mediaType, mCard.cType);
        PerformanceDataSender.getInstance().setClickTime(mCard.id);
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
                builder.setCard(card);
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
        if ((card.mediaType == 3 || shouldOpenAsWebPage(card)) && !TextUtils.isEmpty(card.url)) {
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

                    if (NewsActivity.checkDetailVisible(NewsActivity.this) && NewsActivity.getBottomSheetBehavior(NewsActivity.this) != null) {
                        ObservableWebView view = mContentView.getNewsContentView().getWebView();
                        if (view instanceof NestedScrollingChild) {
                            NewsActivity.getBottomSheetBehavior(NewsActivity.this).setNestedScrollingChild(view);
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
                        RedEnvelopeManager.Companion.getInstance().onContentScrolled(NewsActivity.this);
                    }
                    NewsActivity.setContentHeight(NewsActivity.this, webViewContentHeight);
                    // absY is the bottom edge of the visible area in content coordinates: rawY
                    // 1500 with viewHeight 800 gives 2300. The +1 allows a bottom edge one pixel
                    // past the content height.
                    int absY = rawY + viewHeight;
                    if (absY > NewsActivity.getVideoHeight(NewsActivity.this) && absY <= (webViewContentHeight + 1)) {
                        NewsActivity.setMaxReadHeight(NewsActivity.this, absY);
                        LogUtil2.debug(NewsActivity.getEventTag(NewsActivity.this), "current read height:" + absY + "   total height:" + webViewContentHeight);
                    }

                    // When the content fits within that height, the article counts as fully read
                    // without scrolling. Video cards are excluded.
                    if (NewsActivity.getVideoHeight(NewsActivity.this) >= webViewContentHeight && !(mCard instanceof VideoLiveCard)) {
                        NewsActivity.getTaskQueue(NewsActivity.this).onReadFinished(mCard.id);
                        NewsActivity.getBottomController(NewsActivity.this).onReadFinished(mCard.id);
                        NewsActivity.onNewsVisible(NewsActivity.this);
                    }
                    int offsetY = absY - webViewContentHeight;
                    // Within 10 px of the bottom after scrolling more than 10 px, the like bubble
                    // is offered.
                    if (Math.abs(offsetY) < 10 && rawY > 10) {
                        if (mCard != null && NewsActivity.isPageActive(NewsActivity.this)) {
                            NewsActivity.getLikeBubble(NewsActivity.this).showBubble(currentGroupFromId, mChannelId, mCard.id, mCard.cType, 1, true);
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
            commentCountView2.setVisibility(View.GONE);
            return;
        }

        // The count is shown only for a positive up count. It is red and styled when the user has
        // already upped the card.
        if (mCard.up > 0) {
            commentCountView2.setVisibility(View.VISIBLE);
            commentCountView2.setText(TextStyleUtils.formatCount(mCard.up));

            if (mCard.isUp) {
                commentCountView2.addStyleFlags(2L, 4L);
                commentCountView2.setTextColor(ResourceUtil.getColor(com.oppo.news.R.color.red_fc4246));
            } else {
                commentCountView2.removeStyleFlags(2L, 4L);
                commentCountView2.setTextColorAttr(com.oppo.news.R.attr.summary_text);
            }
        } else {
            commentCountView2.setVisibility(View.GONE);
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
                HipuDBUtil.deleteFullContent(news.id);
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
            loveRewardView.show();
        }

        if (mCard instanceof News && FirecrackerConfig.shouldShowNewsFloatingView() && mCard.isShowGirls) {
            if (loveRewardView == null) {
                loveRewardView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            loveRewardView.show();
        }
        if (AppDataManager.getInstance().isActivityFloatEnabled()
                && !TextUtils.isEmpty(AppDataManager.getInstance().getActivityFloatTitle())
                && AppSettings.getInstance().getFloatShownDay() != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)//当天未展示过才展示
                ) {
            if (loveRewardView == null) {
                loveRewardView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            loveRewardView.show();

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
}
