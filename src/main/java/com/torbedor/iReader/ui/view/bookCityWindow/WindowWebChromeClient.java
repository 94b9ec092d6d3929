/*
 * Passes each page title of a WindowWebView to that view's web callback as event 2 with the title
 * text, then lets WebChromeClient handle the title as usual. Progress updates are ignored.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 弹窗web页标题更新监听
 */
public class WindowWebChromeClient extends WebChromeClient {

    public final WindowWebView webView;

    public WindowWebChromeClient(WindowWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (WindowWebView.getWebCallback(webView) != null) {
            WindowWebView.getWebCallback(webView).onWebEvent(webView, 2, title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
