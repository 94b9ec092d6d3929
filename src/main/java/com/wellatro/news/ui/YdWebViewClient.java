/*
 * Handles navigation events for the fragment's YdContentWebView. It records page-load timing in
 * YdWebViewFragment, feeds ad reporting and serves cached ad images. For each URL it decides
 * whether the WebView loads it or the app handles it instead. shouldOverrideUrlLoading sends
 * non-http schemes to outside apps, the dialer or the game-task handler, and can move http links
 * into a new YdWebViewActivity. The client reads and writes the fragment's public fields directly,
 * so the two share skipNextLoad, adReportPending, currentUrl and the timing fields.
 * showThirdPartyOpenDialog pauses WebView timers and relies on ResumeTimersOnDismissListener, or
 * its own else branch, to resume them.
 */
package com.wellatro.news.ui;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.SchemeUtil;

import java.io.File;
import java.io.FileInputStream;

import unnamed.InstalledAppScanner;
import unnamed.AdReporter;
import unnamed.LocalFileWebViewClient;
import unnamed.MerCodeUrlHelper;
import unnamed.WebAppManager;
import unnamed.AdDownloadHelper2;
import unnamed.StatisticsEvent;
import unnamed.LogUtils3;
import unnamed.FileHashVerifier;
import unnamed.SessionState;
import unnamed.LogUtil2;

public class YdWebViewClient extends LocalFileWebViewClient {

    public final YdWebViewFragment fragment;
    /**
     * True from the moment pauseTimers has been tried until the timers are resumed.
     * ResumeTimersOnDismissListener and the no-dialog branch of showThirdPartyOpenDialog both read
     * and reset it.
     */
    public boolean timersPaused;
    // dialog asking whether to open a third-party app
    public SimpleDialog dialog;

