/*
 * Turns an advertisement card into an IVideoData for the player. The data comes from the card's
 * URLs, duration, loop count, title and id. The shorter buildVideoData overloads funnel into the
 * five-argument one. That method rejects non-ad cards and picks a panorama or a plain video URL.
 * In full-screen mode it also queues a download and swaps in the local file path. buildAdInfo
 * supplies the attached ad tip, and isVideoTemplate decides whether playback is forced muted.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;
import com.wellatro.yddownload.download.YDDownloadManager;

public class AdVideoDataBuilder {

    /**
     * Fills in isFavorite as false, so through the next overload the result is never full screen
     * and isReplay equals isMute.
     */
    public static IVideoData buildVideoData(Card card, IVideoData.VideoType videoType, boolean isMute) {
        return buildVideoData(card, videoType, isMute, false);
    }

    /**
     * Forwards isFavorite into the isFullScreen parameter and repeats isMute as isReplay.
     */
    public static IVideoData buildVideoData(Card card, IVideoData.VideoType videoType, boolean isMute, boolean isFavorite) {
        return buildVideoData(card, videoType, isMute, isFavorite, isMute);
    }

    public static IVideoData buildVideoData(Card card, IVideoData.VideoType videoType, boolean isMute, boolean isFullScreen, boolean isReplay) {
        // Only AdvertisementCard instances are accepted; any other card, and null, throws here.
        if (!(card instanceof AdvertisementCard))
            throw new IllegalArgumentException();

        IVideoData videoData = new VideoData();
        AdvertisementCard advertisementCard = (AdvertisementCard) card;

        // A SplashScreenConfig whose type is 3 plays its panorama URL; every other ad uses its
        // videoUrl field.
        String videoUrl = (advertisementCard instanceof SplashScreenConfig && advertisementCard.getType() == 3) ? ((SplashScreenConfig) advertisementCard).getPanoramaUrl() : advertisementCard.videoUrl;

        // The URL is stored before the empty check and the full-screen swap, so here it may be
        // null and is never a local path.
        videoData.setVideoUrl(videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "";
        } else {
            if (isFullScreen) {
                YDDownloadManager instance = YDDownloadManager.Companion.getInstance();
                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                builder.setUrl(videoUrl);
                builder.setDelay(advertisementCard.getExpireTime());

                instance.addTask(builder.build(), null);


                // From here on videoUrl is the path YDDownloadManager reports for the URL, and
                // that path is what the author and play URL fields receive; the download itself
                // was only queued just above, with no listener.
                videoUrl = instance.getFilePath(videoUrl);
            }
        }
        videoData.setAuthor(videoUrl);
        videoData.setReplay(isMute);
        videoData.setFavorite(isReplay);
        videoData.setCurrentPosition(advertisementCard.videoDuration);
        videoData.setLink(card.title);
        videoData.setVideoType(videoType);
        videoData.setCard(card);
        videoData.setFullScreen(isFullScreen);
        videoData.setPlayUrl(videoUrl);
        videoData.setLive(true);
        videoData.setDescription(card.id);
        videoData.setAdInfoData(buildAdInfo(card, null));
        videoData.setRepeatCount(advertisementCard.maxLoopCount);
        // Video templates are muted whatever isMute says; for other ads the muted flag is left
        // untouched.
        if (isVideoTemplate(advertisementCard)) {
            videoData.setMuted(true);
        }
        // A non-empty gifUrl replaces the tip from buildAdInfo with a type-2 tip that carries only
        // the GIF image URL.
        if (!TextUtils.isEmpty(advertisementCard.gifUrl)) {
            AdInfoData mTipItem = new CardTipItem();
            mTipItem.setImageUrl(advertisementCard.gifUrl);
            mTipItem.setType(2);
            videoData.setAdInfoData(mTipItem);
        }

        return videoData;
    }

    /**
     * True for any of the ten listed template ids, or when video_type is 1.
     */
    public static boolean isVideoTemplate(AdvertisementCard advertisementCard) {
        return advertisementCard.getTemplate() == 7
                ||
                advertisementCard.getTemplate() == 41
                ||
                advertisementCard.getTemplate() == 207
                ||
                advertisementCard.getTemplate() == 241
                ||
                advertisementCard.getTemplate() == 127
                ||
                advertisementCard.getTemplate() == 141
                ||
                advertisementCard.getTemplate() == 63
                ||
                advertisementCard.getTemplate() == 64
                ||
                advertisementCard.getTemplate() == 22
                ||
                advertisementCard.getTemplate() == 24
                ||
                advertisementCard.video_type == 1;
    }

    /**
     * Returns null for anything but an AdvertisementCard. The action label is picked in two steps:
     * a download ad gets one label when AdReporter.canOpenAd says it can be opened and another
     * when it cannot, and any other ad gets a third label.
     */
    @Nullable
    public static AdInfoData buildAdInfo(Card card, Context context) {
        if (card instanceof AdvertisementCard) {
            AdvertisementCard advertisementCard = (AdvertisementCard) card;
            AdInfoData advertisementTip;
            advertisementTip = new CardTipItem();
            advertisementTip.setImageUrl(advertisementCard.getImageUrl());
            advertisementTip.setVideoDuration(advertisementCard.videoDuration);
            advertisementTip.setAdCard(advertisementCard);
            advertisementTip.setAdType(ThirdAdData.getAdType(advertisementCard));
            advertisementTip.setActionText(AdReporter.isDownloadAd(advertisementCard) ? AdReporter.canOpenAd(advertisementCard, context) ? "打开" : "立即下载" : "查看详情");
            return advertisementTip;
        }
        return null;
    }


}
