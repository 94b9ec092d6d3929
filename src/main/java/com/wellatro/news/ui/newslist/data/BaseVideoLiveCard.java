package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import unnamed.UgcCard;
import unnamed.WeMediaView;

/**
 * The common part of the video cards (ctype "video_live" and its variants): the video itself
 * (duration, play count, cover and its size, display mode, the SDK that plays it), the
 * uploader ("wemedia_info" or the UGC author), tags, and the playback report data.
 * {@link #parseCardFields(JSONObject, BaseVideoLiveCard)} reads these keys of a video document.
 */
public class BaseVideoLiveCard extends ContentCard implements UgcCard, WeMediaView {
    public static final long serialVersionUID = 1L;

    // the video
    public int videoDuration;
    public int playTimes;
    public String mCoverPicture;
    public int picWidth;
    public int picHeight;
    public boolean specialSize;
    public int mDisplayMode;
    public int finishMode;
    public String mSdkProvider;
    public String mSdkVideoId;
    public YoukuVideoCard youkuCard;
    public String wmCopyright;
    public String description;
    public List<String> mKeywords;
    public List<String> mVsctList;
    public List<String> mVsctShowList;

    // the uploader
    public String sourceId;
    public String sourceFromId;
    public String sourceName;
    public String sourcePic;
    public String sourceType;
    public String sourceSummary;
    public int followerCount;
    public boolean isBrandPlan;
    public UgcInfo ugcInfo;
    public Channel weMediaChannel;
    public ThemeVineInfo themeVineInfo;
    public CityInfo cityInfo;
    public HotEventInfo hotEventInfo;

    // playback state kept on the client
    public String srcDocId;
    public String mashType;
    public PushMeta pushMeta;
    public boolean isRecommended;
    public boolean mPlayInContent;
    public boolean forceFetch;
    public boolean hasGetRecommendVideo;
    public MediaOnlineReportData onlineReportData = new MediaOnlineReportData();

    /**
     * Fills the card, document and video fields of {@code card} from a video document.
     */
    public static void parseCardFields(JSONObject jo, BaseVideoLiveCard card) {
        if (jo == null || card == null) {
            return;
        }
        ContentCard.fromJSON(card, jo);
        card.mediaType = 2;
        card.videoDuration = jo.optInt("duration");
        card.playTimes = jo.optInt("play_times");
        card.mCoverPicture = jo.optString("cover_picture", null);
        card.picWidth = jo.optInt("pic_width");
        card.picHeight = jo.optInt("pic_height");
        card.specialSize = jo.optBoolean("special_size", card.picWidth > 0 && card.picHeight > card.picWidth);
        card.mDisplayMode = jo.optInt("display_mode");
        card.finishMode = jo.optInt("finish_mode");
        card.mSdkProvider = jo.optString("sdk_provider");
        card.mSdkVideoId = jo.optString("sdk_video_id");
        card.wmCopyright = jo.optString("wm_copyright");
        card.description = jo.optString("description");
        card.followerCount = jo.optInt("follower_count");
        card.isBrandPlan = jo.optBoolean("is_brand_plan");
        card.mKeywords = stringList(jo.optJSONArray("keywords"));
        card.mVsctList = stringList(jo.optJSONArray("vsct"));
        card.mVsctShowList = stringList(jo.optJSONArray("vsct_show"));
        card.themeVineInfo = ThemeVineInfo.fromJSON(jo.optJSONObject("theme_info"));

        Gson gson = new Gson();
        JSONObject youku = jo.optJSONObject("youku");
        if (youku != null) {
            card.youkuCard = gson.fromJson(youku.toString(), YoukuVideoCard.class);
        }
        JSONObject ugc = jo.optJSONObject("ugc_info");
        if (ugc != null) {
            card.ugcInfo = gson.fromJson(ugc.toString(), UgcInfo.class);
        }
        JSONObject city = jo.optJSONObject("city_info");
        if (city != null) {
            card.cityInfo = gson.fromJson(city.toString(), CityInfo.class);
        }

        JSONObject weMedia = jo.optJSONObject("wemedia_info");
        if (weMedia != null) {
            card.weMediaChannel = Channel.fromJSON(weMedia);
            card.sourceId = weMedia.optString("channel_id");
            card.sourceFromId = weMedia.optString("fromId");
            card.sourceName = weMedia.optString("name");
            card.sourcePic = weMedia.optString("image");
            card.sourceType = weMedia.optString("type");
            card.sourceSummary = weMedia.optString("summary");
        } else {
            card.sourceName = card.source;
        }
    }

    private static List<String> stringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            String s = array.optString(i);
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public UgcInfo getUgcInfo() {
        return ugcInfo;
    }

    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    public ThemeVineInfo getSingleThemeVineInfo() {
        return themeVineInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public HotEventInfo getHotEventInfo() {
        return hotEventInfo;
    }

    /** A video whose cover is not the usual landscape size (shown full height). */
    public boolean isSpecialSize() {
        return specialSize;
    }

    public boolean isYoukuCard() {
        return youkuCard != null || "youku".equalsIgnoreCase(mSdkProvider);
    }

    public boolean isKuaishou() {
        return "kuaishou".equalsIgnoreCase(mSdkProvider);
    }

    public boolean is1905Card() {
        return "1905".equalsIgnoreCase(mSdkProvider);
    }

    public boolean isKeepCard() {
        return "keep".equalsIgnoreCase(mSdkProvider);
    }

    public boolean isMiguShortVideo() {
        return "migu".equalsIgnoreCase(mSdkProvider);
    }

    /** UGC videos go through review; other videos count as passed. */
    public boolean isPassReview() {
        return !(ugcInfo instanceof ProfileInfo) || ((ProfileInfo) ugcInfo).isPassReview();
    }

    public boolean isUnderReview() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isUnderReview();
    }

    public boolean isReviewFailed() {
        return ugcInfo instanceof ProfileInfo && ((ProfileInfo) ugcInfo).isReviewFailed();
    }

    @Override
    public PageType getPageType() {
        return PageType.Video;
    }

    @Override
    public void copyContent(com.wellatro.news.data.card.Card src, boolean copyWithId) {
        super.copyContent(src, copyWithId);
        if (!(src instanceof BaseVideoLiveCard)) {
            return;
        }
        BaseVideoLiveCard c = (BaseVideoLiveCard) src;
        videoDuration = c.videoDuration;
        playTimes = c.playTimes;
        mCoverPicture = c.mCoverPicture;
        picWidth = c.picWidth;
        picHeight = c.picHeight;
        specialSize = c.specialSize;
        mDisplayMode = c.mDisplayMode;
        finishMode = c.finishMode;
        mSdkProvider = c.mSdkProvider;
        mSdkVideoId = c.mSdkVideoId;
        youkuCard = c.youkuCard;
        wmCopyright = c.wmCopyright;
        description = c.description;
        mKeywords = c.mKeywords;
        mVsctList = c.mVsctList;
        mVsctShowList = c.mVsctShowList;
        sourceId = c.sourceId;
        sourceFromId = c.sourceFromId;
        sourceName = c.sourceName;
        sourcePic = c.sourcePic;
        sourceType = c.sourceType;
        sourceSummary = c.sourceSummary;
        followerCount = c.followerCount;
        isBrandPlan = c.isBrandPlan;
        ugcInfo = c.ugcInfo;
        weMediaChannel = c.weMediaChannel;
        themeVineInfo = c.themeVineInfo;
        cityInfo = c.cityInfo;
        hotEventInfo = c.hotEventInfo;
        srcDocId = c.srcDocId;
        pushMeta = c.pushMeta;
    }
}
