package com.wellatro.ad.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.bean.SNMonitorBean;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger4;

/**
 * An ad delivered by the app's own ad server: a feed ad card (ctype "advertisement"), a buoy,
 * floating or related-news ad, and the base of the splash and reward ad configs. The fields from
 * colId to nonce are the columns of AdvertisementCardDao's table. The other fields come from the
 * ad JSON (keys named as the fields unless noted) or are runtime state set by the views and
 * reporters; the monitor URL arrays are also kept as JSON array strings so a stored card can
 * rebuild them (convertStringArray).
 */
public class AdvertisementCard extends Card implements Serializable {
    public static final long serialVersionUID = 23L;
    public static final String TAG = "AdvertisementCard";

    // Columns of the ADVERTISEMENT_CARD table.
    public Long colId;
    public long aid;
    public String eid;
    public String tid;
    public String adsFrom;
    public String ex;
    public String clickMonitorUrlsStr;
    public String viewMonitorUrlsStr;
    public String dspName;
    public String adMessage;
    public int template;
    public int externalApp;
    public int showShare;
    public int playSound;
    public int reportEvent;
    public int adDuration;
    public String imageUrl;
    public String localImageFilePath;
    public String deeplinkUrl;
    public String hybridContentString;
    public int type;
    public String clickUrl;
    public String adChannelId;
    public String adChannelName;
    public String adChannelType;
    public String adChannelImage;
    public String docId;
    public String miniProgramId;
    public String miniProgramPath;
    public boolean specialFreqCtrl;
    public int remainingViewNum;
    public String action;
    public String actionParams;
    public int displayPosition;
    public String net;
    public String event;
    public long time;
    public String packageName;
    public long downloadId;
    public String newDownloadId;
    public long expireTime;
    public long startTime;
    public int startAppStore;
    public int position;
    public int downloadStatus;
    public int downloadProgress;
    public long downloadFinishTime;
    public String stdMonitorUrlStr;
    public String fidMonitorUrlStr;
    public String stiMonitorUrlStr;
    public String fiiMonitorUrlStr;
    public String snMonitorUrlJson;
    public String apkChannel;
    public String appRef;
    public String appClientId;
    public String appSignature;
    public String nonce;

    // Parsed from the ad JSON, not stored.
    public String summary;
    public String[] image_urls;
    public String UI_type;
    public String actionDescription;
    public String actionUrl;
    public String adTag;
    public String flagColor;
    public boolean noAdTag;
    public String[] bottomImageUrls;
    public String businessCenter;
    public int button_type;
    public String click_url_bottom;
    public String origin_click_url_bottom;
    public String conversionLink;
    public double distance;
    public double latitude;
    public double longitude;
    public String locationInfo;
    public String phoneNumber;
    public String gifUrl;
    public int width;
    public int height;
    public String horizontalImage;
    public String huodongButtonName;
    public String huodongButtonDesc;
    public String huodongFormUrl;
    public String huodongIconUrl;
    public int interactType;
    public boolean isAutoplay;
    public int maxLoopCount;
    public String[] multiUrls;
    public String[] multipleTitles;
    public String[] multi_headlines;
    public String[] multi_subtitles;
    public String[] subtitle_urls;
    public String mutuallyCount;
    public String subTitle;
    public String thirdAdClickUrl;
    public int video_type;
    public String vineBtnColor;
    public int vineBtnShowTime;
    public int vineBtnDiscolorationTime;
    public long videoScaleTime;
    public long videoZoomingTime;
    public String openUrl;
    /** 1: the open url (deep link) is tried before the download (AdClickHandler3); JSON "skip_type". */
    public int cardSkipType;
    public int sdkType;

