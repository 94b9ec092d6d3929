package unnamed;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.Collections;
import java.util.List;

/**
 * Hands out the empty video data that players, controllers and cards hold before they have a
 * real video (and that stands at the end of a video's next-chain), so they never hold null.
 * It is one shared object: isNullable is true, getters give empty values (an empty string, 0,
 * the shared no-op ad info and ad config), setters keep nothing, and getNext is itself.
 */
public final class VideoDataFactory {
    public static volatile EmptyVideoData empty;

    private VideoDataFactory() {
    }

    /** Makes the shared empty data ahead of the first use. */
    public static void init() {
        emptyData();
    }

    public static IVideoData emptyData() {
        if (empty == null) {
            synchronized (VideoDataFactory.class) {
                if (empty == null) {
                    empty = new EmptyVideoData();
                }
            }
        }
        return empty;
    }

    public static IVideoData create() {
        return emptyData();
    }

    public static IVideoData createEmpty() {
        return emptyData();
    }

    /** The empty video data. */
    public static final class EmptyVideoData implements IVideoData {
        @Override
        public boolean isNullable() {
            return true;
        }

        @Override
        public String getVideoUrl() {
            return "";
        }

        @Override
        public void setVideoUrl(String videoUrl) {
        }

        @Override
        public String getCoverUrl() {
            return "";
        }

        @Override
        public void setCoverUrl(String coverUrl) {
        }

        @Override
        public long getCurrentPosition() {
            return 0;
        }

        @Override
        public void setCurrentPosition(long currentPosition) {
        }

        @Override
        public long getStartTime() {
            return 0;
        }

        @Override
        public void setStartTime(long startTime) {
        }

        @Override
        public boolean isFavorite() {
            return false;
        }

        @Override
        public void setFavorite(boolean isFavorite) {
        }

        @Override
        public boolean isMuted() {
            return false;
        }

        @Override
        public void setMuted(boolean isMuted) {
        }

        @Override
        public float getRotation() {
            return 0f;
        }

        @Override
        public void setRotation(float rotation) {
        }

        @Override
        public long getVideoDuration() {
            return 0;
        }

        @Override
        public void setPlayedTime(long playedTime) {
        }

        @Override
        public String getAuthor() {
            return "";
        }

        @Override
        public void setAuthor(String author) {
        }

        @Override
        public String getLink() {
            return "";
        }

        @Override
        public void setLink(String link) {
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void setVideoType(VideoType videoType) {
        }

        @Override
        public VideoType getVideoType() {
            return VideoType.UNKNOWN;
        }

        @Override
        public void setPlayUrl(String playUrl) {
        }

        @Override
        public String getPlayUrl() {
            return "";
        }

        @Override
        public boolean isPaused() {
            return false;
        }

        @Override
        public void setPaused(boolean isPaused) {
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public boolean isPlayable() {
            return false;
        }

        @Override
        public boolean isOfflinePlayback() {
            return false;
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public void setSource(String source) {
        }

        @Override
        public void setImageUrl(String imageUrl) {
        }

        @Override
        public boolean isAd() {
            return false;
        }

        @Override
        public boolean isInterAd() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public IVideoData getNext() {
            return this;
        }

        @Override
        public void setNext(IVideoData next) {
        }

        @Override
        public void setPrevious(IVideoData previous) {
        }

        @Override
        public boolean isReplay() {
            return false;
        }

        @Override
        public void setReplay(boolean isReplay) {
        }

        @Override
        public void setSkippable(boolean skippable) {
        }

        @Override
        public void setLikeCount(int likeCount) {
        }

        @Override
        public int getPlayCount() {
            return 0;
        }

        @Override
        public void setRepeatCount(int repeatCount) {
        }

        @Override
        public int getQualityIndex() {
            return 0;
        }

        @Override
        public void setDuration(long duration) {
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void setLoading(boolean isLoading) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
        }

        @Override
        public void setCard(Card card) {
        }

        @Override
        public Card getCard() {
            return null;
        }

        @Override
        public void setAdConfig(MediaPlayerControl adConfig) {
        }

        @Override
        public MediaPlayerControl getAdConfig() {
            return NoopTracker.getInstance();
        }

        @Override
        public void setVideoSources(List<VideoSource> videoSources) {
        }

        @Override
        public List<VideoSource> getVideoSources() {
            return Collections.emptyList();
        }

        @Override
        public int getRepeatCount() {
            return 0;
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public void setDescription(String description) {
        }

        @Override
        public String getType() {
            return "";
        }

        @Override
        public void incrementPlayCount() {
        }

        @Override
        public void setComplete(boolean isComplete) {
        }

        @Override
        public boolean isOffline() {
            return false;
        }

        @Override
        public void setAdInfoData(AdInfoData adInfoData) {
        }

        @Override
        public AdInfoData getAdInfoData() {
            return NullCardHolder.getInstance();
        }

        @Override
        public void setQualityIndex(int qualityIndex) {
        }

        @Override
        public void setCommentCount(int commentCount) {
        }

        @Override
        public int getLikeCount() {
            return 0;
        }

        @Override
        public void setBufferedPosition(long bufferedPosition) {
        }

        @Override
        public long getBufferedPosition() {
            return 0;
        }

        @Override
        public String getVideoId() {
            return "";
        }

        @Override
        public void setVideoId(String videoId) {
        }

        @Override
        public List<IVideoData> getChildren() {
            return Collections.emptyList();
        }

        @Override
        public void setChildren(List<IVideoData> children) {
        }

        @Override
        public void setFullScreen(boolean fullScreen) {
        }

        @Override
        public int getCommentCount() {
            return 0;
        }

        @Override
        public boolean isLive() {
            return false;
        }

        @Override
        public void setLive(boolean live) {
        }

        @Override
        public void resetPlayCount() {
        }
    }
}
