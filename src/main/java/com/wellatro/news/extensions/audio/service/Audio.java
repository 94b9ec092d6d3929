/*
 * Describes one playable audio item for the player, built from an AudioCard together with the page
 * it was opened from. It can stand for one of the card's related audios or for the card itself.
 * Two Audio objects are equal when their mUrl values match, whatever their other fields hold.
 * allowToListen decides playback access from the free and bought flags, and the nested Player
 * sends the audio_play analytics event.
 */
package com.wellatro.news.extensions.audio.service;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.AudioCard;

import unnamed.AnalyticsReporter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class Audio implements Serializable {


    public static final long serialVersionUID = 3L;

    /**
     * Both constructors overwrite this default with the source's audio url, and equals compares
     * this field.
     */
    public String mUrl = "dummy"; // unique id
    public String mTitle = "";
    public int mPos = -1;

    public String mBelongsToDocId; // doc id for the audio.

    public String mChannelId;

    public String mAudioSrc;

    public String mAudioInfo;

    public String mLogMeta;

    public static String AUDIO_FROM_IFENG = "ifeng";

    public String mRid;
    public boolean mIsFree;
    public boolean mBought;
    public String docId;
    public BigDecimal mPrice;

    public String mImpId;
    public String mImageUrl;
    public AudioCard.AdInfo mAdInfo;

    public Audio(AudioCard card, AudioCard.RelatedAudio audio, PageInfo info) {
        mTitle = audio.mTitle;
        mUrl = audio.mAudioUrl;
        mPos = audio.mPos;
        mAudioSrc = audio.mAudioSrc;
        mAudioInfo = audio.mAudioInfo;
        mIsFree = audio.isFree;
        mBought = audio.wasBought;
        docId = audio.docId;
        mPrice = audio.price;
        mRid = audio.rid;
        mBelongsToDocId = card.id;
        // With a non-empty rid, the audio's own docId replaces the card id; e.g. a related audio
        // with rid set belongs to its docId rather than to the card.
        if (!TextUtils.isEmpty(mRid)) {
            mBelongsToDocId = audio.docId;
        }
        mChannelId = card.channelId;
        mPageInfo = info;
        mLogMeta = card.log_meta;
        mImpId = card.impId;
        List<String> imageUrls = card.imageUrls;
        mImageUrl = (imageUrls != null && !imageUrls.isEmpty()) ? card.imageUrls.get(0) : null; // 缩略图
        // Falls back to the card's single image when the url list gives none or an empty string.
        if (TextUtils.isEmpty(mImageUrl)) {
            mImageUrl = card.image;
        }

        mAdInfo = card.mAdInfo;
    }

    public Audio(AudioCard card, PageInfo info) {
        mTitle = card.title;
        mBelongsToDocId = card.id;
        mUrl = card.mAudioUrl;
        mPos = card.mAIndex;

        mChannelId = card.channelId;
        mAudioSrc = card.mAudioSrc;
        mAudioInfo = card.mAudioInfo;

        mPageInfo = info;
        mLogMeta = card.log_meta;
        mImpId = card.impId;
        List<String> imageUrls = card.imageUrls;
        // Unlike the related-audio constructor, there is no fallback to card.image here, and the
        // free, bought, price and rid fields stay at their defaults.
        mImageUrl = (imageUrls != null && !imageUrls.isEmpty()) ? card.imageUrls.get(0) : null; // 缩略图
        mAdInfo = card.mAdInfo;
    }

    /**
     * True if the audio is free or bought; with the card-only constructor both flags stay false,
     * so this returns false.
     */
    public boolean allowToListen() {
        return mIsFree || mBought;
    }

    public static class PageInfo {
        public String pageId;
        public String pageType;
        public String pageSource;

        public static PageInfo create(String pageId, String pageType, String pageSource) {
            PageInfo info = new PageInfo();
            info.pageId = pageId;
            info.pageType = pageType;
            info.pageSource = pageSource;
            return info;
        }
    }

    public PageInfo mPageInfo;

    /**
     * A play started from a page: AudioCardAction reports a tap on an audio card with the audio's
     * id, the channel it was listed in and where the tap came from ("ch", a channel list), as
     * PageInfo carries them for the player's own reports (AudioPlayReporter).
     */
    public static final class Player {
        private Player() {
        }

        /**
         * Puts the three values under audioId, pageType and pageSource, so the channel name is
         * reported as pageType. It then sends them as audio_play with a null first argument.
         */
        public static void play(String audioId, String channelName, String from) {
            HashMap<String, String> params = new HashMap<>();
            AnalyticsReporter.putParam(params, "audioId", audioId);
            AnalyticsReporter.putParam(params, "pageType", channelName);
            AnalyticsReporter.putParam(params, "pageSource", from);
            AnalyticsReporter.reportEventWithParams(null, "audio_play", params);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Audio)) return false;

        Audio audio = (Audio) o;

        return mUrl.equals(audio.mUrl);
    }
}
