/*
 * Shows a search card whose first result, when its type is "onebox", is a web page loaded into an
 * embedded WebView, with the query keyword above it and an optional more link. setItemData sets up
 * the views once through ensureViews, picks the page URL and loads it. The WebView's clients and
 * the page's own JavaScript then update the shared fields progress, loading, loadFailed and
 * webHeight. The page reports its content height through the "container" JavaScript bridge. Once
 * the load has finished at full progress and a height is known, the root container animates from
 * collapsedHeight to collapsedHeight plus that height. Clicks on the more link, and links the page
 * asks to open, send a statistics event and open HipuWebViewActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ListLayoutHelper;
import unnamed.LocalFileWebViewClient;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.WebViewChromeClient2;

public class QihuWebCardView extends YdRelativeLayout implements ListLayoutHelper.NewStyleIdProvider {
    public static final String TAG = QihuWebCardView.class.getName();
    public YdContentWebView webView;
    public String pageUrl;
    public TextView keywordView;
    public View moreResultContainer;
    /**
     * Guards ensureViews so the view lookups and WebView setup run only once per view.
     */
    public boolean initialized;
    public QiHuSearchCard searchCard;
    /**
     * Last progress value from ProgressChromeClient, 0 to 100; reset to 0 whenever a new load
     * starts.
     */
    public int progress;
    /**
     * True from the start of a load until a load error, or until the expand animation ends at the
     * full target height.
     */
    public boolean loading;
    public YdRelativeLayout rootContainer;
    /**
     * Onebox type of the first result, sent with each click event; reset to empty on every
     * setItemData.
     */
    public String oneboxType = "";

    /**
     * Content height in pixels from the page's setHeight message; 0 means no height has been
     * reported yet.
     */
    public int webHeight;
    /**
     * Height of the part of the card outside the web content, 77dp in pixels; the expanded height
     * is this plus webHeight.
     */
    public final int collapsedHeight = ScreenUtil.dp2px(77.0F);

    public boolean firstLoad = true;
    /**
     * Starts true so the first setItemData with a URL always loads, even if the WebView's tag
     * already matches.
     */
    public boolean loadFailed = true;

    public QihuWebCardView(Context context) {
        this(context, null);
    }

    public QihuWebCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public QihuWebCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_qihu_web, this);
    }

    /**
     * Does nothing unless the layout has a WebView and data is a QiHuSearchCard. The page is
     * loaded only when the first card entry has type "onebox" and a non-empty url.
     */
    public void setItemData(Card data) {
        ensureViews();
        if (webView != null && data instanceof QiHuSearchCard) {
            searchCard = (QiHuSearchCard) data;
            keywordView.setText(searchCard.query);
            if (!TextUtils.isEmpty(searchCard.moreUrl)) {
                moreResultContainer.setVisibility(View.VISIBLE);
                moreResultContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
                        event.setPageId(38);
                        event.setCardId(26);
                        event.setUrl(searchCard.moreUrl);
                        event.setActionSource("more");
                        event.setImpId(searchCard.impId);
                        event.addParam("onebox_type", oneboxType);
                        event.send();
                        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                        builder.setUrl(searchCard.moreUrl);
                        HipuWebViewActivity.launch(builder);
                    }
                });
            } else {
                moreResultContainer.setVisibility(View.GONE);
            }
            // Cleared on every bind, so a card with no onebox first entry leaves pageUrl null and
            // skips loading.
            pageUrl = null;
            oneboxType = "";
            if (searchCard.cards != null && !searchCard.cards.isEmpty()) {
                QiHuSearchCard.ExternalContentSearchCard contentSearchCard = searchCard.cards.get(0);
                if (contentSearchCard != null && TextUtils.equals(contentSearchCard.type, "onebox")) {
                    pageUrl = contentSearchCard.url;
                    oneboxType = contentSearchCard.oneboxType;
                }
                // Padding is removed whenever the card has entries, whether or not the first entry
                // is a onebox.
                rootContainer.setPadding(0, 0, 0, 0);
            }
            if (!TextUtils.isEmpty(pageUrl)) {
                // The tag holds the URL most recently loaded into this WebView and is compared
                // against the new card's URL.
                String tag = (String) webView.getTag(R.id.qihu_web_url);
                // Reload only when the last load failed or the URL changed.
                if (loadFailed || !TextUtils.equals(pageUrl, tag)) {
                    progress = 0;
                    loading = true;
                    webView.loadUrl(pageUrl);
                    webView.setTag(R.id.qihu_web_url, pageUrl);
                } else if (!firstLoad && !loadFailed && loading) {
                    animateHeight();
                }
                firstLoad = false;
            }
        }
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_qihu_web_ns;
    }

    public int getLayoutId() {
        return R.layout.card_qihu_web;
    }

    /**
     * Must run before any field such as webView or rootContainer is used; setItemData calls it
     * first.
     */
    public final void ensureViews() {
        if (!initialized) {
            initialized = true;
            rootContainer = (YdRelativeLayout) findViewById(R.id.qihu_root_container);
            keywordView = (TextView) findViewById(R.id.qihu_search_keyword);
            webView = (YdContentWebView) findViewById(R.id.qihu_web);
            moreResultContainer = findViewById(R.id.qihu_more_result_container);
            if (webView != null) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // The page reaches SearchJsInterface under the name "container", calling
                // container.search360 with a JSON string.
                webView.addJavascriptInterface(new SearchJsInterface(), "container");
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                webView.setWebViewClient(new PageWebViewClient());
                webView.setWebChromeClient(new ProgressChromeClient(TAG));
            }
        }
    }

    public class SearchJsInterface {
        // Called from the page's JavaScript; the message is handled through ThreadUtil.
        @JavascriptInterface
        public void search360(final String json) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The message is a JSON object whose "type" defaults to "default". Only
                    // setHeight and openWebView have any effect; the other types are ignored, and
                    // malformed JSON is caught and printed.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject container = new JSONObject(json);
                            String type = container.optString("type", "default");
                            switch (type) {
                                case "setHeight":
                                    applyHeightFromJson(container);
                                    break;
                                case "openWebView":
                                    openUrlFromJson(container);
                                    break;
                                case "share":
                                    break;
                                case "default":
                                    break;
                                case "clickEvent":
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the target from "url"; a missing or empty value does nothing. It uses
     * searchCard.impId, so it relies on setItemData having bound a card first.
     */
    public final void openUrlFromJson(JSONObject container) {
        String pendingOpenUrl = container.optString("url");
        if (!TextUtils.isEmpty(pendingOpenUrl)) {
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(701);
            event.setPageId(38);
            event.setCardId(26);
            event.setUrl(pendingOpenUrl);
            event.setImpId(searchCard.impId);
            event.addParam("onebox_type", oneboxType);
            event.send();
            HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            builder.setUrl(pendingOpenUrl);
            HipuWebViewActivity.launch(builder);
        }
    }

    /**
     * "data" is in dp and is converted to pixels, with 0 when the key is absent. The first report
     * stores the height and animates only if the load has already completed (loading, not failed,
     * progress 100); otherwise onPageFinished animates later. A later, different height resizes
     * the card directly without animation, and a repeated equal height is ignored.
     */
    public final void applyHeightFromJson(JSONObject container) {
        int data = container.optInt("data", 0);
        int height = ScreenUtil.dp2px((float) data);
        if (webHeight == 0) {
            webHeight = height;
            if (loading && !loadFailed && progress == 100) {
                animateHeight();
            }
        } else if (webHeight != height) {
            webHeight = height;
            updateRootHeight();
        }
    }

    public final void updateRootHeight() {
        if (rootContainer != null && rootContainer.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = rootContainer.getLayoutParams();
            // Expanded height is always the fixed part plus the reported content; for example, a
            // webHeight of 600 pixels gives 600 plus the 77dp value in pixels.
            lp.height = collapsedHeight + webHeight;
            rootContainer.setLayoutParams(lp);
        }
    }

    /**
     * Needs a known webHeight and runs for 300 ms. loading is cleared only if the final height
     * equals the current target, so a setHeight that changes webHeight during the animation leaves
     * loading true.
     */
    public final void animateHeight() {
        if (webHeight != 0 && rootContainer != null) {
            AnimationUtil.animateHeight(rootContainer, collapsedHeight,
                    webHeight + collapsedHeight, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ViewGroup.LayoutParams layoutParams = rootContainer.getLayoutParams();
                            if (layoutParams != null && layoutParams.height == webHeight + collapsedHeight) {
                                loading = false;
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
        }
    }

    public class PageWebViewClient extends LocalFileWebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors mark the load as failed; errors in subresources are ignored.
            if (request.isForMainFrame()) {
                loadFailed = true;
                loading = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Counts as success only at full progress. Clearing loadFailed stops the next
            // setItemData with the same URL from reloading.
            if (loading && progress == 100) {
                loadFailed = false;
                animateHeight();
            }
        }
    }

    public class ProgressChromeClient extends WebViewChromeClient2 {

        public ProgressChromeClient(String prefix) {
            super(prefix);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page whose title equals either of these two fixed titles is treated as failed,
            // even though no load error was reported.
            if (TextUtils.equals(title, "找不到网页") ||
                    TextUtils.equals(title, "网页无法打开")) {
                loadFailed = true;
                loading = false;
            }
        }
    }

}
