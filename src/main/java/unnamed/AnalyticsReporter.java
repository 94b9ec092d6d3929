/*
 * Static facade that turns app actions into UMeng MobclickAgent calls, gated by three shared
 * static flags. Many report methods fill a string map through putParam, which drops null, empty,
 * "null" and blocklisted values, and pass it to reportEventWithParams. The five dispatch methods
 * (reportEvent, reportEventValue, reportEventWithParams, reportEventValueWithParams,
 * reportEventWithPair) return unless both sessionEnabled and eventLoggingEnabled are true. They
 * then replace a null context with appContext, call the SDK only when enabled is true, and write a
 * verbose log line either way. Session calls (resume, pause, sign-in, error) skip the
 * eventLoggingEnabled check, and init should run first so the null-context fallback has a value.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The report proxy for UMeng analytics.
 */
public class AnalyticsReporter {
  // Parameter keys that are never forwarded to the analytics service.
  public static final Collection<String> ignoredParamKeys;

  static {
    // Filled once during class initialization and only read afterwards, by putParam's contains
    // check; adding the same key twice would leave the set unchanged.
    ignoredParamKeys = new HashSet<>();
    ignoredParamKeys.add("docId");
    ignoredParamKeys.add("itemid");
    ignoredParamKeys.add("impid");
    ignoredParamKeys.add("logmeta");
    ignoredParamKeys.add("groupId");
    ignoredParamKeys.add("groupFromId");
    ignoredParamKeys.add("from_id");
    ignoredParamKeys.add("interestId");
    ignoredParamKeys.add("circle_id");
    ignoredParamKeys.add("chnId");
    ignoredParamKeys.add("channel");
    ignoredParamKeys.add("url");
    ignoredParamKeys.add("PID");
    ignoredParamKeys.add("query");
    ignoredParamKeys.add("srcChnId");
    ignoredParamKeys.add("srcChnName");
    ignoredParamKeys.add("id");
    ignoredParamKeys.add("PT");
    ignoredParamKeys.add("rtype");
    ignoredParamKeys.add("rstype");
  }

  /**
   * Fallback context for callers that pass null and for methods that take no context at all; it
   * stays null until init is called.
   */
  public static Context appContext;
  /**
   * Decides only whether MobclickAgent is actually called: with it false, the dispatch methods
   * still pass their other checks and write the verbose log line.
   */
  public static boolean enabled;
  /**
   * Defaults to false, so every event report is dropped until setEventLoggingEnabled(true);
   * resume, pause, sign-in and error reports do not read it.
   */
  public static boolean eventLoggingEnabled = false;
  /**
   * Java default false; every SDK path in this class, events and session calls alike, returns
   * early while it is unset.
   */
  public static boolean sessionEnabled;

  /**
   * Sets the master switch and the fallback context in one step; reports made before this run with
   * enabled false and a null appContext.
   */
  public static void init(boolean enable, Context context) {
    AnalyticsReporter.enabled = enable;
    appContext = context;
  }

  public static void setSessionEnabled(boolean sessionEnabled) {
    AnalyticsReporter.sessionEnabled = sessionEnabled;
  }

