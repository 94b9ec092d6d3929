/*
 * Chrome client bound to a tagging view. Its only override, onJsAlert, returns the default
 * WebChromeClient handling unchanged.
 */
package com.torbedor.iReader.read.HighLine;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TaggingChromeClient extends WebChromeClient {
    public final TaggingViewExtended taggingView;

    public TaggingChromeClient(TaggingViewExtended taggingViewExtended) {
        this.taggingView = taggingViewExtended;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message,
            JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }
}
