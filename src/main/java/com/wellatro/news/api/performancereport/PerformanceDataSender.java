/*
 * Times how long an article takes to appear after a tap and reports it as statistics events. Data
 * is gathered in per-docId maps. `setClickTime` stamps the tap, `setApiTimes` stores the request
 * window, `addRecord` stores metadata and `appendResource` collects preloaded URLs. `reportView`
 * merges these into a `PerformanceRecord`, classifies it by preload mode and clears the entries.
 * `reportWebView` instead measures tap-to-shown from the click time and the resource list. The
 * maps are plain `HashMap`s shared through the singleton.
 */
package com.wellatro.news.api.performancereport;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.NewsApiRequests;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.UserDataStore;

/**
 * 文章性能上报
 * <p/>
 * 'isPreload' 表示使用数据提前预加载：
 * Mode2： apiSendTs < clickTs < apiReceiveTs
 * Mode3： apiReceiveTs < clickTs
 * Mode1 (clickTs < apiSendTs) 上报为 'notPreload'
 */
public class PerformanceDataSender {

    /**
     * Lazily created by `getInstance` with double-checked locking on the class.
     */
    public static PerformanceDataSender instance = null;

    /**
     * Keyed by docId; `addRecord` keeps the first record per docId.
     */
    public final Map<String, PerformanceRecord> records = new HashMap<>();
    /**
     * Each value is [apiSendTs, apiReceiveTs].
     */
    public final Map<String, long[]> apiTimes = new HashMap<>();

    // docId, clickTs, viewTs
    public final Map<String, long[]> clickTimes = new HashMap<>();

    /**
     * Semicolon-joined resource URLs per docId; an empty or absent value means the article was not
     * preloaded.
     */
    public final Map<String, String> resources = new HashMap<>();

    /**
     * When false, setters, `reportView` and most removals do nothing; `removeResources`,
     * `appendResource` and `reportWebView` ignore it.
     */
    public static boolean enabled = true;

    /**
     * Controls only the extra JSON upload in `reportWebView`; the statistics event is sent either
     * way.
     */
    public static boolean webViewUpload = false;


    public static PerformanceDataSender getInstance() {

        if (instance == null) {
            synchronized (PerformanceDataSender.class) {
                if (instance == null) {
                    instance = new PerformanceDataSender();
                }
            }
        }
        return instance;
    }


    /**
     * Needs a prior `setClickTime` for this docId, and a record from `addRecord`, to report
     * anything. Without them it only clears the docId's entries.
     */
    public void reportView(String docId) {

        if (!enabled) {
            return;
        }
        long viewTs = System.currentTimeMillis();
        if (clickTimes.containsKey(docId)) {
            // update viewTs
            clickTimes.get(docId)[1] = viewTs;

            PerformanceRecord record = records.get(docId);
            if (record != null) {

                record.clickTs = clickTimes.get(docId)[0];
                record.viewTs = clickTimes.get(docId)[1];

                long[] apiTs = apiTimes.get(docId);
                if (apiTs != null) {
                    record.apiSendTs = apiTimes.get(docId)[0];
                    record.apiReceiveTs = apiTimes.get(docId)[1];
                } else {
                    // With no API times both stamps are zero, so `calculate` picks Mode4 whenever
                    // view follows click.
                    record.apiSendTs = 0;
                    record.apiReceiveTs = 0;
                }
                record.calculate();

                // Mode1 is reported as "notPreload" and Mode2/Mode3 as "isPreload". Mode0 and
                // Mode4 send no event and return before `removeAll`.
                String mode;
                if(record.mode == PerformanceRecord.Mode1) {
                    mode = "notPreload";
                } else if(record.mode == PerformanceRecord.Mode2 || record.mode == PerformanceRecord.Mode3) {
                    mode = "isPreload";
                } else {
                    return;
                }

                // 灯塔数据上传
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(41);
                builder.setDocId(record.docId);
                builder.setLabel(mode);
                builder.setDuration((int) record.click2View);
                builder.send();
            }
        }
        removeAll(docId);
    }

    /**
     * Clears all four maps for the docId; only the resource removal runs when `enabled` is false.
     */
    public void removeAll(String docId) {
        removeApiTime(docId);
        removeRecord(docId);
        removeClickTime(docId);
        removeResources(docId);
    }

    public void removeApiTime(String docId) {

        if (!enabled) {
            return;
        }
        apiTimes.remove(docId);
    }

    public void removeClickTime(String docId) {

        if (!enabled) {
            return;
        }
        clickTimes.remove(docId);
    }

    public void removeRecord(String docId) {

        if (!enabled) {
            return;
        }
        records.remove(docId);
    }

    public final void removeResources(String docId) {
        resources.remove(docId);
    }

    /**
     * Replaces any earlier window for the docId, so the last call wins.
     */
    public void setApiTimes(String docId, long apiSendTs, long apiReceiveTs) {

        if (!enabled) {
            return;
        }
        apiTimes.remove(docId);
        long[] ts = {apiSendTs, apiReceiveTs};
        apiTimes.put(docId, ts);
    }

