/*
 * Turns ad lifecycle moments into report events: views, clicks, video playback, downloads,
 * installs, launches, splash results, dislikes, shares and SDK requests. Many of these also fire
 * the card's third-party monitor URLs. Most reports pack their event-specific values into a string
 * map and funnel into dispatchEvent. It builds an AdPresenter task, picks a setter by event name,
 * copies selected map entries as parameters, binds the card when there is one and dispatches the
 * task. A failed dispatch with needMonitor set is resent once, with the same trace id, through
 * logEvent. Monitor URLs go out through AdMonitorReporter for the app's own ads and through
 * AdLogger for third-party ads; the static flags are shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.VideoInsertAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdReporter {

    public static String reportTag;
    /**
     * Both log flags are read once, when the class is initialised, from the Android log-level
     * setting for the YdLogAdvertisement tag, so changing that setting later does not affect them.
     */
    public static boolean adLogEnabled = android.util.Log.isLoggable("YdLogAdvertisement", 4);
    public static boolean adLogVerbose = android.util.Log.isLoggable("YdLogAdvertisement", 4);
    /**
     * Checked by reportEventWithExt, reportVideoClick, reportReserve and reportClickFull; the
     * other reports dispatch their events whatever its value.
     */
    public static boolean reportEnabled = true;

    /** The client IP that the ad server reported (splash ads answer, client_ip); filled into urls. */
    public static String reportText = "";


    /**
     * True when the card's deep link resolves to an installed activity or its package is
     * installed; either check alone is enough, and each returns false for a null context or a
     * missing value instead of throwing.
     */
    public static boolean canOpenAd(AdvertisementCard adCard, Context context) {
        String deepLinkUrl = adCard.getDeeplinkUrl();
        String packageName = adCard.getPackageName();
        if (canHandleIntent(deepLinkUrl, context) || isPackageInstalled(packageName, context)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opening is fully handed to AdDownloadHelper.startDownload; installInv is passed through
     * untouched and the final argument is null.
     */
    public static void openAd(Context context, AdvertisementCard advertisementCard, int installInv) {
        AdDownloadHelper.startDownload(context, advertisementCard, installInv, null);
    }

    /**
     * No card is bound, so the event carries only these three values. dispatchEvent parses them
     * back with Integer.valueOf for setSdkEvent, so the keys sdktype, showType and position must
     * match that branch.
     */
    public static void reportSdkRequest(int sdkType, int showType, int reportPosition) {
        Map<String, String> extras = new HashMap<>();
        extras.put("sdktype", String.valueOf(sdkType));
        extras.put("showType", String.valueOf(showType));
        extras.put("position", String.valueOf(reportPosition));
        dispatchEvent(null, "sdk_request", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Same three keys as a request plus responseCode and ads_num, which dispatchEvent's
     * sdk_response branch parses into int parameters; resultCode 0 and adNum 3 travel as "0" and
     * "3" and come back as 0 and 3.
     */
    public static void reportSdkResponse(int sdkType, int showType, int resultCode, int reportPosition, int adNum) {
        Map<String, String> extras = new HashMap<>();
        extras.put("sdktype", String.valueOf(sdkType));
        extras.put("showType", String.valueOf(showType));
        extras.put("responseCode", String.valueOf(resultCode));
        extras.put("position", String.valueOf(reportPosition));
        extras.put("ads_num", String.valueOf(adNum));
        dispatchEvent(null, "sdk_response", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportVideoEvent(AdvertisementCard card, String eventName, Map<String, String> extras) {
        // A null card is ignored, so no event is sent.
        if (card == null) {
            return;
        }

        // Ads accepted by isTencentAd get finish tracking on any of the three end-of-play events,
        // and their playback data is copied into extras. Other third-party ads get neither monitor
        // URLs nor this data, only the event sent below.
        if (ThirdAdData.isTencentAd(card) && (TextUtils.equals(eventName, "video_end")
                || TextUtils.equals(eventName, "video_finish") || TextUtils.equals(eventName, "video_fail"))) {
            final ThirdAdTracker tracker = new ThirdAdTracker(card);
            tracker.reportFinish();

            ThirdAdData thirdAdData = card.thirdAdData;
            if (thirdAdData != null) {
                // The cast relies on isTencentAd having accepted the card, so thirdAdData is
                // expected to be a TencentAdData at this point.
                TencentAdData tencentAdData = (TencentAdData) thirdAdData;
                TencentAdData.VideoPlayData videoPlayData = tencentAdData.getVideoData();
                if (videoPlayData != null) {
                    // A caller-supplied map is written into directly, so the caller's own map
                    // gains these nine keys.
                    if (extras == null) {
                        extras = new HashMap<>();
                    }
                    // Values go out as strings. dispatchEvent adds each one only when it is
                    // non-empty and only for video_end and video_finish, so for video_fail they
                    // sit in the map but are not added as parameters.
                    extras.put("__VIDEO_TIME__", String.valueOf(videoPlayData.getVideoTime()));
                    extras.put("__BEGIN_TIME__", String.valueOf(videoPlayData.getBeginTime()));
                    extras.put("__END_TIME__", String.valueOf(videoPlayData.getEndTime()));
                    extras.put("__PLAY_FIRST_FRAME__", String.valueOf(videoPlayData.getPlayFirstFrame()));
                    extras.put("__PLAY_LAST_FRAME__", String.valueOf(videoPlayData.getPlayLastFrame()));
                    extras.put("__SCENE__", String.valueOf(videoPlayData.getScene()));
                    extras.put("__TYPE__", String.valueOf(videoPlayData.getType()));
                    extras.put("__BEHAVIOR__", String.valueOf(videoPlayData.getBehavior()));
                    extras.put("__STATUS__", String.valueOf(videoPlayData.getStatus()));
                }
            }
        } else if (!ThirdAdData.isThirdAd(card)) {
            if (TextUtils.equals(eventName, "video_start")) {
                AdMonitorReporter.reportUrls(card.playMonitorUrls, String.valueOf(card.getAid()), false);
            } else if (TextUtils.equals(eventName, "video_finish")) {
                AdMonitorReporter.reportUrls(card.finishMonitorUrls, String.valueOf(card.getAid()), false);
            }
        }

        // The event is dispatched for every non-null card whichever branch ran, with needMonitor
        // true so that a failure gets one retry.
        dispatchEvent(card, eventName, -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Goes through reportEventWithExt with no extras, so the null-card check and the reportEnabled
     * gate there both apply.
     */
    public static void reportEvent(AdvertisementCard card, String eventName, boolean report2thirdMonitor) {
        reportEventWithExt(card, eventName, report2thirdMonitor, null);
    }

    public static void reportDislike(AdvertisementCard card, String dr, String dislikeGuide) {
        if (card == null) {
            return;
        }
        // dispatchEvent reads dr and reason from this map for setDislike; null values are stored
        // as null and passed on as null.
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("dr", dr);
        extraMap.put("reason", dislikeGuide);
        dispatchEvent(card, "dislike", -1, null, 0, UUID.randomUUID().toString(), extraMap, true);
    }

    public static void reportSkip(AdvertisementCard card) {
        boolean logEnabled = adLogVerbose;
        if (card == null) {
            return;
        }
        // Sends skip without extras, so dispatchEvent's skip branch adds no skip_time;
        // reportSkipTime is the variant that carries one.
        dispatchEvent(card, "skip", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    public static void reportSplashFail(List<String> failReasons, String splashType) {
        // A null or empty list of reasons sends nothing.
        if (failReasons == null || failReasons.size() < 1) {
            return;
        }
        // Reasons are joined with a trailing comma, which the substring below trims: ["timeout",
        // "no_fill"] builds "timeout,no_fill," and sends "timeout,no_fill". A null element appears
        // as the text null.
        StringBuilder builder = new StringBuilder();
        for (String s : failReasons) {
            builder.append(s).append(',');
        }
        Map<String, String> extraMap = new HashMap<>();
        if (!TextUtils.isEmpty(builder.toString())) {
            extraMap.put("fail_reason", builder.toString().substring(0, builder.length() - 1));
        }
        extraMap.put("splash_type", splashType);
        // No card is bound; dispatchEvent's fail branch reads fail_reason and splash_type from
        // this map for setFail.
        dispatchEvent(null, "fail", -1, null, 0, UUID.randomUUID().toString(), extraMap, true);
    }

    public static void reportView(AdvertisementCard card) {
        // Routed through reportEventWithDocSource, which may reset the view id, adds the doc
        // source and fires the view monitor URLs when AdMonitorReporter allows it.
        reportEventWithDocSource(card, "view", true, null);
    }


    public static void reportViewOriginal(AdvertisementCard adCard, HashMap<String, String> extraMaps) {
        // view_original shares the view-id reset and doc_source handling, but it never fires view
        // monitor URLs; those are limited to the plain view event.
        reportEventWithDocSource(adCard, "view_original", true, extraMaps);
    }

    public static void reportViewWithExt(AdvertisementCard card, HashMap<String, String> hashMap) {
        // The given map is passed on as the extras and may gain a doc_source entry.
        reportEventWithDocSource(card, "view", true, hashMap);
    }

    public static void reportViewNs(AdvertisementCard card) {
        // view_ns is sent only while the advertisement module reports that it is not ready;
        // otherwise the call does nothing.
        if (!AdvertisementModule.getInstance().isAdReady()) {
            reportEventWithDocSource(card, "view_ns", true, null);
        }
    }

    public static void reportAdsPreview(AdvertisementCard card) {
        // Like view_ns, ads_preview is sent only while isAdReady is false. It goes straight to
        // dispatchEvent, so a null card is sent unbound rather than ignored.
        if (AdvertisementModule.getInstance().isAdReady()) {
            return;
        }
        dispatchEvent(card, "ads_preview", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    public static void reportViewMonitors(AdvertisementCard card, boolean allowImpress) {
        if (card == null) {
            return;
        }
        AdLogger adLogger = AdLogger.create(card);
        // markExposed gates the whole block: when it returns false, nothing is dispatched or
        // logged.
        if (adLogger.markExposed()) {
            if (card.viewMonitorUrls != null && card.viewMonitorUrls.length != 0) {
                // allowImpress only decides whether a view event is also sent; once markExposed
                // passes and URLs exist, the monitor URLs are logged either way.
                if (allowImpress) {
                    // With a doc source the event is dispatched directly, which bypasses the
                    // reportEnabled check; without one it goes through reportEvent, which applies
                    // that check.
                    if (!TextUtils.isEmpty(card.docSource)) {
                        String docSource = card.docSource;
                        try {
                            // URLEncoder.encode with one argument uses the platform default
                            // charset, so "a b" becomes "a+b". If encoding throws, the raw doc
                            // source is sent instead.
                            docSource = URLEncoder.encode(card.docSource);
                        } catch (Exception e) {
                            LogUtils3.logException(e);
                        }

                        Map<String, String> extras = new HashMap<>();
                        extras.put("doc_source", docSource);
                        dispatchEvent(card, "view", -1, null, 0, UUID.randomUUID().toString(), extras, true);
                    } else {
                        reportEvent(card, "view", true);
                    }
                }

                adLogger.logUrls(card.viewMonitorUrls);
            }
        }
    }

    /**
     * Shared path for view, view_original and view_ns. It refreshes the view id when the card asks
     * for it, attaches the URL-encoded doc source, dispatches the event and, for plain view, fires
     * the card's view monitor URLs. A given extraMaps is modified in place; when it is null and
     * the card has a doc source, a new map is made. A null card is ignored.
     */
    public static void reportEventWithDocSource(AdvertisementCard card, String eventName, boolean report2thirdMonitor,
                                                HashMap<String, String> extraMaps) {
        if (card == null) {
            return;
        }

        if (TextUtils.equals(eventName, "view") || TextUtils.equals(eventName, "view_original")) {
            // viewId becomes the current time in milliseconds only for view and view_original and
            // only when shouldResetViewId is set; other events keep the existing id.
            if (card.shouldResetViewId) {
                card.viewId = System.currentTimeMillis();
            }
        }

        // The monitor decision is taken before the event is dispatched and is used only
        // afterwards, for the view event.
        boolean reportViewMonitor = AdMonitorReporter.shouldReportViewMonitor(card);
        Map<String, String> extras = extraMaps;
        if (!TextUtils.isEmpty(card.docSource)) {
            String docSource = card.docSource;
            try {
                docSource = URLEncoder.encode(card.docSource);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }

            if (extras == null) {
                extras = new HashMap<>();
            }
            extras.put("doc_source", docSource);
        }

        // report2thirdMonitor becomes needMonitor, so it decides whether a failed report is
        // retried once.
        dispatchEvent(card, eventName, -1, null, 0, UUID.randomUUID().toString(), extras, report2thirdMonitor);

        // Report monitor.
        if (TextUtils.equals(eventName, "view")) {
            // When the monitors fire, the expose count for this card is decremented right after,
            // and only when URLs were present.
            if (reportViewMonitor) {
                if (card.viewMonitorUrls != null && card.viewMonitorUrls.length > 0) {
                    AdMonitorReporter.reportUrls(card.viewMonitorUrls, String.valueOf(card.getAid()), true);
                    AdExposeManager.decrementExpose(card);
                }
            }
        }
    }

    /**
     * An empty url cancels the report. time and url reach setShare through dispatchEvent's share
     * branch, which parses share_source back into an Integer.
     */
    public static void reportShare(AdvertisementCard card, long time, String url, int shareFrom) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (adLogVerbose) {
            String message = "reportShareEvent:share, template=" + card.getTemplate()
                    + " ,share_source =" + shareFrom;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("share_source", String.valueOf(shareFrom));
        dispatchEvent(card, "share", time, url, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Always allows the single retry; reportLandingPageEvent sends without it when passed false.
     */
    public static void reportLandingPage(AdvertisementCard card, long startTime, String landingPageUrl) {
        reportLandingPageEvent(card, startTime, landingPageUrl, true);
    }

    /**
     * startTime and landingPageUrl are not put in extras; dispatchEvent hands them to
     * setLandingPage as its time and conversion URL. allowImpress becomes needMonitor, so false
     * means a failed report is not resent.
     */
    public static void reportLandingPageEvent(AdvertisementCard card, long startTime, String landingPageUrl, boolean allowImpress) {
        if (adLogVerbose) {
            String message = "reportLandingPageEvent:landing_page, template=" + card.getTemplate()
                    + " ,URL =" + landingPageUrl;
        }
        dispatchEvent(card, "landing_page", startTime, landingPageUrl, 0, UUID.randomUUID().toString(), null, allowImpress);
    }

    /**
     * stayTime travels as the stay_time string, which dispatchEvent adds as a parameter after the
     * generic setEvent. dispatchEvent uses startTime and landingPageUrl only in its landing_page
     * and share setters, so for stay they are only carried along for a retry.
     */
    public static void reportStayTime(AdvertisementCard card, long startTime, String landingPageUrl, long stayTime) {
        if (adLogVerbose) {
            String message = "reportLandingPageStayEvent:stay, template=" + card.getTemplate()
                    + " ,URL =" + landingPageUrl + " ,stayTime=" + stayTime;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("stay_time", String.valueOf(stayTime));
        dispatchEvent(card, "stay", startTime, landingPageUrl, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Same as reportViewMonitors with allowImpress set to true.
     */
    public static void reportViewMonitorEx(AdvertisementCard card) {
        reportViewMonitors(card, true);
    }

    /**
     * launchType goes out as otype, which dispatchEvent adds as a parameter. The three launch
     * reports differ only in event name, and each ignores a null card.
     */
    public static void reportLaunchStart(AdvertisementCard card, int launchType) {
        if (card == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("otype", String.valueOf(launchType));
        dispatchEvent(card, "app_launch_start", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportLaunchSuccess(AdvertisementCard card, int launchType) {
        if (card == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("otype", String.valueOf(launchType));
        dispatchEvent(card, "app_launch_success", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportLaunchFail(AdvertisementCard card, int launchType) {
        if (card == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("otype", String.valueOf(launchType));
        dispatchEvent(card, "app_launch_fail", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * There is no null check here: a null card still sends the popup event, just without a bound
     * card. dispatchEvent passes direction to setInstallPopup.
     */
    public static void reportInstallPopup(AdvertisementCard card, String direction) {
        Map<String, String> extras = new HashMap<>();
        extras.put("direction", direction);
        dispatchEvent(card, "app_install_popup", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Only News cards with businesssType 1 trigger any work. A fetch task for the card's id is
     * dispatched, and when both the task result and its response succeed, the monitor URLs it
     * returned are fired under the news id. A null card or any other card does nothing.
     */
    public static void reportNewsCard(Context context, @Nullable final Card newsCard) {
        if (newsCard == null) {
            return;
        }

        if (newsCard instanceof News && ((News) newsCard).businesssType == 1) {
            context.getApplicationContext();
            NewsFetchTask newsFetchTask = new NewsFetchTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask baseTask) {
                    if (baseTask.getResult().isSucceeded()) {
                        NewsFetchTask task = (NewsFetchTask) baseTask;
                        if (task.getResponse().isSuccess()) {
                            AdMonitorReporter.reportUrls(task.getMonitorUrls(), newsCard.id, false);
                        }
                    }
                }
            });
            newsFetchTask.setDocId(newsCard.id);
            newsFetchTask.dispatch();
        }
    }

    /**
     * Sends app_market_success with no extras; a null card is sent unbound.
     */
    public static void reportMarketSuccess(AdvertisementCard card) {
        dispatchEvent(card, "app_market_success", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    /**
     * Empty sources are dropped. This is the one report that passes a null trace id: its
     * dispatchEvent branch calls setBackSource with only back_source, and a retry reuses the same
     * null.
     */
    public static void reportBack(@NonNull String backFrom) {
        if (TextUtils.isEmpty(backFrom)) {
            return;
        }
        if (adLogVerbose) {
            String message = "reportEvent:back,back_source:" + backFrom;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("back_source", backFrom);
        dispatchEvent(null, "back", -1, null, 0, null, extras, true);
    }


    /**
     * Fires only the card's own click monitor URLs through AdMonitorReporter. It sends no click
     * event and does not split off third-party ads; a null card or an empty URL list does nothing.
     */
    public static void reportClickMonitorEx(AdvertisementCard card) {
        if (card != null) {
            if (adLogVerbose) {
                String message = "reportEvent:click,template:" + card.getTemplate();
            }
            if (card.clickMonitorUrls != null && card.clickMonitorUrls.length > 0) {
                AdMonitorReporter.reportUrls(card.clickMonitorUrls, String.valueOf(card.getAid()), false);
            }
        }
    }

    /**
     * Download support is judged from the card's template through ContentAdType; a null card is
     * never downloadable.
     */
    public static boolean isDownloadSupported(AdvertisementCard adCard) {
        if (adCard == null) {
            return false;
        }

        return ContentAdType.isSupportDownload(adCard.getTemplate());
    }

    /**
     * True if the card has a second layout, or if its template supports download under either
     * ContentAdType or VideoInsertAdType.
     */
    public static boolean canDownload(AdvertisementCard card) {
        return AdTemplateUtils.hasSecondLayout(card) || isDownloadSupported(card) || (card != null && VideoInsertAdType.isSupportDownload(card.getTemplate()));
    }

    /**
     * A null card is never a video ad; otherwise a first layout, or a video template under either
     * type set, qualifies.
     */
    public static boolean isVideoAd(AdvertisementCard card) {
        return card != null && (AdTemplateUtils.hasFirstLayout(card) || ContentAdType.isVideoAd(card.getTemplate())
                || VideoInsertAdType.isVideoAd(card.getTemplate()));
    }


    /**
     * Answers whether some installed activity can view the deep link; a null context or an empty
     * link gives false.
     */
    public static boolean canHandleIntent(String deepLinkUrl, Context context) {
        if (context == null || TextUtils.isEmpty(deepLinkUrl)) {
            return false;
        }

        // Web links count as not handleable, so a browser resolving them does not make them pass.
        // The scheme match is exact, so a scheme such as "HTTP" is not treated as web.
        if (TextUtils.equals("http", Uri.parse(deepLinkUrl).getScheme()) || TextUtils.equals("https", Uri.parse(deepLinkUrl).getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLinkUrl));
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
        // which are the ones startActivity could reach with this intent.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * True when the package manager knows the package. GET_DISABLED_COMPONENTS is only an info
     * flag; a missing package shows up as NameNotFoundException or a null PackageInfo, and both
     * map to false.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        if (packageName == null || context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_DISABLED_COMPONENTS);
            if (packageInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * The generic event path. It ignores null cards and sends nothing while reportEnabled is
     * false. hashMap is passed as the extras unchanged, and report2thirdMonitor decides whether a
     * failure is retried.
     */
    public static void reportEventWithExt(AdvertisementCard card, String eventName, boolean report2thirdMonitor,
                                          HashMap<String, String> hashMap) {
        if (card == null) {
            return;
        }

        if (adLogVerbose) {
            String message = "reportEvent:" + eventName + ",template:" + card.getTemplate();
        }

        if (reportEnabled) {
            dispatchEvent(card, eventName, -1, null, 0, UUID.randomUUID().toString(), hashMap, report2thirdMonitor);
        }
    }

    /**
     * skip_time is included only when it is non-empty, so "3" goes out as skip_time=3. With an
     * empty value, extras stays null and dispatchEvent adds no skip_time.
     */
    public static void reportSkipTime(AdvertisementCard card, String skipTime) {
        boolean logEnabled = adLogVerbose;
        if (card == null) {
            return;
        }
        Map<String, String> extras = null;
        if (!TextUtils.isEmpty(skipTime)) {
            extras = new HashMap<>();
            extras.put("skip_time", skipTime);
        }
        dispatchEvent(card, "skip", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportSlide(AdvertisementCard card) {
        boolean logEnabled = adLogVerbose;
        if (card == null) {
            return;
        }
        // slide carries no extras and reaches the presenter through the generic setEvent.
        dispatchEvent(card, "slide", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    public static void reportSplashTime(Map<String, String> splashMaterial, SplashScreenConfig splashScreenConfig) {
        // The splash config is sent as the card, and the caller's map is handed whole to
        // setSplashTime. needMonitor is false, so a failed splashtime report is never retried.
        dispatchEvent(splashScreenConfig, "splashtime", -1, null, 0, UUID.randomUUID().toString(), splashMaterial, false);
    }

    /**
     * downloadFrom becomes app_download_source, which dispatchEvent parses back into an int for
     * setDownload; pause and cancel differ only in event name.
     */
    public static void reportDownloadPause(AdvertisementCard card, int downloadFrom) {
        if (card == null) {
            return;
        }
        if (adLogVerbose) {
            String message = "reportEvent:app_download_pause,download_source:" + downloadFrom;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("app_download_source", String.valueOf(downloadFrom));
        dispatchEvent(card, "app_download_pause", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportLoadingSuccess(AdvertisementCard advertisementCard, String time) {
        Map<String, String> extras = new HashMap<>();
        extras.put("loading_time", time);
        // time is sent unchanged as loading_time; a null card is sent unbound.
        dispatchEvent(advertisementCard, "loading_success", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    public static void reportDownloadCancel(AdvertisementCard card, int downloadFrom) {
        if (card == null) {
            return;
        }
        if (adLogVerbose) {
            String message = "reportEvent:app_download_cancel,download_source:" + downloadFrom;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("app_download_source", String.valueOf(downloadFrom));
        dispatchEvent(card, "app_download_cancel", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Own ads (getAdType 0) fire the card's finish-download monitor URLs; third-party ads log the
     * URL that AdLogger resolves for app_download_success. The card must be non-null, since it is
     * used before any check.
     */
    public static void reportDownloadSuccess(AdvertisementCard card) {
        if (ThirdAdData.getAdType(card) == 0) {
            AdMonitorReporter.reportUrls(card.finishDownloadMonitorUrls, String.valueOf(card.getAid()), false);
        } else {
            AdLogger adLogger = AdLogger.create(card);
            adLogger.logUrl(adLogger.resolveUrl("app_download_success"));
        }

        dispatchEvent(card, "app_download_success", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    /**
     * The aid is recorded in the static AdDownloadHelper.pendingIds set before anything is sent,
     * so a second call for the same aid returns at once even if the first report failed. When this
     * event succeeds, dispatchEvent's callback also marks the install-check operation as run.
     */
    public static void reportInstallSuccess(AdvertisementCard card) {
        // Each ad's install success is reported only once.
        if (AdDownloadHelper.pendingIds.contains(card.getAid())) {
            return;
        }
        AdDownloadHelper.pendingIds.add(card.getAid());

        if (ThirdAdData.getAdType(card) == 0) {
            AdMonitorReporter.reportUrls(card.finishInstallMonitorUrls, String.valueOf(card.getAid()), false);
        } else {
            AdLogger adLogger = AdLogger.create(card);
            adLogger.logUrl(adLogger.resolveUrl("app_install_success"));
        }

        dispatchEvent(card, "app_install_success", -1, null, 0, UUID.randomUUID().toString(), null, true);
    }

    /**
     * Third-party ads and null cards are skipped entirely. installFrom becomes app_install_source,
     * which dispatchEvent parses back into an int for setInstall.
     */
    public static void reportAppStartInstall(AdvertisementCard card, int installFrom) {
        if (card == null || ThirdAdData.isThirdAd(card)) {
            return;
        }
        if (adLogVerbose) {
            String message = "reportEvent:app_start_install,install_source:" + installFrom;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("app_install_source", String.valueOf(installFrom));
        dispatchEvent(card, "app_start_install", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * Unlike download success, here the event is dispatched before the monitors fire. Own ads use
     * startDownloadMonitorUrls, and third-party ads use the URL that AdLogger resolves for
     * app_start_download.
     */
    public static void reportAppStartDownload(AdvertisementCard card, int appStartDownloadSource) {
        if (adLogVerbose) {
            String message = "reportEvent:app_start_download,download_source:" + appStartDownloadSource;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("app_download_source", String.valueOf(appStartDownloadSource));
        dispatchEvent(card, "app_start_download", -1, null, 0, UUID.randomUUID().toString(), extras, true);

        if (ThirdAdData.getAdType(card) == 0) {
            AdMonitorReporter.reportUrls(card.startDownloadMonitorUrls, String.valueOf(card.getAid()), false);
        } else {
            AdLogger adLogger = AdLogger.create(card);
            adLogger.logUrl(adLogger.resolveUrl("app_start_download"));
        }
    }

    /**
     * Sends video_click with the click id and the URL-encoded doc source, each only when
     * non-empty, and dispatchEvent's click branch forwards both. Nothing is sent for a null card
     * or while reportEnabled is false, and no click monitor URLs fire.
     */
    public static void reportVideoClick(AdvertisementCard card, String clickId) {
        if (card != null) {
            if (adLogVerbose) {
                String message = "reportEvent:video_click,template:" + card.getTemplate();
            }
            if (reportEnabled) {
                String docSource = "";
                Map<String, String> extras = new HashMap<>();
                if (!TextUtils.isEmpty(clickId)) {
                    extras.put("clickid", clickId);
                }
                if (!TextUtils.isEmpty(card.docSource)) {
                    docSource = card.docSource;
                    try {
                        docSource = URLEncoder.encode(docSource);
                    } catch (Exception e) {
                        LogUtils3.logException(e);
                    }
                    extras.put("doc_source", docSource);
                }
                dispatchEvent(card, "video_click", -1, null, 0, UUID.randomUUID().toString(), extras, true);
            }
        }
    }

    /**
     * Client name, phone and click id are each added only when non-empty, and dispatchEvent's
     * reserve branch checks again for emptiness before adding each one as a parameter.
     */
    public static void reportReserve(AdvertisementCard card, String clientName, String clientPhone, String clickId) {
        if (card != null) {
            if (adLogVerbose) {
                String message = "reportEvent:reserve,template:" + card.getTemplate();
            }
            if (reportEnabled) {
                String docSource = "";
                Map<String, String> extraMap = new HashMap<>();
                if (!TextUtils.isEmpty(clientName)) {
                    extraMap.put("clientname", clientName);
                }
                if (!TextUtils.isEmpty(clientPhone)) {
                    extraMap.put("clientphone", clientPhone);
                }
                if (!TextUtils.isEmpty(clickId)) {
                    extraMap.put("clickid", clickId);
                }

                if (!TextUtils.isEmpty(card.docSource)) {
                    docSource = card.docSource;
                    try {
                        docSource = URLEncoder.encode(docSource);
                    } catch (Exception e) {
                        LogUtils3.logException(e);
                    }
                    extraMap.put("doc_source", docSource);
                }
                dispatchEvent(card, "reserve", -1, null, 0, UUID.randomUUID().toString(), extraMap, true);
            }
        }
    }

    /**
     * reward_status and user_reward_price travel as strings and are parsed back into int
     * parameters by dispatchEvent's reward branch.
     */
    public static void reportReward(JiLiAdCard advertisementCard, int status, int userRewardPrice) {
        if (advertisementCard == null) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("reward_status", String.valueOf(status));
        extras.put("user_reward_price", String.valueOf(userRewardPrice));
        dispatchEvent(advertisementCard, "reward", -1, null, 0, UUID.randomUUID().toString(), extras, true);
    }

    /**
     * The entry point the retry callback uses to resend an event with retryCount incremented;
     * extras is a raw Map here and passes straight to dispatchEvent.
     */
    public static void logEvent(AdvertisementCard card, String eventName, long startTime, String failUrl, int retryCount,
                                String traceId, Map extras, boolean allowImpress) {
        dispatchEvent(card, eventName, startTime, failUrl, retryCount, traceId, extras, allowImpress);
    }

    /**
     * Builds one AdPresenter per event. The first if-chain picks exactly one setter by event name
     * and falls back to setEvent; the second chain separately copies event-specific keys from
     * extras as parameters. The card is then bound when present and the task dispatched. Several
     * branches need extras to hold their keys as decimal strings, because Integer.valueOf parses
     * them.
     */
    public static void dispatchEvent(final AdvertisementCard adCard, final String event, long startTime,
                                     final String conversionUrl, final int retryCount, String traceId,
                                     @Nullable Map<String, String> extras, final boolean needMonitor) {
        AdPresenter adPresenter = AdPresenterFactory.createAdPresenter(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                if (baseTask instanceof AdPresenter) {
                    AdPresenter adPresenterTask = (AdPresenter) baseTask;
                    // Success needs both the task result and the server response; a successful
                    // app_install_success also records the install-check operation in
                    // RefreshControlUtil.
                    if (adPresenterTask.getResult().isSucceeded() && adPresenterTask.getResponse().isSuccess()) {
                        if ("app_install_success".equals(event)) {
                            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.AD_APP_INSTALL_CHECK);
                        }
                        return;
                    }
                    // Reports sent with needMonitor false are dropped when they fail.
                    if (!needMonitor) {
                        return;
                    }
                    // Retry a failed report once.
                    if (retryCount < 1) {
                        // The retry reuses the trace id, time, URL and extras. A first attempt at
                        // retryCount 0 retries with 1, and a failure at 1 stops there, so an event
                        // is sent at most twice.
                        logEvent(adCard, event, startTime, conversionUrl, retryCount + 1, traceId, extras, needMonitor);
                    }
                }
            }
        }, adCard);
        if ("landing_page".equals(event)) {
            adPresenter.setLandingPage(adCard, startTime, conversionUrl, traceId);
        } else if ("dislike".equals(event)) {
            // The dislike, fail, share, back, download, install, popup and sdk branches read
            // extras without a null check, so the reports that send these events always supply a
            // map.
            adPresenter.setDislike(adCard, traceId, extras.get("dr"), extras.get("reason"));
        } else if ("fail".equals(event)) {
            adPresenter.setFail(extras.get("fail_reason"), extras.get("splash_type"), traceId);
        } else if ("share".equals(event)) {
            // share_source must parse as an int, which reportShare ensures by building it from an
            // int.
            adPresenter.setShare(adCard, startTime, conversionUrl, traceId, Integer.valueOf(extras.get("share_source")));
        } else if ("back".equals(event)) {
            adPresenter.setBackSource(extras.get("back_source"));
        } else if ("splashtime".equals(event)) {
            // splashtime hands the whole extras map to the presenter instead of picking out keys.
            adPresenter.setSplashTime(adCard, extras, traceId);
        } else if ("app_start_download".equals(event) || "app_download_pause".equals(event) || "app_download_cancel".equals(event)) {
            adPresenter.setDownload(event, adCard, Integer.valueOf(extras.get("app_download_source")), traceId);
        } else if ("app_start_install".equals(event)) {
            adPresenter.setInstall(adCard, Integer.valueOf(extras.get("app_install_source")), traceId);
        } else if ("app_install_popup".equals(event)) {
            adPresenter.setInstallPopup(adCard, extras.get("direction"), traceId);
        } else if ("sdk_request".equals(event) || "sdk_response".equals(event) || "sdk_custom_view".equals(event) || "sdk_custom_click".equals(event)) {
            // sdk_custom_view and sdk_custom_click share this setter; like the request and
            // response, they need sdktype, showType and position in extras.
            adPresenter.setSdkEvent(event, Integer.valueOf(extras.get("sdktype")), Integer.valueOf(extras.get("showType")), Integer.valueOf(extras.get("position")));
        } else {
            // Every other event, including view, click, stay, skip, reward and the video events,
            // goes through the generic setter.
            adPresenter.setEvent(adCard, event, traceId);
        }

        // Parameter copying is keyed on the event name again. Empty or null values are skipped,
        // except in the stay, launch, skip, sN and loading_success branches, which add their key
        // as it is.
        if ("reserve".equals(event) && extras != null) {
            if (!TextUtils.isEmpty(extras.get("clientname"))) {
                adPresenter.addParam("clientname", extras.get("clientname"));
            }
            if (!TextUtils.isEmpty(extras.get("clientphone"))) {
                adPresenter.addParam("clientphone", extras.get("clientphone"));
            }
            if (!TextUtils.isEmpty(extras.get("clickid"))) {
                adPresenter.addParam("clickid", extras.get("clickid"));
            }
            if (!TextUtils.isEmpty(extras.get("doc_source"))) {
                adPresenter.addParam("doc_source", extras.get("doc_source"));
            }
        } else if (("click".equals(event) || "video_click".equals(event)) && extras != null) {
            if (!TextUtils.isEmpty(extras.get("clickid"))) {
                adPresenter.addParam("clickid", extras.get("clickid"));
            }
            if (!TextUtils.isEmpty(extras.get("doc_source"))) {
                adPresenter.addParam("doc_source", extras.get("doc_source"));
            }
            if (!TextUtils.isEmpty(extras.get("open_link_type"))) {
                adPresenter.addParam("open_link_type", extras.get("open_link_type"));
            }
            if (!TextUtils.isEmpty(extras.get("__WIDTH__"))) {
                adPresenter.addParam("__WIDTH__", extras.get("__WIDTH__"));
            }
            if (!TextUtils.isEmpty(extras.get("__HEIGHT__"))) {
                adPresenter.addParam("__HEIGHT__", extras.get("__HEIGHT__"));
            }
            if (!TextUtils.isEmpty(extras.get("__DOWN_X__"))) {
                adPresenter.addParam("__DOWN_X__", extras.get("__DOWN_X__"));
            }
            if (!TextUtils.isEmpty(extras.get("__DOWN_Y__"))) {
                adPresenter.addParam("__DOWN_Y__", extras.get("__DOWN_Y__"));
            }
            if (!TextUtils.isEmpty(extras.get("__UP_X__"))) {
                adPresenter.addParam("__UP_X__", extras.get("__UP_X__"));
            }
            if (!TextUtils.isEmpty(extras.get("__UP_Y__"))) {
                adPresenter.addParam("__UP_Y__", extras.get("__UP_Y__"));
            }
            if (!TextUtils.isEmpty(extras.get("__OFFSET_X__"))) {
                adPresenter.addParam("__OFFSET_X__", extras.get("__OFFSET_X__"));
            }
            if (!TextUtils.isEmpty(extras.get("__OFFSET_Y__"))) {
                adPresenter.addParam("__OFFSET_Y__", extras.get("__OFFSET_Y__"));
            }
            if (!TextUtils.isEmpty(extras.get("click_type"))) {
                adPresenter.addParam("click_type", extras.get("click_type"));
            }
        } else if (("view".equals(event) || "view_ns".equals(event) || "view_original".equals(event)) && extras != null) {
            if (!TextUtils.isEmpty(extras.get("doc_source"))) {
                adPresenter.addParam("doc_source", extras.get("doc_source"));
            }
            if (!TextUtils.isEmpty(extras.get("show_splash"))) {
                adPresenter.addParam("show_splash", extras.get("show_splash"));
            }
            if (!TextUtils.isEmpty(extras.get("view_type"))) {
                adPresenter.addParam("view_type", extras.get("view_type"));
            }
        } else if ("stay".equals(event) && extras != null) {
            adPresenter.addParam("stay_time", extras.get("stay_time"));
        } else if (("app_launch_start".equals(event) || "app_launch_success".equals(event) || "app_launch_fail".equals(event)) && extras != null) {
            adPresenter.addParam("otype", extras.get("otype"));
        } else if ("skip".equals(event) && extras != null) {
            adPresenter.addParam("skip_time", extras.get("skip_time"));
        } else if ("sN".equals(event) && extras != null) {
            adPresenter.addParam("N", extras.get("N"));
        } else if (("video_end".equals(event) || "video_finish".equals(event)) && extras != null) {
            if (!TextUtils.isEmpty(extras.get("__VIDEO_TIME__"))) {
                adPresenter.addParam("__VIDEO_TIME__", extras.get("__VIDEO_TIME__"));
            }

            if (!TextUtils.isEmpty(extras.get("__BEGIN_TIME__"))) {
                adPresenter.addParam("__BEGIN_TIME__", extras.get("__BEGIN_TIME__"));
            }

            if (!TextUtils.isEmpty(extras.get("__END_TIME__"))) {
                adPresenter.addParam("__END_TIME__", extras.get("__END_TIME__"));
            }

            if (!TextUtils.isEmpty(extras.get("__PLAY_FIRST_FRAME__"))) {
                adPresenter.addParam("__PLAY_FIRST_FRAME__", extras.get("__PLAY_FIRST_FRAME__"));
            }

            if (!TextUtils.isEmpty(extras.get("__PLAY_LAST_FRAME__"))) {
                adPresenter.addParam("__PLAY_LAST_FRAME__", extras.get("__PLAY_LAST_FRAME__"));
            }

            if (!TextUtils.isEmpty(extras.get("__SCENE__"))) {
                adPresenter.addParam("__SCENE__", extras.get("__SCENE__"));
            }

            if (!TextUtils.isEmpty(extras.get("__TYPE__"))) {
                adPresenter.addParam("__TYPE__", extras.get("__TYPE__"));
            }

            if (!TextUtils.isEmpty(extras.get("__BEHAVIOR__"))) {
                adPresenter.addParam("__BEHAVIOR__", extras.get("__BEHAVIOR__"));
            }

            if (!TextUtils.isEmpty(extras.get("__STATUS__"))) {
                adPresenter.addParam("__STATUS__", extras.get("__STATUS__"));
            }
        } else if ("loading_success".equals(event) && extras != null) {
            adPresenter.addParam("loading_time", extras.get("loading_time"));
        } else if ("sdk_response".equals(event)) {
            adPresenter.addIntParam("responseCode", Integer.valueOf(extras.get("responseCode")));
            adPresenter.addIntParam("ads_num", Integer.valueOf(extras.get("ads_num")));
        } else if ("reward".equals(event)) {
            adPresenter.addIntParam("reward_status", Integer.valueOf(extras.get("reward_status")));
            adPresenter.addIntParam("user_reward_price", Integer.valueOf(extras.get("user_reward_price")));
        }

        // Events reported without a card, such as sdk requests, splash failures and back, skip
        // binding.
        if (adCard != null) {
            adPresenter.bindCard(adCard);
        }
        // dispatch starts the task; the callback above handles its outcome and the possible retry.
        adPresenter.dispatch();
    }

    public static void reportClickWithExtras(AdvertisementCard adCard, boolean callMonitor, String clickId,
                                             HashMap<String, String> extrasMap) {
        // Click with caller extras and retry enabled; the map may gain clickid and doc_source.
        reportClickFull(adCard, callMonitor, clickId, true, extrasMap);
    }

    public static void reportClick(AdvertisementCard adCard, boolean callMonitor, String clickId) {
        // Click without extras and with retry enabled.
        reportClickFull(adCard, callMonitor, clickId, true, null);
    }

    /**
     * Sends the click event, subject to reportEnabled, with the click id and the URL-encoded doc
     * source added into the given map. Then, when callMonitor is set, it fires the click monitor
     * URLs: through AdLogger.reportClickMonitors for third-party ads and through AdMonitorReporter
     * for own ads. The monitor step runs even while reportEnabled is false and needs a non-empty
     * clickMonitorUrls array for either kind. A null card does nothing.
     */
    public static void reportClickFull(AdvertisementCard adCard, boolean callMonitor, String clickId, boolean needMonitor,
                                       HashMap<String, String> extrasMap) {
        if (adCard != null) {
            if (adLogVerbose) {
                String message = "reportEvent:click,template:" + adCard.getTemplate();
            }
            if (reportEnabled) {
                String docSource = "";
                Map<String, String> extraMap = extrasMap;
                if (extraMap == null) {
                    extraMap = new HashMap<>();
                }
                if (!TextUtils.isEmpty(clickId)) {
                    extraMap.put("clickid", clickId);
                }

                if (!TextUtils.isEmpty(adCard.docSource)) {
                    docSource = adCard.docSource;
                    try {
                        docSource = URLEncoder.encode(docSource);
                    } catch (Exception e) {
                        LogUtils3.logException(e);
                    }
                    extraMap.put("doc_source", docSource);
                }
                dispatchEvent(adCard, "click", -1, null, 0, UUID.randomUUID().toString(), extraMap, needMonitor);
            }
            if (callMonitor) {
                if (adCard.clickMonitorUrls != null && adCard.clickMonitorUrls.length > 0) {
                    if (ThirdAdData.isThirdAd(adCard)) {
                        AdLogger.create(adCard).reportClickMonitors();
                    } else {
                        AdMonitorReporter.reportUrls(adCard.clickMonitorUrls, String.valueOf(adCard.getAid()), false);
                    }
                }
            }
        }
    }

    public static void reportClickNoExtras(AdvertisementCard adCard, boolean callMonitor, String clickId, boolean needMonitor) {
        // Same as reportClick, but the caller can turn off the single retry through needMonitor.
        reportClickFull(adCard, callMonitor, clickId, needMonitor, null);
    }

    /**
     * Offsets are always sent when clickData exists, and click_type only when it is non-empty;
     * with null clickData the click goes out with no extras. Offsets 12 and 40 become
     * __OFFSET_X__=12 and __OFFSET_Y__=40 on the click.
     */
    public static void reportClickOffset(AdvertisementCard adCard, boolean callMonitor, String clickId, ThirdAdData.ClickData clickData) {
        HashMap<String, String> extras = null;
        if (clickData != null) {
            extras = new HashMap<>();
            extras.put("__OFFSET_X__", String.valueOf(clickData.getOffsetX()));
            extras.put("__OFFSET_Y__", String.valueOf(clickData.getOffsetY()));
            if (!TextUtils.isEmpty(clickData.getClickType())) {
                extras.put("click_type", String.valueOf(clickData.getClickType()));
            }
        }
        reportClickFull(adCard, callMonitor, clickId, true, extras);
    }

    /**
     * Adds the view size and the press and release coordinates from clickData; dispatchEvent's
     * click branch forwards each value that is non-empty.
     */
    public static void reportClickPosition(AdvertisementCard adCard, boolean callMonitor, String clickId, ThirdAdData.ClickData clickData) {
        HashMap<String, String> extras = null;
        if (clickData != null) {
            extras = new HashMap<>();
            extras.put("__WIDTH__", String.valueOf(clickData.getWidth()));
            extras.put("__HEIGHT__", String.valueOf(clickData.getHeight()));
            extras.put("__DOWN_X__", String.valueOf(clickData.getDownX()));
            extras.put("__DOWN_Y__", String.valueOf(clickData.getDownY()));
            extras.put("__UP_X__", String.valueOf(clickData.getUpX()));
            extras.put("__UP_Y__", String.valueOf(clickData.getUpY()));
            if (!TextUtils.isEmpty(clickData.getClickType())) {
                extras.put("click_type", String.valueOf(clickData.getClickType()));
            }
        }
        reportClickFull(adCard, callMonitor, clickId, true, extras);
    }

    /*
     * The ad views call some reports under other names; these give those names the work of the
     * reports above.
     */

    public static boolean isDownloadAd(AdvertisementCard card) {
        // Gives the same answer as canDownload.
        return canDownload(card);
    }

    public static void report(AdvertisementCard card, String eventName, boolean report2thirdMonitor) {
        // reportEvent under another name, with the same null-card and reportEnabled checks.
        reportEvent(card, eventName, report2thirdMonitor);
    }

    public static void reportImpression(AdvertisementCard card) {
        // An impression is reported as the view event, with its view-id reset, doc source and view
        // monitors.
        reportView(card);
    }

    public static void reportViewWithExtras(AdvertisementCard card, HashMap<String, String> extras) {
        // Passes the map on, so it may gain a doc_source entry.
        reportViewWithExt(card, extras);
    }

    public static void reportStayDuration(AdvertisementCard card, long startTime, String landingPageUrl, long stayTime) {
        // Same event, stay, with the duration as stay_time.
        reportStayTime(card, startTime, landingPageUrl, stayTime);
    }

    /** A (re)play of the ad's video started by the user, under a fresh click id. */
    public static void reportVideoPlay(AdvertisementCard card, String clickId) {
        // Sent as a video_click event; no click monitor URLs fire.
        reportVideoClick(card, clickId);
    }

    /** The ad's deep link opened its app. */
    public static void reportDeeplinkOpened(AdvertisementCard card) {
        // Sent as app_launch_success with otype "1"; a null card sends nothing.
        reportLaunchSuccess(card, 1);
    }
}
