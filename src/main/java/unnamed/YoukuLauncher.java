/*
 * Opens a Youku video card and reports Youku events. openYouku picks the detail ("inline") or
 * regular URLs and checks that at least one is present. openYoukuWithFallback then picks the path
 * by whether the Youku app is installed: an ACTION_VIEW intent when it is, the in-app web view
 * when it is not. Each outcome reaches the optional ResultCallback as a success flag plus a short
 * message. Show and click exposure go out as EventReporter events for page 154.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.YoukuVideoCard;

public class YoukuLauncher {
    public static final String TAG = "b46";
    public static YoukuLauncher instance = null;

    /**
     * The instance is created lazily, with a recheck under the class lock after the first null
     * check.
     */
    public static YoukuLauncher getInstance() {
        if (instance == null) {
            synchronized (YoukuLauncher.class) {
                if (instance == null) {
                    instance = new YoukuLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * 优酷视频回调
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    /**
     * A null callback is allowed; results are then silently dropped.
     */
    public final void notifyCallback(ResultCallback callback, boolean success, String message) {
        if (callback != null) {
            callback.onResult(success, message);
        }
    }

    /**
     * 打开优酷视频
     */
    public void openYouku(Context context, YoukuVideoCard card, ResultCallback callback, boolean isDetail) {
        if (card == null) {
            notifyCallback(callback, false, "youkuCard is null");
            return;
        }
        String youkuH5Url = null;
        String youkuAndroidUrl = null;

        // Each inline URL is tried first in the detail view, and each falls back to its regular
        // field on its own. For example, with isDetail true, an empty h5_inline and a set
        // urlAndroid_inline, the H5 URL comes from card.h5 while the app URL stays inline.
        if (isDetail) {
            youkuH5Url = card.h5_inline;
            youkuAndroidUrl = card.urlAndroid_inline;
        }

        if (TextUtils.isEmpty(youkuH5Url)) {
            youkuH5Url = card.h5;
        }
        if (TextUtils.isEmpty(youkuAndroidUrl)) {
            youkuAndroidUrl = card.urlAndroid;
        }
        // Failure is reported only when both URLs are empty after the fallbacks.
        if (TextUtils.isEmpty(youkuH5Url) && TextUtils.isEmpty(youkuAndroidUrl)) {
            notifyCallback(callback, false, "h5 or urlAndroid is null");
            return;
        }
        openYoukuWithFallback(context, youkuH5Url, youkuAndroidUrl, card.title, callback);
    }

    /**
     * 优酷视频兜底
     */
    public void openYoukuWithFallback(Context context, String youkuH5Url, String youkuAndroidUrl, String title, ResultCallback callback) {
        boolean isYouKuNeedH5;
        // The path is chosen only by whether the package is installed, not by which URL is
        // present. An installed app with an empty app URL still goes to openYouKuByApp.
        isYouKuNeedH5 = !InstalledAppScanner.isAppInstalled("com.youku.phone");
        if (!isYouKuNeedH5) {
            openYouKuByApp(context, youkuAndroidUrl, callback);
        } else {
            openYouKuByWebView(context, youkuH5Url, title, callback);
        }
    }

    /**
     * 通过 webView 打开优酷视频
     */
    public void openYouKuByWebView(Context context, String url, String title, ResultCallback callback) {
        String h5YoukuUrl = url;
        if (TextUtils.isEmpty(h5YoukuUrl)) {
            notifyCallback(callback, false, "h5 is null");
            return;
        }
        if (h5YoukuUrl.indexOf("http") != 0) {
            h5YoukuUrl = "https://" + h5YoukuUrl;
        }
        // The web view is only launched from a BaseActivity, but the success callback and the log
        // below run in either case.
        if (context instanceof BaseActivity) {
            YdWebViewActivity.launchActivity((Activity) context, title, true, h5YoukuUrl);
        }
        notifyCallback(callback, true, "open_youku_from_h5");
        LogUtils3.verbose(TAG, "openYouKuByWebView:" + h5YoukuUrl);
    }

    /**
     * 启动优酷视频详情页
     */
    public void openYouKuByApp(Context context, String appUrl, ResultCallback callback) {
        try {
            Intent startYoukuApp = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
            startYoukuApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startYoukuApp);
            notifyCallback(callback, true, "open_youku_from_app");
            LogUtils3.verbose(TAG, "openYouKuByApp:" + appUrl);
        } catch (Exception e) {
            notifyCallback(callback, false, "openYouKuByAppError" + e.getMessage());
        }
    }

    /**
     * 上报优酷曝光
     */
    public void reportYoukuShow(String card_id, String channelId) {
        try {
            // The card id is sent under the "title" key, and the channel id travels as the event
            // extra.
            ContentValues values = new ContentValues(1);
            values.put("title", card_id);
            EventReporter.EventBuilder builder = new EventReporter.EventBuilder(3186);
            builder.setPageId(154);
            builder.setExtra(channelId);
            builder.setValues(values);
            builder.report();
        } catch (Exception ignore) {
        }
    }

    /**
     * 上报优酷点击
     */
    public void reportYoukuDetailClick(String card_id, String channelId, boolean isAppVideo) {
        try {
            ContentValues values = new ContentValues(2);
            values.put("title", card_id);
            // open_detail records which path opened the video: "app" or "h5".
            values.put("open_detail", isAppVideo ? "app" : "h5");
            EventReporter.EventBuilder builder = new EventReporter.EventBuilder(3187);
            builder.setPageId(154);
            builder.setExtra(channelId);
            builder.setValues(values);
            builder.report();
        } catch (Exception ignore) {
        }
    }
}
