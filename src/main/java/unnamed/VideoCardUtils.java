/*
 * Static helpers that wire a VideoPlayerView to card data and prefetch video files. The bind
 * methods attach click, URL-conversion, back-flow and refresh handlers; the cache methods turn
 * cards into video data and queue size-capped background downloads with YDDownloadManager,
 * deduplicated through cachedUrls for cacheVideoInBackground. VideoListenerHolder is a
 * process-wide singleton holding weak references to an auto-scroller and a card holder, which its
 * shared playback listener uses to move to the next video or release a silent one;
 * createVideoListener resets both references before handing that listener out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class VideoCardUtils {
    /**
     * Holds play URLs already queued by cacheVideoInBackground, so the same video is queued
     * once until clearCache empties the list.
     */
    public static final ArrayList<String> cachedUrls = new ArrayList<>();

    public static Group getVideoGroup() {
        return findVideoGroup();
    }

    public static Channel getVideoChannel() {
        return findVideoChannel();
    }


    /**
     * Nothing is bound when either argument is null. Replay clicks report a video click only for
     * advertisement cards, each with a fresh random UUID.
     */
    public static void bindCardClickListeners(final Context context, final VideoPlayerView playerView) {
        if (playerView == null || context == null) {
            return;
        }

        playerView.setOnReplayButtonClickListener(new VideoPlayerView.ReplayClickListener() {
            @Override
            public void onReplayClick(IVideoData videoData) {
                if (videoData == null) {
                    return;
                }
                Card card = videoData.getCard();
                if (card instanceof AdvertisementCard) {
                    AdReporter.reportVideoClick((AdvertisementCard) card, UUID.randomUUID().toString());
                }
            }
        });

        playerView.setOnGetMoreButtonClickListener(new VideoPlayerView.GetMoreButtonListener() {
            @Override
            public void onGetMoreClick(IVideoData videoData, AdStatsSource clickSource) {
                Card card = videoData.getCard();
                if (card instanceof AdvertisementCard) {
                    AdvertisementCard advertisementCard = (AdvertisementCard) card;
                    // Third-party ads are handled through an ad view built for them with the click
                    // source recorded; other ads get click_type as an extra parameter only when
                    // the click source has a non-empty click type, otherwise the extras are null.
                    if (ThirdAdData.isThirdAd(advertisementCard)) {
                        AdStatsRecord adStatsRecord = new AdStatsRecord(clickSource);
                        AdCardBase.from(advertisementCard).handleThirdAdClick(context, AdViewFactory.createAdView(context, advertisementCard, adStatsRecord));
                    } else {
                        HashMap<String, String> extraParams = null;
                        if (!TextUtils.isEmpty(clickSource.getClickType())) {
                            extraParams = new HashMap<String, String>();
                            extraParams.put("click_type", clickSource.getClickType());
                        }
                        AdCardBase.from(advertisementCard).handleClick(context, extraParams);
                    }

                } else if (card instanceof QuickNewsCard) {
                    QuickNewsShare quickNewsShare = new QuickNewsShare();
                    quickNewsShare.performAction(context, ((QuickNewsCard) videoData.getCard()).action, ((QuickNewsCard) videoData.getCard()).actionParams);
                } else if (card instanceof VideoLiveCard) {
                    // Video cards fall back in order: the user's video group, then the video
                    // channel inside group g181, and finally a channel search by the fixed name;
                    // the context is cast to Activity on each path.
                    Group group = getVideoGroup();
                    if (group != null) {
                        NavibarHomeActivity.launchToGroup((Activity) context, group.id, null, false);
                        LogReporter.logDoubleEvent(1101, 17, 49, group.id, group.fromId, null);
                    } else {
                        Channel channel = getVideoChannel();
                        if (channel != null) {
                            NavibarHomeActivity.launchToGroup((Activity) context, "g181", channel.id, false);
                            LogReporter.logChannelCardEventDefault(17, 49, channel, card, null, card.id, null);
                        } else {
                            Channel gotoChannel = new Channel();
                            gotoChannel.name = "\u89c6\u9891";
                            ChannelLauncher.searchChannel((Activity) context, gotoChannel);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new RecommendPlaybackListener with its own channel service and
     * disposables.
     */
    public static VideoPlayerView.VideoPlayerListener createPlaybackListener() {
        return new RecommendPlaybackListener();
    }

    public static VideoPlayerView.VideoPlayerListener createVideoListener() {
        // Both weak references are reset to hold null before the shared listener is returned, so
        // an earlier scroller or card holder is not reused, and the references are non-null when
        // the listener reads them.
        VideoListenerHolder holder = VideoListenerHolder.getInstance();
        holder.setListener(null);
        holder.setSecondaryListener(null);
        return holder.getPlaybackListener();
    }

    /**
     * Get video channel.
     *
     * @return video channel, maybe null
     */
    public static Channel findVideoChannel() {
        // Returns the first non-null channel in group g181 whose name equals the fixed literal,
        // ignoring case; null when the group has no channels or none match.
        List<Channel> list = ChannelManager.getInstance().getChannelsOfGroup("g181");
        if (list == null || list.size() < 1) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            Channel channel = list.get(i);
            if (channel != null) {
                if ("\u89c6\u9891".equalsIgnoreCase(channel.name)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Get video group.
     *
     * @return video group.
     */
    public static Group findVideoGroup() {
        // The cache list is raw, so each element is cast to Group; the first whose fromId equals
        // Group.FROMID_VIDEO wins, and null comes back for a missing or empty list or no match.
        List list = UserDataStore.getInstance().getUserDataCache().getUserGroups();
        if (list == null || list.size() < 1) {
            return null;
        }
        for (Object obj : list) {
            Group group = (Group) obj;
            if (Group.FROMID_VIDEO.equals(group.fromId)) {
                return group;
            }
        }
        return null;
    }

    public static void bindUrlConverter(final Context context, final VideoPlayerView playerView) {
        if (playerView == null || context == null) {
            return;
        }

        // canConvertUrl answers at once: true means a MiguUrlManager request for the card's SDK
        // video id has started and the player will hear the outcome through
        // onProcessVideoUrlSuccess or onProcessVideoUrlFailed; false for any card that is not a
        // Migu short video, with no request made.
        playerView.setGetConvertedVideoUrlListener(new VideoPlayerView.ConvertedUrlListener() {
            @Override
            public boolean canConvertUrl(final IVideoData videoData) {
                if (videoData.getCard() instanceof VideoLiveCard && ((VideoLiveCard) videoData.getCard()).isMiguShortVideo()) {
                    MiguUrlManager.getInstance().requestVideoUrl(((VideoLiveCard) videoData.getCard()).mSdkVideoId, new MiguUrlManager.MiguUrlCallback() {
                        @Override
                        public void onSuccess(String url) {
                            playerView.onProcessVideoUrlSuccess(videoData, url);
                            // The recorder is called on success and on failure alike, with the
                            // card and the url handed back.
                            MiguErrorRecorder.getInstance().addError(videoData.getCard(), url);
                        }

                        @Override
                        public void onError(String url) {
                            playerView.onProcessVideoUrlFailed();
                            MiguErrorRecorder.getInstance().addError(videoData.getCard(), url);
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    public static void bindBackFlowListener(final Context context, final VideoPlayerView playerView) {
        if (playerView == null || context == null) {
            return;
        }

        playerView.setBackFlowListener(new VideoPlayerView.BackFlowListener() {
            @Override
            public void onBackFlowShown(IVideoData videoData) {
                final Card card = videoData.getCard();
                if (card instanceof VideoLiveCard) {
                    String source = videoData.getAuthor();
                    // Only the youku author string has handling; any other author does nothing.
                    switch (source) {
                        case "youku":
                            YoukuLauncher.getInstance().reportYoukuShow(((VideoLiveCard) card).youkuCard.title, card.id);
                            break;
                    }
                }
            }

            @Override
            public void onBackFlowHidden(IVideoData videoData) {
                if (videoData == null) {
                    return;
                }
                final Card card = videoData.getCard();
                if (card instanceof VideoLiveCard) {
                    String source = videoData.getAuthor();
                    switch (source) {
                        case "youku": {
                            // When the back-flow view hides, youku cards open through
                            // YoukuLauncher; on success the detail click is reported, marked as
                            // from the client when the message is open_youku_from_app, and on
                            // failure the message is logged as a warning.
                            final YoukuVideoCard youkuCard = ((VideoLiveCard) card).youkuCard;
                            YoukuLauncher.getInstance().openYouku(context, youkuCard, new YoukuLauncher.ResultCallback() {
                                @Override
                                public void onResult(boolean success, String msg) {
                                    if (success) {
                                        boolean fromClient = "open_youku_from_app".equals(msg);
                                        YoukuLauncher.getInstance().reportYoukuDetailClick(youkuCard.title, card.id, fromClient);
                                    } else {
                                        LogUtils3.warn(YoukuLauncher.TAG, msg);
                                    }
                                }
                            }, false);
                        }
                        break;
                    }
                }

            }
        });
    }


    public static void bindRefreshLayout(Fragment fragment,
                                         RefreshView refreshView) {
        // Nested fragments attach the refresh layout to their parent fragment, top-level ones to
        // their activity.
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            VideoManager.getInstance().attachFragmentRefreshLayout(parentFragment, refreshView.getRefreshLayout());
        } else {
            VideoManager.getInstance().attachActivityRefreshLayout(fragment.getActivity(), refreshView.getRefreshLayout());
        }
    }

    public static void cacheVineVideo(Card videoLiveCard) {

        if (videoLiveCard instanceof VideoLiveCard) {
            LogUtils3.info("VINE'S HIGH", "cache Vine Videos");

            // Vine prefetch needs non-null video data and a wifi network label, and caps the
            // download of the video URL at 512 KiB (512 * 1024 = 524288 bytes).
            IVideoData videoData = VideoDataMapper.buildVideoData(videoLiveCard, IVideoData.VideoType.VINE, false);

            if (videoData != null && "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel())) {
                cacheUrlUpTo(videoData.getVideoUrl(), 512L * 1024L);
            }
        }
    }

    public static void cacheAdVideo(Card card) {

        if (card instanceof AdvertisementCard) {
            IVideoData videoData;
            AdvertisementCard adCard = (AdvertisementCard) card;
            // Template codes select the ad video type: 7 and 207 are large, 41 and 241 flow with
            // the flag true, 127 and 141 flow with it false, 112 vine, 64 scale-change flow and 22
            // flow vine; any other template caches nothing. Each is capped at 2 MiB from the play
            // URL.
            switch (adCard.getTemplate()) {
                case 7:
                case 207:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_LARGE, true);
                    break;
                case 41:
                case 241:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_FLOW, true);
                    break;
                case 127:
                case 141:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_FLOW, false);
                    break;
                case 112:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_VINE, false);
                    break;
                case 64:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_FLOW_SCALE_CHANGE, true);
                    break;
                case 22:
                    videoData = AdVideoDataBuilder.buildVideoData(adCard, IVideoData.VideoType.AD_FLOW_VINE, true);
                    break;
                default:
                    videoData = null;
                    break;
            }
            if (videoData != null) {
                cacheUrlUpTo(videoData.getPlayUrl(), 2048L * 1024L);
            }
        }
    }

    public static void cacheVideoInBackground(final Card videoCard) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (videoCard instanceof VideoLiveCard) {
                    IVideoData videoData = VideoDataMapper.convertToArticleVideo(videoCard);
                    String url = ((VideoLiveCard) videoCard).videoUrl;
                    // The check and the download use different URLs: cachedUrls is keyed by the
                    // mapped play URL while the card's videoUrl is downloaded; wifi and a
                    // non-empty videoUrl are required, and the key is added before queuing so a
                    // repeat call skips.
                    if (!TextUtils.isEmpty(url) && "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel())
                            && !cachedUrls.contains(videoData.getPlayUrl())) {
                        cachedUrls.add(videoData.getPlayUrl());
                        // The delay value is the current epoch time plus 86400000 ms (one day),
                        // where cacheUrlUpTo callers pass 0; the cap is 2 * 1024 * 1024 = 2097152
                        // bytes.
                        long delay = System.currentTimeMillis() + 86400000L;
                        cacheUrl(url, delay, 2 * 1024L * 1024L);
                    }
                }
            }
        });
    }

    public static void cacheVideoPreload(Card videoCard) {

        if (videoCard instanceof VideoLiveCard) {

            // Preload uses the same wifi rule with the largest cap, 3 MiB (3145728 bytes), and
            // does not go through cachedUrls.
            IVideoData videoData = VideoDataMapper.convertToArticleVideo(videoCard);

            if (videoData != null && "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel())) {
                cacheUrlUpTo(videoData.getPlayUrl(), 3L * 1024L * 1024L);
            }
        }

    }

    /**
     * Builds the same background, notifying download request as cacheUrl, but returns first
     * without queuing when the manager's hasEnoughSpace reports true for this url and size.
     */
    public static void cacheUrlIfAbsent(final String url,
                                        final long delay,
                                        final long maxSize) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        YDDownloadManager manager = YDDownloadManager.Companion.getInstance();
        if (manager.hasEnoughSpace(url, maxSize)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadRequestBuilder builder = new DownloadRequestBuilder();
        builder.setUrl(url);
        builder.setMaxSize(maxSize);
        builder.setNotify(true);
        builder.setBackground(true);
        builder.setDelay(delay);

        manager.addTask(builder.build(), null);
    }

    public static void clearCache() {
        // Clearing the list lets cacheVideoInBackground queue the same play URLs again; the
        // download manager is released after it.
        cachedUrls.clear();
        YDDownloadManager.Companion.getInstance().release();
    }

    /**
     * Queues every non-empty url, with no space or duplicate check in this method.
     */
    public static void cacheUrl(final String url,
                                final long delay,
                                final long maxSize) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        YDDownloadManager manager = YDDownloadManager.Companion.getInstance();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadRequestBuilder builder = new DownloadRequestBuilder();
        builder.setUrl(url);
        builder.setMaxSize(maxSize);
        builder.setNotify(true);
        builder.setBackground(true);
        builder.setDelay(delay);

        manager.addTask(builder.build(), null);
    }

    public static void cacheUrlUpTo(final String url,
                                    final long maxSize) {
        // Zero delay; the vine, ad and preload paths all come through here.
        cacheUrlIfAbsent(url, 0L, maxSize);
    }

    public static void removeCachedUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only the download task is cancelled; cachedUrls keeps any entry, so
        // cacheVideoInBackground still skips that play URL until clearCache.
        YDDownloadManager.Companion.getInstance().cancelTask(url, null, false);
    }

    public static void setVideoListener(VideoLiveAutoScroller listener) {
        // The scroller is stored only while the autoplay experiment is enabled; with it disabled,
        // calls including setVideoListener(null) leave the held reference unchanged.
        AutoPlayConfig experiment = ExperimentManager.getInstance().getExperiment(AutoPlayConfig.class);

        if (experiment.isAutoPlayEnabled()) {
            VideoListenerHolder.getInstance().setListener(listener);
        }
    }

    public static void setSecondaryListener(VideoLiveCardHolder listener) {
        VideoListenerHolder.getInstance().setSecondaryListener(listener);
    }

    public static class VideoListenerHolder {
        /**
         * Double-checked locking on the class, with volatile so other threads see a fully built
         * instance.
         */
        public static volatile VideoListenerHolder instance;
        /**
         * Weak references let the holder outlive the scroller and card holder without keeping them
         * in memory; get() returns null once they are collected.
         */
        public WeakReference<VideoLiveAutoScroller> listenerRef;
        public WeakReference<VideoLiveCardHolder> secondaryListenerRef;

        public static VideoListenerHolder getInstance() {
            if (instance == null) {
                synchronized (VideoListenerHolder.class) {
                    if (instance == null) {
                        instance = new VideoListenerHolder();
                    }
                }
            }
            return instance;
        }

        public void setListener(VideoLiveAutoScroller listener) {
            // A new reference is made only when none exists or it points at a different object, so
            // setting the same scroller twice keeps one reference.
            if (listenerRef == null || listenerRef.get() != listener) {
                listenerRef = new WeakReference<>(listener);
            }
        }

        public void setSecondaryListener(VideoLiveCardHolder listener) {
            if (secondaryListenerRef == null || secondaryListenerRef.get() != listener) {
                secondaryListenerRef = new WeakReference<>(listener);
            }
        }

        public VideoPlayerView.VideoPlayerListener getPlaybackListener() {
            return playbackListener;
        }

        public final VideoPlayerView.VideoPlayerListener playbackListener = new NoOpVideoListener() {
            @Override
            public void onVideoStart(IVideoData videoData) {
                VideoManager videoManager = VideoManager.getInstance();

                // Full-screen playback neither scrolls nor clears.
                if (videoManager.isFullScreen()) {
                    return;
                }

                // A live-card start asks the held scroller for the next video; any other card
                // clears both references through VideoCardUtils, which for the scroller depends on
                // the autoplay experiment.
                if (videoData.getCard() instanceof VideoLiveCard) {
                    VideoLiveAutoScroller listener = listenerRef.get();
                    if (listener != null) {
                        listener.scrollToNextVideo();
                    }
                } else {
                    VideoCardUtils.setVideoListener(null);
                    VideoCardUtils.setSecondaryListener(null);
                }


            }

            @Override
            public boolean isVideoSwitchable(IVideoData videoData) {
                // When a card holder is still alive its card is tagged as a silent auto-switch for
                // reporting, its video released, and true returned; otherwise false.
                VideoLiveCardHolder secondaryListener = secondaryListenerRef.get();
                if (secondaryListener != null) {
                    // update report data
                    if (secondaryListener.getCard() != null) {
                        secondaryListener.getCard().actionSrc = "silentVideo";
                        secondaryListener.getCard().onlineReportData.playMode = "silent";
                        secondaryListener.getCard().onlineReportData.playMethod = "auto_switch";
                    }

                    secondaryListener.releaseVideo();
                    return true;
                }
                return false;
            }

        };
    }
}
