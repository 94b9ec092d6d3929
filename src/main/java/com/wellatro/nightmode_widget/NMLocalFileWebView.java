/*
 * A LocalFileWebView that exposes two JavaScript bridges and drives page theming from native code.
 * initBridges registers a JavascriptBridge as "nativebridge" and a WebViewJsBridge as "container".
 * Data pushes, the load listener and event parameters then go through these bridges, and attaching
 * or detaching the window resumes or pauses the native bridge.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.local.widget.LocalFileWebView;

import org.json.JSONObject;

import unnamed.Chameleon;
import unnamed.JavascriptBridge;
import unnamed.JsBridge;
import unnamed.ModeSwitchScript;
import unnamed.RenderTemplateScript;
import unnamed.ThemeUtils;
import unnamed.Themeable;
import unnamed.WebViewJsBridge;

public class NMLocalFileWebView extends LocalFileWebView implements Themeable {
    public JavascriptBridge nativeBridge;
    public WebViewJsBridge containerBridge2;


    public NMLocalFileWebView(Context context) {
        super(context);
    }

    public NMLocalFileWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMLocalFileWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long attrId) {
        return false;
    }

    @Override
    public void injectData(Object data) {
        // containerBridge2 is assigned only in initBridges, so this relies on initBridges having
        // run first.
        containerBridge2.setData(data);
    }

    @Override
    public void pushData() {
        if (data != null) {
            // Nothing is sent while data is null; otherwise the template script is built from the
            // data and the current theme name.
            injectData(new RenderTemplateScript(data, ThemeUtils.getThemeName()).toScript());
        }
    }

    @Override
    public void initBridges() {
        JsBridge.JsModuleService moduleService = Chameleon.sharedInstance().getCallbacks();
        nativeBridge = new JavascriptBridge(moduleService);
        nativeBridge.bindWebView(this);
        addJavascriptInterface(nativeBridge, "nativebridge");

        containerBridge2 = new WebViewJsBridge(webClient);
        addJavascriptInterface(containerBridge2, "container");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null-checked because nativeBridge stays null until initBridges runs.
        if (nativeBridge != null) {
            nativeBridge.onResume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeBridge != null) {
            nativeBridge.onPause();
        }
    }

    @Override
    public void setEventParmas(JSONObject eventParams) {
        nativeBridge.setExtraParams(eventParams);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The theme argument is unused; the switch script runs in the page, and the null callback
        // discards its result.
        evaluateJavascript(new ModeSwitchScript().buildSwitchScript(), null);
    }

    @Override
    public void setWebContentLoadListener(LocalFileWebView.WebContentLoadListener listener) {
        loadListener = listener;
        // The listener is kept in the inherited field and is also handed to the container bridge
        // as its finish callback.
        containerBridge2.setFinishCallback(listener);
    }

}