    /**
     * Starts a new measurement: viewTs stays 0 until `reportView` fills it.
     */
    public void setClickTime(String docId) {
        if (!enabled) {
            return;
        }
        clickTimes.remove(docId);

        // [clickTs, viewTs]
        long[] ts = {System.currentTimeMillis(), 0};
        clickTimes.put(docId, ts);

    }

    public void addRecord(String docId, String docTitle, String source, int mediaType, String ctype) {

        if (!enabled) {
            return;
        }

        if (records.containsKey(docId)) {
            // keep the first record for this docId
            return;
        }

        PerformanceRecord record = new PerformanceRecord();
        record.docId = docId;
        record.docTitle = docTitle;
        record.source = source;
        record.mediaType = mediaType;
        record.ctype = ctype;
        records.put(docId, record);
    }

    /**
     * Not gated by `enabled`. The cap is checked before appending, so a value just under 1000
     * characters can still grow by one more URL. After that, calls are dropped: with the old value
     * "a" and url "b", the stored value is "a;b".
     */
    public void appendResource(String docId, String url) {

        String oldValue = resources.get(docId);
        StringBuilder sb;

        String delimiter = ";";
        if (TextUtil.isEmpty(oldValue)) {
            sb = new StringBuilder();
        } else {
            if (oldValue.length() > 1000) { // cap total length

                return;
            }
            sb = new StringBuilder(oldValue);
            sb.append(delimiter);
        }
        sb.append(url);
        resources.put(docId, sb.toString());
    }

    /**
     * Uses the click time but, unlike `reportView`, leaves every map entry in place.
     */
    public void reportWebView(final String docId, final boolean abTestAllow, final String docTitle) {
        long now = System.currentTimeMillis();
        long click = 0;

        if (clickTimes.containsKey(docId)) {
            click = clickTimes.get(docId)[0];
        }

        // A missing click time leaves `click` at 0, so the method returns without reporting.
        if (click < 100) {
            return;
        }
        long click2Shown = now - click;
        String resourceStr = resources.get(docId);
        boolean isNotPreload = TextUtil.isEmpty(resourceStr);

        if (webViewUpload) {
            WebViewPerformRecord webViewPerformRecord = new WebViewPerformRecord();
            webViewPerformRecord.docId = docId;
            webViewPerformRecord.docTitle = docTitle;
            webViewPerformRecord.click2Shown = click2Shown;
            webViewPerformRecord.resourcesUsed = isNotPreload ? "null" : resourceStr;
            webViewPerformRecord.reportTime = System.currentTimeMillis();
            webViewPerformRecord.userId = UserDataStore.getInstance().getAccount().userId;
            webViewPerformRecord.abTestAllow = abTestAllow;
            String body = webViewPerformRecord.toString();

            String serverUrl = "http://203.0.113.10:3003/perf/uploadperfdata4Webview";
            String tag = "webviewdata";
            String mediaType = "application/json; charset=utf-8";
            NewsApiRequests.sendRequestWithBody(tag, serverUrl, body, mediaType);
        }

        // 灯塔数据上传
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(41);
        builder.setDocId(docId);
        builder.setLabel(isNotPreload ? "webViewNotPreload" : "webViewIsPreload");
        builder.setDuration((int) click2Shown);
        builder.addParam("preloadInfo", isNotPreload ? "null" : resourceStr);
        builder.addFlag("allowPreload", abTestAllow);
        builder.send();

        // Buckets the delay into 100 ms steps capped at 100: 2350 ms gives 23, and 15000 ms gives
        // 150, clamped to 100.
        int clickViewerInterval = ((int) click2Shown) / 100;
        int upperLimit = 100;
        if (clickViewerInterval > upperLimit)
            clickViewerInterval = upperLimit;

        if (abTestAllow) {
            ContentValues map = new ContentValues();
            // The count is the number of semicolon-separated URLs, and 0 when none were recorded.
            map.put("count", isNotPreload ? 0 : resourceStr.split(";").length);
            AnalyticsReporter.reportEventWithValues(ContextHolder4.getCurrentContext(),
                    "WebViewWithLocalR",
                    String.valueOf(clickViewerInterval), map);
        } else {
            AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(),
                    "WebViewWithoutLocalR",
                    String.valueOf(clickViewerInterval));
        }
    }

    /**
     * Payload for the optional web-view upload; `toString` serializes the fields to JSON with
     * `Gson`.
     */
    public class WebViewPerformRecord implements Serializable {
        public static final long serialVersionUID = 0L;
        @Expose
        @SerializedName("docId")
        public String docId;

        @Expose
        @SerializedName("docTitle")
        public String docTitle;

        @Expose
        @SerializedName("click2Shown")
        public long click2Shown;

        @Expose
        @SerializedName("resourcesUsed")
        public String resourcesUsed;

        @Expose
        @SerializedName("userId")
        public long userId;

        @Expose
        @SerializedName("reportTime")
        public long reportTime;

        @Expose
        @SerializedName("abTestAllow")
        public boolean abTestAllow;

        @Override
        public String toString() {

            String jsonStr = null;
            Gson gson = new Gson();
            jsonStr = gson.toJson(this);
            return jsonStr;
        }
    }

}
