/*
 * Handles video-live cards in a news list: it plays a card's video inline through the shared
 * VideoManager, opens detail or immersive pages, and on manual play may request and attach a
 * recommended video ad. playVideoInline sets report fields and calls setActionSource. For manual
 * play it builds a RecommendVideoAdsRequest with createAdRequestTask, whose callback reaches
 * loadVideoAd, which picks an image or video ad through createAdVideoData and hands it to
 * VideoManager. The videoData field holds the current feed video and is read later by
 * createAdVideoData for its video type. videoStatsHelper receives the list position and may become
 * the continuous-play listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Random;

public class VideoLiveCardDelegate<GenericCard extends BaseVideoLiveCard> extends CardItemHelper<GenericCard> implements CardItemCallback<GenericCard> {

    /**
     * Read by openNewsDetail and forwarded as the flag that pops up the comment-writing window;
     * changed through setShowCommentWindow.
     */
    public boolean showCommentWindow;
    /**
     * Replaced in bind by the delegate's adPresenter; the no-argument constructor leaves it null,
     * and playVideoInline's manual path calls setPosition on it.
     */
    public VideoLiveAutoScroller videoStatsHelper;
    public IVideoData videoData;
    public String videoLiveType = "videolive";

    public VideoLiveCardDelegate(NewsListView listView, VideoLiveAutoScroller adPresenter, Context applicationContext, RefreshData refreshData) {
        super(listView, applicationContext, refreshData);
        videoData = VideoDataFactory.create();
        new CompositeDisposable();
        showCommentWindow = false;
        this.videoStatsHelper = adPresenter;
    }

    /**
     * Returns null unless the ad carries TouTiaoFeedAdData; otherwise it installs a listener bound
     * to this ad before returning the SDK's view, and loadVideoAd treats null as "no image ad".
     */
    public final View createTouTiaoAdView(AdvertisementCard ad) {
        if (ad == null || ad.getTouTiaoAdData() == null || !(ad.getTouTiaoAdData() instanceof TouTiaoFeedAdData)) {
            return null;
        }
        TouTiaoFeedAdData adData = (TouTiaoFeedAdData) ad.getTouTiaoAdData();
        adData.setOnTTNativeFeedAdListener(new TouTiaoAdListener(ad));
        return adData.getADView();
    }

    /**
     * Ignores anything other than VideoLiveCard; it sets the report source, lets VideoManager
     * prepare for a switch, then only queues the card's URL as pending.
     */
    public void startVideoPlayback(Card card) {
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        VideoLiveCard c = (VideoLiveCard) card;
        setActionSource(c);
        VideoManager.getInstance().beforeSwitchVideo();
        VideoManager.getInstance().setPendingUrl(c.videoUrl);
    }

    /**
     * Besides the parent binding, takes the stats helper from the delegate's adPresenter,
     * replacing the one given to the constructor.
     */
    @Override
    public void bind(AdvertisementCardDelegate adPresenter) {
        super.bind(adPresenter);
        this.videoStatsHelper = adPresenter.adPresenter;
        new VideoCardActionHandler(context);
        new WemediaChannelRepository();
    }

    /**
     * Reports the click first, then stops if LocalDocRouter handled the card. The presenter type
     * picks the builder: KuaiShouChannelPresenter uses mode 0 with play ids, refresh data and
     * action source 4; search uses mode 1 with details and source 8; talk feed uses mode 1 with
     * details and no source; anything else, including a null list view, only sets details.
     */
    public void openCardDetail(Card newsData, ImageView imageView) {
        NewsReporter.reportCardEvent(context, newsData, listView, refreshData.sourceType, refreshData.keyword);
        if (LocalDocRouter.handleLocalDoc(newsData)) {
            return;
        }
        VineIntentBuilder builder = null;
        if (listView != null && listView.getPresenter() instanceof KuaiShouChannelPresenter) {
            builder = new VineIntentBuilder(context,0);
            builder.setPlayCardId(newsData.id);
            builder.setPlayCardImpId(newsData.impId);
            builder.setRefreshData(refreshData);
            builder.setFromId(newsData.channelFromId);
            builder.setCard(newsData);
            builder.setActionSrc(4);
        }else if(listView != null && listView.getPresenter() instanceof SearchChannelPresenter){
            builder = new VineIntentBuilder(context, 1);
            builder.setCardDetails(newsData);
            builder.setCard(newsData);
            builder.setActionSrc(8);
        }else if(listView != null && listView.getPresenter() instanceof TalkFeedPresenter){
            builder = new VineIntentBuilder(context, 1);
            builder.setCardDetails(newsData);
            builder.setCard(newsData);
        } else {
            builder = new VineIntentBuilder(context, 1);
            builder.setCardDetails(newsData);
        }
        builder.start(context);
    }

    /**
     * Unlike the four-argument constructor, sets no stats helper.
     */
    public VideoLiveCardDelegate() {
        videoData = VideoDataFactory.create();
        new CompositeDisposable();
        showCommentWindow = false;
        showCommentWindow = false;
    }

    /**
     * 列表内播放视频
     */
    public void playVideoInline(Card newsData, VideoLiveCardHolder baseHolder,
                                View videoView, View container, int position,
                                boolean isAutoPlay, boolean isScrolled) {
        if (!(newsData instanceof VideoLiveCard)){
            return;
        }
        RedEnvelopeManager.Companion.getInstance().setPaused(isScrolled);
        VideoLiveCard videoLiveCard = (VideoLiveCard) newsData;
        VideoManager vm = VideoManager.getInstance();
        // Resets the ad state that loadVideoAd sets, so a previous video's ad does not carry over
        // to this one.
        vm.setAdInfoData(null);
        vm.setShowImageAd(false);
        vm.setImageAdListener(null);
        HipuDBUtil.addHistoryCard(videoLiveCard);

        // The mapper's result is kept in the field so createAdVideoData later reads this video's
        // type; autoplay is then set from finishMode == 1 alone, while replay and favorite follow
        // isAutoPlay.
        videoData = VideoDataMapper.convertToFeedVideo(videoLiveCard, isAutoPlay);
        videoData.setAutoPlay(videoLiveCard.finishMode == 1);
        videoData.setReplay(isAutoPlay);
        videoData.setFavorite(isAutoPlay);
        VideoCardUtils.setSecondaryListener(null);
        VideoCardUtils.setVideoListener(null);
        videoLiveCard.playType = "inline";
        // An actionSrc that is empty or "videoPlayer" counts as unset and is rewritten below.
        // Example: a recommended card becomes "relatedVideoInsert" in both branches; a
        // non-recommended one becomes "silentVideo" on autoplay and "videoPlayer" on manual play.
        boolean isEmptyOrDefaultMethod = "videoPlayer".equals(videoLiveCard.actionSrc) || TextUtils.isEmpty(videoLiveCard.actionSrc);
        // context must be an Activity here, since the cast throws ClassCastException otherwise.
        Activity activity = (Activity) context;
        if (isAutoPlay) {
            if (isEmptyOrDefaultMethod) {
                videoLiveCard.actionSrc = videoLiveCard.isRecommended ? "relatedVideoInsert" : "silentVideo";
            }
            videoLiveCard.onlineReportData.playMode = videoLiveCard.isRecommended ? "default" : "silent";
            videoLiveCard.onlineReportData.playMethod = "auto_switch";
            // Autoplay binds the view and tries to play without user action; only this path makes
            // the holder the secondary listener.
            vm.bindVideoDefault(activity, videoView, container, videoView.getMeasuredWidth(),
                    videoView.getMeasuredHeight(), videoData);
            VideoCardUtils.setSecondaryListener(baseHolder);
            vm.tryAutoPlay(activity);
        } else {
            if (isEmptyOrDefaultMethod) {
                videoLiveCard.actionSrc = videoLiveCard.isRecommended ? "relatedVideoInsert" : "videoPlayer";
            }
            videoLiveCard.onlineReportData.playMode = "default";
            videoLiveCard.onlineReportData.playMethod = "manual_switch";
            // Manual play starts at once and records the list position. On Wi-Fi with continuous
            // play on, and for cards other than QuickNewsCard, videoStatsHelper becomes the video
            // listener.
            vm.playVideo((Activity) context, videoView, container, videoView.getMeasuredWidth(),
                    videoView.getMeasuredHeight(), videoData);
            videoStatsHelper.setPosition(position);
            if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())
                    && (VideoManager.getInstance().isContinuousPlay())
                    && (!(newsData instanceof QuickNewsCard))) {
                VideoCardUtils.setVideoListener(videoStatsHelper);
            }
            // A null task means no request is sent. The task is dispatched only when the context
            // is a HipuBaseAppCompatActivity, which also tracks it in its task list.
            BaseApiTask task = createAdRequestTask(videoLiveCard, videoView.getMeasuredWidth(), videoView.getMeasuredHeight());
            if (task != null) {
                if (context instanceof HipuBaseAppCompatActivity) {
                    ((HipuBaseAppCompatActivity) context).addTaskToList(task);
                    task.dispatch();
                }
            }
        }
        // Overrides the play method chosen above, so a scroll-triggered manual play is still
        // reported as auto_switch.
        if (isScrolled) {
            videoLiveCard.onlineReportData.playMethod = "auto_switch";
        }
        // Runs after the branches so the online report's actionSrc follows the list's keyword or
        // channel, separately from the card's own actionSrc set above.
        setActionSource(videoLiveCard);

        // The listener captures this card and the current refreshData. It sends event 3246 with
        // page type 17 and the video id, then shares through a card adapter for the channel found
        // by refreshData.channel.fromId.
        vm.setOnVideoShareItemClickListener((shareItem, data) -> {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3246);
            builder.setPageType(17);
            builder.setVideoId(data.getVideoId());
            builder.send();
            BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(videoLiveCard,
                    ChannelManager.getInstance().getChannel(refreshData.channel.fromId));
            ShareManager.getInstance().share((Activity) context,
                    adapter,
                    shareItem.convert2YdSocialMedia(),
                    new ShareCallbackHandler(context, adapter, shareItem.convert2YdSocialMedia(), false));
        });

        // Only manual plays count as a card click.
        if (!isAutoPlay) {
            CardClickReporter.getInstance().reportCardClickEvent(refreshData.uniqueId, newsData, 0);
        }
    }

    public boolean isFromHot() {
        return refreshData.isFromHot;
    }


    /**
     * A search keyword wins over the channel. Without one, channel fromId "-999" reports
     * topNewsListView and any other channel reports newsListView. With neither, the report's
     * actionSrc is left unchanged.
     */
    public final void setActionSource(VideoLiveCard card) {
        if (!TextUtils.isEmpty(refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if(refreshData.channel != null) {
            if ("-999".equals(refreshData.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    /**
     * Builds, but does not dispatch, an ad request for position type 6 sized from the video view.
     * If this doc id is already current, loadVideoAd runs at once with the unsent task and null is
     * returned. Otherwise the task gets the source channel and position list, and its callback
     * runs loadVideoAd when it finishes.
     */
    public final RecommendVideoAdsRequest createAdRequestTask(final VideoLiveCard videoLiveCard, int width, int height) {
        if (videoLiveCard == null) {
            return null;
        }
        OffsetPosition position = new OffsetPosition(6);
        position.offsetX = ScreenUtil.toPx(width);
        position.offsetY = ScreenUtil.toPx(height);
        FeedAdFactory.create(6).setPosition(position);
        RecommendVideoAdsRequest task = new RecommendVideoAdsRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                if (baseTask instanceof RecommendVideoAdsRequest) {
                    loadVideoAd(videoLiveCard, (RecommendVideoAdsRequest) baseTask);
                }
            }
        });
        task.setDocId(videoLiveCard.id);
        if (RecommendVideoAdsRequest.isCurrentDocId(videoLiveCard.id)) {
            loadVideoAd(videoLiveCard, task);
            return null;
        } else {
            task.setFromId(videoLiveCard.source_channel);
            ArrayList<Integer> typeList = new ArrayList<Integer>(1);
            typeList.add(6);
            task.setPositions(typeList);
            return task;
        }
    }

    /**
     * Because && binds tighter than ||, a null task always returns. A failed or empty result
     * returns only when the doc is not current. Example: a successful result with zero ads for the
     * current doc continues.
     */
    public final void loadVideoAd(Card newsData, RecommendVideoAdsRequest task) {
        if (task == null
                || (task.getResult() == null
                || !task.getResult().isSuccess()
                || task.adCards.size() == 0)
                && (!RecommendVideoAdsRequest.isCurrentDocId(newsData.id))) {
            return;
        }
        // Documents found in DualStringListManager's secondary list get no ad.
        if (DualStringListManager.getInstance().containsSecondary(newsData.id)) {
            return;
        }
        // 按配置的比例随机决定是否加载广告
        Random random = new Random(System.currentTimeMillis());
        // Example: with an end-card rate of 0.3, a draw of 0.5 returns and a draw of 0.2 goes on,
        // so about 30% of eligible videos get an ad; since nextFloat is below 1, a rate of 1 or
        // more never returns here.
        if (random.nextFloat() > AdConfig.getInstance().getEndcardRate()) {
            return;
        }
        AdvertisementCard adCard = AdBlockChecker.filter(null,
                task.getAd(6),
                6);
        if (adCard == null) {
            return;
        }
        VideoManager vm = VideoManager.getInstance();
        // The ad is attached only while VideoManager reports busy; otherwise the selected ad is
        // dropped.
        if (vm.isBusy()) {
            Object data = createAdVideoData(adCard);
            // An AdInfoData result is an image ad stored in VideoManager. For SDK type 1 it also
            // needs a view from createTouTiaoAdView; without one, image ads are switched off and
            // no click listener is set.
            if (data instanceof AdInfoData) {
                AdInfoData adInfoData = (AdInfoData) data;
                vm.setAdInfoData(adInfoData);
                // Image ads get source type 3. Video ads were given source type 1 in createAdVideoData.
                adInfoData.setSourceType(3);
                if (adCard.getSdkType() == 1) {
                    View adView = createTouTiaoAdView(adCard);
                    if (adView == null) {
                        vm.setShowImageAd(false);
                        return;
                    }
                    adInfoData.setAdView(adView);
                }
                vm.setShowImageAd(true);
            } else if (data instanceof IVideoData) {
                VideoRequestImpl videoRequest = new VideoRequestImpl();
                videoRequest.setSortOrder(-2);
                vm.setInterVideo((IVideoData) data, videoRequest);
                vm.setShowImageAd(false);
            }
            vm.setImageAdListener(new AdClickListener(adCard));
            // Clearing the video listener drops the continuous-play listener that playVideoInline
            // may have set.
            VideoCardUtils.setVideoListener(null);
        }
    }

    /**
     * 有视频地址时返回视频数据，否则返回广告信息
     */
    public Object createAdVideoData(AdvertisementCard adCard) {
        // An ad with a video URL yields an IVideoData marked as loading, built with the current
        // videoData's type and carrying its own AdInfoData. Otherwise a bare AdInfoData is
        // returned.
        if (!TextUtils.isEmpty(adCard.videoUrl)) {
            IVideoData data = AdVideoDataBuilder.buildVideoData(adCard, videoData.getVideoType(), true, true, false);
            data.setLoading(true);
            AdInfoData adInfoData = AdVideoDataBuilder.buildAdInfo(adCard, context);
            data.setAdInfoData(adInfoData);
            data.getAdInfoData().setSourceType(1);
            return data;
        }
        return AdVideoDataBuilder.buildAdInfo(adCard, context);
    }


    /**
     * A null card does nothing. When ImageTransitionManager prepares a shared-image transition,
     * the activity animation is suppressed with (0, 0); otherwise, including when no image is
     * given, the slide-in animation runs. refreshData.channel is dereferenced here.
     */
    public void openVideoImmerse(Card newsData, ImageView img) {
        if(newsData == null) {
            return;
        }
        NewsReporter.reportCardEvent(context, newsData, listView, refreshData.sourceType, refreshData.keyword);

        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", newsData);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", isFromHot());
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("channelid", refreshData.channel.id);
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);

        boolean transition = true;
        if(img != null) {
            transition = !ImageTransitionManager.getInstance().prepareTransition(intent, img);
        }

        if (transition) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } else {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public void setShowCommentWindow(boolean isShow) {
        showCommentWindow = isShow;
    }

    /**
     * Only a VideoLiveCard opens the page. actionSrc is forwarded only when VideoManager's current
     * source is this card's URL, and otherwise stays null. The card is marked read before local
     * routing, so locally handled docs also count as read. Request code 100 lets the calling
     * activity recognise the result.
     */
    public void openNewsDetail(Card newsData, ImageView img, boolean needComment, boolean isReportedByBundle) {
        if (!(newsData instanceof VideoLiveCard)) {
            return;
        }
        String actionSrc = null;
        VideoManager vm = VideoManager.getInstance();
        BaseVideoLiveCard card = (VideoLiveCard) newsData;
        if (vm.isSourceCurrent(card.videoUrl, true)) {
            actionSrc = card.actionSrc;
        }
        card.onlineReportData.playMethod = "manual_switch";

        // When isReportedByBundle is true the click was reported elsewhere, so it is not reported
        // twice.
        if (!isReportedByBundle) {
            NewsReporter.reportCardEvent(context, newsData, listView, refreshData.sourceType, refreshData.keyword);
        }
        UserPreferences.getInstance().addReadDocId(newsData.cType, newsData.id);

        if (LocalDocRouter.handleLocalDoc(newsData)) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", newsData);
        intent.putExtra("pageType", Card.PageType.Video);// video detail
        intent.putExtra("fromhot", isFromHot());
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("channelid", refreshData.channel.id);
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", needComment);
        intent.putExtra("actionSrc", actionSrc);
        intent.putExtra("pop_write_comment_window_show", showCommentWindow);

        PushMeta pushMeta = refreshData.pushMeta;
        if (pushMeta != null && YdPushUtil.isThemePush(pushMeta)) {
            intent.putExtra("push_meta", pushMeta);
        }
        (((Activity) context)).startActivityForResult(intent, 100);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openNewsDetailWithoutReport(Card newsData, ImageView img, boolean scrollToComment) {
        // Passes false for isReportedByBundle, so openNewsDetail still reports the click.
        openNewsDetail(newsData, img, scrollToComment, false);
    }

    @Override
    public int getCardType(GenericCard card) {
        // Every card handled here gets card type 1033, whatever its content.
        return 1033;
    }

    @Override
    public int getPageId() {
        return 129;
    }

    @Override
    public void bind(GenericCard data, ConfigItem type) {
        // Binding is handed wholly to the parent's dispatchCard, and unbind does nothing.
        dispatchCard(data, type);
    }

    @Override
    public void unbind(GenericCard data) {
    }
}
