/*
 * Parses an audio feed card: the main audio, up to three related audios trimmed to start at the
 * main one, up to three recommended audio cards, channels of type "fm" for the bottom navigation,
 * and an optional nested ad for one display type. Recommended cards are parsed by the same
 * fromJSON, so nesting recurses, and they inherit the parent's group ids. After parsing,
 * addMoreRelatedAudios can swap in a longer related list, and the action id is set and read at
 * runtime. RelatedAudio and AdInfo are the serializable value types the card carries.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioPlayable;
import unnamed.AudioRelated;

public class AudioCard extends ContentCard implements AudioPlayable, AudioRelated {
    public static final long serialVersionUID = 4L;

    /**
     * JSON key names shared by the main audio and each related audio entry; they are static but
     * not final, so they can be reassigned.
     */
    public static String SRC_PHEONIX_FM = "ifeng";
    public static String AUDIO_SOURCE = "audio_src";
    public static String AUIDO_INFO = "audio_id";
    /**
     * Final, so fromJSON clears and refills this same list rather than replacing it.
     */
    public final List<Channel> channelList = new ArrayList<>();
    /**
     * Number of related entries cut from the front during parsing, i.e. the original audio_index
     * when it was non-zero.
     */
    public int mMainAudioOffset;
    public String mAudioUrl;
    public String mAudioSrc;
    public String mAudioInfo;
    /**
     * Index of the main audio within the related list; after parsing it is always 0 once
     * related_audios was present and the index was non-zero.
     */
    public int mAIndex = -1;
    public List<RelatedAudio> mRelatedAudios = new ArrayList<>();
    /**
     * Total count reported by the server, independent of how many related entries were kept.
     */
    public int mTotalRelatedAudioCount;
    public List<AudioCard> mRecommendedAudioCards = new ArrayList<>();
    public int mDuration;
    /**
     * Transient, so it is lost when the card is serialized and must be set again.
     */
    public transient String mActionId;
    public AdInfo mAdInfo;

    /**
     * Returns null only for null input; every other problem either skips an entry or, for the
     * nested ad, sets displayType to -1.
     */
    @Nullable
    public static AudioCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        boolean hasError = false;
        AudioCard audioCard = new AudioCard();
        ContentCard.fromJSON(audioCard, json);
        // Keeps the raw JSON text alongside the parsed fields.
        audioCard.fullJsonContent = json.toString();
        // main audio
        audioCard.mAudioUrl = json.optString("audio_url");
        audioCard.mAIndex = json.optInt("audio_index", 0);
        //主播放默认时长为25min
        audioCard.mDuration = json.optInt("duration", 1500);
        //主播放来源和ID
        audioCard.mAudioSrc = json.optString(AUDIO_SOURCE);
        audioCard.mAudioInfo = json.optString(AUIDO_INFO);

        // related audios
        JSONArray ra = json.optJSONArray("related_audios");
        if (ra != null) {
            // Only the first three array slots are examined, and mPos keeps the slot index even
            // when an earlier slot was skipped. For example, if slot 0 lacks a title, the kept
            // entries have positions 1 and 2.
            for (int i = 0; i < ra.length() && i < 3; i++) {
                JSONObject raJson = ra.optJSONObject(i);
                if (raJson == null) {
                    continue;
                }
                String title = raJson.optString("title");
                String audioUrl = raJson.optString("audio_url");
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(audioUrl)) {
                    continue;
                }
                //Json中获取音频来源和ID
                String mAudioSrc = raJson.optString(AUDIO_SOURCE);
                String mAudioInfo = raJson.optString(AUIDO_INFO);

                audioCard.mRelatedAudios.add(new RelatedAudio(title, audioUrl, i, mAudioSrc,mAudioInfo));
            }
            // drop the audios before the main one and shift the positions
            if (audioCard.mAIndex != 0) {
                // Trimming works on list index, not mPos. Example: mAIndex 1 with kept positions
                // 0,1,2 gives subList(1,3), leaving positions 1,2, which shift to 0,1, and
                // mMainAudioOffset is 1. The result is a copy of the kept entries.
                audioCard.mMainAudioOffset = audioCard.mAIndex;
                // The Math.min guard keeps subList in range when the index exceeds the kept count.
                // For example, mAIndex 5 with 2 entries gives subList(2,2), an empty list.
                int total = audioCard.mRelatedAudios.size();
                audioCard.mRelatedAudios = new ArrayList<>(audioCard.mRelatedAudios.subList(Math.min(audioCard.mAIndex, total), total));
                for (RelatedAudio relatedAudio : audioCard.mRelatedAudios) {
                    relatedAudio.mPos -= audioCard.mAIndex;
                }
                audioCard.mAIndex = 0;
            }
            // The total count is read only inside this branch, so it stays 0 when "related_audios"
            // is missing.
            audioCard.mTotalRelatedAudioCount = json.optInt("audio_count", 0);
        }

        JSONArray recommendAudios = json.optJSONArray("recommend_audio");
        if (recommendAudios != null) {
            // Entries whose ctype is not "audio" are skipped; a missing ctype counts as "news". As
            // with related audios, only the first three slots are examined.
            for (int i = 0; i < recommendAudios.length() && i < 3; i++) {
                JSONObject recommendJson = recommendAudios.optJSONObject(i);
                if (recommendJson == null || !"audio".equalsIgnoreCase(recommendJson.optString("ctype", "news"))) {
                    continue;
                }
                AudioCard relatedAudioCard = AudioCard.fromJSON(recommendJson);
                if (relatedAudioCard != null) {
                    // Recommended cards take the parent's group ids, overriding whatever their own
                    // JSON gave.
                    relatedAudioCard.groupFromId = audioCard.groupFromId;
                    relatedAudioCard.groupId = audioCard.groupId;
                    audioCard.mRecommendedAudioCards.add(relatedAudioCard);
                }
            }
        }

        // channel list中的bottom channels
        audioCard.channelList.clear();
        // "bottom_navigation" wins whenever present; "bottom_channels" is read only without it. In
        // both paths only channels whose type equals "fm" are kept.
        JSONObject nav = json.optJSONObject("bottom_navigation");
        if (nav != null) {
            Channel chn = Channel.fromJSON(nav);
            if (chn != null && TextUtils.equals("fm",chn.type)) {
                audioCard.channelList.add(chn);
            }
        } else {
            JSONArray array = json.optJSONArray("bottom_channels");
            if (array != null) {
                JSONObject object;
                Channel chn;
                for (int i = 0; i < array.length(); i++) {
                    object = array.optJSONObject(i);
                    if (object != null) {
                        chn = Channel.fromJSON(object);
                        if (chn != null && TextUtils.equals("fm",chn.type)) {
                            audioCard.channelList.add(chn);
                        }
                    }
                }
            }
        }

        // For display type 160 the ad arrives as a JSON string. An empty string, unparsable text
        // or an ad that fails isIntegral sets displayType to -1 instead of attaching the ad.
        if (audioCard.displayType == 160) {
            String ad = json.optString("nested_ad");
            AdInfo tmp = null;
            if (TextUtils.isEmpty(ad)) {
                hasError = true;
            } else {
                JSONObject adObj = null;
                try {
                    adObj = new JSONObject(ad);
                } catch (JSONException e) {
                    hasError = true;
                }
                if (!hasError) {
                    tmp = new AdInfo();
                    tmp.adsContent = adObj.optString("adsContent");
                    tmp.adsPic = adObj.optString("adsPic");
                    tmp.iconPic = adObj.optString("iconPic");
                    tmp.bannerUrl = adObj.optString("bannerUrl");
                    tmp.bannerPic = adObj.optString("bannerPic");
                    // Defaulting both times to -1 makes a missing pair fail isIntegral, since -1
                    // >= -1.
                    tmp.startTime = adObj.optLong("startTime", -1L);
                    tmp.endTime = adObj.optLong("endTime", -1L);
                    hasError = !tmp.isIntegral();
                }
            }
            if (hasError) {
                audioCard.displayType = -1;
            } else {
                audioCard.mAdInfo = tmp;
            }
        }

        return audioCard;
    }

    /**
     * Replaces the list rather than appending, and keeps the caller's list object. A null or empty
     * argument leaves the current list untouched.
     */
    public void addMoreRelatedAudios(List<RelatedAudio> relateAudios) {
        if (relateAudios != null && !relateAudios.isEmpty()) {
            mRelatedAudios = relateAudios;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Reports 1 without reading the cursor.
     */
    @Override
    public int readFromDB(Cursor cursor) {
        return 1;
    }

    @Override
    public boolean supportPrefetch() {
        return false;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    @Override
    public PageType getPageType() {
        return PageType.Audio;
    }

    public String getActionId() {
        return mActionId;
    }

    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }

    /**
     * One related audio entry; mPos is its position relative to the main audio after trimming.
     */
    public static class RelatedAudio implements Serializable {
        public static final long serialVersionUID = 4L;
        public String mTitle;
        public String mAudioUrl;
        public int mPos;
        public String mAudioSrc;
        public String mAudioInfo;

        public String docId;
        public String rid;
        public boolean isFree = true;
        public BigDecimal price = new BigDecimal(0);
        public boolean wasBought = false;

        public RelatedAudio(String title, String audioUrl, int pos, String src, String info) {
            mTitle = title;
            mAudioUrl = audioUrl;
            mPos = pos;
            mAudioSrc = src;
            mAudioInfo = info;
        }

        /**
         * Equality uses position, title, URL, source and info only; docId, rid and the purchase
         * fields are ignored, matching hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || RelatedAudio.class != o.getClass()) return false;

            RelatedAudio that = (RelatedAudio) o;
            return (mPos == that.mPos)
                    && ( mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null)
                    && ( mAudioUrl != null ? mAudioUrl.equals(that.mAudioUrl) : that.mAudioUrl == null)
                    && ( mAudioSrc != null ? mAudioSrc.equals(that.mAudioSrc) : that.mAudioSrc == null)
                    && ( mAudioInfo != null ? mAudioInfo.equals(that.mAudioInfo) : that.mAudioInfo == null);
        }

        @Override
        public int hashCode() {
            int result = mTitle != null ? mTitle.hashCode() : 0;
            result = 31 * result + (mAudioUrl != null ? mAudioUrl.hashCode() : 0);
            result = 31 * result + mPos;
            result = 31 * result + (mAudioSrc != null ? mAudioSrc.hashCode() : 0);
            result = 31 * result + (mAudioInfo != null ? mAudioInfo.hashCode() : 0);
            return result;
        }
    }

    public static class AdInfo implements Serializable {
        public static final long serialVersionUID = 4L;

        public String adsContent;
        public String adsPic;
        public String iconPic;
        public String bannerUrl;
        public String bannerPic;
        public long startTime;
        public long endTime;

        /**
         * True outside the inclusive range. For example, with start 100 and end 200, 200 is valid
         * and 201 is not.
         */
        public boolean timeInvalid(long currentTime) {
            return (currentTime < startTime)
                    || (currentTime > endTime);
        }

        /**
         * Requires all five text fields to be non-empty and startTime strictly before endTime.
         */
        private boolean isIntegral() {
            return !(TextUtils.isEmpty(adsContent)
                    || TextUtils.isEmpty(adsPic)
                    || TextUtils.isEmpty(iconPic)
                    || TextUtils.isEmpty(bannerUrl)
                    || TextUtils.isEmpty(bannerPic)
                    || startTime >= endTime);
        }
    }
}
