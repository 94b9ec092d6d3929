/*
 * Collects splash screen timing for one launch in static fields shared by every caller. The
 * setters record start and end times of the launch, the ad request, the asset download and the ad
 * display, plus status and cache flags. reportSplashTimes turns these into durations and sends
 * them with the current config through AdReporter when any duration is positive. It then resets
 * everything, so each report covers only what was recorded since the last reset.
 */
package unnamed;

import com.wellatro.ad.data.SplashScreenConfig;

import java.util.HashMap;
import java.util.Map;

public class SplashTimeStats {

    /**
     * -1 means no status yet; setRequestEndTime and setDownloadEndTime store only the first status
     * after a reset.
     */
    public static int requestStatus = -1;
    public static int downloadStatus = -1;

    public static long startTime = 0;
    public static long requestStartTime = 0;
    public static long requestEndTime = 0;

    public static long downloadStartTime = 0;
    public static long downloadEndTime = 0;

    public static long presentStartTime = 0;
    public static long presentEndTime = 0;

    /**
     * -1 means not set; the setters store 1 for true and 0 for false.
     */
    public static int isCache = -1;
    public static int isRealtime = -1;
    public static SplashScreenConfig currentConfig;
    public static boolean adPresented;

    public static void setStartTime(long startTime) {
        SplashTimeStats.startTime = startTime;
    }

    /**
     * Measures from app start to the end of presentation; values over 10000 ms become 0. If
     * presentEndTime was never set, the difference is negative and is returned as is, so
     * reportSplashTimes does not count it as positive.
     */
    public static int getTotalTime() {
        if (startTime > 0) {
            final int time = (int) (presentEndTime - startTime);
            return time > 10000 ? 0 : time;
        }
        return 0;
    }

    public static int getOpenTime() {
        // Requires the request to start after app start: for example, a start of 1000 and a
        // request start of 1300 give 300, while a gap over 10000 ms gives 0.
        if (startTime > 0 && requestStartTime > startTime) {
            final int time = (int) (requestStartTime - startTime);
            return time > 10000 ? 0 : time;
        }
        return 0;
    }

    public static int getRequestTime() {
        if (requestStartTime > 0 && requestEndTime > requestStartTime) {
            int time = (int) (requestEndTime - requestStartTime);
            // Request and download times are capped at the configured limit rather than dropped:
            // with a fetch time of 3000, a 4500 ms request reports 3000.
            final int maxTime = AdConfig.getInstance().getFetchTime();
            if (time > maxTime) {
                time = maxTime;
            }
            return time;
        }
        return 0;
    }

    public static int getDownloadTime() {
        if (downloadStartTime > 0 && downloadEndTime > downloadStartTime) {
            int time = (int) (downloadEndTime - downloadStartTime);
            final int maxTime = AdConfig.getInstance().getWaitingTime();
            if (time > maxTime) {
                time = maxTime;
            }
            return time;
        }
        return 0;
    }

    public static void setDownloadStartTime(long startTime) {
        downloadStartTime = startTime;
    }

    public static int getPresentTime() {
        if (presentStartTime > 0 && presentEndTime > presentStartTime) {
            final int time = (int) (presentEndTime - presentStartTime);
            return time > 10000 ? 0 : time;
        }
        return 0;
    }

    public static void reportSplashTimes() {
        // The total time goes to splash_total_time when an ad was shown and to splash_noad_time
        // otherwise; the other key gets 0.
        int openTime = getOpenTime();
        final int requestTime = getRequestTime();
        final int downloadTime = getDownloadTime();
        final int presentTime = getPresentTime();
        int presentedTime = 0, noAdTime = 0;
        if (adPresented) {
            presentedTime = getTotalTime();
        } else {
            noAdTime = getTotalTime();
        }
        // Nothing is sent when all six durations are 0 or below.
        if (openTime > 0 || requestTime > 0 || downloadTime > 0 || presentTime > 0 || presentedTime > 0 || noAdTime > 0) {
            final Map<String, String> extraMap = new HashMap<>();
            extraMap.put("splash_open_time", String.valueOf(openTime));
            extraMap.put("splash_request_time", String.valueOf(requestTime));
            extraMap.put("splash_download_time", String.valueOf(downloadTime));
            extraMap.put("splash_present_time", String.valueOf(presentTime));
            extraMap.put("splash_total_time", String.valueOf(presentedTime));
            extraMap.put("splash_noad_time", String.valueOf(noAdTime));
            extraMap.put("is_cache", String.valueOf(isCache));
            extraMap.put("is_realtime", String.valueOf(isRealtime));
            extraMap.put("download_status", String.valueOf(downloadStatus));
            extraMap.put("request_status", String.valueOf(requestStatus));
            AdReporter.reportSplashTime(extraMap, currentConfig);
        }
        // Reset runs even when nothing was sent, so the next launch starts a fresh measurement.
        reset();
    }

    /**
     * Restores every field to its initial value, including the -1 markers, so the first-status
     * rule applies again.
     */
    public static void reset() {
        startTime = 0;
        requestStartTime = 0;
        requestEndTime = 0;
        downloadStartTime = 0;
        downloadEndTime = 0;
        presentStartTime = 0;
        presentEndTime = 0;
        adPresented = false;
        requestStatus = -1;
        downloadStatus = -1;
        isCache = -1;
        isRealtime = -1;
        currentConfig = null;
    }

    public static void clearAdPresented() {
        adPresented = false;
    }

    public static void setAdPresented(boolean isAdPresented) {
        SplashTimeStats.adPresented = isAdPresented;
    }

    public static void setRequestStartTime(long requestStartTime) {
        SplashTimeStats.requestStartTime = requestStartTime;
    }

    public static void setRequestEndTime(long requestEndTime, int status) {
        SplashTimeStats.requestEndTime = requestEndTime;
        // Only the first status since reset is kept; later calls still update the end time.
        if (requestStatus == -1) {
            requestStatus = status;
        }
    }

    public static void setDownloadEndTime(long downloadEndTime, int status) {
        SplashTimeStats.downloadEndTime = downloadEndTime;
        if (downloadStatus == -1) {
            downloadStatus = status;
        }
    }

    public static void setPresentStartTime(long presentStartTime) {
        SplashTimeStats.presentStartTime = presentStartTime;
    }

    public static void setPresentEndTime(long presentEndTime) {
        SplashTimeStats.presentEndTime = presentEndTime;
    }

    public static void setRealtime(boolean isRealtime) {
        SplashTimeStats.isRealtime = isRealtime ? 1 : 0;
    }

    public static void setCurrentConfig(SplashScreenConfig currentConfig) {
        SplashTimeStats.currentConfig = currentConfig;
    }

    public static void setCache(boolean isCache) {
        SplashTimeStats.isCache = isCache ? 1 : 0;
    }
}
