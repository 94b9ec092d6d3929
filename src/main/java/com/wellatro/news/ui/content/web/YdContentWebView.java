package com.wellatro.news.ui.content.web;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.content.ObservableWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The WebView of article, hybrid and activity pages. On top of ObservableWebView it remembers the
 * first and the current URL, runs JavaScript, shows a loading view until the page has loaded,
 * reloads the page when it comes back if setNeedReload asked for it (the ReloadUrlListener may do
 * the reload itself, as hybrid ad pages do), and pauses and frees itself with its page.
 */
public class YdContentWebView extends ObservableWebView {

    /**
     * Told when the page is to be reloaded. onReloadUrl returns true when it reloaded the page
     * itself; otherwise the view reloads its URL.
     */
    public interface ReloadUrlListener {
        boolean onReloadUrl();

        /**
         * The page came back but needed no reload.
         */
        default void onReloadUrlIgnored() {
        }

        /**
         * A reloaded page has finished loading.
         */
        default void onPageReloaded() {
        }
    }

    /**
     * Told once when the reader scrolls to the end of the page's content.
     */
    public interface ScrollToEndCallback {
        void onScrollToEnd();
    }

    public String openedOriginalUrl;
    public String openedUrl;
    public boolean needReload;
    public boolean reloading;
    public boolean hybridAdPage;
    public boolean released;
    public View loadingView;
    public ReloadUrlListener reloadUrlListener;
    public ScrollToEndCallback scrollToEndCallback;
    public boolean scrollToEndNotified;
    /** Whether a long press on an image may open the system's image menu. */
    public boolean longPressImage = true;

    public YdContentWebView(Context context) {
        super(context);
    }

    public YdContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(String url) {
        if (released || TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            if (openedOriginalUrl == null) {
                openedOriginalUrl = url;
            }
            openedUrl = url;
        }
        super.loadUrl(url);
    }

    public String getOpenedOriginalUrl() {
        return openedOriginalUrl;
    }

    public String getOpenedUrl() {
        return openedUrl;
    }

    /**
     * The URL the page has navigated to (set by the WebViewClient).
     */
    public void setUrlStr(String url) {
        openedUrl = url;
    }

    /**
     * The current URL as a URL object; null when there is none or it does not parse.
     */
    public URL getURL() {
        String url = !TextUtils.isEmpty(openedUrl) ? openedUrl : getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getHost() {
        URL url = getURL();
        return url != null ? url.getHost() : null;
    }

    /**
     * Hands the text the reader has selected in the page to the handler (as the message's obj),
     * as the copy action of an article asks for it. Nothing is sent when nothing is selected.
     */
    public void setHandler(final Handler handler) {
        if (released || handler == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        evaluateJavascript("(function(){return window.getSelection().toString();})()", value -> {
            if (value == null || value.length() < 3 || "null".equals(value)) {
                return;
            }
            // The script's result arrives as a JSON string literal.
            String text = value.substring(1, value.length() - 1).replace("\\n", "\n").replace("\\\"", "\"");
            Message message = handler.obtainMessage();
            message.obj = text;
            handler.dispatchMessage(message);
        });
    }

    /**
     * Off, a long press on an image is consumed, so the page's images cannot be saved.
     */
    public void setLongPressImage(boolean enabled) {
        this.longPressImage = enabled;
        setOnLongClickListener(enabled ? null : v -> {
            HitTestResult result = getHitTestResult();
            return result != null && (result.getType() == HitTestResult.IMAGE_TYPE
                    || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
        });
    }

    public void setWebViewScrollToEndCallback(ScrollToEndCallback callback) {
        this.scrollToEndCallback = callback;
        this.scrollToEndNotified = false;
    }

    /**
     * Public so the article view can compare the page's height with its own.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollToEndCallback != null && !scrollToEndNotified && t > oldt
                && t + getHeight() >= computeVerticalScrollRange() - 1) {
            scrollToEndNotified = true;
            scrollToEndCallback.onScrollToEnd();
        }
    }

    // ---- JavaScript ----------------------------------------------------------------------

    /**
     * Runs script ("javascript:" prefix optional) in the page; ignored once released.
     */
    public void evaluateScript(String script) {
        if (released || TextUtils.isEmpty(script)) {
            return;
        }
        String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            super.loadUrl("javascript:" + js);
        }
    }

    public void evaluateJs(String script) {
        evaluateScript(script);
    }

    public void loadJavascript(String script) {
        evaluateScript(script);
    }

    // ---- loading view and page state -----------------------------------------------------

    /**
     * View shown while the page loads; null for none.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void beforePageLoaded() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void afterPageLoaded() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * The page has finished loading: the loading view goes, and a reload is reported done.
     */
    public void onPageLoaded() {
        afterPageLoaded();
        if (reloading) {
            reloading = false;
            if (reloadUrlListener != null) {
                reloadUrlListener.onPageReloaded();
            }
        }
    }

    public void onPageLoadFinished() {
        onPageLoaded();
    }

    // ---- reloading -----------------------------------------------------------------------

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setReloadUrlListener(ReloadUrlListener listener) {
        this.reloadUrlListener = listener;
    }

    /**
     * A hybrid ad page gets its content from the ad, not from its URL, so only its listener can
     * reload it.
     */
    public void setIsHybridAdPage(boolean hybridAdPage) {
        this.hybridAdPage = hybridAdPage;
    }

    @Override
    public void reload() {
        if (released) {
            return;
        }
        reloading = true;
        if (reloadUrlListener != null && reloadUrlListener.onReloadUrl()) {
            return;
        }
        if (!hybridAdPage) {
            super.reload();
        } else {
            reloading = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            needReload = false;
            reload();
        } else if (reloadUrlListener != null) {
            reloadUrlListener.onReloadUrlIgnored();
        }
    }

    // ---- pause and release ---------------------------------------------------------------

    /**
     * Stops the page's media and timers while it is not shown.
     */
    public void pauseWebContent() {
        if (!released) {
            onPause();
        }
    }

    /**
     * Stops loading and drops the listeners; the view stays usable for destroyWebView.
     */
    public void onRelease() {
        stopLoading();
        reloadUrlListener = null;
        verticalScrollListener = null;
        loadingView = null;
    }

    public void releaseResources() {
        onRelease();
        pauseWebContent();
    }

    /**
     * Takes the view out of its parent and destroys it; nothing runs on it afterwards.
     */
    public void destroyWebView() {
        if (released) {
            return;
        }
        onRelease();
        released = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
