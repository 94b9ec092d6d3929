/*
 * Converts VideoLiveCard-based cards into IVideoData for the player. Every public converter picks
 * a VideoType and ends in buildVideoData, which copies card fields, sets a quality index and
 * resolves the play URL. Feed conversions also map the play URL to a local download path. Any card
 * that is not a VideoLiveCard is rejected with IllegalArgumentException.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.model.IVideoData;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * util class for converting our card to IVideoData
 */

public class VideoDataMapper {
    /**
     * 根据card 生成文章视频vData
     */
    public static IVideoData convertToArticleVideo(Card card) {
        VideoLiveCard videoLiveCard = (VideoLiveCard) card;
        // Special-size cards become scroll-type articles; all others become stick-type.
        return convertToVideo(card, videoLiveCard.isSpecialSize() ? IVideoData.VideoType.ARTICLE_SCROLL : IVideoData.VideoType.ARTICLE_STICK);
    }

    public static IVideoData convertToArticleVideoV2(Card card) {
        VideoLiveCard videoLiveCard = (VideoLiveCard) card;
        return convertToVideo(card, videoLiveCard.isSpecialSize() ? IVideoData.VideoType.ARTICLE_SCROLL_V2 : IVideoData.VideoType.ARTICLE_STICK_V2);
    }

    /**
     * 根据card 生成列表视频vData
     */
    public static IVideoData convertToFeedVideo(Card card, boolean strict) {
        // strict or display type 21 gives LARGE, else FLOW; the ContentCard cast runs only when
        // strict is false.
        IVideoData.VideoType videoType = (strict || ((ContentCard) card).displayType == 21) ? IVideoData.VideoType.LARGE
                : IVideoData.VideoType.FLOW;
        // Only feed videos pass useCache true, which maps the play URL through the download
        // manager and sets full-screen to true.
        return buildVideoData(card, videoType, true);
    }

    public static List<IVideoData> convertAllToArticleVideoV2(List<Card> cards) {
        List<IVideoData> list = new ArrayList<>();
        // A null list gives an empty list, and null elements are skipped, so the result can be
        // shorter than the input.
        if (cards == null) {
            return list;
        }
        for (Card c : cards) {
            if (c != null) {
                list.add(convertToArticleVideoV2(c));
            }
        }
        return list;
    }

    public static IVideoData convertToVideo(Card card, IVideoData.VideoType videoType) {
        return buildVideoData(card, videoType, false);
    }

    public static IVideoData buildVideoData(Card card, IVideoData.VideoType videoType, boolean useCache) {
        if (!(card instanceof VideoLiveCard)) {
            throw new IllegalArgumentException();
        }
        IVideoData vData = new VideoData();
        BaseVideoLiveCard liveCard = (VideoLiveCard) card;
        vData.setVideoSources(liveCard.videoUrls);
        String url = liveCard.videoUrl;
        vData.setAuthor(url);

        // VINE and AD_VINE always get quality index 2 without the network check. Other types get 1 when
        // NetQualityMonitor2.isGoodNetwork returns true (an "rx_net" event is then reported), and -1
        // otherwise.
        if (videoType == IVideoData.VideoType.VINE || videoType == IVideoData.VideoType.AD_VINE) {
            vData.setQualityIndex(2);
        } else if (NetQualityMonitor2.isGoodNetwork(PushNewsConfig.getNetworkLabel())) {
            vData.setQualityIndex(1);
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "rx_net",
                    "video");
        } else {
            vData.setQualityIndex(-1);
        }

        // An empty card URL forces an empty play URL. Otherwise the URL is read back from vData
        // after the sources and quality index are set, but before setVideoUrl runs below.
        String playUrl = TextUtils.isEmpty(url) ? "" : vData.getVideoUrl();
        if (useCache && !TextUtils.isEmpty(playUrl)) {
            // Replaces the URL with the download manager's file path for it.
            playUrl = YDDownloadManager.Companion.getInstance().getFilePath(playUrl);
        }

        if (videoType == IVideoData.VideoType.VINE || videoType == IVideoData.VideoType.AD_VINE) {
            LogUtils.info("VINE'S HIGH", "using proxy? " + useCache + "\n" + "url is " + playUrl);
        }

        vData.setReplay(false);
        vData.setFavorite(false);
        vData.setVideoUrl(url);
        vData.setCurrentPosition(liveCard.videoDuration);
        vData.setLink(card.title);
        vData.setVideoType(videoType);
        vData.setCoverUrl(liveCard.mSdkProvider);
        vData.setLikeCount(card.likeCount);
        vData.setCommentCount(card.commentCount);
        vData.setTitle(card.image);
        vData.setCard(card);
        vData.setPlayUrl(playUrl);
        vData.setFullScreen(useCache);
        vData.setDescription(card.id);
        vData.setSkippable(false);
        // The source id comes from mSdkVideoId for special-size or "miaopai" cards, and from
        // videoUrl otherwise.
        if (liveCard.isSpecialSize() || "miaopai".equals(liveCard.mSdkProvider)) {
            vData.setSource(liveCard.mSdkVideoId);
        } else {
            vData.setSource(liveCard.videoUrl);
        }
        vData.setLive(false);
        return vData;
    }

    public static List<IVideoData> convertAllToArticleVideo(List<Card> cards) {
        List<IVideoData> list = new ArrayList<>();
        // Same rules as convertAllToArticleVideoV2, but each card goes through the non-V2 article
        // types.
        if (cards == null) {
            return list;
        }
        for (Card c : cards) {
            if (c != null) {
                list.add(convertToArticleVideo(c));
            }
        }
        return list;
    }
}