    /** Id of the view (web page or card) that showed this ad; sent back with every report. */
    public long viewId;
    /** False when the page that opened the ad supplied viewId itself (AdReporter keeps it). */
    public boolean shouldResetViewId = true;
    public int viewType;
    public String viewno;
    public String[] clickMonitorUrls;
    public String[] viewMonitorUrls;
    public String[] firstMonitorUrls;
    public String[] midMonitorUrls;
    public String[] thirdMonitorUrls;
    public String[] playMonitorUrls;
    public String[] finishMonitorUrls;
    public String[] s5MonitorUrls;
    public String[] s15MonitorUrls;
    public String[] s30MonitorUrls;
    public String[] startDownloadMonitorUrls;
    public String[] finishDownloadMonitorUrls;
    public String[] startInstallMonitorUrls;
    public String[] finishInstallMonitorUrls;
    public ArrayList<SNMonitorBean> snMonitorUrls = new ArrayList<>();
    /** Parsed form of hybridContentString, filled by parseHybridContent. */
    public HybridContent mHybridContent;
    /** Pages of a multi-click (gallery, multi-video splash) ad, from "MultiClickType". */
    public List<MultiClickTypeEntity> multiClickType = new ArrayList<>();
    /** Tags drawn over the ad image, from "tags". */
    public List<ImageTagEntity> imageTags = new ArrayList<>();
    /** Fallback extension shown beside a vine video ad, from "videoExtension". */
    public VideoExtension videoExtension;
    /** Ad shown instead when a third-party (SDK) slot could not be filled, from "optionalAdsCard". */
    public AdvertisementCard optionalAdsCard;
    public String videoLocalPath;
    public int videoDuration;
    public boolean videoAutoPlay;

    // Runtime state.
    /** Docid of the article page that asked for this ad (related-ads request). */
    public String mContentDocId;
    /** Source of the document the ad is shown under (comment page), sent with reports. */
    public String docSource;
    public String wemediaId;
    public String audioSrc;
    /** Local file of the downloaded background image (AdCardImageLoader). */
    public String backgroundImagePath;
    public int allNum;
    public int viewedNum;
    public int currentPosition;
    public long loadingTime;
    public boolean hasScaleVideo;
    public boolean hasZoomingVideo;
    public boolean isScaleAd;
    /** Splash session kind set by the splash manager (2 = picked at launch, 3 = hot start). */
    public int session;
    public int startAppStoreStatus;
    public boolean thirdAdHasExpose;
    /** Click data of a third-party (Tencent, Baidu, ...) ad, built when it is clicked. */
    public ThirdAdData thirdAdData;
    /** The SDK ad (TouTiaoFeedAdData) that fills this slot; not serialized with the card. */
    public transient Object touTiaoAdData;

    public AdvertisementCard() {
    }