  /**
   * The thumb methods share one pattern: a boolean goes through putParam, so true becomes the
   * string "true" and the map sent is {down=true}.
   */
  public static void reportThumbDown(Context context) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "down", true);
      reportEventWithParams(context, "thumb_down_article", map);
    }
  }

  /**
   * There is no enabled check here, but reportEventWithParams applies one; the direct put skips
   * putParam, so "url" is sent even though it is in ignoredParamKeys.
   */
  public static void reportHugeStream(String url) {
    if (!eventLoggingEnabled) {
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("url", url);
    reportEventWithParams(appContext, "huge_stream", params);
  }

  public static void reportThumbUp(Context context) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "up", true);
      reportEventWithParams(context, "thumb_up_article", map);
    }
  }

  public static void reportThumbUpCancel(Context context) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "up", false);
      reportEventWithParams(context, "thumb_up_article_cancel", map);
    }
  }

  public static void reportDocClick(Context context, String actionSrc) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      reportNamedEvent(context, "clickDoc", actionSrc);
    }
  }

  /**
   * Sends "share_channel" through reportShareToChannel, while reportShare sends the separate
   * "share" event with the same destination parameter.
   */
  public static void reportShareChannel(Context context, String destination) {
    if (context == null) {
      context = appContext;
    }
    reportShareToChannel(context, destination, true);
  }

  public static void reportShare(Context context, String destination) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "destination", destination);
      reportEventWithParams(context, "share", map);
    }
  }

  /**
   * Requires sessionEnabled and enabled but not eventLoggingEnabled, so session tracking can run
   * while event logging is off; reportPause follows the same rule.
   */
  public static void reportResume(Context context) {
    if (!sessionEnabled) {
      return;
    }
    if (enabled) {
      MobclickAgent.onResume(context);
    }
  }

  public static void setEventLoggingEnabled(boolean enabled) {
    eventLoggingEnabled = enabled;
  }

  public static void reportPause(Context context) {
    if (!sessionEnabled) {
      return;
    }
    if (enabled) {
      MobclickAgent.onPause(context);
    }
  }

  public static void reportDeleteNews(Context context, String actionSrc) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "actionSrc", actionSrc);
      reportEventWithParams(context, "deleteNews", map);
    }
  }

  public static void reportThumbDownCancel(Context context) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "down", false);
      reportEventWithParams(context, "thumb_down_article_cancel", map);
    }
  }

  public static void reportLogin(Context context, String loginType, String from) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "from", from);
      putParam(map, "loginType", loginType);
      reportEventWithParams(context, "login", map);
    }
  }

  public static void reportLike(Context context, String actionSrc) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "actionSrc", actionSrc);
      putParam(map, "like", true);
      reportEventWithParams(context, "likeNews", map);
    }
  }

  /**
   * The map is built before the enabled check, so its filtering runs even when nothing is sent.
   */
  public static void reportChannelClick(Context context, String actionSrc) {
    if (context == null) {
      context = appContext;
    }
    HashMap<String, String> params = new HashMap<>();
    putParam(params, "actionSrc", actionSrc);
    if (enabled) {
      reportEventWithParams(context, "clickChannel", params);
    }
  }

  public static void reportProfileSignIn(String uId) {
    if (!sessionEnabled) {
      return;
    }
    if (enabled) {
      MobclickAgent.onProfileSignIn(uId);
    }
  }

  /**
   * Sends an event with no parameters; both flag checks come before the context fallback, so a
   * disabled reporter never touches appContext.
   */
  public static void reportEvent(Context context, String eventName) {
    if (!sessionEnabled) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }

    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      MobclickAgent.onEvent(context, eventName);
    }
    // Runs even when enabled is false, so the log shows which events would have been sent.
    LogUtils3.verbose("ReportProxy", "logEvent = " + eventName);

  }

  public static void reportExploreTab(String page) {
    Context context = appContext;
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "page", page);
      reportEventWithParams(context, "exploreTab", params);
    }
  }

  public static void reportSplashInterest(Context context, String splashUiType) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "SplashUiType", splashUiType);
      reportEventWithParams(context, "enter_splash_interest", params);
    }
  }

  public static void reportVideoPlayState(String state) {
    Context context = appContext;
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "play_state", state);
      reportEventWithParams(context, "video_play_state", params);
    }
  }

  public static void reportUnlike(Context context, String actionSrc) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "actionSrc", actionSrc);
      putParam(params, "like", false);
      reportEventWithParams(context, "likeNews", params);
    }
  }

  /**
   * Like reportHugeStream, it bypasses putParam, so a null url is put into the map as is.
   */
  public static void reportInvalidImageUrl(String url) {
    if (!eventLoggingEnabled) {
      return;
    }
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      params.put("url", url);
      reportEventWithParams(appContext, "invalidImageDirectUrl", params);
    }
  }

  /**
   * Generic form used by reportDocClick; a null or empty actionSrc only drops that parameter, and
   * the event is still sent with an empty map.
   */
  public static void reportNamedEvent(Context context, String eventName, String actionSrc) {
    if (context == null) {
      context = appContext;
    }

    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "actionSrc", actionSrc);
      reportEventWithParams(context, eventName, params);
    }
  }

  /**
   * Passes a null map, so the SDK receives only the event name and the numeric value.
   */
  public static void reportEventValue(Context context, String eventName, int value) {
    if (!sessionEnabled) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }

    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      MobclickAgent.onEventValue(context, eventName, null, value);
    }
    LogUtils3.verbose("ReportProxy", "logEvent = " + eventName);
  }

  public static void reportCardToBottomTab(String tabId) {
    if (!eventLoggingEnabled) {
      return;
    }
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "tabId", tabId);
      reportEventWithParams(appContext, "cardToBottomTab", params);
    }
  }

  /**
   * Reports a plain event through reportEvent, which adds no parameters and applies its own
   * session and logging checks.
   */
  public static void reportTvLiveOpen(Context context, PageTrackParams trackParams) {
    if (context == null) {
      context = appContext;
    }

    if (enabled) {
      reportEvent(context, "open_tv_live_plugin");
    }
  }

  /**
   * Each of the four values is filtered on its own: for example, a null operator leaves a
   * three-entry map, and a "null" code string is dropped too.
   */
  public static void reportJiguangLogin(String function, String code, String operator, String from) {
    Context context = appContext;
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "function", function);
      putParam(params, "code", code);
      putParam(params, "operator", operator);
      putParam(params, "from", from);
      reportEventWithParams(context, "jiguang_login_auth", params);
    }
  }

  public static void reportShareToChannel(Context context, String destination, boolean destinationSet) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "destination", destination);
      reportEventWithParams(context, "share_channel", map);
    }
  }

  /**
   * Merges a ContentValues into the parameter map after actionSrc; because putParam overwrites, a
   * values entry keyed "actionSrc" with a non-null value replaces the argument.
   */
  public static void reportEventWithValues(Context context, String eventName, String actionSrc, ContentValues values) {
    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      putParam(map, "actionSrc", actionSrc);
      if (values != null) {
        // Entries with null values or blocklisted keys are skipped one by one by putParam, not
        // rejected as a whole.
        for (Map.Entry<String, Object> entry : values.valueSet()) {
          putParam(map, entry.getKey(), entry.getValue());
        }
      }
      reportEventWithParams(context, eventName, map);
    }
  }

  /**
   * Filters before storing: value 42 under key "count" becomes "42", while a null value, an empty
   * key, a value whose string form is "" or any case of "null", or a key in ignoredParamKeys
   * leaves the map unchanged.
   */
  public static void putParam(HashMap<String, String> params, String key, Object value) {
    if (value == null || TextUtils.isEmpty(key)) {
      return;
    }
    String valueStr = String.valueOf(value);
    // Converting first lets an object whose toString gives "NULL" be caught along with real nulls.
    if (TextUtils.isEmpty(valueStr) || "null".equalsIgnoreCase(valueStr)) {
      return;
    }
    if (ignoredParamKeys.contains(key)) {
      return;
    }
    params.put(key, valueStr);
  }

  /**
   * Central path for parameterized events; the map is passed to MobclickAgent as it is, so any
   * filtering must already have happened in the caller.
   */
  public static void reportEventWithParams(Context context, String eventName, HashMap<String, String> params) {
    if (!sessionEnabled) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }

    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      MobclickAgent.onEvent(context, eventName, params);
    }
    LogUtils3.verbose("ReportProxy", "logEvent = " + eventName);
  }

  public static void reportEventValueWithParams(Context context, String eventName, HashMap<String, String> params,
      int value) {
    if (!sessionEnabled) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }

    if (context == null) {
      context = appContext;
    }
    if (enabled) {
      MobclickAgent.onEventValue(context, eventName, params, value);
    }
    LogUtils3.verbose("ReportProxy", "logEvent = " + eventName);
  }

  /**
   * Unlike putParam, this stores key and value unchecked, so blocklisted keys and null values
   * reach the SDK.
   */
  public static void reportEventWithPair(Context context, String eventName, String key, String value) {
    if (!sessionEnabled) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }

    if (context == null) {
      context = appContext;
    }
    Map<String, String> param = new HashMap<>();
    param.put(key, value);
    if (enabled) {
      MobclickAgent.onEvent(context, eventName, param);
    }
    LogUtils3.verbose("ReportProxy", "logEvent = " + eventName);
  }

  /**
   * Has no null-context fallback of its own and passes context straight through;
   * reportEventWithParams substitutes appContext later.
   */
  public static void reportAutoVideoPlay(Context context, String from, String actionSrc) {
    if (enabled) {
      HashMap<String, String> params = new HashMap<>();
      putParam(params, "from", from);
      putParam(params, "actionSrc", actionSrc);
      reportEventWithParams(context, "autoVideoPlay", params);
    }
  }

  /**
   * The fallback runs before the null check, but a null trackParams still ends the call without
   * any report.
   */
  public static void reportTvLiveClose(Context context, PageTrackParams trackParams) {
    if (context == null) {
      context = appContext;
    }
    if (trackParams == null) {
      return;
    }

    if (enabled) {
      HashMap<String, String> map = new HashMap<>();
      // Buckets runTime in milliseconds: 90000 falls in "1m ~ 10m", 3600000 and above in "1h ~
      // oo", and a negative value matches no range, so it also lands in the last bucket.
      long duration = trackParams.runTime; // in milliseconds.
      if (duration >= 0 && duration < 60000) {
        map.put("duration", "0m ~ 1m");
      } else if (duration >= 60000 && duration < 600000) {
        map.put("duration", "1m ~ 10m");
      } else if (duration >= 600000 && duration < 1800000) {
        map.put("duration", "10m ~ 30m");
      } else if (duration >= 1800000 && duration < 3600000) {
        map.put("duration", "30m ~ 1h");
      } else {
        map.put("duration", "1h ~ oo");
      }
      reportEventWithParams(context, "close_tv_live_plugin", map);
    }

  }


  /**
   * Always reports against appContext, so init must have run; eventLoggingEnabled is not
   * consulted.
   */
  public static void reportError(Throwable throwable) {
    if (!sessionEnabled) {
      return;
    }
    if (enabled) {
      MobclickAgent.reportError(appContext, throwable);
    }
  }

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * An empty key or value stops the report before any flag is read; the caller's key is put
   * directly and is not checked against ignoredParamKeys.
   */
  public static void reportLargeImage(String key, String value) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    if (TextUtils.isEmpty(value)) {
      return;
    }
    if (!eventLoggingEnabled) {
      return;
    }
    if (enabled) {
      HashMap<String, String> param = new HashMap<>();
      param.put(key, value);
      reportEventWithParams(appContext, "large_image_url", param);
    }
  }


}
