/*
 * Shows a web page as a full-screen overlay added straight to the host activity's decor view, with
 * a close button on top. The constructor inflates the layout and hides the web view (invisible)
 * and the close button (gone) until WebDialogClient's onPageFinished shows them. It also links the
 * DialogWebView back to this dialog and installs the client. showUrl attaches the overlay and
 * loads the URL, and dismiss removes it. Load errors, SSL errors and most HTTP errors dismiss the
 * overlay, while favicon requests are answered from a bundled empty asset. isShown() guards both
 * showUrl and dismiss, so repeat calls are ignored.
 */
package com.wellatro.news.ui.huodong.widget.webdialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.BufferedInputStream;

import unnamed.AppDataManager;
import unnamed.FirecrackerConfig;
import unnamed.LocalFileWebViewClient;
import unnamed.LogUtils3;
import unnamed.ShareExplainState;
import unnamed.StatisticsEvent;
import unnamed.WebViewHolder2;

public class WebDialog extends FrameLayout implements View.OnClickListener {
    /**
     * Cast from the constructor's context, so the dialog must be built with an Activity; that
     * activity's decor view is where showUrl adds the overlay.
     */
    public final Activity activity;
    public final DialogWebView webView;
    public final View closeButton;
    /**
     * Checked in onClick to choose which close event to send.
     */
    public String dialogName;

    public class WebDialogClient extends LocalFileWebViewClient {

        @Override
        public void onPageFinished(WebView p_view, String p_url) {
            super.onPageFinished(p_view, p_url);
            // Both views start hidden, so nothing shows until the first page finishes loading.
            webView.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dismiss();
            LogUtils3.warn("WebDialog", "onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // A main-frame HTTP error always closes the overlay; for subresources, only a path
            // ending in /favicon.ico is tolerated. For example, a 404 on /favicon.ico keeps it
            // open, while a 404 on /app.js closes it.
            if (request.isForMainFrame()) {
                dismiss();
            } else {
                Uri uri = request.getUrl();
                if (!uri.getPath().endsWith("/favicon.ico")) {
                    dismiss();
                }
            }
            LogUtils3.warn("WebDialog", "onReceivedHttpError");
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            dismiss();
            LogUtils3.warn("WebDialog", "onReceivedSslError");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String p_url) {
            // The superclass result is discarded; this overload returns only the empty favicon
            // response or null.
            super.shouldInterceptRequest(view, p_url);
            // Matches the substring anywhere in the lower-cased URL, so a query such as
            // ?x=/FAVICON.ICO also matches; returning null lets the web view load the request as
            // usual.
            if ((p_url.toLowerCase().contains("/favicon.ico"))) {
                try {
                    return new WebResourceResponse("image/png", null,
                            new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView p_view, WebResourceRequest p_request) {
            // Main-frame requests are never intercepted, even when their path ends in
            // /favicon.ico; unlike the string overload, this one checks only the end of the path
            // and does not call the superclass.
            if (p_request.isForMainFrame()) {
                return null;
            }
            Uri uri = p_request.getUrl();
            if ((uri.getPath().endsWith("/favicon.ico"))) {
                try {
                    return new WebResourceResponse("image/png", null,
                            new BufferedInputStream(p_view.getContext().getAssets().open("empty_favicon.ico")));
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }
            return null;
        }
    }

    public WebDialog(Context context, String p_DialogName) {
        super(context);
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.dialogName = p_DialogName;
        LayoutInflater.from(context).inflate(R.layout.dialog_web, this, true);
        this.closeButton = findViewById(R.id.close);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);

        this.webView = (DialogWebView) findViewById(R.id.web);
        webView.setWebDialog(this);
        webView.setVisibility(View.INVISIBLE);
        // ARGB color: black at alpha 0x88, so the page sits on a semi-transparent dark backdrop.
        webView.setBackgroundColor(0x88000000);
        webView.setWebViewClient(new WebDialogClient());

        WebViewHolder2 webViewHolder = new WebViewHolder2(webView, activity, "dialog");
        webViewHolder.init();
    }

    @Override
    public void onClick(View v) {
        // Close events are sent only when the host is a NavibarHomeActivity. The event is chosen
        // first by FirecrackerConfig.isActive and the dialog name, then by AppDataManager's
        // isRpStatusOn. The "firecrackers_my_dialog" branch also records the close and its time in
        // FirecrackerConfig.
        if (activity instanceof NavibarHomeActivity) {
            if (FirecrackerConfig.isActive()) {
                if (TextUtils.equals(dialogName, "firecrackers_my_dialog")) {
                    FirecrackerConfig.recordCollectDialogCloseTime(System.currentTimeMillis());
                    FirecrackerConfig.recordCollectDialogClose();
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setActionId(6556);
                    builder.setPageId(35);
                    builder.addParam("button", "closewindows");
                    builder.send();
                } else {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setActionId(6556);
                    builder.setPageId(17);
                    builder.addParam("button", "closewindows");
                    builder.send();
                }
            }
            else if (AppDataManager.getInstance().isRpStatusOn()) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setActionId(6586);
                builder.setPageId(17);
                builder.addParam("activity_code", "SXJ");
                builder.addParam("from_id", "initiative");
                builder.sendWithTag("close");
            } else {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setActionId(6536);
                builder.setPageId(17);
                builder.addParam("button", "closepopup");
                builder.send();
            }
        }

        // Runs for every host activity, whether or not an event was sent.
        dismiss();
    }

    private FrameLayout getRoot() {
        // The decor view is cast to a FrameLayout; the overlay is added to and removed from it.
        return (FrameLayout) activity.getWindow().getDecorView();
    }

    public void showUrl(String url) {
        // isShown is true only while the overlay is attached and visible up the tree, so a call
        // while it is showing neither adds it twice nor reloads the page.
        if (isShown()) {
            return;
        }

        FrameLayout.LayoutParams lpMatchParent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getRoot().addView(this, lpMatchParent);
        webView.loadUrl(url);
    }

    public void dismiss() {
        // Makes extra dismiss calls harmless, for example an error callback arriving after the
        // user closed the overlay.
        if (!isShown()) {
            return;
        }
        // The placeholder flag is cleared only on a dismiss that actually removes the overlay.
        ShareExplainState.getInstance().setPlaceholder(false);
        getRoot().removeView(WebDialog.this);
    }

    public void onBindPhoneSuccess() {
        if (webView != null) {
            // Calls into the page's window.wellatro object, so the loaded page must define
            // bindPhoneToAccountSuccessCompletion.
            webView.loadJavascript("javascript:window.wellatro.bindPhoneToAccountSuccessCompletion()");
        }
    }
}
