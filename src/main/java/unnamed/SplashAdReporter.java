/*
 * Lazily created single reporter that turns splash-screen outcomes into analytics events. Each
 * method maps its arguments to fixed event names and parameters. It sends numeric-coded log events
 * through LogReporter, named events through AnalyticsReporter with the current context, or both.
 * No state is kept between calls beyond the instance itself.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.HashMap;

public class SplashAdReporter implements StatsReporter {
    public static volatile SplashAdReporter instance;

    public static SplashAdReporter getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second null check inside the lock stops two threads from each creating
        // a reporter.
        if (instance == null) {
            synchronized (SplashAdReporter.class) {
                if (instance == null) {
                    instance = new SplashAdReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public void reportEvent(String aid, String tid, int wid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("aid", aid);
        contentValues.put("tid", tid);
        // wid is stored under the key "template".
        contentValues.put("template", wid);
        LogReporter.logValuesEvent(3010, contentValues);
    }

    @Override
    public void reset() {
        // Logs with no values, then reports a skip event.
        LogReporter.logValuesEvent(3015, null);
        AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "adSkipAd");
    }

    @Override
    public void setState(int type) {
        // Codes 0 to 7 each map to one event; any other code, negatives included, reports
        // CatchEmptyResult.
        switch (type) {
            case 0:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "CatchNullConfig");
                return;
            case 1:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "CatchEmptyUrl");
                return;
            case 2:
                // Codes 2 and 3 share the CatchExpiredAd event and differ only in the expiredType
                // parameter.
                HashMap endTimeParams = new HashMap();
                endTimeParams.put("expiredType", "endTime");
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "CatchExpiredAd", endTimeParams);
                return;
            case 3:
                HashMap startTimeParams = new HashMap();
                startTimeParams.put("expiredType", "startTime");
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "CatchExpiredAd", startTimeParams);
                return;
            case 4:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "CatchInvalidScreenType");
                return;
            case 5:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "SplashProbabilityAllZero");
                return;
            case 6:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "SplashGetInvalidResult");
                return;
            case 7:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "SplashTimeOrImageInvalid");
                return;
            default:
                AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "CatchEmptyResult");
                return;
        }
    }

    @Override
    public void flush() {
        // Reports a splash failure tagged as having no config; it takes no arguments.
        HashMap params = new HashMap();
        params.put("sessionType", "no_config");
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "splash_fail", params);
    }

    @Override
    public void setMode(int fid) {
        HashMap params = new HashMap();
        // Only 301 counts as success; every other value, 0 included, is reported as api_fail.
        if (fid != 301) {
            params.put("api_status", "api_fail");
        } else {
            params.put("api_status", "api_success");
        }
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "splash_api", params);
    }

    @Override
    public void reportText(int typeCode, String aid) {
        ContentValues contentValues = new ContentValues();
        // Codes outside 100 to 103 add no type key at all.
        switch (typeCode) {
            case 100:
                contentValues.put("type", "unknown");
                break;
            case 101:
                contentValues.put("type", "link");
                break;
            case 102:
                contentValues.put("type", "panorama");
                break;
            case 103:
                contentValues.put("type", "channel");
                break;
        }
        // aid is added only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(aid)) {
            contentValues.put("aid", aid);
        }
        LogReporter.logValuesEvent(3020, contentValues);
        // Both the 3020 log and the click event are sent on every call, whatever the type code.
        AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), "clickSplashScreen");
    }

    @Override
    public void reportPlaybackMetrics(long aid, long stime, long etime, long ptime, boolean timeCond, long timeDiff, long fetchTimeConfig, long waitingTimeConfig, long fetchTime, long imageDownload, long prepareTime) {
        ContentValues contentValues = new ContentValues();
        // Each value is stored in its string form except prepareTime, which is put as a Long.
        contentValues.put("aid", String.valueOf(aid));
        contentValues.put("stime", String.valueOf(stime));
        contentValues.put("etime", String.valueOf(etime));
        contentValues.put("ptime", String.valueOf(ptime));
        contentValues.put("timeCond", String.valueOf(timeCond));
        contentValues.put("timeDiff", String.valueOf(timeDiff));
        contentValues.put("fetchTimeConfig", String.valueOf(fetchTimeConfig));
        contentValues.put("waitingTimeConfig", String.valueOf(waitingTimeConfig));
        contentValues.put("fetchTime", String.valueOf(fetchTime));
        contentValues.put("imageDownload", String.valueOf(imageDownload));
        contentValues.put("prepareTime", Long.valueOf(prepareTime));
        LogReporter.logValuesEvent(3012, contentValues);
        // The named event follows the log and carries none of the metric values.
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "splashScreenEvent", "launchScreenHelper");
    }

    @Override
    public void reportDuration(int status, long durationMs) {
        HashMap params = new HashMap();
        // Status 200 maps to timeout and 201 to fail; any other status is reported as success.
        if (status != 200) {
            if (status != 201) {
                params.put("image_status", "image_download_success");
            } else {
                params.put("image_status", "image_download_fail");
            }
        } else {
            params.put("image_status", "image_download_timeout");
        }
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "splash_image_download", params);
        // The duration log is sent only for positive durations; for zero or negative durations it
        // is skipped, while the status event above has already gone out.
        if (durationMs > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("duration", String.valueOf(durationMs));
            LogReporter.logValuesEvent(3022, contentValues);
        }
    }

    @Override
    public void reportCount(int status) {
        HashMap params = new HashMap();
        // 400 maps to image_download, 401 to image_in_cache, 402 to no_config_show_local, and
        // anything else to image_show_local.
        if (status != 400) {
            if (status != 401) {
                if (status != 402) {
                    params.put("config_status", "image_show_local");
                } else {
                    params.put("config_status", "no_config_show_local");
                }
            } else {
                params.put("config_status", "image_in_cache");
            }
        } else {
            params.put("config_status", "image_download");
        }
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), "splash_config", params);
    }
}
