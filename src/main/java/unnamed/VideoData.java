/*
 * Mutable video model in which most IVideoData accessors are plain reads and writes of public
 * fields, often under field names that differ from the accessor names. The logic sits in quality
 * choice and url resolution. getQualityIndex picks a quality from settings, a default source or
 * the first source. findSource maps a quality to a VideoSource, and getVideoUrl turns that source
 * into a url, or falls back to localUrl or fallbackUrl. setPrevious pulls another IVideoData's
 * state through its getters into the fields these accessors use.
 */
package unnamed;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

public class VideoData implements IVideoData {
    /**
     * Written by setCurrentPosition and read by getDuration.
     */
    public long duration;

    public int lastQuality;

    public float rotation;

    public long updatedAt;

    public AdInfoData adInfo;
    public boolean fullscreen;
    public boolean autoPlay;
    public boolean selected;
    public List<IVideoData> children;
    public Card card;
    public boolean visible;
    public VideoType type;
    public boolean interAd;
    public long videoDuration;
    /**
     * Set by setFullScreen; when true, getVideoUrl returns localUrl without consulting sources.
     */
    public boolean offline;
    public boolean complete;
    public boolean looping;
    public long startTime;
    /**
     * Written by setDuration and read by getCurrentPosition.
     */
    public long currentPosition;
    public boolean ad;
    /**
     * -1 until chosen. setQualityIndex keeps it within 0..2, but getQualityIndex may store the raw
     * settings speed index.
     */
    public int qualityIndex;
    public IVideoData nextVideo;
    public MediaPlayerControl adConfig;
    public int bitrate;
    public boolean pinned;
    public String source;
    /**
     * Written by both setAuthor and setVideoUrl, each mapping null to an empty string.
     */
    public String fallbackUrl;
    public String title;
    public String channel;
    public String urlKey;
    public List<VideoSource> sources;
    public int playCount;
    public int index;
    /**
     * Read by both getTitle and getPlayUrl.
     */
    public String localUrl;
    public String imageUrl;
    public String summary;


    /**
     * Strings start empty, lists start empty, and ad info and ad config start as placeholder
     * instances. A qualityIndex of -1 means no quality has been chosen yet, and getQualityIndex chooses
     * one on demand.
     */
    public VideoData() {
        title = "";
        fallbackUrl = "";
        source = "";
        channel = "";
        summary = "";
        imageUrl = "";
        localUrl = "";
        type = VideoType.UNKNOWN;
        urlKey = "";
        qualityIndex = -1;
        adInfo = NullCardHolder.getInstance();
        adConfig = NoopTracker.getInstance();
        nextVideo = VideoDataFactory.create();
        lastQuality = -1;
        children = new ArrayList<>();
        sources = new ArrayList<>();
    }

    /**
     * Only increments the counter that getPlayCount returns. resetPlayCount sets it back to 0.
     */
    @Override
    public void incrementPlayCount() {
        playCount++;
    }

    @Override
    public List<IVideoData> getChildren() {
        return this.children;
    }

    @Override
    public boolean isLoading() {
        // Reads selected, which setAutoPlay writes.
        return this.selected;
    }

    /**
     * Returns localUrl, which setPlayUrl and setPrevious write.
     */
    @Override
    public String getTitle() {
        return this.localUrl;
    }

    @Override
    public String getDescription() {
        return this.channel;
    }

    @Override
    public IVideoData getNext() {
        return this.nextVideo;
    }

    @Override
    public void setNext(IVideoData next) {
        this.nextVideo = next;
    }

    @Override
    public boolean hasNext() {
        // Reads pinned, which setMuted writes; it does not look at nextVideo.
        return this.pinned;
    }

