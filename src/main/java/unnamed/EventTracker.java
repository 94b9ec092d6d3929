package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.wellatro.news.HipuApplication;

/**
 * The statistics calls that screens make under their own names: events go to
 * {@link AnalyticsReporter} (which applies the session and logging switches), page starts and ends
 * go to the analytics SDK's page tracking while statistics are enabled.
 */
public final class EventTracker {

    /** Page name that the registration screen reports its visits under. */
    public static final String PAGE_NAME = "pageRegister";

    /** An online-log action event under the name that some screens use. */
    public static class EventBuilder extends ActionLogger.EventBuilder {
        public EventBuilder(int action) {
            super(action);
        }
    }

    private EventTracker() {
    }

    // ---- plain events ----

    public static void onEvent(Context context, String event) {
        AnalyticsReporter.reportEvent(context, event);
    }

    /** For callers that hold the application delegate rather than a context. */
    public static void onEvent(HipuApplication application, String event) {
        AnalyticsReporter.reportEvent(application.getApplication(), event);
    }

    public static void track(Context context, String event) {
        AnalyticsReporter.reportEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        AnalyticsReporter.reportEvent(context, event);
    }

    public static void trackClickEvent(Context context, String event) {
        AnalyticsReporter.reportEvent(context, event);
    }

    /** A channel click, reported with where it came from. */
    public static void trackChannel(Context context, String actionSrc) {
        AnalyticsReporter.reportChannelClick(context, actionSrc);
    }

    // ---- events with a source or parameters ----

    public static void onEventWithLabel(Context context, String event, String actionSrc) {
        AnalyticsReporter.reportNamedEvent(context, event, actionSrc);
    }

    public static void trackEventWithSource(Context context, String event, String actionSrc) {
        AnalyticsReporter.reportNamedEvent(context, event, actionSrc);
    }

    public static void trackEvent(Context context, String event, String actionSrc) {
        AnalyticsReporter.reportNamedEvent(context, event, actionSrc);
    }

    public static void onEventWithParam(Context context, String event, String key, String value) {
        AnalyticsReporter.reportEventWithPair(context, event, key, value);
    }

    /** An event on a page, with the page's name as its "page" parameter. */
    public static void trackPageEvent(Context context, String event, String page) {
        AnalyticsReporter.reportEventWithPair(context, event, "page", page);
    }

    public static void track(Context context, String event, String actionSrc, ContentValues values) {
        AnalyticsReporter.reportEventWithValues(context, event, actionSrc, values);
    }

    public static void trackEventWithValues(Context context, String event, String actionSrc,
                                            ContentValues values) {
        AnalyticsReporter.reportEventWithValues(context, event, actionSrc, values);
    }

    // ---- reactions ----

    public static void onThumbUp(Context context) {
        AnalyticsReporter.reportThumbUp(context);
    }

    public static void onThumbUpCancel(Context context) {
        AnalyticsReporter.reportThumbUpCancel(context);
    }

    public static void onThumbDown(Context context) {
        AnalyticsReporter.reportThumbDown(context);
    }

    public static void onThumbDownCancel(Context context) {
        AnalyticsReporter.reportThumbDownCancel(context);
    }

    public static void onLike(Context context, String actionSrc) {
        AnalyticsReporter.reportLike(context, actionSrc);
    }

    public static void onUnlike(Context context, String actionSrc) {
        AnalyticsReporter.reportUnlike(context, actionSrc);
    }

    // ---- sessions and pages ----

    public static void onResume(Activity activity) {
        AnalyticsReporter.reportResume(activity);
    }

    public static void onPause(Activity activity) {
        AnalyticsReporter.reportPause(activity);
    }

    public static void onPageStart(String pageName) {
        if (AnalyticsReporter.sessionEnabled && AnalyticsReporter.enabled) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        if (AnalyticsReporter.sessionEnabled && AnalyticsReporter.enabled) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void trackPageEnd(Context context, String pageName) {
        onPageEnd(pageName);
    }
}
