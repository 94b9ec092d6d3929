/*
 * Holds one splash-screen advertisement. fromJSON builds it from a server JSON object, reading in
 * turn the date window, the monitoring URL lists, type-specific click targets, display options, a
 * nested correlated ad and the extraField options. The long constructor instead rebuilds it from
 * flattened values, such as the monitoring lists in string form. Each monitoring list is kept
 * twice, as a parsed array and as a JSON-array string. isNotExpired, getExpireTime and equals rest
 * on endTime and aid, while toJSONObject, toString and toHybridAdJSON turn state back into JSON.
 * copyContent copies a subset of fields from another instance.
 */
package com.wellatro.ad.data;

import android.text.TextUtils;

import com.wellatro.ad.bean.SNMonitorBean;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.JsonUtils;
import unnamed.LogUtil2;
import unnamed.LogUtils3;

/**
 * Serialization writes every non-transient instance field, including scaleAd, snMonitorUrls and
 * multiVideoLocalPath. Any non-null object stored in them must itself be serializable, or writing
 * the config throws NotSerializableException.
 */
public class SplashScreenConfig extends AdvertisementCard implements Serializable {
    /**
     * Log tag for the parse-failure warning in fromJSON. It is a non-final static, so assigning it
     * changes the tag for every later log call that reads it.
     */
    public static String TAG = SplashScreenConfig.class.getSimpleName();
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 24L;
    /**
     * fromJSON writes the same full_screen value here and into fullScreen. The long constructor
     * and setFullScreen touch only fullScreen, while toJSONObject emits this field under
     * full_screen, so the two fields can hold different values.
     */
    public int isFullScreen = 0;
    public boolean isPushSplash = false;

    /**
     * Parsed form of the correlatedAd JSON string, filled only by parseScaleAd. It stays null when
     * correlatedAd is empty or unparseable, or when the object comes from a constructor with no
     * later parseScaleAd call.
     */
    public AdvertisementCard scaleAd;

    /**
     * Starts as an empty list so it can be iterated before parsing. fromJSON replaces it with the
     * result of extractSNMonitorArray, and its string twin is snMonitorUrlJson.
     */
    public ArrayList<SNMonitorBean> snMonitorUrls = new ArrayList<>();

    //多图开屏，缓存后的文件路径,<url,path>
    public HashMap<String, String> multiVideoLocalPath = new HashMap<>();

    /**
     * Named values for displayType. fromJSON falls back to 0 when displayType is missing, which
     * matches neither constant.
     */
    public static final int DISPLAY_TYPE_REALTIME = 1;
    public static final int DISPLAY_TYPE_PRELOAD = 2;

    /**
     * Used by fromJSON; fields start at Java defaults (0, false, null) apart from those with
     * initializers in this class.
     */
    public SplashScreenConfig() {
    }

    /**
     * Creates a config carrying only the column id; every other field keeps its default.
     */
    public SplashScreenConfig(Long colId) {
        this.colId = colId;
    }

    /**
     * Rebuilds a config from flat values, storing each argument into the field of the same name
     * and nothing more. The monitoring lists arrive only as JSON-array strings and are not parsed
     * into arrays here. correlatedAd is stored without calling parseScaleAd, so scaleAd stays
     * null. isFullScreen, tabEdit and multiClickType are left unset, so code needing them must
     * fill them separately.
     */
    public SplashScreenConfig(Long colId, long aid, String eid, String tid, String adsFrom, String ex,
            String clickMonitorUrlsStr, String viewMonitorUrlsStr, String dspName, String adMessage, int template,
            int externalApp, int showShare, int playSound, int reportEvent, int adDuration, String imageUrl,
            String localImageFilePath, String deeplinkUrl, String hybridContentString, int type, String clickUrl,
            String adChannelId, String adChannelName, String adChannelType, String adChannelImage, String docId,
            String miniProgramId, String miniProgramPath, boolean specialFreqCtrl, int remainingViewNum, String action,
            String actionParams, int displayPosition, long startTime, long endTime, int max, int displayCount,
            int isValid, int fullScreen, int splashDuration, int displayType, double displayProbability,
            String videoUrl, String videoLocalPath, int noFlag, int screenType, String panoramaUrl, boolean isCache,
            int imageDuration, String playMonitorUrlStr, String firstMonitorUrlStr, String midMonitorUrlStr,
            String thirdMonitorUrlStr, String finishMonitorUrlStr, String s5MonitorUrlStr, String s15MonitorUrlStr,
            String s30MonitorUrlStr, String snMonitorUrlJson, int progressBar, String bgColor, int hideSplashImage,
            String correlatedAd, int zoomTime, String multiClickTypeStr, String codeSiteUrl, String zipLocalPath,
            int tabType, int domainType) {
        this.colId = colId;
        this.aid = aid;
        this.eid = eid;
        this.tid = tid;
        this.adsFrom = adsFrom;
        this.ex = ex;
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
        this.dspName = dspName;
        this.adMessage = adMessage;
        this.template = template;
        this.externalApp = externalApp;
        this.showShare = showShare;
        this.playSound = playSound;
        this.reportEvent = reportEvent;
        this.adDuration = adDuration;
        this.imageUrl = imageUrl;
        this.localImageFilePath = localImageFilePath;
        this.deeplinkUrl = deeplinkUrl;
        this.hybridContentString = hybridContentString;
        this.type = type;
        this.clickUrl = clickUrl;
        this.adChannelId = adChannelId;
        this.adChannelName = adChannelName;
        this.adChannelType = adChannelType;
        this.adChannelImage = adChannelImage;
        this.docId = docId;
        this.miniProgramId = miniProgramId;
        this.miniProgramPath = miniProgramPath;
        this.specialFreqCtrl = specialFreqCtrl;
        this.remainingViewNum = remainingViewNum;
        this.action = action;
        this.actionParams = actionParams;
        this.displayPosition = displayPosition;
        this.startTime = startTime;
        this.endTime = endTime;
        this.max = max;
        this.displayCount = displayCount;
        this.isValid = isValid;
        this.fullScreen = fullScreen;
        this.splashDuration = splashDuration;
        this.displayType = displayType;
        this.displayProbability = displayProbability;
        this.videoUrl = videoUrl;
        this.videoLocalPath = videoLocalPath;
        this.noFlag = noFlag;
        this.screenType = screenType;
        this.panoramaUrl = panoramaUrl;
        this.isCache = isCache;
        this.imageDuration = imageDuration;
        this.playMonitorUrlStr = playMonitorUrlStr;
        this.firstMonitorUrlStr = firstMonitorUrlStr;
        this.midMonitorUrlStr = midMonitorUrlStr;
        this.thirdMonitorUrlStr = thirdMonitorUrlStr;
        this.finishMonitorUrlStr = finishMonitorUrlStr;
        this.s5MonitorUrlStr = s5MonitorUrlStr;
        this.s15MonitorUrlStr = s15MonitorUrlStr;
        this.s30MonitorUrlStr = s30MonitorUrlStr;
        this.snMonitorUrlJson = snMonitorUrlJson;
        this.progressBar = progressBar;
        this.bgColor = bgColor;
        this.hideSplashImage = hideSplashImage;
        this.correlatedAd = correlatedAd;
        this.zoomTime = zoomTime;
        this.multiClickTypeStr = multiClickTypeStr;
        this.codeSiteUrl = codeSiteUrl;
        this.zipLocalPath = zipLocalPath;
        this.tabType = tabType;
        this.domainType = domainType;
    }

