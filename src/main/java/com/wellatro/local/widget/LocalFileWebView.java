/*
 * Hosts a local HTML template in a WebView and feeds it data from native code. The page loads only
 * once, after both setHtmlFilePath and setOriginalData have supplied values. The data goes to the
 * container bridge before loadUrl, and each later setOriginalData sends a render script instead.
 * The view exposes a nativebridge interface for module callbacks and a container interface that
 * shares the load listener. Touch handling stops the parent from intercepting a drag that passes
 * the slop in an enabled direction.
 */
package com.wellatro.local.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONObject;

import unnamed.Chameleon;
import unnamed.EventParamsSetter;
import unnamed.JavascriptBridge;
import unnamed.JsBridge;
import unnamed.JsBridgeManager;
import unnamed.RenderTemplateScript;
import unnamed.WebClient;
import unnamed.WebContentBridge;

public class LocalFileWebView extends WebView implements EventParamsSetter {
    public JavascriptBridge jsBridge;
    public WebClient webClient;

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    public LocalFileWebView(Context context) {
        super(context);
        init(context);
    }

    private String getUserAgentAppendString() {
        Chameleon chameleon = Chameleon.sharedInstance();
        String chameleonVersion = "0.3.31";
        // The fields are joined with semicolons, starting with the shared Chameleon cache name;
        // configureSettings appends the result after a space to the default user agent.
        return ";nv-" + chameleon.getCacheName() + ";fv-" + 1 + ";chameleon-" + chameleonVersion + ";" + "ExampleNews";
    }

    public final void init(Context context) {
        configureSettings();
        // The context must be an Activity, or the cast throws ClassCastException. webClient is
        // built before initBridges because the container bridge wraps it.
        webClient = new WebClient(this, (Activity) context);
        initBridges();
        pageLoaded = false;
        this.data = null;
        htmlFilePath = null;
        scrollHorizontal = false;
        scrollVertical = false;
        // Two thirds of the system slop in integer math: a scaled slop of 24 gives 16, and one of
        // 8 gives 5.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 / 3;
    }

    public void initBridges() {
        JsBridge.JsModuleService callbacks = Chameleon.sharedInstance().getCallbacks();
        jsBridge = new JavascriptBridge(callbacks);
        jsBridge.bindWebView(this);
        addJavascriptInterface(jsBridge, "nativebridge");
        containerBridge = new WebContentBridge(webClient);
        addJavascriptInterface(containerBridge, "container");
    }

    public final void configureSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of page content follows the bridge manager's debug flag on API 19
            // and above; the call is static and covers every WebView in the process.
            setWebContentsDebuggingEnabled(JsBridgeManager.getInstance().isDebug());
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String userAgentString = settings.getUserAgentString();
        userAgentString = (userAgentString + " " + getUserAgentAppendString());
        settings.setUserAgentString(userAgentString);
        settings.setAllowContentAccess(false);
    }

    public WebContentLoadListener loadListener;
    public WebContentBridge containerBridge;
    public boolean pageLoaded;
    public Object data;
    public String htmlFilePath;
    public int touchSlop;
    public int downX, downY;
    public boolean scrollVertical, scrollHorizontal;

    public void setWebContentLoadListener(WebContentLoadListener loadListener) {
        this.loadListener = loadListener;
        // The container bridge receives the listener as well; containerBridge exists from init
        // onward.
        containerBridge.setListener(loadListener);
    }

    // loads the page once, as soon as both the file path and the data are known
    public final void loadIfReady() {
        if (!TextUtils.isEmpty(htmlFilePath) && data != null && !pageLoaded) {
            // Once true, the flag is never cleared here, so later path changes do not reload the
            // page.
            pageLoaded = true;
            // The data is handed over before loadUrl, so the container bridge already holds it
            // when loading starts.
            injectData(data);
            loadUrl(htmlFilePath);
            if (loadListener != null) {
                loadListener.onStart();
            }
        }
    }

    public void pushData() {
        if (data != null) {
            // injectData runs only during the first load, so afterwards this script is the only
            // path by which new data reaches the page. On the first setOriginalData it also runs
            // right after loadUrl.
            evaluateScript(new RenderTemplateScript(data).toScript());
        }
    }

    public void injectData(Object value) {
        containerBridge.setContentValue(value);
    }

    public void evaluateScript(String script) {
        // The callback is null, so the script's result is discarded.
        evaluateJavascript(script, null);
    }

    public LocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocalFileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface WebContentLoadListener {
        void onStart();

        void onFinish();

        void onContentReady();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (jsBridge != null) {
            jsBridge.onResume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (jsBridge != null) {
            jsBridge.onPause();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) (event.getX() + 0.5f);
            downY = (int) (event.getY() + 0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int moveX = (int) (event.getX() + 0.5f);
            int moveY = (int) (event.getY() + 0.5f);
            int dx = Math.abs(moveX - downX);
            int dy = Math.abs(moveY - downY);
            // Example: slop 16, down at (100,100), move to (130,110): dx 30 passes the slop and
            // beats dy 10, so with horizontal scrolling enabled the parent is told not to
            // intercept. With both flags false, the default, the parent is never blocked.
            if (dx > touchSlop || dy > touchSlop) {
                if (scrollHorizontal && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (scrollVertical && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        super.onTouchEvent(event);
        // The WebView still handles every event, and returning true claims the whole gesture for
        // this view.
        return true;
    }

    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    @Override
    public void setEventParmas(JSONObject jsonObject) {
        jsBridge.setExtraParams(jsonObject);
    }

    public void setNeedScroll(boolean horizontal, boolean vertical) {
        this.scrollVertical = vertical;
        this.scrollHorizontal = horizontal;
    }

    public void setHtmlFilePath(String htmlFilePath) {
        // TextUtils.equals also treats two nulls as equal, so setting the same path again does
        // nothing.
        if (!TextUtils.equals(this.htmlFilePath, htmlFilePath)) {
            this.htmlFilePath = htmlFilePath;
            loadIfReady();
        }
    }

    public void setOriginalData(Object data) {
        // A null value makes both loadIfReady and pushData do nothing.
        this.data = data;
        loadIfReady();
        pushData();
    }
}
