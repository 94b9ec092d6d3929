/*
 * Drives one article-detail WebView. It configures the view, binds a feed card, and loads either
 * the card's own URL (for non-article media types) or a shared hybrid article page. For the hybrid
 * page it builds a JSON payload by hand and injects it through window.wellatro bridge calls. bind
 * picks the card and runs loadCard, which calls appendRequestId and then loadContent. Page
 * callbacks, the chrome client, a reload listener and an EventBus subscription then push errors,
 * night mode, font size, folding-screen state and bottom ads into the page. The constructor
 * registers with EventBus, so release must run to destroy the view and unregister.
 */
package com.wellatro.news.ui.content.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.reflect.TypeToken;
import com.oppo.news.R;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsReporter;
import unnamed.ArticleWebViewClient;
import unnamed.CardWebViewExperiment;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.DownloadHelper;
import unnamed.EmptyBaseEvent;
import unnamed.ExperimentFlag;
import unnamed.ExperimentManager;
import unnamed.FontSizeManager;
import unnamed.HashUtil;
import unnamed.JsonUtils;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.LogUtil;
import unnamed.LogUtils;
import unnamed.NetworkUtil;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.WeakHandler;
import unnamed.WebAppManager;
import unnamed.WebViewChromeClient2;
import unnamed.WebViewHolder2;