    /**
     * Reads common fields first, then a switch on type picks which click-target fields to read,
     * then display options, the correlated ad and finally extraField. Any exception is logged and
     * swallowed, including the IllegalArgumentException parseDateTime throws for a missing
     * start_time or end_time. The method still returns the object it created first, partly filled,
     * so a failure cannot be detected by checking for null.
     */
    public static SplashScreenConfig fromJSON(JSONObject object) {
        SplashScreenConfig splashAd = null;
        try {
            splashAd = new SplashScreenConfig();
            // Set before anything can throw, so the template is 6 even when parsing stops early.
            // The later read of template also keeps 6 as its fallback.
            splashAd.template = 6;

            // Common logic.
            splashAd.aid = JsonUtils.optLong(object, "aid", -1L);
            // Runs before the other reads. A missing or empty start_time or end_time throws here,
            // which skips every assignment below and leaves those fields at their defaults.
            splashAd.parseDateTime(object);
            String logTag = "AdvertisementLog";
            String logMessage = "Parse one config: Start Time:" + splashAd.startTime + " End Time:" + splashAd.endTime;

            // Fallbacks when a key is absent: max 0, duration 5000, type -1, play_sound 1.
            // optString returns an empty string for a missing tid, eid, ex or dspname.
            splashAd.max = object.optInt("max", 0);
            splashAd.adDuration = object.optInt("duration", 5000);
            // Stored as 1 when report reads as true and 0 otherwise, including when the key is
            // absent.
            splashAd.reportEvent = (object.optBoolean("report", false)) ? 1 : 0;
            splashAd.type = object.optInt("type", -1);
            splashAd.tid = object.optString("tid");
            splashAd.eid = object.optString("eid");
            splashAd.ex = object.optString("ex");
            splashAd.playSound = object.optInt("play_sound", 1);
            splashAd.dspName = object.optString("dspname");

            // The flag given to extractStringArray is the negation of ThirdAdData.isThirdAd,
            // evaluated on the partly built object, so its answer depends on the fields already
            // assigned above. The view and click lists use this flag, while every list below
            // passes true.
            splashAd.viewMonitorUrls = extractStringArray(object, "viewMonitorUrls", !ThirdAdData.isThirdAd(splashAd));
            // The raw JSON-array string is kept beside the parsed array; this string form is what
            // the long constructor takes back.
            splashAd.viewMonitorUrlsStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("viewMonitorUrls"));
            splashAd.clickMonitorUrls = extractStringArray(object, "clickMonitorUrls", !ThirdAdData.isThirdAd(splashAd));
            splashAd.clickMonitorUrlsStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("clickMonitorUrls"));
            splashAd.firstMonitorUrls = extractStringArray(object, "firstMonitorUrls", true);
            splashAd.firstMonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("firstMonitorUrls"));
            splashAd.midMonitorUrls = extractStringArray(object, "midMonitorUrls", true);
            splashAd.midMonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("midMonitorUrls"));
            splashAd.thirdMonitorUrls = extractStringArray(object, "thirdMonitorUrls", true);
            splashAd.thirdMonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("thirdMonitorUrls"));
            splashAd.playMonitorUrls = extractStringArray(object, "playMonitorUrls", true);
            splashAd.playMonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("playMonitorUrls"));
            splashAd.finishMonitorUrls = extractStringArray(object, "finishMonitorUrls", true);
            splashAd.finishMonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("finishMonitorUrls"));
            splashAd.s5MonitorUrls = extractStringArray(object, "s5MonitorUrls", true);
            splashAd.s5MonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("s5MonitorUrls"));
            splashAd.s15MonitorUrls = extractStringArray(object, "s15MonitorUrls", true);
            splashAd.s15MonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("s15MonitorUrls"));
            splashAd.s30MonitorUrls = extractStringArray(object, "s30MonitorUrls", true);
            splashAd.s30MonitorUrlStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("s30MonitorUrls"));
            // The JSON key is sNMonitorUrls with a capital N. The parsed list replaces the empty
            // initial list, and the string goes to snMonitorUrlJson.
            splashAd.snMonitorUrls = extractSNMonitorArray(object, "sNMonitorUrls");
            splashAd.snMonitorUrlJson  = AdvertisementCard.getJsonArrayStr(object.optJSONArray("sNMonitorUrls"));

            // Type specific logic.
            switch (splashAd.type) {
                // click_url is passed through preReplaceMacro only when it is non-empty, so an
                // empty value is stored unchanged.
                case 0: // External web url.
                    splashAd.setClickUrl(object.optString("click_url"));
                    if (!TextUtils.isEmpty(splashAd.getClickUrl()))
                        splashAd.setClickUrl(preReplaceMacro(splashAd.getClickUrl()));
                    break;
                // Reads only the four channel fields; clickUrl stays unset for this type.
                case 1: // Channel configuration
                    splashAd.adChannelId = object.optString("channel_id");
                    splashAd.adChannelName = object.optString("channel_name");
                    splashAd.adChannelType = object.optString("channel_type");
                    splashAd.adChannelImage = object.optString("channel_image");
                    break;
                // Reads only docid; clickUrl stays unset for this type.
                case 2: // Docid
                    splashAd.setDocId(object.optString("docid"));
                    break;
                // Unlike types 0 and 4, the click URL here is stored without preReplaceMacro.
                case 3: //全景开屏
                    splashAd.setPanoramaUrl(object.optString("panoramaUrl"));
                    splashAd.setClickUrl(object.optString("click_url"));
                    break;
                // There is no break, so after the mini program fields control falls into default,
                // and type 4 also gets click_url with macro replacement.
                case 4: // miniProgram
                    splashAd.miniProgramId = object.optString("mini_program_id");
                    splashAd.miniProgramPath = object.optString("mini_program_path");
                    // continue to check click_url
                default:
                    // Reached for type 4, for any type not listed, and for -1 when type is
                    // missing.
                    splashAd.setClickUrl(object.optString("click_url"));
                    if (!TextUtils.isEmpty(splashAd.getClickUrl()))
                        splashAd.setClickUrl(preReplaceMacro(splashAd.getClickUrl()));
                    break;
            }

            // Screen related logic
            splashAd.imageUrl = object.optString("img_url");
            // Guarded so an empty img_url stays empty. Only spaces are percent-encoded, so "a
            // b.jpg" becomes "a%20b.jpg".
            if (!TextUtils.isEmpty(splashAd.imageUrl)) {
                //replace space with %20.
                splashAd.imageUrl = splashAd.imageUrl.replace(" ", "%20");
            }
            // The explicit null fallback makes a missing adsfrom null rather than the empty string
            // the other optString calls give.
            splashAd.adsFrom = object.optString("adsfrom", null);
            splashAd.displayType = object.optInt("displayType", 0);
            splashAd.displayProbability = object.optDouble("displayProbability", 0d);
            // Defaults to true, so a missing externalApp stores 1.
            splashAd.externalApp = (object.optBoolean("externalApp", true)) ? 1 : 0;
            // Re-reads template with 6 as fallback, overwriting the early assignment.
            splashAd.template = object.optInt("template", 6);
            splashAd.showShare = object.optInt("show_share", 1);
            splashAd.splashDuration = object.optInt("splash_duration", 5000);
            // The chained assignment writes the same value to isFullScreen and fullScreen.
            splashAd.isFullScreen = splashAd.fullScreen = object.optInt("full_screen", 0);
            splashAd.videoUrl = object.optString("videoUrl");
            splashAd.adMessage = object.optString("adMessage");
            splashAd.noFlag = object.optInt("no_flag", 0);
            splashAd.screenType = object.optInt("screen_type", 0);
            splashAd.deeplinkUrl = object.optString("deepLinkUrl");
            // Only the exact value 1 counts as cached; any other number, or a missing key, gives
            // false.
            splashAd.isCache = object.optInt("is_cache",0) == 1;
            // Falls back to 3000 when image_duration is missing, unlike the 5000 used for duration
            // and splash_duration.
            splashAd.imageDuration = object.optInt("image_duration",3000);
            splashAd.progressBar = object.optInt("progress_bar", 0);
            splashAd.bgColor = object.optString("bg_color");
            // parseHybridContent receives the config itself and the hybrid_content object, which
            // is null when that key is missing or not an object. Its return value is what
            // toHybridAdJSON later re-parses.
            splashAd.hybridContentString = AdvertisementCard.parseHybridContent(splashAd, object.optJSONObject("hybrid_content"));
            splashAd.hideSplashImage = object.optInt("hide_splash_image", 0);

            //关联式开屏
            splashAd.correlatedAd = object.optString("correlatedAd");
            // No fallback is given, so a missing zoomTime reads as 0.
            splashAd.zoomTime = object.optInt("zoomTime");
            // Must run after videoUrl is read. When correlatedAd parses, the correlated ad's
            // videoUrl overwrites the top-level one, even when the correlated value is null.
            parseScaleAd(splashAd, splashAd.correlatedAd);

            splashAd.action = object.optString("action");
            splashAd.actionParams = object.optString("actionParams");

            // The string form is computed on every call, but multiClickType is replaced only when
            // the key exists. Without MultiClickType it keeps whatever value it had.
            splashAd.multiClickTypeStr = AdvertisementCard.getJsonArrayStr(object.optJSONArray("MultiClickType"));
            if (object.has("MultiClickType")){
                splashAd.multiClickType = AdvertisementCard.toMultiClickType(object.optJSONArray("MultiClickType"));
            }

            splashAd.codeSiteUrl = object.optString("codeSiteUrl");

            // Runs last; it changes fields only when extraField is a JSON object.
            parseVar(splashAd, object);

        } catch (Exception e) {
            // Logs the exception and a warning, then falls through to return the partly built
            // object.
            LogUtils3.logException(e);
            LogUtil2.w(TAG, "Parse SplashScreenConfig failed.");
        }
        return splashAd;
    }

    /**
     * Converts start_time and end_time text to epoch milliseconds. DateUtils.parseDate is tried
     * first, and parseDateOrFallback only when it returns null. Only a fallback-parsed end is
     * pushed to 23:59:59 of its day, so it covers the whole day; a fallback-parsed start is not
     * adjusted.
     */
    private void parseDateTime(JSONObject object) {
        String startTimeText = JsonUtils.optString(object, "start_time");
        // TextUtils.isEmpty treats null and "" alike, so either aborts the rest of fromJSON's
        // parsing.
        if (TextUtils.isEmpty(startTimeText))
            throw new IllegalArgumentException("start_time is missing.");

        Date startDate = DateUtils.parseDate(startTimeText);
        if (startDate == null)
            startDate = DateUtils.parseDateOrFallback(startTimeText);

        startTime = startDate.getTime();

        String endTimeText = JsonUtils.optString(object, "end_time");
        if (TextUtils.isEmpty(endTimeText))
            throw new IllegalArgumentException("end_time is missing.");

        Date endDate = DateUtils.parseDate(endTimeText);
        if (endDate == null) {
            endDate = DateUtils.parseDateOrFallback(endTimeText);

            // Calendar.getInstance uses the default time zone, so the same text can give different
            // endTime values in different zones. Milliseconds are not reset: a fallback date at
            // 00:00:00.000 becomes 23:59:59.000 of that day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            endDate = calendar.getTime();
        }

        endTime = endDate.getTime();
    }

    //解析关联式开屏大图广告
    public static void parseScaleAd(SplashScreenConfig splashAd, String correlatedAd){
        // Nothing happens for a null config or an empty correlatedAd, leaving scaleAd and videoUrl
        // untouched.
        if (splashAd == null || TextUtils.isEmpty(correlatedAd)){
            return;
        }
        try {
            // Malformed JSON throws here and is logged by the catch below, leaving scaleAd and
            // videoUrl as they were.
            splashAd.scaleAd = AdvertisementCard.fromJSON(new JSONObject(correlatedAd));
            // A null result from AdvertisementCard.fromJSON is stored in scaleAd but leaves
            // videoUrl alone.
            if (splashAd.scaleAd != null) {
                //使用大图广告的视频地址
                splashAd.videoUrl = splashAd.scaleAd.videoUrl;
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Each value is fetched with optString and converted by the AdvertisementCard helpers. When
     * extraField is absent or not an object, the method returns at once. specialFreqCtrl,
     * remainingViewNum, tabType, domainType and displayPosition then keep their current values
     * instead of any value derived from the arguments 2 and 1 below.
     */
    public static void parseVar(SplashScreenConfig splashAd,JSONObject object){
        JSONObject var = object.optJSONObject("extraField");
        if (var == null) return;

        //是否支持特殊频控
        splashAd.specialFreqCtrl = AdvertisementCard.getExtraBooleanField(var.optString("specialFreqCtrl"), false);
        //特殊频控用户看到的开屏数
        splashAd.remainingViewNum = AdvertisementCard.getExtraIntField(var.optString("remainingViewNum"), 0);

        splashAd.tabType = AdvertisementCard.getExtraIntField(var.optString("tab_type"), 2);
        // Stored as raw text with no conversion; a missing tab_edit gives an empty string.
        splashAd.tabEdit = var.optString("tab_edit");

        splashAd.domainType = AdvertisementCard.getExtraIntField(var.optString("domain_type"), 1);

        //展示区域
        splashAd.displayPosition = AdvertisementCard.getExtraIntField(var.optString("display_position"), 1);
    }

    /**
     * Wraps a string array as a JSONArray in element order. A null array yields an empty
     * JSONArray, so toJSONObject always writes every monitor key it lists.
     */
    public JSONArray convertArray(String[] strArray) {
        JSONArray jsonArray = new JSONArray();
        if (strArray != null) {
            for (String item : strArray)
                jsonArray.put(item);
        }
        return jsonArray;
    }

    /**
     * Lets the superclass copy first, then casts srcCard, so a card that is not a
     * SplashScreenConfig throws ClassCastException even when reportEvent is false. The fields
     * below are copied only when reportEvent is true. They are a subset: startTime, endTime,
     * videoUrl and the mid, third and finish monitor lists are not among them.
     */
    @Override
    public void copyContent(Card srcCard, boolean reportEvent) {
        super.copyContent(srcCard, reportEvent);
        SplashScreenConfig adCard = (SplashScreenConfig) srcCard;
        if (reportEvent) {
            this.colId = adCard.colId;
            this.aid = adCard.aid;
            this.eid = adCard.eid;
            this.tid = adCard.tid;
            this.adsFrom = adCard.adsFrom;
            this.ex = adCard.ex;
            this.viewId = adCard.viewId;
            this.viewno = adCard.viewno;
            this.viewType = adCard.viewType;

            this.clickMonitorUrlsStr = adCard.clickMonitorUrlsStr;
            // Arrays are assigned by reference, so both configs then share the same monitor URL
            // arrays, and a change to an element shows in both.
            this.clickMonitorUrls = adCard.clickMonitorUrls;
            this.viewMonitorUrlsStr = adCard.viewMonitorUrlsStr;
            this.viewMonitorUrls = adCard.viewMonitorUrls;
            this.playMonitorUrls = adCard.playMonitorUrls;
            this.firstMonitorUrls = adCard.firstMonitorUrls;

            this.dspName = adCard.dspName;
            this.adMessage = adCard.adMessage;
            this.template = adCard.template;
            this.externalApp = adCard.externalApp;
            this.showShare = adCard.showShare;
            this.playSound = adCard.playSound;
            this.reportEvent = adCard.reportEvent;
            this.adDuration = adCard.adDuration;
            this.imageUrl = adCard.imageUrl;
            this.localImageFilePath = adCard.localImageFilePath;
            this.type = adCard.type;
            this.clickUrl = adCard.clickUrl;
            this.adChannelId = adCard.adChannelId;
            this.adChannelName = adCard.adChannelName;
            this.adChannelType = adCard.adChannelType;
            this.adChannelImage = adCard.adChannelImage;
            this.docId = adCard.docId;
            this.deeplinkUrl = adCard.deeplinkUrl;

            this.mHybridContent = adCard.mHybridContent;
            this.hybridContentString = adCard.hybridContentString;

            this.specialFreqCtrl = adCard.specialFreqCtrl;
            this.remainingViewNum = adCard.remainingViewNum;
        }
    }

    /**
     * Identity is the aid alone, so configs with the same aid are equal regardless of dates, type
     * or media. Collections that use equals treat them as one ad, and a subclass instance with
     * that aid also compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;

        if (!(obj instanceof SplashScreenConfig))
            return false;

        SplashScreenConfig splash = (SplashScreenConfig) obj;
        return this.aid == splash.getAid();
    }

    /**
     * Expiry is reported as endTime itself; -1 is the value isNotExpired treats as never expiring.
     */
    @Override
    public long getExpireTime() {
        return endTime;
    }

    @Override
    public long getStartTime(){
        return startTime;
    }

    @Override
    public void setStartTime(long value) {
        startTime = value;
    }

    /**
     * Checks only the end of the window and never startTime, so a config whose start lies in the
     * future still counts as not expired.
     */
    @Override
    public boolean isNotExpired() {
        if (endTime == -1L) return true; // forever

        boolean valid = true;

        long now = System.currentTimeMillis();
        long todayStart = DateUtils.getDayStart(now);
        // Compares with the day-start value rather than with now, so an endTime that has already
        // passed still counts as valid until it falls before todayStart. Example: with todayStart
        // 1000, endTime 1500 and now 2000, the result is true.
        if (this.endTime < todayStart) // todayStart > endTime
            valid = false;

        return valid;
    }

    @Override
    public long getAid() {
        return aid;
    }

    @Override
    public void setAid(long value) {
        aid = value;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public void setTid(String value) {
        tid = value;
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String value) {
        eid = value;
    }

    @Override
    public String getEx() {
        return ex;
    }

    @Override
    public void setEx(String value) {
        ex = value;
    }

    @Override
    public String getAdsFrom() {
        return adsFrom;
    }

    @Override
    public void setAdsFrom(String value) {
        adsFrom = value;
    }

    /**
     * Same value getExpireTime returns; setting it changes what isNotExpired checks.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long value) {
        endTime = value;
    }

    public int getSplashDuration() {
        return splashDuration;
    }

    public void setSplashDuration(int value) {
        splashDuration = value;
    }

    /**
     * fromJSON never assigns isValid; it changes only through the long constructor or setIsValid.
     */
    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int valid) {
        isValid = valid;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Like isValid, displayCount is not read from JSON and changes only through the long
     * constructor or setDisplayCount.
     */
    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    public int getDisplayPosition() {
        return displayPosition;
    }

    @Override
    public void setDisplayPosition(int displayPosition) {
        this.displayPosition = displayPosition;
    }

    @Override
    public String getDspName() {
        return dspName;
    }

    @Override
    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    @Override
    public String getClickMonitorUrlsStr() {
        return clickMonitorUrlsStr;
    }

    @Override
    public void setClickMonitorUrlsStr(String clickMonitorUrlsStr) {
        this.clickMonitorUrlsStr = clickMonitorUrlsStr;
    }

    @Override
    public String getViewMonitorUrlsStr() {
        return viewMonitorUrlsStr;
    }

    @Override
    public void setViewMonitorUrlsStr(String viewMonitorUrlsStr) {
        this.viewMonitorUrlsStr = viewMonitorUrlsStr;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public String getAdMessage() {
        return adMessage;
    }

    @Override
    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    @Override
    public int getTemplate() {
        return template;
    }

    @Override
    public void setTemplate(int template) {
        this.template = template;
    }

    @Override
    public int getExternalApp() {
        return externalApp;
    }

    @Override
    public void setExternalApp(int externalApp) {
        this.externalApp = externalApp;
    }

    @Override
    public int getShowShare() {
        return showShare;
    }

    @Override
    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    @Override
    public int getPlaySound() {
        return playSound;
    }

    @Override
    public void setPlaySound(int playSound) {
        this.playSound = playSound;
    }

    @Override
    public int getReportEvent() {
        return reportEvent;
    }

    @Override
    public void setReportEvent(int reportEvent) {
        this.reportEvent = reportEvent;
    }

    @Override
    public int getAdDuration() {
        return adDuration;
    }

    @Override
    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    @Override
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    /**
     * Read from displayProbability with fallback 0.0 in fromJSON.
     */
    public double getDisplayProbability() {
        return displayProbability;
    }

    public void setDisplayProbability(double displayProbability) {
        this.displayProbability = displayProbability;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * parseScaleAd also writes this field, replacing the top-level value whenever a correlated ad
     * parses.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public int getNoFlag() {
        return noFlag;
    }

    public void setNoFlag(int noFlag) {
        this.noFlag = noFlag;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int value) {
        type = value;
    }

    /**
     * After fromJSON this is null for types 1 and 2, macro-replaced for types 0, 4 and unlisted
     * types, and stored as-is for type 3.
     */
    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    @Override
    public void setClickUrl(String value) {
        clickUrl = value;
    }

    @Override
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    @Override
    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    @Override
    public String getAdChannelId() {
        return adChannelId;
    }

    @Override
    public void setAdChannelId(String value) {
        adChannelId = value;
    }

    @Override
    public String getAdChannelName() {
        return adChannelName;
    }

    @Override
    public void setAdChannelName(String value) {
        adChannelName = value;
    }

    @Override
    public String getAdChannelType() {
        return adChannelType;
    }

    @Override
    public void setAdChannelType(String value) {
        adChannelType = value;
    }

    @Override
    public String getAdChannelImage() {
        return adChannelImage;
    }

    @Override
    public void setAdChannelImage(String value) {
        adChannelImage = value;
    }

    @Override
    public Long getColId() {
        return colId;
    }

    @Override
    public void setColId(Long colId) {
        this.colId = colId;
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public String getMiniProgramId() {
        return miniProgramId;
    }

    /**
     * 小程序id
     */
    @Override
    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    @Override
    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    /**
     * 小程序path
     */
    @Override
    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * True only when is_cache was exactly 1 in fromJSON.
     */
    public boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(boolean cache) {
        isCache = cache;
    }

    public int getImageDuration() {
        return imageDuration;
    }

    public void setImageDuration(int imageDuration) {
        this.imageDuration = imageDuration;
    }

    public String getPlayMonitorUrlStr() {
        return playMonitorUrlStr;
    }

    public void setPlayMonitorUrlStr(String playMonitorUrlStr) {
        this.playMonitorUrlStr = playMonitorUrlStr;
    }

    public String getFirstMonitorUrlStr() {
        return firstMonitorUrlStr;
    }

    public void setFirstMonitorUrlStr(String firstMonitorUrlStr) {
        this.firstMonitorUrlStr = firstMonitorUrlStr;
    }

    public String getMidMonitorUrlStr() {
        return midMonitorUrlStr;
    }

    public void setMidMonitorUrlStr(String midMonitorUrlStr) {
        this.midMonitorUrlStr = midMonitorUrlStr;
    }

    public String getThirdMonitorUrlStr() {
        return thirdMonitorUrlStr;
    }

    public void setThirdMonitorUrlStr(String thirdMonitorUrlStr) {
        this.thirdMonitorUrlStr = thirdMonitorUrlStr;
    }

    public String getFinishMonitorUrlStr() {
        return finishMonitorUrlStr;
    }

    public void setFinishMonitorUrlStr(String finishMonitorUrlStr) {
        this.finishMonitorUrlStr = finishMonitorUrlStr;
    }

    public String getS5MonitorUrlStr() {
        return s5MonitorUrlStr;
    }

    public void setS5MonitorUrlStr(String s5MonitorUrlStr) {
        this.s5MonitorUrlStr = s5MonitorUrlStr;
    }

    public String getS15MonitorUrlStr() {
        return s15MonitorUrlStr;
    }

    public void setS15MonitorUrlStr(String s15MonitorUrlStr) {
        this.s15MonitorUrlStr = s15MonitorUrlStr;
    }

    public String getS30MonitorUrlStr() {
        return s30MonitorUrlStr;
    }

    public void setS30MonitorUrlStr(String s30MonitorUrlStr) {
        this.s30MonitorUrlStr = s30MonitorUrlStr;
    }

    /**
     * Raw JSON-array string of the sNMonitorUrls entries, kept alongside the parsed snMonitorUrls
     * list.
     */
    @Override
    public String getSnMonitorUrlJson() {
        return snMonitorUrlJson;
    }

    @Override
    public void setSnMonitorUrlJson(String snMonitorUrlJson) {
        this.snMonitorUrlJson = snMonitorUrlJson;
    }

    @Override
    public String getHybridContentString() {
        return hybridContentString;
    }

    @Override
    public void setHybridContentString(String hybridContentString) {
        this.hybridContentString = hybridContentString;
    }

    /**
     * Builds the hybrid payload from ex, aid, template, end_time, play_sound and the stored hybrid
     * content. Returns null when hybridContentString is null or empty. It also returns null when
     * the string is not valid JSON, after logging the JSONException.
     */
    @Override
    public JSONObject toHybridAdJSON() {
        if (TextUtils.isEmpty(this.hybridContentString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ex", this.ex);
            jsonObject.put("aid", this.aid);
            jsonObject.put("template", this.template);
            jsonObject.put("end_time", this.endTime);
            jsonObject.put("play_sound", this.playSound);

            // Re-parses the stored string, so each call returns a fresh object.
            jsonObject.put("hybrid_content", new JSONObject(this.hybridContentString));
            return jsonObject;
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    /**
     * Uses its own keys and value forms: times as epoch milliseconds, report and externalApp as 0
     * or 1, the image under image_url, and full_screen from isFullScreen. Video, hybrid and string
     * monitor fields are not written, and neither are tabType, domainType and displayPosition.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", this.aid);
            jsonObject.put("start_time", this.startTime);
            jsonObject.put("end_time", this.endTime);
            jsonObject.put("max", this.max);
            jsonObject.put("duration", this.adDuration);
            jsonObject.put("report", this.reportEvent);
            jsonObject.put("type", this.type);
            jsonObject.put("tid", this.tid);
            jsonObject.put("eid", this.eid);
            jsonObject.put("ex", this.ex);
            jsonObject.put("viewMonitorUrls", convertArray(this.viewMonitorUrls));
            jsonObject.put("clickMonitorUrls", convertArray(this.clickMonitorUrls));
            jsonObject.put("firstMonitorUrls", convertArray(this.firstMonitorUrls));
            jsonObject.put("midMonitorUrls", convertArray(this.midMonitorUrls));
            jsonObject.put("thirdMonitorUrls", convertArray(this.thirdMonitorUrls));
            jsonObject.put("playMonitorUrls", convertArray(this.playMonitorUrls));
            jsonObject.put("finishMonitorUrls", convertArray(this.finishMonitorUrls));
            // JSONObject.put with a null value removes the key instead of storing null. Null
            // strings, such as clickUrl for types 1 and 2, are therefore absent from the output.
            jsonObject.put("click_url", this.clickUrl);
            jsonObject.put("channel_id", this.adChannelId);
            jsonObject.put("channel_name", this.adChannelName);
            jsonObject.put("channel_type", this.adChannelType);
            jsonObject.put("channel_image", this.adChannelImage);
            jsonObject.put("docid", getDocId());
            jsonObject.put("image_url", this.imageUrl);
            jsonObject.put("local_image_path", this.localImageFilePath);
            jsonObject.put("adsfrom", this.adsFrom);
            jsonObject.put("dspname", this.dspName);
            jsonObject.put("displayType", this.displayType);
            // put(double) rejects NaN and infinities with JSONException. The catch then logs it
            // and returns the object without the keys after this one.
            jsonObject.put("displayProbability", this.displayProbability);
            jsonObject.put("externalApp", this.externalApp);
            jsonObject.put("full_screen", this.isFullScreen);
            jsonObject.put("splash_duration", this.splashDuration);
            jsonObject.put("template", this.template);
            jsonObject.put("specialFreqCtrl", this.specialFreqCtrl);
            jsonObject.put("remainingViewNum", this.remainingViewNum);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return jsonObject;
    }

    /**
     * Serializes through toJSONObject, so it shows only the keys that method writes.
     */
    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public int getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(int progressBar) {
        this.progressBar = progressBar;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
    public int getHideSplashImage() {
        return hideSplashImage;
    }

    public void setHideSplashImage(int hideSplashImage) {
        this.hideSplashImage = hideSplashImage;
    }

    /**
     * Setting the raw JSON text does not refresh scaleAd, which only parseScaleAd fills.
     */
    public String getCorrelatedAd() {
        return correlatedAd;
    }

    public void setCorrelatedAd(String correlatedAd) {
        this.correlatedAd = correlatedAd;
    }

    public int getZoomTime() {
        return zoomTime;
    }

    public void setZoomTime(int zoomTime) {
        this.zoomTime = zoomTime;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getActionParams() {
        return actionParams;
    }

    @Override
    public void setActionParams(String actionParams) {
        this.actionParams = actionParams;
    }

    @Override
    public boolean getSpecialFreqCtrl() {
        return specialFreqCtrl;
    }

    @Override
    public int getRemainingViewNum() {
        return remainingViewNum;
    }

    @Override
    public void setSpecialFreqCtrl(boolean specialFreqCtrl) {
        this.specialFreqCtrl = specialFreqCtrl;
    }

    @Override
    public void setRemainingViewNum(int remainingViewNum) {
        this.remainingViewNum = remainingViewNum;
    }

    /**
     * Set by fromJSON only through parseVar, so it stays 0 when extraField is absent.
     */
    public int getTabType() {
        return tabType;
    }

    /**
     * Unlike the other setters, this returns the config so calls can be chained.
     */
    public SplashScreenConfig setTabEdit(String tabEdit) {
        this.tabEdit = tabEdit;
        return this;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getTabEdit() {
        return tabEdit;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

    public String getMultiClickTypeStr() {
        return multiClickTypeStr;
    }

    public void setMultiClickTypeStr(String multiClickTypeStr) {
        this.multiClickTypeStr = multiClickTypeStr;
    }

    /**
     * Collects the video field of each multiClickType entry in order, null values included. A null
     * multiClickType makes the for-each loop throw NullPointerException; fromJSON sets the list
     * only when MultiClickType is present.
     */
    public ArrayList<String> getMultiVideoUrl() {
        ArrayList<String> multiVideoUrl = new ArrayList<>();
        for (MultiClickTypeEntity entity : multiClickType) {
            multiVideoUrl.add(entity.video);
        }
        return multiVideoUrl;
    }

    /**
     * Like tabType, filled by fromJSON only through parseVar, so it stays 0 when extraField is
     * absent.
     */
    public int getDomainType() {
        return domainType;
    }

    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    public String getCodeSiteUrl() {
        return codeSiteUrl;
    }

    public void setCodeSiteUrl(String codeSiteUrl) {
        this.codeSiteUrl = codeSiteUrl;
    }

    public String getZipLocalPath() {
        return zipLocalPath;
    }

    public void setZipLocalPath(String zipLocalPath) {
        this.zipLocalPath = zipLocalPath;
    }

    /**
     * Boxed, so it can be null. fromJSON and the no-arg constructor leave it null, and only the
     * colId constructors or setColId set it.
     */
    public Long colId;
    /**
     * -1 when fromJSON finds no aid; equals compares on this value alone.
     */
    public long aid;
    public String eid;
    public String tid;
    public String adsFrom;
    public String ex;
    /**
     * JSON-array string forms of the click and view lists from getJsonArrayStr; the parsed arrays
     * themselves come from AdvertisementCard.
     */
    public String clickMonitorUrlsStr;
    public String viewMonitorUrlsStr;
    public String dspName;
    public String adMessage;
    /**
     * fromJSON defaults it to 6.
     */
    public int template;
    public int externalApp;
    public int showShare;
    public int playSound;
    /**
     * Stored as 1 or 0 from the boolean report key.
     */
    public int reportEvent;
    public int adDuration;
    public String deeplinkUrl;
    public String hybridContentString;
    public String clickUrl;
    public String adChannelId;
    public String adChannelName;
    public String adChannelType;
    public String adChannelImage;
    public String docId;
    public String miniProgramId;
    public String miniProgramPath;
    public String panoramaUrl;

    /**
     * String twins of the parsed monitor lists, each taken from the same JSON key in fromJSON.
     */
    public String playMonitorUrlStr;
    public String firstMonitorUrlStr;
    public String midMonitorUrlStr;
    public String thirdMonitorUrlStr;
    public String finishMonitorUrlStr;
    public String s5MonitorUrlStr;
    public String s15MonitorUrlStr;
    public String s30MonitorUrlStr;
    public String snMonitorUrlJson;

    /**
     * Picks the click-target branch in fromJSON: 0 web URL, 1 channel, 2 docid, 3 panorama, 4 mini
     * program, and -1 when missing.
     */
    public int type;
    public int displayType;

    public double displayProbability;
    /**
     * Epoch milliseconds from parseDateTime.
     */
    public long startTime;
    /**
     * Epoch milliseconds; -1 means no end for isNotExpired, and a fallback-parsed end is set to
     * 23:59:59 of its day.
     */
    public long endTime;
    public int splashDuration;
    public int max;
    public int displayCount;
    public int isValid;
    public int fullScreen = 0;
    public int noFlag = 0;
    public int screenType = 0;

    public String imageUrl;
    public String localImageFilePath;

    public String videoUrl;
    public String videoLocalPath;

    public int imageDuration;

    public boolean isCache;

    public int progressBar;

    public String bgColor;

    public int hideSplashImage;

    /**
     * Correlated ad JSON text, parsed into scaleAd by parseScaleAd; zoomTime reads as 0 when
     * missing.
     */
    public String correlatedAd;
    public int zoomTime;

    /**
     * Filled only by parseVar from extraField; tabEdit keeps the raw text.
     */
    public int tabType;
    public String tabEdit;

    public int domainType;

    public String action;
    public String actionParams;

    /**
     * Filled from extraField by parseVar, and both are among the fields copyContent copies.
     */
    public boolean specialFreqCtrl;
    public int remainingViewNum;

    public String multiClickTypeStr;

    public String codeSiteUrl;
    public String zipLocalPath;

    public int displayPosition; //展示区域
}