    /**
     * Parses one ad as the ad server sends it (feed "advertisement" card, buoy, floating ad,
     * related ad). Returns null only for a null object; a field that fails to parse is logged and
     * the card keeps what was read before it.
     */
    public static AdvertisementCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdvertisementCard card = new AdvertisementCard();
        try {
            Card.fromJson(card, json);
            card.parseAdFields(json);
        } catch (Exception e) {
            Logger4.logException(e);
        }
        return card;
    }

    /** As the factory of ctype "advertisement" cards: a new ad parsed from json. */
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /** Reads the ad fields of json into this card. */
    public void parseAdFields(JSONObject json) {
        aid = JsonUtils.optLong(json, "aid", -1L);
        tid = json.optString("tid");
        eid = json.optString("eid");
        ex = json.optString("ex");
        adsFrom = json.optString("adsfrom", null);
        dspName = json.optString("dspname");
        template = json.optInt("template", 0);
        type = json.optInt("type", -1);
        adDuration = json.optInt("duration", 0);
        reportEvent = json.optBoolean("report", false) ? 1 : 0;
        playSound = json.optInt("play_sound", 1);
        showShare = json.optInt("show_share", 1);
        externalApp = json.optBoolean("externalApp", true) ? 1 : 0;
        adMessage = json.optString("adMessage");
        action = json.optString("action");
        actionParams = json.optString("actionParams");
        sdkType = json.optInt("sdk_type", 0);
        startTime = parseTime(json.optString("start_time"), false);
        expireTime = parseTime(json.optString("end_time"), true);

        boolean thirdAd = ThirdAdData.isThirdAd(this);
        viewMonitorUrls = extractStringArray(json, "viewMonitorUrls", !thirdAd);
        viewMonitorUrlsStr = getJsonArrayStr(json.optJSONArray("viewMonitorUrls"));
        clickMonitorUrls = extractStringArray(json, "clickMonitorUrls", !thirdAd);
        clickMonitorUrlsStr = getJsonArrayStr(json.optJSONArray("clickMonitorUrls"));
        firstMonitorUrls = extractStringArray(json, "firstMonitorUrls", true);
        midMonitorUrls = extractStringArray(json, "midMonitorUrls", true);
        thirdMonitorUrls = extractStringArray(json, "thirdMonitorUrls", true);
        playMonitorUrls = extractStringArray(json, "playMonitorUrls", true);
        finishMonitorUrls = extractStringArray(json, "finishMonitorUrls", true);
        s5MonitorUrls = extractStringArray(json, "s5MonitorUrls", true);
        s15MonitorUrls = extractStringArray(json, "s15MonitorUrls", true);
        s30MonitorUrls = extractStringArray(json, "s30MonitorUrls", true);
        snMonitorUrls = extractSNMonitorArray(json, "sNMonitorUrls");
        snMonitorUrlJson = getJsonArrayStr(json.optJSONArray("sNMonitorUrls"));
        startDownloadMonitorUrls = extractStringArray(json, "startDownloadMonitorUrls", true);
        stdMonitorUrlStr = getJsonArrayStr(json.optJSONArray("startDownloadMonitorUrls"));
        finishDownloadMonitorUrls = extractStringArray(json, "finishDownloadMonitorUrls", true);
        fidMonitorUrlStr = getJsonArrayStr(json.optJSONArray("finishDownloadMonitorUrls"));
        startInstallMonitorUrls = extractStringArray(json, "startInstallMonitorUrls", true);
        stiMonitorUrlStr = getJsonArrayStr(json.optJSONArray("startInstallMonitorUrls"));
        finishInstallMonitorUrls = extractStringArray(json, "finishInstallMonitorUrls", true);
        fiiMonitorUrlStr = getJsonArrayStr(json.optJSONArray("finishInstallMonitorUrls"));

        // What a click opens: 0 web page, 1 channel, 2 document, 4 mini program, others a url.
        clickUrl = json.optString("click_url");
        if (!TextUtils.isEmpty(clickUrl)) {
            clickUrl = preReplaceMacro(clickUrl);
        }
        adChannelId = json.optString("channel_id");
        adChannelName = json.optString("channel_name");
        adChannelType = json.optString("channel_type");
        adChannelImage = json.optString("channel_image");
        docId = json.optString("docid");
        miniProgramId = json.optString("mini_program_id");
        miniProgramPath = json.optString("mini_program_path");
        deeplinkUrl = json.optString("deepLinkUrl");
        openUrl = json.optString("open_url");
        cardSkipType = json.optInt("skip_type");
        thirdAdClickUrl = json.optString("thirdAdClickUrl");
        conversionLink = json.optString("conversionLink");

        imageUrl = json.optString("img_url");
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = imageUrl.replace(" ", "%20");
        }
        image_urls = JsonUtils.toStringArray(json.optJSONArray("image_urls"));
        if (TextUtils.isEmpty(imageUrl) && image_urls.length > 0) {
            imageUrl = image_urls[0];
        }
        summary = json.optString("summary");
        source = json.optString("source");
        width = json.optInt("width", 0);
        height = json.optInt("height", 0);
        gifUrl = json.optString("gifUrl");
        horizontalImage = json.optString("horizontalImage");
        bottomImageUrls = JsonUtils.toStringArray(json.optJSONArray("bottomImageUrls"));
        multiUrls = JsonUtils.toStringArray(json.optJSONArray("multiUrls"));
        multipleTitles = JsonUtils.toStringArray(json.optJSONArray("multipleTitles"));
        multi_headlines = JsonUtils.toStringArray(json.optJSONArray("multi_headlines"));
        multi_subtitles = JsonUtils.toStringArray(json.optJSONArray("multi_subtitles"));
        subtitle_urls = JsonUtils.toStringArray(json.optJSONArray("subtitle_urls"));
        subTitle = json.optString("subTitle");
        UI_type = json.optString("UI_type");

        adTag = json.optString("adTag");
        flagColor = json.optString("flagColor");
        noAdTag = json.optBoolean("noAdTag", false);
        actionDescription = json.optString("actionDescription");
        actionUrl = json.optString("actionUrl");
        mutuallyCount = json.optString("mutuallyCount");
        button_type = json.optInt("button_type", 0);
        interactType = json.optInt("interactType", 0);
        huodongButtonName = json.optString("huodongButtonName");
        huodongButtonDesc = json.optString("huodongButtonDesc");
        huodongFormUrl = json.optString("huodongFormUrl");
        huodongIconUrl = json.optString("huodongIconUrl");
        phoneNumber = json.optString("phoneNumber");
        locationInfo = json.optString("locationInfo");
        businessCenter = json.optString("businessCenter");
        distance = json.optDouble("distance", -1d);
        latitude = json.optDouble("latitude", 0d);
        longitude = json.optDouble("longitude", 0d);
        origin_click_url_bottom = json.optString("click_url_bottom");
        click_url_bottom = origin_click_url_bottom;

        // Download ads.
        packageName = json.optString("package_name");
        appSignature = json.optString("app_signature");
        nonce = json.optString("nonce");
        apkChannel = json.optString("apk_channel");
        appRef = json.optString("app_ref");
        appClientId = json.optString("app_client_id");
        startAppStore = json.optInt("start_app_store", 0);

        // Video ads.
        videoUrl = json.optString("videoUrl");
        videoDuration = json.optInt("video_duration", 0);
        videoAutoPlay = json.optBoolean("videoAutoPlay", false);
        isAutoplay = json.optBoolean("isAutoplay", false);
        video_type = json.optInt("video_type", 0);
        maxLoopCount = json.optInt("maxLoopCount", 0);
        videoScaleTime = json.optLong("videoScaleTime", 0L);
        videoZoomingTime = json.optLong("videoZoomingTime", 0L);
        vineBtnColor = json.optString("vineBtnColor");
        vineBtnShowTime = json.optInt("vineBtnShowTime", 0);
        vineBtnDiscolorationTime = json.optInt("vineBtnDiscolorationTime", 0);
        JSONObject extension = json.optJSONObject("videoExtension");
        if (extension != null) {
            videoExtension = VideoExtension.fromJSON(extension);
        }

        hybridContentString = parseHybridContent(this, json.optJSONObject("hybrid_content"));
        parseMultiClickType(json);
        imageTags = toImageTags(json.optJSONArray("tags"));
        JSONObject optional = json.optJSONObject("optionalAdsCard");
        if (optional != null) {
            optionalAdsCard = fromJSON(optional);
        }

        JSONObject extraField = json.optJSONObject("extraField");
        if (extraField != null) {
            specialFreqCtrl = getExtraBooleanField(extraField.optString("specialFreqCtrl"), false);
            remainingViewNum = getExtraIntField(extraField.optString("remainingViewNum"), 0);
            displayPosition = getExtraIntField(extraField.optString("display_position"), 1);
        }
    }

    /** Reads "MultiClickType" (the pages of a multi-click ad) when present. */
    public final void parseMultiClickType(JSONObject json) {
        if (json.has("MultiClickType")) {
            multiClickType = toMultiClickType(json.optJSONArray("MultiClickType"));
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; a date without a time ends the day when
     * endOfDay. Missing or unreadable values give 0 (no limit).
     */
    public static long parseTime(String value, boolean endOfDay) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value).getTime();
        } catch (ParseException e) {
            try {
                Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
                return endOfDay ? day.getTime() + 24L * 3600 * 1000 - 1000 : day.getTime();
            } catch (ParseException e2) {
                Logger4.warn(TAG, "Unreadable ad time " + value);
                return 0L;
            }
        }
    }

    /**
     * The strings of the array under key (empty when absent); with replaceMacro the macros known
     * at parse time are filled in (preReplaceMacro). Third-party ads keep their own macros.
     */
    public static String[] extractStringArray(JSONObject json, String key, boolean replaceMacro) {
        String[] result = JsonUtils.toStringArray(json.optJSONArray(key));
        if (replaceMacro) {
            for (int i = 0; i < result.length; i++) {
                result[i] = preReplaceMacro(result[i]);
            }
        }
        return result;
    }

    /** Parses the "sNMonitorUrls" entries: {"second": n, "monitorUrls": [...]}. */
    public static ArrayList<SNMonitorBean> extractSNMonitorArray(JSONObject json, String key) {
        ArrayList<SNMonitorBean> result = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.add(SNMonitorBean.fromJSON(item));
            }
        }
        return result;
    }

    /**
     * Fills the monitor macros whose value is known when the ad is parsed: "__OS__" (0 = Android).
     * Per-event macros (__TS__, __IP__, ...) are left for the reporter.
     */
    public static String preReplaceMacro(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replace("__OS__", "0");
    }

    /** The array as its JSON string (stored in the *Str columns), or null for no array. */
    public static String getJsonArrayStr(JSONArray array) {
        return array == null ? null : array.toString();
    }

    /** Inverse of getJsonArrayStr: the stored JSON array string as a String array. */
    public static String[] convertStringArray(String jsonArrayStr) {
        if (TextUtils.isEmpty(jsonArrayStr)) {
            return new String[0];
        }
        try {
            return JsonUtils.toStringArray(new JSONArray(jsonArrayStr));
        } catch (JSONException e) {
            Logger4.logException(e);
            return new String[0];
        }
    }

    /** Values inside "extraField" arrive as strings; an empty or non-numeric one gives def. */
    public static int getExtraIntField(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "true"/"1" is true, "false"/"0" false, anything else def. */
    public static boolean getExtraBooleanField(String value, boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        String v = value.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    /** The string under key, or null when it is absent or JSON null. */
    public static String getStringWithCheckNull(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * Parses "hybrid_content" (the H5 page template of a hybrid ad) into card.mHybridContent and
     * returns it as a string for the hybridContentString column; null when there is none.
     */
    public static String parseHybridContent(AdvertisementCard card, JSONObject hybridContent) {
        if (hybridContent == null) {
            return null;
        }
        HybridContent content = new HybridContent();
        content.h5_tpl_id = hybridContent.optString("h5_tpl_id");
        content.webview_bgc = hybridContent.optString("webview_bgc");
        content.webview_bg = hybridContent.optString("webview_bg");
        content.is_full_screen = hybridContent.optInt("is_full_screen", 0);
        if (card != null) {
            card.mHybridContent = content;
        }
        return hybridContent.toString();
    }

    public static List<MultiClickTypeEntity> toMultiClickType(JSONArray array) {
        List<MultiClickTypeEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.add(MultiClickTypeEntity.fromJSON(item));
            }
        }
        return result;
    }

    /** Rebuilds the multi-click pages from the stored "MultiClickType" string. */
    public static List<MultiClickTypeEntity> stringToMultiClickType(String jsonArrayStr) {
        if (TextUtils.isEmpty(jsonArrayStr)) {
            return new ArrayList<>();
        }
        try {
            return toMultiClickType(new JSONArray(jsonArrayStr));
        } catch (JSONException e) {
            Logger4.logException(e);
            return new ArrayList<>();
        }
    }

    public static List<ImageTagEntity> toImageTags(JSONArray array) {
        List<ImageTagEntity> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.add(ImageTagEntity.fromJSON(item));
            }
        }
        return result;
    }

    /** Copies the ad fields of srcCard (an AdvertisementCard); the row id only when copyWithID. */
    @Override
    public void copyContent(Card srcCard, boolean copyWithID) {
        super.copyContent(srcCard, copyWithID);
        if (!(srcCard instanceof AdvertisementCard)) {
            return;
        }
        AdvertisementCard card = (AdvertisementCard) srcCard;
        if (copyWithID) {
            colId = card.colId;
        }
        aid = card.aid;
        eid = card.eid;
        tid = card.tid;
        adsFrom = card.adsFrom;
        ex = card.ex;
        viewId = card.viewId;
        viewno = card.viewno;
        viewType = card.viewType;
        clickMonitorUrlsStr = card.clickMonitorUrlsStr;
        clickMonitorUrls = card.clickMonitorUrls;
        viewMonitorUrlsStr = card.viewMonitorUrlsStr;
        viewMonitorUrls = card.viewMonitorUrls;
        firstMonitorUrls = card.firstMonitorUrls;
        midMonitorUrls = card.midMonitorUrls;
        thirdMonitorUrls = card.thirdMonitorUrls;
        playMonitorUrls = card.playMonitorUrls;
        finishMonitorUrls = card.finishMonitorUrls;
        s5MonitorUrls = card.s5MonitorUrls;
        s15MonitorUrls = card.s15MonitorUrls;
        s30MonitorUrls = card.s30MonitorUrls;
        snMonitorUrls = card.snMonitorUrls;
        snMonitorUrlJson = card.snMonitorUrlJson;
        startDownloadMonitorUrls = card.startDownloadMonitorUrls;
        finishDownloadMonitorUrls = card.finishDownloadMonitorUrls;
        startInstallMonitorUrls = card.startInstallMonitorUrls;
        finishInstallMonitorUrls = card.finishInstallMonitorUrls;
        stdMonitorUrlStr = card.stdMonitorUrlStr;
        fidMonitorUrlStr = card.fidMonitorUrlStr;
        stiMonitorUrlStr = card.stiMonitorUrlStr;
        fiiMonitorUrlStr = card.fiiMonitorUrlStr;
        dspName = card.dspName;
        adMessage = card.adMessage;
        template = card.template;
        externalApp = card.externalApp;
        showShare = card.showShare;
        playSound = card.playSound;
        reportEvent = card.reportEvent;
        adDuration = card.adDuration;
        imageUrl = card.imageUrl;
        localImageFilePath = card.localImageFilePath;
        type = card.type;
        clickUrl = card.clickUrl;
        adChannelId = card.adChannelId;
        adChannelName = card.adChannelName;
        adChannelType = card.adChannelType;
        adChannelImage = card.adChannelImage;
        docId = card.docId;
        miniProgramId = card.miniProgramId;
        miniProgramPath = card.miniProgramPath;
        deeplinkUrl = card.deeplinkUrl;
        openUrl = card.openUrl;
        cardSkipType = card.cardSkipType;
        mHybridContent = card.mHybridContent;
        hybridContentString = card.hybridContentString;
        specialFreqCtrl = card.specialFreqCtrl;
        remainingViewNum = card.remainingViewNum;
        action = card.action;
        actionParams = card.actionParams;
        displayPosition = card.displayPosition;
        net = card.net;
        event = card.event;
        time = card.time;
        packageName = card.packageName;
        downloadId = card.downloadId;
        newDownloadId = card.newDownloadId;
        expireTime = card.expireTime;
        startTime = card.startTime;
        startAppStore = card.startAppStore;
        position = card.position;
        downloadStatus = card.downloadStatus;
        downloadProgress = card.downloadProgress;
        downloadFinishTime = card.downloadFinishTime;
        apkChannel = card.apkChannel;
        appRef = card.appRef;
        appClientId = card.appClientId;
        appSignature = card.appSignature;
        nonce = card.nonce;
        summary = card.summary;
        image_urls = card.image_urls;
        UI_type = card.UI_type;
        actionDescription = card.actionDescription;
        actionUrl = card.actionUrl;
        adTag = card.adTag;
        flagColor = card.flagColor;
        noAdTag = card.noAdTag;
        bottomImageUrls = card.bottomImageUrls;
        businessCenter = card.businessCenter;
        button_type = card.button_type;
        click_url_bottom = card.click_url_bottom;
        origin_click_url_bottom = card.origin_click_url_bottom;
        conversionLink = card.conversionLink;
        distance = card.distance;
        latitude = card.latitude;
        longitude = card.longitude;
        locationInfo = card.locationInfo;
        phoneNumber = card.phoneNumber;
        gifUrl = card.gifUrl;
        width = card.width;
        height = card.height;
        horizontalImage = card.horizontalImage;
        huodongButtonName = card.huodongButtonName;
        huodongButtonDesc = card.huodongButtonDesc;
        huodongFormUrl = card.huodongFormUrl;
        huodongIconUrl = card.huodongIconUrl;
        interactType = card.interactType;
        isAutoplay = card.isAutoplay;
        maxLoopCount = card.maxLoopCount;
        multiUrls = card.multiUrls;
        multipleTitles = card.multipleTitles;
        multi_headlines = card.multi_headlines;
        multi_subtitles = card.multi_subtitles;
        subtitle_urls = card.subtitle_urls;
        mutuallyCount = card.mutuallyCount;
        subTitle = card.subTitle;
        thirdAdClickUrl = card.thirdAdClickUrl;
        video_type = card.video_type;
        vineBtnColor = card.vineBtnColor;
        vineBtnShowTime = card.vineBtnShowTime;
        vineBtnDiscolorationTime = card.vineBtnDiscolorationTime;
        videoScaleTime = card.videoScaleTime;
        videoZoomingTime = card.videoZoomingTime;
        openUrl = card.openUrl;
        cardSkipType = card.cardSkipType;
        sdkType = card.sdkType;
        multiClickType = card.multiClickType;
        imageTags = card.imageTags;
        videoExtension = card.videoExtension;
        optionalAdsCard = card.optionalAdsCard;
        videoLocalPath = card.videoLocalPath;
        videoDuration = card.videoDuration;
        videoAutoPlay = card.videoAutoPlay;
        mContentDocId = card.mContentDocId;
        docSource = card.docSource;
        thirdAdData = card.thirdAdData;
        touTiaoAdData = card.touTiaoAdData;
    }

    /**
     * The JSON that a hybrid ad's H5 page receives through window.setAdInfo; null for an ad
     * without hybrid content.
     */
    public JSONObject toHybridAdJSON() {
        if (TextUtils.isEmpty(hybridContentString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ex", ex);
            jsonObject.put("aid", aid);
            jsonObject.put("template", template);
            jsonObject.put("end_time", expireTime);
            jsonObject.put("play_sound", playSound);
            jsonObject.put("hybrid_content", new JSONObject(hybridContentString));
            return jsonObject;
        } catch (JSONException e) {
            Logger4.logException(e);
        }
        return null;
    }

    /** True while the ad has no end time or its end time is still ahead. */
    public boolean isNotExpired() {
        return expireTime <= 0 || System.currentTimeMillis() < expireTime;
    }

    /** An ad is never counted as real content (RealContentCounter, share checks). */
    @Override
    public boolean isRealContent() {
        return false;
    }

    public List<ImageTagEntity> getTags() {
        return imageTags;
    }

    /** Scheme that opens the advertised app when it is installed. */
    public int getCardSkipType() {
        return cardSkipType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /** Ad SDK that fills this slot: 0 none (own server), 1 CSJ (TouTiao). */
    public int getSdkType() {
        return sdkType;
    }

    public Object getTouTiaoAdData() {
        return touTiaoAdData;
    }

    /**
     * Identifies the SDK ad that fills this card, so a click callback can be matched to the card
     * that was clicked; null while no SDK ad is attached.
     */
    public String getTouTiaoId() {
        return touTiaoAdData == null ? null : aid + "_" + Integer.toHexString(System.identityHashCode(touTiaoAdData));
    }

    public Long getColId() {
        return colId;
    }

    public void setColId(Long colId) {
        this.colId = colId;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAdsFrom() {
        return adsFrom;
    }

    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    public String getDspName() {
        return dspName;
    }

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getExternalApp() {
        return externalApp;
    }

    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    public int getShowShare() {
        return showShare;
    }

    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    public int getPlaySound() {
        return playSound;
    }

    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    public int getReportEvent() {
        return reportEvent;
    }

    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getHybridContentString() {
        return hybridContentString;
    }

    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(String adChannelId) {
        this.adChannelId = adChannelId;
    }

    public String getAdChannelName() {
        return adChannelName;
    }

    public void setAdChannelName(String adChannelName) {
        this.adChannelName = adChannelName;
    }

    public String getAdChannelType() {
        return adChannelType;
    }

    public void setAdChannelType(String adChannelType) {
        this.adChannelType = adChannelType;
    }

    public String getAdChannelImage() {
        return adChannelImage;
    }

    public void setAdChannelImage(String adChannelImage) {
        this.adChannelImage = adChannelImage;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public boolean getSpecialFreqCtrl() {
        return specialFreqCtrl;
    }

    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    public int getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getNewDownloadId() {
        return newDownloadId;
    }

    public void setNewDownloadId(String newDownloadId) {
        this.newDownloadId = newDownloadId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStartAppStore() {
        return startAppStore;
    }

    public void setStartAppStore(int startAppStore) {
        this.startAppStore = startAppStore;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public void setDownloadFinishTime(long downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    public String getStdMonitorUrlStr() {
        return stdMonitorUrlStr;
    }

    public void setStdMonitorUrlStr(String stdMonitorUrlStr) {
        this.stdMonitorUrlStr = stdMonitorUrlStr;
    }

    public String getFidMonitorUrlStr() {
        return fidMonitorUrlStr;
    }

    public void setFidMonitorUrlStr(String fidMonitorUrlStr) {
        this.fidMonitorUrlStr = fidMonitorUrlStr;
    }

    public String getStiMonitorUrlStr() {
        return stiMonitorUrlStr;
    }

    public void setStiMonitorUrlStr(String stiMonitorUrlStr) {
        this.stiMonitorUrlStr = stiMonitorUrlStr;
    }

    public String getFiiMonitorUrlStr() {
        return fiiMonitorUrlStr;
    }

    public void setFiiMonitorUrlStr(String fiiMonitorUrlStr) {
        this.fiiMonitorUrlStr = fiiMonitorUrlStr;
    }

    public String getSnMonitorUrlJson() {
        return snMonitorUrlJson;
    }

    public void setSnMonitorUrlJson(String snMonitorUrlJson) {
        this.snMonitorUrlJson = snMonitorUrlJson;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public String getAppRef() {
        return appRef;
    }

    public void setAppRef(String appRef) {
        this.appRef = appRef;
    }

    public String getAppClientId() {
        return appClientId;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /** Template of a hybrid (H5) ad page, from "hybrid_content". */
    public static class HybridContent implements Serializable {
        public static final long serialVersionUID = 1L;
        public String h5_tpl_id;
        public String webview_bgc;
        public String webview_bg;
        public int is_full_screen;
    }

    /** One page of a multi-click ad: what it shows and what a click on it opens. */
    public static class MultiClickTypeEntity implements Serializable {
        public static final long serialVersionUID = 1L;
        /** Same values as AdvertisementCard.type. */
        public int clickType;
        public String url;
        public String deepLinkUrl;
        public String imageUrl;
        /** Logo of the advertiser shown on the page. */
        public String logoImageUrl;
        public String video;
        public String title;
        public String summary;
        public String channelId;
        public String channelName;
        public String channelType;
        public String channelImage;
        public String docId;
        public int width;
        public int height;
        public List<ImageTagEntity> tags = new ArrayList<>();

        public static MultiClickTypeEntity fromJSON(JSONObject json) {
            MultiClickTypeEntity entity = new MultiClickTypeEntity();
            entity.clickType = json.optInt("clickType", 0);
            entity.url = json.optString("url");
            entity.deepLinkUrl = json.optString("deepLinkUrl");
            entity.imageUrl = json.optString("imageUrl");
            entity.logoImageUrl = json.optString("logoImageUrl");
            entity.video = json.optString("video");
            entity.title = json.optString("title");
            entity.summary = json.optString("summary");
            entity.channelId = json.optString("channelId");
            entity.channelName = json.optString("channelName");
            entity.channelType = json.optString("channelType");
            entity.channelImage = json.optString("channelImage");
            entity.docId = json.optString("docId");
            entity.width = json.optInt("width", 0);
            entity.height = json.optInt("height", 0);
            entity.tags = toImageTags(json.optJSONArray("tags"));
            return entity;
        }
    }

    /** A label drawn over an ad image at (x, y) in image pixels; a click opens linkUrl. */
    public static class ImageTagEntity implements Serializable {
        public static final long serialVersionUID = 1L;
        public int x;
        public int y;
        public String content;
        /** "left" or "right": the side of the point the label extends to. */
        public String direction;
        public String linkUrl;

        public static ImageTagEntity fromJSON(JSONObject json) {
            ImageTagEntity tag = new ImageTagEntity();
            tag.x = json.optInt("x", 0);
            tag.y = json.optInt("y", 0);
            tag.content = json.optString("content");
            tag.direction = json.optString("direction");
            tag.linkUrl = json.optString("linkUrl");
            return tag;
        }
    }

    /** Image, title and text (with a link) shown beside a vine video ad. */
    public static class VideoExtension implements Serializable {
        public static final long serialVersionUID = 1L;
        public String imageUrl;
        public String url;
        public String title;
        public String description;

        public static VideoExtension fromJSON(JSONObject json) {
            VideoExtension extension = new VideoExtension();
            extension.imageUrl = json.optString("imageUrl");
            extension.url = json.optString("url");
            extension.title = json.optString("title");
            extension.description = json.optString("description");
            return extension;
        }
    }
}