    public YdWebViewClient(YdWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Unsupported-scheme and unsupported-auth-scheme errors keep the current page; any other
        // error code replaces the page with the offline page.
        if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME && errorCode != WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME) {
            showOfflinePage(webView);
        }
    }

    /**
     * Only logs the SSL error; handling of the error itself is left to the superclass.
     */
    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webview, sslErrorHandler, sslError);
        LogUtil2.error(YdWebViewFragment.TAG, "onReceivedSslError...");
        LogUtil2.error(YdWebViewFragment.TAG, "Error: " + sslError);
    }

    /**
     * Acts only when the action query parameter is GameTaskStart and appPackageName is not empty.
     * An installed package is launched. Otherwise the downLoadUrl parameter, which may be absent,
     * is handed to AdDownloadHelper2 to download after confirmation. Any other action does
     * nothing.
     */
    public final void handleGameTask(String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getQueryParameter("action");
        if ("GameTaskStart".equals(action)) {
            String packageName = uri.getQueryParameter("appPackageName");
            if (!TextUtils.isEmpty(packageName)) {
                // （安装了）打开app
                if (InstalledAppScanner.isInstalled(packageName)) {
                    SchemeUtil.launchPackage(fragment.getContext(), packageName);
                } else { // 下载app
                    String downLoadUrl = uri.getQueryParameter("downLoadUrl");
                    AdDownloadHelper2.downloadWithConfirm(fragment.getActivity(), downLoadUrl, 2);
                }
            }
        }
    }

    /**
     * Asks before opening url in an outside app. For schemes accepted by isThirdPartyScheme, the
     * WebView timers are paused first. A dialog appears only when none is showing and the URL has
     * not been offered before, though isCustomScheme URLs are offered every time. When no dialog
     * appears, the paused timers are resumed straight away.
     */
    public final void showThirdPartyOpenDialog(@NonNull String url) {
        if (fragment.isThirdPartyScheme(url)) {
            try {
                fragment.webView.pauseTimers();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Set in finally, so the flag is true even if pauseTimers threw and the later
                // resume paths still run.
                timersPaused = true;
            }
        }


        String scheme = Uri.parse(url).getScheme();
        String appName = SchemeUtil.getAppNameByScheme(scheme);
        ThirdPartyOpenCallback callback = new ThirdPartyOpenCallback(this, url, appName);
        String message = String.format("是否用%s客户端打开？", appName);
        // Example: a yhd URL is offered once and then skipped, because yhd is not in
        // isCustomScheme. A repeated suning URL is offered again each time, unless a dialog is
        // already open.
        if ((dialog == null || !dialog.isShowing()) &&
                (!fragment.thirdPartyOpenUrls.contains(url) || fragment.isCustomScheme(url))) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setLeftText("取消");
            builder.setRightText("确定");
            builder.setMessage(message);

            dialog = builder
                    .setListener(callback)
                    .build(fragment.getActivity());
            dialog.show();
            // Both buttons of ThirdPartyOpenCallback dismiss the dialog, so this listener resumes
            // the timers whichever button the user presses.
            dialog.setOnDismissListener(new ResumeTimersOnDismissListener(this));
            // Remembers the URL so it is not offered twice; the fragment clears this set in
            // onDestroy.
            fragment.thirdPartyOpenUrls.add(url);
        } else {
            // No dialog was shown, so the pause made above is undone here; otherwise the page's
            // timers would stay stopped.
            if (timersPaused) {
                try {
                    fragment.webView.resumeTimers();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    timersPaused = false;
                }
            }
        }
    }

    /**
     * Runs after each finished load. It stores timing in the fragment and reports ad loading and
     * landing pages. It records the first URLs, notifies the listener and WebView, injects the ad
     * back-button script, and may fall back to the default URL.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils3.debug(YdWebViewFragment.TAG, "onPageFinished: " + url);

        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof YdWebViewActivity) {
            ((YdWebViewActivity)activity).setWebViewTitle(view.getTitle());
        }

        // Duration counts from the timestamp set in onPageStarted. pageFinished lets
        // hideCover(false) remove the loading cover.
        fragment.pageLoadDuration = System.currentTimeMillis() - fragment.pageStartTime;
        fragment.pageFinished = true;
        //新闻详情页和广告详情页的加载时间分开统计
        if (fragment.adReportPending && fragment.adCard != null) {
            // Reported only for the first finished load, because adReportPending is cleared below
            // on every call, whichever branch ran.
            AdReporter.reportLoadingSuccess(fragment.adCard, String.valueOf(fragment.pageLoadDuration));
            //记录广告详情页第一次加载的url
            if (TextUtils.isEmpty(fragment.currentUrl)) {
                fragment.currentUrl = url;
            }
        }
        fragment.adReportPending = false;

        // Slow loads only. For example, a 600 ms load logs and reports the landing page, while a
        // 300 ms load does neither.
        if (fragment.pageLoadDuration > 500) {
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose(YdWebViewFragment.TAG,
                        (System.currentTimeMillis() - fragment.startTime) + "ms loaded page:" + url);
            }
            if (fragment.adCard != null &&
                    !TextUtils.isEmpty(url) && !"about:blank".equals(url)) {
                AdReporter.reportLandingPage(fragment.adCard, fragment.adLoadTime, url);
            }
        }

        // The game list page also becomes currentUrl if nothing has set it yet.
        if (url.startsWith("http://games.example/GameList/GameAllList") && TextUtils.isEmpty(fragment.currentUrl)) {
            fragment.currentUrl = url;
        }

        if (null != fragment.loadFinishedListener) {
            fragment.loadFinishedListener.onPageLoadFinished();
        }

        // initialUrl is the first page to finish; the hybrid ad reload listener in setAdCard loads
        // it again.
        if (!fragment.pageLoaded) {
            fragment.pageLoaded = true;
            fragment.initialUrl = url;
        }

        if (fragment.webView != null) {
            fragment.webView.onPageLoaded();
            fragment.webView.setUrlStr(url);
        }

        if (view != null && fragment.adCard != null) {
            // On ad pages, if the page defines container, this wraps history.go and history.back.
            // Calling either while still on the URL present at injection first calls
            // container.close(), then runs the original function.
            String script = "javascript:!function(){if('undefined'!=typeof container){var a=window.history.go,b=window.history.back,c=window.location.href;window.history.go=function(b){window.location.href==c&&container.close(),a.apply(window.history,[b])},window.history.back=function(){window.location.href==c&&container.close(),b.apply(window.history,[])}}}();void(0);";
            view.loadUrl(script);
        }

        // When the fragment's jsBridge is not among WebAppManager's observers, this falls back to
        // loadDefaultUrl, which loads only for non-ad pages.
        if (!WebAppManager.getInstance().getObservers().contains(fragment.jsBridge)) {
            fragment.loadDefaultUrl();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Start time that onPageFinished subtracts to get pageLoadDuration.
        fragment.pageStartTime = System.currentTimeMillis();
        LogUtils3.debug(YdWebViewFragment.TAG, "onPageStarted: " + url);

        // Pages marked by markMediaFlag keep the progress bar hidden.
        if (!fragment.mediaFlag) {
            fragment.pageProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves locally cached ad images in place of network requests. The superclass gets the first
     * chance. Returning null lets the WebView fetch the resource normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse localResourceResponse = super.shouldInterceptRequest(view, url);
        if (localResourceResponse != null) return localResourceResponse;

        // Maps the URL to the path AdImageDownloadUtil caches it under; when no file is cached,
        // the WebView fetches the URL normally.
        String name = AdImageDownloadUtil.getCachedFilePath(url);
        if (!AdImageDownloadUtil.isFileCached(name)) {
            return null;
        }

        FileInputStream is = null;
        String imgExt = "";
        try {
            File file = new File(name);
            is = new FileInputStream(file);
            imgExt = FileHashVerifier.getFileExtension(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a file extension nothing is served. With one, for example png, the response
        // carries MIME type image/png and an empty encoding.
        if (TextUtils.isEmpty(imgExt)) return null;
        return new WebResourceResponse("image/" + imgExt, "", is);
    }

    /**
     * Returns true when the app handles the URL itself and false to let the WebView load it. Empty
     * URLs are swallowed. Every scheme other than http and https ends in this first block, which
     * returns true in all branches except the one checked by isWeixinScheme. http and https links
     * may be moved to a new activity or rewritten.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (LogUtil2.getLevel() == 2) {
            String message = "Checking url:" + url;
        }
        if (TextUtils.isEmpty(url)) return true;
        String lowerUrl = url.toLowerCase();
        if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
            if (lowerUrl.startsWith("intent://")) {
                return true;
            }
            if (SchemeUtil.isWeixinScheme(url)) {
                // Returns whether an app took the link; false leaves the link to the WebView.
                return SchemeUtil.openUrlIfResolvable(fragment.getContext(), url);
            }
            //支持知乎打开
            if (fragment.thirdPartyOpenEnabled && SchemeUtil.isZhihuScheme(lowerUrl)) {
                // Uses the scheme matched by isZhihuScheme, only when thirdPartyOpenEnabled is
                // set; appendZhihuBackUrl adds a back URL before the launch.
                String trim = SchemeUtil.appendZhihuBackUrl(url, "com.oppo.news");
                boolean zhihu = SchemeUtil.openUrlIfResolvable(view.getContext(), trim);
                // After a successful launch, skipNextLoad makes the download listener ignore the
                // next download request; a failed launch clears it.
                if (zhihu) {
                    fragment.skipNextLoad = true;
                } else {
                    fragment.skipNextLoad = false;
                }

                ContentValues values = new ContentValues();
                values.put("from", "zhihu");

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(601);
                builder.setCategory(34);
                builder.setTitle(fragment.shareTitle);
                builder.setValues(values);
                // The event action is OpenApp when the launch succeeded and DownLoad when it
                // failed.
                builder.setAction(zhihu ? "OpenApp" : "DownLoad");
                builder.send();
                SessionState.setLastPlayPosition(System.currentTimeMillis());
                return true;
            } else if (fragment.thirdPartyOpenEnabled && SchemeUtil.isDianpingScheme(lowerUrl)) {
                // The launch result is ignored; the URL is consumed either way.
                SchemeUtil.openUrlIfResolvable(view.getContext(), url);
                ContentValues values = new ContentValues();
                values.put("app_name", "dazhongdianping");
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(601);
                builder.setCategory(34);
                builder.setTitle(fragment.shareTitle);
                builder.setValues(values);
                builder.send();
                return true;
            }
            // Custom-scheme links reach the confirmation dialog only when an app can open them and
            // the page is visible. Otherwise they fall through to the checks below.
            if (SchemeUtil.isCustomScheme(url) && SchemeUtil.canOpenWithApp(url) && fragment.userVisible) {
                showThirdPartyOpenDialog(url);
                return true;
            }
            if (SchemeUtil.isTelScheme(url)) {
                SchemeUtil.dialPhone(fragment.getContext(), url);
                return true;
            }

            //自服务第三方app
            if (SchemeUtil.isHapScheme(url)) {
                String pkg = SchemeUtil.openHapApp(fragment.getContext(), url);
                // An event is logged only when openHapApp returned a package name.
                if (!TextUtils.isEmpty(pkg)) {
                    ContentValues values = new ContentValues();
                    values.put("app_name", pkg);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(601);
                    builder.setCategory(34);
                    builder.setTitle(fragment.shareTitle);
                    builder.setValues(values);
                    builder.send();
                }
                return true;
            }

            // Game-task URLs are handled; any scheme matched by none of the checks is still
            // consumed without action.
            if (SchemeUtil.isGameTaskUrl(url)) {
                handleGameTask(url);
            }
            return true;
        }

        // && binds tighter than ||. The link moves to a new YdWebViewActivity when the fragment is
        // not embedded, no ad report is pending, and the host is either a visible
        // NavibarHomeActivity or an AppPreviewActivity. A StockThirdPartyInfoActivity host always
        // moves it, whatever the other flags.
        if (!fragment.embed && !fragment.adReportPending
                && ((fragment.getActivity() instanceof NavibarHomeActivity) && fragment.userVisible
                || fragment.getActivity() instanceof AppPreviewActivity)
                || fragment.getActivity() instanceof StockThirdPartyInfoActivity) {
            LogUtil2.info(YdWebViewFragment.TAG, "launchWebActivity");

            YdWebViewActivity.launchActivity(fragment.getActivity(), "", true, url);
            // After the hand-off, this WebView stops loading and clears its cache, form data,
            // history and find matches.
            view.stopLoading();
            view.clearCache(true);
            view.clearFormData();
            view.clearHistory();
            view.clearMatches();
            // skipNextLoad stops the download listener from acting on the aborted load;
            // ResetLoadFlagTask clears it 3000 ms later.
            fragment.skipNextLoad = true;
            fragment.handler.postDelayed(new ResetLoadFlagTask(this), 3000);
            return true;
        }

        // Pages that loadPageUrl flagged through urlIsEmbedded get a code added by
        // MerCodeUrlHelper and are reloaded here. If the result is empty, the WebView loads the
        // link unchanged.
        if (fragment.urlIsEmbedded) {
            String url1 = MerCodeUrlHelper.appendMerCode(url);

            if (!TextUtils.isEmpty(url1) && null != view) {
                view.loadUrl(url1);
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the failed page with the bundled offline.html asset. In a HipuWebViewActivity it
     * also tells the activity to ignore going back.
     */
    public void showOfflinePage(WebView webView) {
        if (null != webView) {
            webView.stopLoading();
            webView.clearView();
            webView.loadUrl("file:///android_asset/offline.html");
            Context context = fragment.getContext();
            if (context instanceof HipuWebViewActivity) {
                ((HipuWebViewActivity) context).setIgnoreGoBack(true);
            }
        }
    }

}