public class WebViewCard implements ArticleWebViewClient.Listener, View.OnClickListener {
    public static final String TAG = WebViewCard.class.getSimpleName();
    /**
     * Evaluated once at class load; it gates only the prefetch-cache debug line in loadPage.
     */
    public static boolean LOG_ENABLED = LogUtil.isLoggable("WebView", 2);
    public Card card;
    public WebViewHolder2 contentLoader;
    public YdContentWebView webView;
    public final ArticleWebViewClient webTracker = new ArticleWebViewClient(this);
    public NewsContentView contentView;
    public ProgressBar progressBar;
    /**
     * Page loaded for article cards; the constructor replaces it with a non-empty url. loadContent
     * still compares the opened URL against this default literal, not against the replacement.
     */
    public String articleUrl = "http://m.newsapp.example/hybrid/main/article";
    /**
     * Milliseconds from contentLoader.startTime to onPageLoaded. loadContent resets it to zero, so
     * zero means the page has not finished since the last load, which is what buildTiming checks.
     */
    public long loadDuration;
    /**
     * Set by the article branch of loadContent: true when the card has no full JSON and its title
     * is empty or starts with a fixed prefix.
     */
    public boolean documentMissing;
    /**
     * Set once HB_SetContentData has been sent; injectBottomAd waits for it, so ad script that
     * arrives earlier stays in bottomAdJs.
     */
    public boolean contentInjected;
    /**
     * Set by applyNightMode and cleared by the chrome client after it reloads the page, so one
     * applyNightMode causes at most one reload.
     */
    public boolean nightModeInjected;
    /**
     * True only after a non-article page load; onPageReloaded adjusts scroll only in that case.
     */
    public boolean needsReload;
    public String bottomAdJs, contentJson;
    public WeakReference<com.wellatro.news.ui.newsmain.NewsActivity> activityRef;
    /**
     * Recreated on each article load. Every append helper adds a "key":value fragment that ends
     * with a comma.
     */
    public StringBuilder jsonBuilder;
    public volatile boolean thirdPartyCard = false;
    /**
     * Message 0 asks the page to run i_article(); failures are ignored, and any other message does
     * nothing.
     */
    public final WeakHandler.Listener messageHandler = new WeakHandler.Listener() {
        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        if (webView != null) {
                            webView.loadUrl("javascript:i_article();void(0)");
                        }
                    } catch (Exception ignored) {
                    }
                default:
            }
        }
    };
    public final WebChromeClient chromeClient = new WebViewChromeClient2(TAG) {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // applyNightMode makes the page log exactly this error when the bridge function is
            // absent. Matching it here, and only while nightModeInjected is set, triggers one
            // scroll-to-top and a reload through loadPage.
            if (consoleMessage != null && ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel() &&
                    "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function".equals(consoleMessage.message()) &&
                    nightModeInjected) {
                contentView.scrollTo(0, 0);
                loadPage();
                nightModeInjected = false;
            }

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar == null) {
                return;
            }
            // A new load that starts at 0 makes a bar hidden by an earlier fade-out visible again.
            if (newProgress == 0 && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Never show less than 10% so the bar stays visible
            newProgress = newProgress > 10 ? newProgress : 10;
            progressBar.setProgress(newProgress);
            // At 100% the bar fades out; fadeOutListener sets it to GONE when the animation ends.
            if (newProgress == 100) {
                Animation a = AnimationUtils.loadAnimation(webView.getContext(), R.anim.addressbar_fade_out);
                a.setAnimationListener(fadeOutListener);
                progressBar.startAnimation(a);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Reports only when the received title equals the card title, ignoring case, and the
            // card is flagged third party.
            if (thirdPartyCard && title != null && card != null && title.equalsIgnoreCase(card.title)) {
                PerformanceDataSender.getInstance().reportWebView(card.id,
                        ExperimentManager.getInstance().getExperiment(CardWebViewExperiment.class).isEnabled(), title);
            }
            super.onReceivedTitle(view, title);
        }
    };
    public final Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            progressBar.setVisibility(View.GONE);
        }
    };
    public final DownloadListener DOWNLOAD_LISTENER = new DownloadListener() {
        private void startDownload(String url, String mimeType) {
            if (webView == null) {
                return;
            }
            Context context = webView.getContext();
            DownloadHelper.startDownload(context, url, mimeType, true, new DownloadHelper.Callback() {
                @Override
                public void onEnqueued(long downloadId) {
                    // Remembers the id returned by the download manager for this session.
                    SessionState.addRecentId(downloadId);
                }
            }, context.getResources().getString(R.string.begin_download));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are ignored once the tracker reports the page as loaded.
            if (webTracker.isLoaded()) {
                return;
            }

            try {
                URL urlHost = new URL(url);
                // The host is matched on a fixed suffix, so any subdomain also qualifies; other
                // hosts only get an unsupported toast. A malformed URL is logged and nothing else
                // happens.
                if (urlHost.getHost().endsWith("zhihu.com")) {
                    startDownload(url, mimetype);
                } else {
                    ToastUtil.showToastById(R.string.webres_unsupport_download, false);
                }
            } catch (MalformedURLException e) {
                LogUtils.logException(e);
            }
        }
    };

    public WebViewCard(YdContentWebView webView, NewsContentView newsContentView, String url) {
        // The field must be set before configureWebView, which reads this.webView rather than its
        // parameter.
        this.webView = webView;
        if (!TextUtils.isEmpty(url)) {
            this.articleUrl = url;
        }
        contentView = newsContentView;
        configureWebView(webView, newsContentView);
        this.webView.setReloadUrlListener(new ContentReloadListener());

        // The check avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Retry action for a failed page. Without network it shows a toast and stops. Otherwise it
     * clears the cache and forces LOAD_NO_CACHE so the reload comes from the network; bind
     * restores LOAD_DEFAULT when the next different card loads.
     */
    public void onClick(View view) {

        if (!NetworkUtil.isEnabled()) {
            ToastUtil.showToast("没有网络连接", false);
            return;
        }
        this.webView.clearCache(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.loadContent();
        AnalyticsReporter.reportEventWithPair(this.webView
                .getContext(), "WebViewFailed", "click", String.valueOf(true));

        ContentValues contentValues = new ContentValues();
        contentValues.put("click", "true");

        LogReporter.logValuesEvent(3041, contentValues);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventComming(IBaseEvent event) {

        // Runs on the main thread because WebView calls must happen there. It reacts only to
        // EmptyBaseEvent on article cards, sending the current folding-screen state to the page
        // bridge.
        if (event instanceof EmptyBaseEvent) {

            if (this.card != null && this.isArticleCard(this.card)) {

                this.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFoldingScreen('" + ScreenUtil.getFoldingScreenState() + "');void(0);");
            }
        }
    }

    private final class ContentReloadListener implements YdContentWebView.ReloadUrlListener {

        private ContentReloadListener() {
        }

        @Override
        public boolean onReloadUrl() {
            // Returning true tells the WebView the reload was handled by rebuilding the content
            // here.
            WebViewCard.this.loadContent();
            return true;
        }

        @Override
        public void onPageReloaded() {
            // Runs only after a non-article page load. The 300 ms delay lets layout settle before
            // the scroll range is measured. The offset is reset only when the content is taller
            // than the container, the web content's scroll is below that overflow, and the
            // container itself is scrolled.
            if (WebViewCard.this.needsReload) {
                WebViewCard.this.webView
                        .postDelayed(new Runnable() {

                            public void run() {
                                if (WebViewCard.this.webView.computeVerticalScrollRange() - WebViewCard.this.contentView
                                        .getHeight() > WebViewCard.this.webView
                                        .getWebViewContentScrollY() && WebViewCard.this.contentView
                                        .getScrollY() > 0 && WebViewCard.this.webView
                                        .computeVerticalScrollRange() - WebViewCard.this.contentView
                                        .getHeight() > 0) {
                                    WebViewCard.this.contentView.scrollBy(0, -WebViewCard.this.contentView
                                            .getScrollY());
                                    WebViewCard.this.webView.scrollBy(0, -WebViewCard.this.contentView
                                            .getScrollY());
                                }

                            }
                        }, 300L);
            }

        }
    }

    /**
     * Returns the input unchanged when it is empty or fails to parse. Otherwise it returns the
     * re-serialized, encoded object, whose text begins with "{"; loadContent relies on that when
     * it splices the result.
     */
    public final String prepareContentJson(String contentJson) {
        if (!TextUtils.isEmpty(contentJson)) {
            try {
                JSONObject json = new JSONObject(contentJson);
                this.encodeJsonValues(json);
                return json.toString();
            } catch (Exception ex) {
                LogUtils.logException(ex);
                return contentJson;
            }
        } else {
            return contentJson;
        }
    }

    /**
     * Escapes '%' in plain string values and replaces values holding (possibly URL-encoded) JSON
     * with a "Base64|" prefixed encoding, recursing into nested objects and arrays.
     */
    public final void encodeJsonValues(JSONObject json) throws JSONException {
        if (json != null) {
            Iterator keys = json.keys();

            while (true) {
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object value = json.opt(key);
                    if (value instanceof String) {
                        String valueStr = (String) value;
                        // A value counts as JSON if it holds a raw or URL-encoded opening brace
                        // plus quote. For example "50%" becomes "50%25", while a value holding
                        // "%7B%22a%22%3A1%7D" is decoded to {"a":1} and stored as "Base64|" plus
                        // its encoding.
                        if (!valueStr.contains("%7B%22") && !valueStr.contains("{\"")) {
                            if (valueStr.contains("%")) {
                                json.put(key, valueStr.replace("%", "%25"));
                            }
                        } else {
                            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks to
                            // break the JavaScript string it ends up in.
                            json.put(key, "Base64|" + Base64.encodeToString(URLDecoder.decode(valueStr)
                                    .getBytes(), 2));
                        }
                    } else if (value instanceof JSONObject) {
                        this.encodeJsonValues((JSONObject) value);
                    } else if (value instanceof JSONArray) {
                        this.encodeJsonArray((JSONArray) value);
                    }
                }

                // The outer loop runs only once: it returns as soon as every key has been visited.
                return;
            }
        }
    }

    /**
     * Only nested objects and arrays are processed, so plain strings inside an array are left as
     * they are. A null or empty array returns at once.
     */
    public final void encodeJsonArray(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length() != 0) {
            int i = 0;

            while (true) {
                while (i <= jsonArray.length() - 1) {
                    Object jresult = jsonArray.get(i);
                    if (jresult instanceof JSONObject) {
                        this.encodeJsonValues((JSONObject) jresult);
                    } else if (jresult instanceof JSONArray) {
                        this.encodeJsonArray((JSONArray) jresult);
                    }

                    ++i;
                }

                return;
            }
        }
    }

    /**
     * no_image is true whenever ProfileIconUtils is not in light mode. With auto set, the
     * isLightMode argument can force it to false. loadContent passes (false, false), so only
     * ProfileIconUtils decides.
     */
    public final void appendNoImageFlag(boolean auto, boolean isLightMode) {
        if (auto) {
            if (isLightMode || ProfileIconUtils.isLightMode()) {
                this.jsonBuilder.append("\"no_image\":false,");
            } else {
                this.jsonBuilder.append("\"no_image\":true,");
            }

        } else if (!ProfileIconUtils.isLightMode()) {
            this.jsonBuilder.append("\"no_image\":true,");
        } else {
            this.jsonBuilder.append("\"no_image\":false,");
        }
    }

    public final void appendNetwork() {
        if (NetworkUtil.getNetType() != null) {
            // The value is inserted without escaping and is omitted when the net type is null.
            this.jsonBuilder.append("\"net\":\"" + NetworkUtil.getNetType() + "\",");
        }

    }

    /**
     * Push fields are added only while the activity is still reachable and reports that it came
     * from a push; pushId also needs a non-empty source.
     */
    public final void appendPushInfo() {
        if (this.activityRef != null && this.activityRef.get() != null && this.activityRef.get()
                .isFromPush()) {
            this.jsonBuilder.append("\"fromPush\":\"1\",");
            if (!TextUtils.isEmpty(this.contentView.fromSource)) {
                this.jsonBuilder.append("\"pushId\":\"" + this.contentView.fromSource + "\",");
            }
        }

    }

    public final void appendStyle() {
        int fontSize = FontSizeManager.getFontSizeLevel();
        // The font level is shifted by one and night mode is appended. For example, level 2 at
        // night gives "style":"f-3 night",.
        this.jsonBuilder.append("\"style\":\"f-");
        this.jsonBuilder.append(fontSize + 1);
        if (NightModePrefs.getInstance().isNightMode()) {
            this.jsonBuilder.append(" night");
        }

        this.jsonBuilder.append("\",");
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void configureWebView(YdContentWebView webView, NewsContentView newsContentView) {
        WebSettings ws = this.webView.getSettings();
        // Database, app cache, file access and DOM storage are enabled, and on Lollipop and later
        // mixed http/https content is always allowed.
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setLightTouchEnabled(false);
        ws.setDatabaseEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        String ua = ws.getUserAgentString();
        // The marker check keeps the brand suffix from being appended again when the same settings
        // object is configured twice.
        if (!TextUtils.isEmpty(ua) && !ua.contains("WellatroZixun")) {
            ws.setUserAgentString(ua + " WellatroZixunBRAND=" + Build.BRAND);
        }

        // The handler is built with messageHandler as its listener, and no reference to it is kept
        // here.
        new WeakHandler(this.webView.getContext(), this.messageHandler);
        this.webView.setWebViewClient(this.webTracker);
        this.webView.setDownloadListener(this.DOWNLOAD_LISTENER);
        // The cast requires that the WebView was created with an Activity context. contentLoader
        // must be set up here because later load and timing code dereferences it.
        this.contentLoader = new WebViewHolder2(webView, (Activity) this.webView.getContext(), "content");
        this.contentLoader.attachContentView(newsContentView);
        this.contentLoader.init();
        this.webView.setWebChromeClient(this.chromeClient);
        // The background matches the current theme so the view does not flash the wrong color
        // before the page paints.
        if (NightModePrefs.getInstance().isNightMode()) {
            this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg_nt));
        } else {
            this.webView.setBackgroundColor(this.webView.getResources().getColor(R.color.panel_bg));
        }

    }

    /**
     * Content reloads only when isSameCard finds a real change; contentLoader.setCard runs in
     * every case, including a null or unchanged card.
     */
    public void bind(@NonNull NewsActivity activity, Card card, String url) {
        if (card != null && !isSameCard(this.card, card)) {
            this.card = card;
            this.thirdPartyCard = isThirdPartyCard(this.card);
            this.webTracker.setInterceptEnabled(this.thirdPartyCard);
            if (this.thirdPartyCard) {
                boolean exp = ExperimentManager.getInstance()
                        .getExperiment(CardWebViewExperiment.class).isEnabled();
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getCurrentContext(), "click3rd", exp ? "huanqiu_true" : "huanqiu_false");
            }

            this.webTracker.setActivity(activity);
            this.activityRef = new WeakReference<>(activity);

            // Start load card content
            this.loadCard(this.card);
            // This runs after the load has started, so a LOAD_NO_CACHE left by onClick affects
            // that load and later ones go back to the default mode.
            WebSettings ws = this.webView.getSettings();
            if (ws != null && ws.getCacheMode() == WebSettings.LOAD_NO_CACHE) {
                ws.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }

        this.contentLoader.setCard(card);

        try {
            // Start-time logging for web-comment content; any failure is only logged.
            if (card != null && ContentTest.getContentType(card) == ContentTest.ContentType.WEB_COMMENT) {
                com.wellatro.news.ui.newsmain.NewsActivity.logStartTime(activity, "WebList");
            }
        } catch (Throwable ex) {
            LogUtils.logException(ex);
        }

    }

    /**
     * Checks run in order: identity, then equal ids, then equal mediaType and cType. Non-article
     * cards then compare urls, and article cards compare fullJsonContent. For example, two type-0
     * ContentCards with different ids but the same cType and identical JSON count as the same, so
     * bind does not reload.
     */
    public final boolean isSameCard(Card oldCard, Card newCard) {
        if (oldCard == newCard) {
            return true;
        } else if (oldCard != null && newCard != null) {
            if (TextUtils.equals(oldCard.id, newCard.id)) {
                return true;
            } else if (oldCard.mediaType == newCard.mediaType && oldCard.cTypeIs(newCard.cType)) {
                if (!this.isArticleCard(oldCard)) {
                    return oldCard.url == null ? newCard.url == null : oldCard.url.equals(newCard.url);
                } else if (oldCard instanceof ContentCard && newCard instanceof ContentCard) {
                    ContentCard oldCardContent = (ContentCard) oldCard;
                    ContentCard newCardContent = (ContentCard) newCard;
                    return TextUtils.equals(oldCardContent.fullJsonContent, newCardContent.fullJsonContent);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isArticleCard(Card currentCard) {
        // mediaType 0 selects the hybrid article path; the card must not be null.
        return currentCard.mediaType == 0;
    }

    public final void showProgressForMedia() {
        // The bar is shown only for media types 1 and 2. this.card must be set.
        if (this.progressBar != null && (this.card.mediaType == 1 || this.card.mediaType == 2)) {
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void evaluateJs(String js) {
        if (this.webView != null) {
            this.webView.loadJavascript(js);
        }

    }

    public final void loadCard(Card curCard) {
        LogUtil.info(TAG, "*** media type: " + curCard.mediaType);
        // This runs before setReferer so the referer holds the rewritten url.
        this.appendRequestId(curCard);
        this.webTracker.setReferer(curCard.id, curCard.url);
        this.loadContent();
    }

    public final void appendRequestId(Card curCard) {
        String url = curCard.url;
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Only urls containing one fixed path, for a signed-in account, get a hashed user id
        // appended.
        if (!TextUtils.isEmpty(url) && url.contains("m.dianping.com/toutiao/") && account != null && !TextUtils
                .isEmpty(String.valueOf(account.userId))) {
            StringBuilder sb = new StringBuilder(url);
            // For example, "u" becomes "u?wellatroRequestId=h" and "u?a=1" becomes
            // "u?a=1&wellatroRequestId=h". A url already ending in "?" gets no "&".
            if (!url.contains("?")) {
                sb.append("?");
            }

            if (!sb.toString().endsWith("?")) {
                sb.append("&");
            }

            sb.append("wellatroRequestId=");
            sb.append(HashUtil.hash(String.valueOf(account.userId)));
            // The card itself is changed, so later loads of this card reuse the rewritten url.
            curCard.url = sb.toString();
        }

    }

    public final void loadPage() {
        if (this.card != null && !TextUtils.isEmpty(this.card.url)) {
            String url = this.buildUrl();
            // Prefetched HTML for the card id is used instead of the network when present.
            // buildUrl's parameters are then unused, and relative links resolve against card.url.
            String cachedHtml = HipuDBUtil.loadWebContent(this.card.id);
            if (TextUtils.isEmpty(cachedHtml)) {
                this.webView.loadUrl(url);
            } else {
                String historyUrl = "http://newsapp.example/n/" + this.card.id + "/?=android";
                this.webView.loadDataWithBaseURL(this.card.url, cachedHtml, "text/html", null, historyUrl);
                if (LOG_ENABLED) {
                    LogUtil.debug(TAG, "hit web prefetch cache");
                }
            }
        }
    }

    public final void loadContent() {
        if (this.card == null) {
            return;
        }

        // Both durations are cleared and the start time is restamped so buildTiming measures this
        // load only.
        this.loadDuration = 0L;
        this.contentLoader.loadDuration = 0L;
        this.contentLoader.startTime = System.currentTimeMillis();
        if (!this.isArticleCard(this.card)) {
            try {
                // Loading a blank page first clears the previous document before the new URL
                // loads.
                this.webView.loadUrl("about:blank");
            } catch (Exception ignored) {
            }

            this.loadPage();
            this.showProgressForMedia();
            this.needsReload = true;
        } else {

            if (null != this.progressBar) {
                this.progressBar.setVisibility(View.GONE);
            }

            // Load the article page unless it (or its push/deeplink variant) is already open
            if (!"http://m.newsapp.example/hybrid/main/article".equals(this.webView.getOpenedOriginalUrl())
                    && (TextUtils.isEmpty(this.webView.getOpenedOriginalUrl()) || !this.webView
                    .getOpenedOriginalUrl()
                    .contains("http://m.newsapp.example/hybrid/main/article?frompush=true&push_doc_type="))
                    && (TextUtils.isEmpty(this.webView.getOpenedOriginalUrl()) || !this.webView
                    .getOpenedOriginalUrl()
                    .contains("http://m.newsapp.example/hybrid/main/article?fromdeeplink=true&presetid="))) {
                this.webView.loadUrl(this.articleUrl);
            }

            this.needsReload = false;
            // The article path assumes every mediaType 0 card is a ContentCard; any other type
            // would throw here.
            ContentCard content = (ContentCard) this.card;

            this.jsonBuilder = new StringBuilder();
            this.jsonBuilder.append("{");
            this.jsonBuilder.append("\"type\":\"android\",");
            this.jsonBuilder.append("\"more_comment\":true,");
            // Sizes are converted to density-independent units; for example, 1080 px at density
            // 3.0 gives 360.
            int col_width = (int) (ScreenUtil.getScreenWidth() / ScreenUtil.getDensity());
            int col_height = (int) (ScreenUtil.getScreenHeight() / ScreenUtil.getDensity());
            String new_content = this.prepareContentJson(content.fullJsonContent);
            this.appendNoImageFlag(false, false);
            this.appendNetwork();
            this.appendStyle();
            this.appendPushInfo();
            this.jsonBuilder.append("\"av4\":1,");
            this.jsonBuilder.append("\"img_server\":\"i3.newsimg.example\",");
            this.jsonBuilder.append("\"screen_width\":" + col_width + ",");
            // Two fixed amounts are subtracted from the height; for example, 2340 px at density
            // 3.0 gives 780, which becomes 687.
            col_height = col_height - 48;
            col_height = col_height - 45;
            this.jsonBuilder.append("\"screen_height\":" + col_height + ",");
            this.jsonBuilder.append("\"width_pixel\":" + ScreenUtil.getScreenWidth() + ",");
            if (!TextUtils.isEmpty(content.fullJsonContent)) {
                this.documentMissing = false;

                this.jsonBuilder.append("\"document\":");
                // Vote fields open the document object and end with a comma. Dropping the first
                // "{" of the card JSON lets its fields continue this object, and its own closing
                // brace closes it. For example, {"docid":"x"} becomes
                // {"is_up":false,"up":0,"is_down":false,"down":0,"docid":"x"}.
                String document = "{\"is_up\":" + content.isUp + ",\"up\":" + content.up + ",\"is_down\":" + content.isDown + ",\"down\":" + content.down + ",";
                if (new_content != null) {
                    new_content = new_content.substring(1);
                    document = document + new_content;
                }

                this.jsonBuilder.append(document);
            } else {
                // With no full JSON, a minimal document is built from the card's fields; an empty
                // title, or one that starts with the fixed prefix, skips the document key
                // entirely.
                this.documentMissing = TextUtils.isEmpty(content.title) || content.title.startsWith("一点");
                if (!this.documentMissing) {
                    this.documentMissing = false;

                    try {
                        JSONObject document = new JSONObject();
                        document.put("docid", content.id);
                        document.put("title", content.title);
                        document.put("source", content.source);
                        document.put("date", content.date + " " + DateUtils.getTimeSuffix());
                        document.put("is_up", content.isUp);
                        document.put("up", content.up);
                        document.put("is_down", content.isDown);
                        document.put("down", content.down);
                        this.jsonBuilder.append("\"document\":");
                        this.jsonBuilder.append(document);
                    } catch (JSONException ignored) {
                    }
                } else {
                    this.documentMissing = true;
                }
            }

            // The payload is spliced into JavaScript as an object literal, not parsed as strict
            // JSON, so the trailing comma left when no document is appended is still accepted.
            this.jsonBuilder.append("}");
            this.contentJson = this.jsonBuilder.toString();
            //记录WEB渲染开始时间
            try {
                if (TextUtils.isEmpty(this.contentJson)) {
                    this.webView.loadUrl("about:blank");
                } else {
                    // Each bridge call is guarded, so nothing runs if the page has not defined the
                    // function yet.
                    String finalJS = "javascript:window.wellatro && window.wellatro.HB_SetContentData && window.wellatro.HB_SetContentData(" + this.contentJson + ");void(0);";

                    this.webView.loadJavascript(finalJS);
                    // The flag is set before injectBottomAd so an ad that arrived early is flushed
                    // now. Night mode is sent after the content, and the start time is restamped
                    // just before onRenderStart.
                    this.contentInjected = true;
                    this.injectBottomAd();
                    this.webView.loadJavascript("javascript:window.wellatro && window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + NightModePrefs.getInstance()
                            .isNightMode() + ");void(0);");
                    this.contentLoader.startTime = System.currentTimeMillis();
                    this.contentLoader.onRenderStart();
                }
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }

    }

    @Override
    public void onPageLoaded() {
        this.webView.beforePageLoaded();
        // Measured from the start time that loadContent stamps, so it covers the whole load up to
        // this callback.
        this.loadDuration = System.currentTimeMillis() - this.contentLoader.startTime;

        if (this.card != null && this.card.mediaType != 0) {
            // Non-article cards follow their page with the URL held by WebAppManager's observers.
            this.loadHybridUrl();
        }

        // The host is recorded for the tracker only for non-file pages that have a URL.
        if (this.contentLoader != null && this.contentLoader.contentWebView.getURL() != null && !"file".equals(this.contentLoader.contentWebView
                .getURL().getProtocol())) {
            String host = this.contentLoader.contentWebView.getURL().getHost();
            if (!TextUtils.isEmpty(host)) {
                this.webTracker.setPageUrl(host);
            }
        }

        this.webView.afterPageLoaded();
    }

    public void loadHybridUrl() {
        if (this.webView != null) {
            try {
                String url = WebAppManager.getInstance().getObservers().getUrl();
                // An empty or null observer URL leaves the page unchanged; exceptions are logged.
                if (!TextUtils.isEmpty(url)) {
                    this.webView.loadUrl(url);
                }
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }

    }

    @Override
    public void onCommitVisible() {
        int mediaType = this.card.mediaType;
    }

    @Override
    public void onReceivedError2(int errorCode, String description, String failingUrl) {
        LogUtil.debug(TAG, "Page load error.");
        if (this.webView != null) {
            // The WebView error code is handed to the page bridge so the page can show its own
            // failure state.
            this.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_loadArticleFail(" + errorCode + ");void(0);");
        }
    }

    public void applyNightMode() {
        // If the bridge lacks HB_setNightMode, the page logs the exact error text that the chrome
        // client watches for, which makes it reload the page.
        String setNightMode = "javascript:if(window.wellatro && window.wellatro.HB_setNightMode){window.wellatro.HB_setNightMode(" + NightModePrefs.getInstance().isNightMode() + ");}else{console.error(\"" + "Uncaught TypeError: " +
                "window.wellatro.HB_setNightMode is not a function" + "\");};void(0);";
        this.webView.loadUrl(setNightMode);
        this.nightModeInjected = true;
    }


    public final void injectBottomAd() {
        // Nothing is sent until the content has been injected. After sending, bottomAdJs is
        // cleared so the same ad is injected only once.
        if (this.contentInjected && !TextUtils.isEmpty(this.bottomAdJs)) {
            try {
                String js = "javascript:window.wellatro && window.wellatro.HB_SetBottomAd && window.wellatro.HB_SetBottomAd(" + this.bottomAdJs + ");void(0);";

                this.webView.loadJavascript(js);
                this.bottomAdJs = null;
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }

    }

    /**
     * If the content is not injected yet, the script waits in bottomAdJs until loadContent flushes
     * it.
     */
    public void setBottomAd(String bottomAdJs) {
        this.bottomAdJs = bottomAdJs;
        this.injectBottomAd();
    }

    public void applyFontSize() {
        int fontSize = FontSizeManager.getFontSizeLevel();
        String fontSizeClassName = "f-" + (fontSize + 1);
        // Article pages take only the size class; other pages use i_style, which also carries
        // night mode. For example, level 1 at night gives "f-2 night".
        if (this.isArticleCard(this.card)) {
            this.webView.loadUrl("javascript:window.wellatro && window.wellatro.HB_setFontSize('" + fontSizeClassName + "');void(0);");
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                fontSizeClassName = fontSizeClassName + " night";
            }

            this.webView.loadUrl("javascript:i_style('" + fontSizeClassName + "');void(0)");
        }

    }

    @NonNull
    public final String buildUrl() {
        // The local named nightMode first holds the account key and then the growing URL.
        String url = this.card.url;

        String nightMode;
        if (this.card.cTypeIs("listquestion") || this.card.mediaType == 4) {
            nightMode = UserDataStore.getInstance().getAccountKey();
            if (nightMode != null) {
                // Strips the 11-character "JSESSIONID=" prefix, so "JSESSIONID=abc" gives
                // "?sid=abc". A "?" is always used, even if the url already has a query.
                if (nightMode.startsWith("JSESSIONID=")) {
                    url = url + "?sid=" + nightMode.substring(11);
                } else {
                    url = url + "?sid=" + nightMode;
                }
            }
        }

        // The later parameters go after "#", in the fragment. For example, url "u" at level 2, at
        // night, on wifi gives "u#wellatro_fs=3&wellatro_night=1&wellatro_wifi=true".
        nightMode = url + "#wellatro_fs=" + (FontSizeManager.getFontSizeLevel() + 1);
        if (NightModePrefs.getInstance().isNightMode()) {
            nightMode = nightMode + "&wellatro_night=1";
        }

        if (!ProfileIconUtils.isLightMode()) {
            nightMode = nightMode + "&wellatro_noimg=true";
        }

        if (ListLayoutHelper.getInstance().isEnabled()) {
            nightMode = nightMode + "&newuitest_nov_bucketid=" + ExperimentManager.getInstance()
                    .getExperiment(ExperimentFlag.class).getBucketId();
        }

        String network = NetworkUtil.getConnectionType();
        if (network != null && "wifi".equals(network)) {
            nightMode = nightMode + "&wellatro_wifi=true";
        } else {
            nightMode = nightMode + "&wellatro_wifi=false";
        }

        if (this.card.cTypeIs("yesnoquestion")) {
            if (HipuDBUtil.hasTopicVote(this.card.id)) {
                nightMode = nightMode + "&wellatro_voted=true";
            }

            // The timestamp makes every yes/no question URL unique.
            nightMode = nightMode + "&t=" + System.currentTimeMillis();
        }

        int height;
        if (this.card instanceof News && ((News) this.card).displayType == 3) {
            // Height is in scaled units, falls back to 540 when below 1, and then loses 60 and 45;
            // for example, 540 gives wellatro_height=435.
            height = (int) (ScreenUtil.getScreenHeight() / ScreenUtil.getDensityScale());
            if (height < 1) {
                height = 540;
            }

            height = height - 60;
            nightMode = nightMode + "&wellatro_height=" + (height - 45);
        }

        if (this.card instanceof PictureGalleryCard) {
            nightMode = nightMode + "&wellatro_new_gallery=1";
        }

        return nightMode;
    }

    public PageTiming buildTiming() {
        // Zero durations fall back to the time elapsed since the start stamp. For example, if
        // loadDuration is 0 and startTime was 2000 ms ago, loadMs is 2000 and isLoaded is false.
        long loadMs = this.loadDuration != 0L ? this.loadDuration : System
                .currentTimeMillis() - this.contentLoader.startTime;
        long renderMs = this.contentLoader.loadDuration != 0L ? this.contentLoader.loadDuration : System
                .currentTimeMillis() - this.contentLoader.startTime;
        return new PageTiming(this.loadDuration != 0L, loadMs, renderMs);
    }

    public static boolean isThirdPartyCard(Card card) {
        return false;
    }

    public void release() {
        if (this.webView != null) {
            // Video logs are requested before the view is destroyed. EventBus is unregistered even
            // when webView is null.
            this.reportVideoLogs();
            this.webView.onRelease();

            try {
                this.webView.destroyWebView();
            } catch (Exception ignored) {
            }
        }

        EventBus.getDefault().unregister(this);
    }

    public final void reportVideoLogs() {
        // Asks the page for its offline video log. The callback receives a JSON string, and "null"
        // when the script yields nothing; each parsed entry becomes one statistics event.
        this.webView.evaluateJavascript("javascript:window.wellatro.webviewCloseOfflineLog();", new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                LogUtils.warn("----json----", value);
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    List reportList = JsonUtils.fromJson(value, new TypeToken<ArrayList<WebViewCard.VideoReportInfo>>() {
                    }.getType());
                    if (reportList != null && !reportList.isEmpty()) {
                        Iterator iterator = reportList.iterator();

                        while (iterator.hasNext()) {
                            WebViewCard.VideoReportInfo info = (WebViewCard.VideoReportInfo) iterator
                                    .next();
                            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3143);
                            builder.setPage(34);
                            // The event uses the card's docid, the entry's url, index and
                            // duration, and the current time.
                            builder.setDocId(WebViewCard.this.card.docid);
                            builder.setUrl(info.url);
                            builder.setCtype("video");
                            builder.addParam("timeStamp", String.valueOf(System.currentTimeMillis()));
                            builder.addParam("action_id", info.index);
                            builder.addParam("duration", String.valueOf(info.duration));
                            builder.send();
                        }
                    }

                }
            }
        });
    }

    /**
     * Kept from shrinking because Gson fills these fields by name from the page's JSON.
     */
    @Keep
    public static class VideoReportInfo {

        public long duration;
        public int index;
        public String url;
    }

    /**
     * Value holder returned by buildTiming: isLoaded is true only when onPageLoaded ran after the
     * last loadContent.
     */
    public static class PageTiming {
        public final boolean isLoaded;
        public final long loadMs, renderMs;

        public PageTiming(boolean isLoaded, long loadMs, long renderMs) {
            this.isLoaded = isLoaded;
            this.loadMs = loadMs;
            this.renderMs = renderMs;
        }
    }
}