    @Override
    public AdInfoData getAdInfoData() {
        return this.adInfo;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    /**
     * Returns the counter that incrementPlayCount increments and resetPlayCount resets.
     */
    @Override
    public int getPlayCount() {
        return this.playCount;
    }

    @Override
    public int getQualityIndex() {
        // With no sources, 1 is returned and qualityIndex is left alone, so a later non-empty
        // source list still triggers a fresh choice.
        if (sources.isEmpty()) return 1;
        // Example: settings speed index 2, with sources of quality 0 and 1 and the second marked
        // default. There is no exact match, so the default branch stores 1 and returns it; with no
        // default source, the first source's quality is stored.
        if (qualityIndex == -1) {
            // Stored directly without the 0..2 clamp, so an exact match returns the settings value
            // unchanged.
            qualityIndex = VideoSettings.getInstance().getSpeedIndex();
            for (VideoSource s : sources) {
                if (s.quality == qualityIndex) return qualityIndex;
            }
            for (VideoSource s : sources) {
                if (s.isDefault) {
                    // setQualityIndex clamps here, so a default source whose quality is outside
                    // 0..2 leaves -1, and -1 is returned.
                    setQualityIndex(s.quality);
                    return qualityIndex;
                }
            }
            // If the first element is null, the unmatched settings value stays stored and is
            // returned.
            if (sources.get(0) != null) {
                setQualityIndex(sources.get(0).quality);
            }
        }
        return qualityIndex;
    }

    @Override
    public MediaPlayerControl getAdConfig() {
        return this.adConfig;
    }

    @Override
    public List<VideoSource> getVideoSources() {
        return this.sources;
    }

    @Override
    public boolean isPaused() {
        // Reads fullscreen, which setSkippable writes.
        return fullscreen;
    }

    @Override
    public boolean isMuted() {
        // Reads autoPlay, which setPaused writes.
        return autoPlay;
    }

    @Override
    public VideoType getVideoType() {
        return type;
    }

    @Override
    public void setVideoType(VideoType videoType) {
        this.type = videoType;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setCurrentPosition(long writeTimePeriod) {
        // Writes duration, which getDuration reads; getCurrentPosition reads currentPosition,
        // which setDuration writes.
        this.duration = writeTimePeriod;
    }

    @Override
    public int getCommentCount() {
        return this.bitrate;
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        // Writes summary, which getAuthor returns; getCoverUrl reads source, which setSource
        // writes.
        this.summary = coverUrl;
    }

    @Override
    public void setVideoSources(List<VideoSource> videoSources) {
        // Null is ignored, so this setter never makes sources null; the given list reference
        // itself is stored, so later changes to that list show here.
        if (videoSources != null) {
            sources = videoSources;
        }
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.index = likeCount;
    }

    @Override
    public void setPlayedTime(long playedTime) {
        this.startTime = playedTime;
    }

    @Override
    public void setDescription(String description) {
        // Writes title, which getVideoId returns; getDescription reads channel, which setLink
        // writes.
        this.title = description;
    }

    @Override
    public void setDuration(long duration) {
        this.currentPosition = duration;
    }

    @Override
    public void setRepeatCount(int repeatCount) {
        // Writes lastQuality, which getRepeatCount reads.
        this.lastQuality = repeatCount;
    }

    @Override
    public void setChildren(List<IVideoData> childVideoDataList) {
        this.children = childVideoDataList;
    }

    @Override
    public void setLoading(boolean b) {
        // Writes interAd, which isInterAd reads; isLoading reads selected instead.
        this.interAd = b;
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.updatedAt = bufferedPosition;
    }

    @Override
    public String getVideoId() {
        return title;
    }

    @Override
    public void setPaused(boolean playing) {
        // Writes autoPlay, which isMuted reads.
        this.autoPlay = playing;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.bitrate = commentCount;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void setAuthor(String author) {
        this.fallbackUrl = author == null ? "" : author;
    }

    @Override
    public void setMuted(boolean muted) {
        // Writes pinned, which hasNext reads.
        this.pinned = muted;
    }

    @Override
    public void setQualityIndex(int currentQualityIndex) {
        // Only 0, 1 and 2 are kept. Anything else, such as 3 or -5, becomes -1, which makes
        // getQualityIndex choose again.
        this.qualityIndex = currentQualityIndex < 0 || currentQualityIndex > 2 ? -1 : currentQualityIndex;
    }

    @Override
    public String getAuthor() {
        return this.summary;
    }

    @Override
    public void setPlayUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public void setFullScreen(boolean offline) {
        // Writes offline, which isOfflinePlayback and getVideoUrl read.
        this.offline = offline;
    }

    @Override
    public String getPlayUrl() {
        return this.localUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setLive(boolean live) {
        // Writes ad, which both isLive and isAd read.
        this.ad = live;
    }

    /** Reads back what setLive stored. */
    @Override
    public boolean isLive() {
        return ad;
    }

    /** Reads back what setReplay stored. */
    @Override
    public boolean isReplay() {
        return looping;
    }

    /** Reads back what setFavorite stored. */
    @Override
    public boolean isFavorite() {
        return visible;
    }

    /** Stored where getVideoId reads it. */
    @Override
    public void setVideoId(String videoId) {
        this.title = videoId;
    }

    /** Stored as the url getVideoUrl falls back to when the video has no source. */
    @Override
    public void setVideoUrl(String videoUrl) {
        this.fallbackUrl = videoUrl == null ? "" : videoUrl;
    }

    @Override
    public boolean isPlayable() {
        // Reads looping, the same flag isReplay returns.
        return this.looping;
    }

    @Override
    public void setLink(String channel) {
        // Writes channel, which getDescription reads.
        this.channel = channel;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Writes selected, which isLoading reads.
        this.selected = autoPlay;
    }

    @Override
    public long getBufferedPosition() {
        return this.updatedAt;
    }

    @Override
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    @Override
    public void setReplay(boolean replay) {
        this.looping = replay;
    }

    @Override
    public void setSkippable(boolean skippable) {
        // Writes fullscreen, which isPaused reads.
        this.fullscreen = skippable;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Writes visible, which isVisible also reads.
        this.visible = favorite;
    }

    @Override
    public void setPrevious(IVideoData previous) {
        // previous must be non-null. Most fields are filled from the getter that reads them back,
        // so this object's getters then mostly return what previous's did. Where a setter is used
        // instead, quality is clamped, a null source list is ignored, null ad info or config
        // become placeholders, and rotation is snapped again.
        this.visible = previous.isVisible();
        this.looping = previous.isPlayable();
        this.card = previous.getCard();
        this.bitrate = previous.getCommentCount();
        this.complete = previous.isComplete();
        this.currentPosition = previous.getCurrentPosition();
        this.updatedAt = previous.getBufferedPosition();
        this.duration = previous.getDuration();
        this.urlKey = previous.getLink();
        this.index = previous.getLikeCount();
        this.startTime = previous.getStartTime();
        // If previous is a VideoData with no quality chosen yet, this call makes it choose one
        // first.
        this.setQualityIndex(previous.getQualityIndex());
        // The list previous returns is assigned here, not copied.
        this.children = previous.getChildren();
        this.summary = previous.getAuthor();
        this.offline = previous.isOfflinePlayback();
        this.localUrl = previous.getTitle();
        this.videoDuration = previous.getVideoDuration();
        this.imageUrl = previous.getPlayUrl();
        this.setVideoSources(previous.getVideoSources());
        this.channel = previous.getDescription();
        this.type = previous.getVideoType();
        // previous's resolved url, from sources or its own fallback, becomes this object's
        // fallbackUrl, with null turned into an empty string.
        this.setAuthor(previous.getVideoUrl());
        this.source = previous.getCoverUrl();
        this.setAdInfoData(previous.getAdInfoData());
        this.autoPlay = previous.isMuted();
        this.selected = previous.isLoading();
        this.nextVideo = previous.getNext();
        this.setAdConfig(previous.getAdConfig());
        this.interAd = previous.isInterAd();
        this.pinned = previous.hasNext();
        this.setRotation(previous.getRotation());
        this.playCount = previous.getPlayCount();
        this.lastQuality = previous.getRepeatCount();
        this.ad = previous.isAd();
    }

    @Override
    public String getLink() {
        return urlKey;
    }

    @Override
    public int getRepeatCount() {
        return lastQuality;
    }

    @Override
    public void setAdInfoData(AdInfoData adInfoData) {
        // Null becomes the NullCardHolder instance, so this setter never stores null.
        adInfo = adInfoData == null ? NullCardHolder.getInstance() : adInfoData;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getLikeCount() {
        return index;
    }

    /**
     * Depends only on the video type, not on the flags set by setComplete or setFullScreen.
     */
    @Override
    public boolean isOffline() {
        return type == VideoType.VINE || type == VideoType.AD_VINE;
    }

    @Override
    public String getCoverUrl() {
        return source;
    }

    @Override
    public void resetPlayCount() {
        playCount = 0;
    }

    @Override
    public void setTitle(String title) {
        // Writes urlKey, which getLink reads; getTitle reads localUrl instead.
        urlKey = title;
    }

    @Override
    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void setRotation(float value) {
        final float quality;
        // Snaps to the nearest quarter turn, with boundaries at 45, 135, 225 and 315 degrees. For
        // example, 100 becomes 90, 225 becomes 180 and 300 becomes 270. Anything above 315 or at
        // most 45, including negative values and values past 360, becomes 0.
        if (value > 315F || value <= 45F) {
            quality = 0F;
        } else if (value <= 135F) {
            quality = 90F;
        } else if (value <= 225F) {
            quality = 180F;
        } else if (value <= 315F) {
            quality = 270F;
        } else {
            // Reached only for NaN, where every comparison is false.
            quality = 0;
        }

        rotation = quality;
    }

    @Override
    public void setStartTime(long startTime) {
        // Writes videoDuration, which getVideoDuration reads; getStartTime reads startTime, which
        // setPlayedTime writes.
        videoDuration = startTime;
    }

    @Override
    public void setAdConfig(MediaPlayerControl config) {
        // Null becomes the NoopTracker instance, so this setter never stores null.
        adConfig = config == null ? NoopTracker.getInstance() : config;
    }

    /**
     * Starts from the first source, and any default-flagged source seen during the scan replaces
     * it. An exact quality match wins and ends the scan, and an empty list gives null. Example:
     * with qualities 0 (default), 1 and 2, index 2 gives the quality-2 source, and index -1 gives
     * the quality-0 default.
     */
    public VideoSource findSource(int qualityIndex) {
        VideoSource source = sources.isEmpty() ? null : sources.get(0);
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).isDefault) {
                source = sources.get(i);
            }
            if (sources.get(i).quality == qualityIndex) {
                source = sources.get(i);
                break;
            }
        }
        return source;
    }

    @Override
    public boolean isOfflinePlayback() {
        return offline;
    }

    @Override
    public String getType() {
        // Uses the stored field, not getQualityIndex, so before any choice the lookup runs with -1
        // and normally lands on the default or first source.
        VideoSource source = findSource(qualityIndex);
        if (source != null) {
            return source.type;
        }
        return "";
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    @Override
    public String getVideoUrl() {
        // The offline flag from setFullScreen takes priority over every source.
        if (offline) {
            return localUrl;
        }

        VideoSource source = findSource(qualityIndex);
        if (source != null) {
            // A url without an http or https scheme is treated as a key: 'abc' becomes a fixed
            // lookup address ending in '?key=abc'.
            if (!source.url.startsWith("http://") && !source.url.startsWith("https://")) {
                return "http://video.media-host.example/video/get-url?key=" + source.url;
            } else {
                return source.url;
            }
        }
        // findSource returns null for an empty source list, which leads here.
        return fallbackUrl;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isAd() {
        return ad;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public boolean isInterAd() {
        return interAd;
    }
}
