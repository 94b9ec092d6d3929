package com.torbedor.iReader.online.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.WebFragmentEventListener;
import com.torbedor.iReader.ui.view.AbsDownloadWebView;

/**
 * The reader's web view for store pages. It reports what the page does to one
 * {@link OnWebViewEventListener}: {@link #EVENT_PAGE_STARTED}, {@link #EVENT_PROGRESS} (msg: the
 * percent), {@link #EVENT_ERROR} (msg: the description), {@link #EVENT_PAGE_FINISHED} and
 * {@link #EVENT_TITLE} (msg: the title). Commands of its pages run through its
 * {@link JavascriptAction}, which they reach as {@link #JS_BRIDGE}.
 */
public class CustomWebView extends AbsDownloadWebView {

    public static final int EVENT_PAGE_STARTED = 0;
    public static final int EVENT_PROGRESS = 1;
    public static final int EVENT_ERROR = 2;
    public static final int EVENT_PAGE_FINISHED = 3;
    public static final int EVENT_TITLE = 4;
    /** The name the store's pages call the app under: {@code reader.do_command(json)}. */
    public static final String JS_BRIDGE = "reader";

    private OnWebViewEventListener mEventListener;
    private final JavascriptAction mJavascriptAction = new JavascriptAction();

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("deprecation")
    public CustomWebView(Context context, boolean privateState) {
        super(context, null, android.R.attr.webViewStyle, privateState);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(mJavascriptAction, JS_BRIDGE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                fire(EVENT_PAGE_STARTED, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                fire(EVENT_PAGE_FINISHED, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request == null || request.isForMainFrame()) {
                    fire(EVENT_ERROR, error == null ? null : String.valueOf(error.getDescription()));
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onLoadProgress(newProgress);
                fire(EVENT_PROGRESS, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                fire(EVENT_TITLE, title);
            }
        });
    }

    /** How far the page has loaded (percent); for subclasses that show it. */
    protected void onLoadProgress(int percent) {
    }

    private void fire(int type, Object msg) {
        if (mEventListener != null) {
            mEventListener.onWebViewEvent(this, type, msg);
        }
    }

    public void setOnWebViewEventListener(OnWebViewEventListener listener) {
        mEventListener = listener;
    }

    public JavascriptAction getJavascriptAction() {
        return mJavascriptAction;
    }

    /** The store fragment that shows this view (the one listening to it), or null. */
    public WebFragment getFragment() {
        return mEventListener instanceof WebFragmentEventListener
                ? ((WebFragmentEventListener) mEventListener).fragment : null;
    }

    /** Drops the scroll listener of the containers around the view (the view is let go). */
    public void clearScrollContainersListener() {
        setOnScrollChangeListener(null);
    }

    /** Only the store's own pages are told how their book downloads go. */
    public boolean isEnableDownloadBookJS() {
        String url = getUrl();
        return url != null && URL.getHost() != null && url.contains(URL.getHost());
    }
}
