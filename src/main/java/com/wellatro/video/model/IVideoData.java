/*
 * Declares the state a player keeps for one video item: source and cover URLs, playback position
 * and flags, counters, ad data and layout type. Items form a sequence through setNext,
 * setPrevious, getNext and hasNext, and can hold nested items through getChildren. The interface
 * only names accessors; how values are stored, checked or kept consistent is left to each
 * implementation.
 */
package com.wellatro.video.model;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.data.card.Card;

import java.util.List;

import unnamed.AdInfoData;
import unnamed.MediaPlayerControl;
import unnamed.NullableType;

public interface IVideoData extends NullableType {
    /**
     * Layout category of the item. Ad placements, the _V2 variants and the VINE kinds are separate
     * constants, so a switch over this enum must list each one.
     */
    public enum VideoType {
        UNKNOWN,
        FLOW,
        LARGE,
        ARTICLE_STICK,
        ARTICLE_SCROLL,
        IMMERSE,
        AD_FLOW,
        AD_FLOW_SCALE_CHANGE,
        AD_FLOW_VINE,
        AD_LARGE,
        AD_ARTICLE,
        AD_CONTENT,
        VR,
        VR_FULL,
        ARTICLE_STICK_V2,
        ARTICLE_SCROLL_V2,
        LOCAL,
        VINE,
        AD_VINE,
    }

    String getVideoUrl();

    void setVideoUrl(String videoUrl);

    String getCoverUrl();

    void setCoverUrl(String coverUrl);

    /**
     * Position and buffered position are plain longs with no unit or range stated here.
     */
    long getCurrentPosition();

    void setCurrentPosition(long currentPosition);

    long getStartTime();

    void setStartTime(long startTime);

    boolean isFavorite();

    void setFavorite(boolean isFavorite);

    boolean isMuted();

    void setMuted(boolean isMuted);

    float getRotation();

    void setRotation(float rotation);

    /**
     * No setter is declared for this value, while getDuration pairs with setDuration; nothing here
     * relates the two.
     */
    long getVideoDuration();

    /**
     * Write-only in this contract: no matching getter is declared.
     */
    void setPlayedTime(long playedTime);

    String getAuthor();

    void setAuthor(String author);

    String getLink();

    void setLink(String link);

    String getTitle();

    void setTitle(String title);

    void setVideoType(VideoType videoType);

    VideoType getVideoType();

    void setPlayUrl(String playUrl);

    String getPlayUrl();

    boolean isPaused();

    void setPaused(boolean isPaused);

    boolean isComplete();

    /** Whether the item can be played now (it has a playable source). */
    boolean isPlayable();

    /** Whether playback runs from a downloaded file. */
    boolean isOfflinePlayback();

    /** Whether another item follows this one in the sequence. */
    boolean hasNext();

    /** The source the player fetches (a URL or an SDK video id). */
    void setSource(String source);

    void setImageUrl(String imageUrl);

    boolean isAd();

    boolean isInterAd();

    boolean isVisible();

    /**
     * No getPrevious is declared. Setting next on one item does not, by this contract, set
     * previous on the other, so the links are made one side at a time.
     */
    IVideoData getNext();

    void setNext(IVideoData next);

    void setPrevious(IVideoData previous);

    boolean isReplay();

    void setReplay(boolean isReplay);

    void setSkippable(boolean skippable);

    /**
     * These counts are set separately, and nothing here keeps the play count below the repeat count.
     */
    void setLikeCount(int likeCount);

    /**
     * Changes only through incrementPlayCount and resetPlayCount, since no setter is declared.
     */
    int getPlayCount();

    void setRepeatCount(int repeatCount);

    int getQualityIndex();

    void setDuration(long duration);

    long getDuration();

    boolean isLoading();

    void setLoading(boolean isLoading);

    void setAutoPlay(boolean autoPlay);

    void setCard(Card card);

    Card getCard();

    void setAdConfig(MediaPlayerControl adConfig);

    MediaPlayerControl getAdConfig();

    void setVideoSources(List<VideoSource> videoSources);

    List<VideoSource> getVideoSources();

    int getRepeatCount();

    String getDescription();

    void setDescription(String description);

    String getType();

    void incrementPlayCount();

    void setComplete(boolean isComplete);

    boolean isOffline();

    void setAdInfoData(AdInfoData adInfoData);

    AdInfoData getAdInfoData();

    void setQualityIndex(int qualityIndex);

    void setCommentCount(int commentCount);

    int getLikeCount();

    void setBufferedPosition(long bufferedPosition);

    long getBufferedPosition();

    String getVideoId();

    void setVideoId(String videoId);

    /**
     * Children are full IVideoData items, so each may carry its own next links and children.
     */
    List<IVideoData> getChildren();

    void setChildren(List<IVideoData> children);

    void setFullScreen(boolean fullScreen);

    int getCommentCount();

    boolean isLive();

    void setLive(boolean live);

    void resetPlayCount();
}
