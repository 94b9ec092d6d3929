package com.wellatro.news.ui.newsmain;

import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import unnamed.AdReporter;
import unnamed.AnalyticsReporter;
import unnamed.ApiResponse2;
import unnamed.AppConfig;
import unnamed.BackPressListener;
import unnamed.CardHolder;
import unnamed.CardPageCallback;
import unnamed.CardRemoveEvent;
import unnamed.CardSnapshot;
import unnamed.CommentLoader;
import unnamed.ContentTagHelper;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.ExposeTracker;
import unnamed.FontSizeManager;
import unnamed.LifecycleListener3;
import unnamed.LogReporter;
import unnamed.LogUtils3;
import unnamed.NewsCardTask;
import unnamed.NewsDetailLoader;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PageLoadTimer;
import unnamed.PluginManager2;
import unnamed.PreferenceStore;
import unnamed.PushBubbleConfig;
import unnamed.PushLaunchInfo;
import unnamed.ResultObserver;
import unnamed.ScreenUtil;
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import unnamed.SuperLikeHandler;
import unnamed.ToastUtil;
import unnamed.TypedChannelItem;
import unnamed.UserDataStore;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements
        SwipableViewSwitcher.SwipeListener,
        CardPageCallback,
        LifecycleListener3,
        ContentTagHelper.TagCallback,
        BackPressListener,
        FontSizeManager.FontSizeListener,
        NewsRelatedView,
        NightModeListener,
        IXmPlayerStatusListener,
        PushLaunchInfo {
    public String sourceInfo;
    public PushMeta pushMeta;
    public boolean isSpecialEntry;
    public boolean bottomSheetExpanded;
    public PushBubbleConfig pushBubbleConfig;
    public NewsBottomSheetBehavior bottomSheetBehavior;
    public ActivityMessageHandler messageHandler;
    public int contentState;
    public SuperLikeHandler superLikeHandler;
    public ImageView iconImageView;
    public volatile boolean isFetching;
    public boolean isCommentVisible;
    public volatile boolean isDestroyed;
    public String transInfo;
    public NewsCardTask cardTask;
    public boolean hasPendingUpdate;
    public Map<String, String> buckets;
    public YdNewsEmptyBackground emptyBackground;
    public NewsDetailChannelInfoView channelInfoView;
    public View anchorView;
    public TextWithLeftLottieImageView lottieTextView;
    public PopupWindow popupWindow;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public boolean hasShownOnce;
    public boolean hasTrackedRead;
    public boolean hasAudioAd;
    public boolean hasAutoPlayed;
    public Resources.Theme adTheme;
    public boolean hasNewsData;
    public PageLoadTimer pageLoadTimer;
    public int cardCommentCount;
    public boolean isDataLoaded;
    public int commentCount = -1;
    public final NewsDetailLoader newsDetailLoader = new NewsDetailLoader(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public String contentViewTag = "contentView";
    public boolean isFirstLoad = true;
    public final CommentLoader commentLoader2 = new CommentLoader(this, Schedulers.io(), AndroidSchedulers.mainThread());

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
            NewsActivity.forwardTreeMaps(NewsActivity.this, first, last);
            NewsActivity.forwardMaps((Map) first, (Map) last);
            NewsActivity.forwardMap(first);
            ExposeTracker.ExposeItem topExpose = ExposeTracker.find("comment", first);
            if (topExpose != null && topExpose.view != null) {
                NewsActivity.setBubbleShowing(NewsActivity.this, true);
                NewsActivity.onDetailShown(NewsActivity.this);
            }

            ExposeTracker.ExposeItem ac = ExposeTracker.find("related_start", first);
            if (ac != null && ac.view != null) {
                NewsActivity.onVideoPaused(NewsActivity.this);
            }
            ExposeTracker.ExposeItem load = ExposeTracker.find("loading_comment", first);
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
                ExposeTracker.ExposeItem commentExposeItem = ExposeTracker.find("comment", last);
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
    public final void handleItemVisibility(TreeMap<Integer, ExposeTracker.ExposeItem> first, TreeMap<Integer, ExposeTracker.ExposeItem> last) {
        if (first.isEmpty()) {
            endExposeIfDone();
            return;
        }

        if (ExposeTracker.isType("commentContent", first.firstEntry().getValue())) {
            if (!isCommentVisible) {
                beginCommentExpose();
            }
            return;
        }

        // Only a fully visible comment item (100%) starts the exposure, and only its absence ends
        // it. A partly visible comment leaves the current state unchanged.
        ExposeTracker.ExposeItem ex = ExposeTracker.find("comment", first);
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
    public static void reportNovelExposure(Map<Integer, ExposeTracker.ExposeItem> items) {
        for (ExposeTracker.ExposeItem obj : items.values()) {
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
            LogReporter.logCardImpression(getPageEnumId(), AppConfig.getInstance().currentGroupId,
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
        LogReporter.logLikeAction(pageId, mCard, c, 0);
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
            p.sourceType(sourceType);
            p.titleSn(title_sn);
            report = p.build();
            report.setDocId(docId);
            report.setTransInfo(transInfo);
        } else {
            report = aReport;
            report.setReportType(liveReportType);
            report.setPageId(channelId);
            report.setDocId(docId);
            report.setGroupId(AppConfig.getInstance().currentGroupId);
            report.setGroupFromId(AppConfig.getInstance().currentGroupFromId);
            report.setImpId(impId);
            report.setCType(cType);
            report.setChannelFromId(fromId);
            report.setPushMeta(pushMeta);
            report.setTitleSn(title_sn);
            report.setSourceType(sourceType);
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
                            if (adID != null && adInfo != null && !adInfo.timeInvalid(DateUtils.formatDate(System.currentTimeMillis()))) {
                                if (card.id.equalsIgnoreCase(adID)) {
                                    ((AudioCard) card).mAdInfo = adInfo;
                                    hasAudioAd = true;
                                    adTheme = createAdTheme(this, adInfo);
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
                            applyThemeToView(com.oppo.news.R.id.root_container, adTheme);
                            applyThemeToView(com.oppo.news.R.id.addressBar, adTheme);
                        }
                        // Cards from source type 15 are not written to the database.
                        if (mCard != null && mSourceType != 15) {
                            HipuDBUtil.saveCard(mCard);
                            if (mCard instanceof News) {
                                News news = (News) mCard;
                                HipuDBUtil.saveNewsJson(news.id, news.fullJsonContent);
                            }
                        }
                        pageLoadTimer.stop();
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
                mContentView.showErrorState(task.getApiResponse().getCode());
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
}
