/*
 * Handles navigation and load state for WindowWebView. A link containing launch=outside opens in
 * an external browser, and any other link loads in the same view. Page finishes and load errors go
 * to the web callback as events 3 and 4 with empty text, alongside event 2 for titles from
 * WindowWebChromeClient.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

/**
 * 弹窗web的客户端
 */
public class WindowWebViewClient extends WebViewClient {
    public final WindowWebView webView;

    public WindowWebViewClient(WindowWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The match is a case-insensitive substring test anywhere in the URL. A null url
            // throws here and ends up in the catch below.
            if (url.toLowerCase().contains("launch=outside")) {
                APP.openURLByBrowser(url);
                return true;
            }
        } catch (Exception e) {
            // Any exception, including a failure to open the browser, shows the need_web_browser
            // toast and still consumes the navigation.
            APP.showToast(APP.getString(R.string.need_web_browser));
            return true;
        }
        // The URL is loaded in place, and true is returned so the WebView does not also navigate
        // on its own.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (WindowWebView.getWebCallback(webView) != null) {
            WindowWebView.getWebCallback(webView).onWebEvent(webView, 3, "");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are reported as event 4 with empty text. The error code, description and failing
        // URL are not passed on.
        if (WindowWebView.getWebCallback(webView) != null) {
            WindowWebView.getWebCallback(webView).onWebEvent(webView, 4, "");
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
