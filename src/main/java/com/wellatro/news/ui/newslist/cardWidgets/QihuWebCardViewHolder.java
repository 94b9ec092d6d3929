/*
 * Shows a search card whose body is a web page in a WebView, starting at a fixed collapsed height
 * and growing by animation once the page has both finished loading and reported its content
 * height. bindItem takes the URL from the card's first "onebox" entry and loads it only when it
 * differs from the URL stored in the WebView's tag or the last load failed. The chrome client
 * records progress and error titles, the web client marks success on a finished load at progress
 * 100, and the JavaScript bridge delivers height and open-link messages on the main thread. These
 * callbacks can arrive in either order, so they coordinate through the shared fields loading,
 * loadError, progress and targetHeight.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.terra.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocalFileWebViewClient;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.WebViewChromeClient2;

public class QihuWebCardViewHolder extends BaseViewHolder<QiHuSearchCard> {
    private static final String CLASS_NAME = QihuWebCardViewHolder.class.getName();
    private YdRelativeLayout container;
    private TextView keywordView;
    private YdContentWebView webView;
    private View moreResultContainer;
    private String oneboxUrl;
    private QiHuSearchCard card;
    /**
     * True from the moment a load starts until it fails or the expand animation ends at full
     * height; while true, a rebind of the same URL replays the animation.
     */
    private boolean loading;
    private String oneboxType = "";
    private int progress;
    /**
     * Fixed height the container keeps before expanding; the expanded height is this plus
     * targetHeight.
     */
    private final int collapsedHeight = ScreenUtil.dp2px(77.0F);
    /**
     * Page-reported content height in pixels; 0 means no report yet, and animateHeight does
     * nothing until one arrives.
     */
    private int targetHeight;
    private boolean firstBind = true;
    /**
     * Starts true so the first bind always loads, whatever the tag holds.
     */
    private boolean loadError = true;


    public QihuWebCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_qihu_web_ns);
        initViews();
    }

    private void initViews() {
        container = (YdRelativeLayout) findView(R.id.qihu_root_container);
        keywordView = (TextView) findView(R.id.qihu_search_keyword);
        webView = (YdContentWebView) findView(R.id.qihu_web);
        moreResultContainer = findView(R.id.qihu_more_result_container);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Page script reaches the bridge as container.search360(json).
            webView.addJavascriptInterface(new SearchJsBridge(), "container");
            webView.setHorizontalScrollBarEnabled(false); //禁用水平滚动条
            webView.setVerticalScrollBarEnabled(false); //禁用垂直滚动条
            webView.setWebViewClient(new ErrorWebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient(CLASS_NAME));
        }
    }

    private class ProgressChromeClient extends WebViewChromeClient2 {

        public ProgressChromeClient(String className) {
            super(className);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page whose title is one of these two error titles counts as a failed load even
            // when onReceivedError is not called, so the next bind reloads it.
            if (TextUtils.equals(title, "找不到网页")
                    || TextUtils.equals(title, "网页无法打开")) {
                loadError = true;
                loading = false;
            }
        }
    }

    private class ErrorWebViewClient extends LocalFileWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a finish at progress 100 while a load is pending counts as success; expansion
            // then starts if the height is already known, otherwise updateTargetHeight starts it.
            if (loading && progress == 100) {
                loadError = false;
                animateHeight();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from images or scripts inside the page are ignored; only a failed main
            // document marks the load failed.
            if (request.isForMainFrame()) {
                loadError = true;
                loading = false;
            }
        }
    }

    private void animateHeight() {
        // Without a reported height there is nothing to grow to; updateTargetHeight calls this
        // again once the height arrives.
        if (targetHeight == 0 || container == null) {
            return;
        }
        // Grows over 300 ms from collapsedHeight to the sum; for example with collapsedHeight 231
        // px and targetHeight 300 px it runs from 231 to 531 px.
        AnimationUtil.animateHeight(container, collapsedHeight, collapsedHeight + targetHeight, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // loading is cleared only when the container really ended at the full height, so a
                // rebind before that replays the animation.
                if (layoutParams != null && layoutParams.height == targetHeight + collapsedHeight) {
                    loading = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Jumps straight to the full height without animation; used when the page reports a changed
     * height after the first one.
     */
    private void applyHeight() {
        if (container == null || container.getLayoutParams() == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = collapsedHeight + targetHeight;
        container.setLayoutParams(layoutParams);
    }

    private class SearchJsBridge {

        @JavascriptInterface
        public void search360(final String jsonString) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // parsing and every view or field change are posted to the main thread.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(jsonString)) {
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        // A missing "type" becomes "default", which falls through and is ignored
                        // like any unknown type.
                        String type = jsonObject.optString("type", "default");
                        switch (type) {
                            case "setHeight":
                                updateTargetHeight(jsonObject);
                                break;
                            case "openWebView":
                                openUrl(jsonObject);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged; the card stays as it is.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void updateTargetHeight(JSONObject jsonObject) {
        // "data" is a height in dp, converted to pixels; a missing value gives 0, which leaves an
        // unset targetHeight at 0.
        int newHeight = ScreenUtil.dp2px((float) jsonObject.optInt("data", 0));
        // The first report is stored, and animates at once if the page has already finished;
        // otherwise animateHeight uses it later. A later, different value resizes at once without
        // animation; an equal value does nothing.
        if (targetHeight == 0) {
            targetHeight = newHeight;
            if (loading && !loadError && progress == 100) {
                animateHeight();
            }
        } else if (targetHeight != newHeight) {
            targetHeight = newHeight;
            applyHeight();
        }
    }

    private void openUrl(JSONObject jsonObject) {
        // Only http and https URLs are accepted; anything else is dropped without logging or
        // navigation.
        final String url = jsonObject.optString("url");
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            // Logs the click with the card's impression id and the onebox type before opening the
            // URL in the in-app web activity.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
            builder.setPage(38);
            builder.setCardType(26);
            builder.setUrl(url);
            builder.setImpId(card.impId);
            builder.addParam("onebox_type", oneboxType);
            builder.send();
            HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            intentBuilder.setUrl(url);
            HipuWebViewActivity.launch(intentBuilder);
        }
    }

    @Override
    public void bindItem(final QiHuSearchCard card) {
        // Nothing is bound when the layout has no WebView.
        if (webView != null) {
            this.card = card;
            keywordView.setText(this.card.query);
            if (!TextUtils.isEmpty(this.card.moreUrl)) {
                moreResultContainer.setVisibility(View.VISIBLE);
                moreResultContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
                        builder.setPage(38);
                        builder.setCardType(26);
                        builder.setUrl(QihuWebCardViewHolder.this.card.moreUrl);
                        builder.setLabel("more");
                        builder.setImpId(QihuWebCardViewHolder.this.card.impId);
                        builder.addParam("onebox_type", oneboxType);
                        builder.send();
                        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                        intentBuilder.setUrl(QihuWebCardViewHolder.this.card.moreUrl);
                        HipuWebViewActivity.launch(intentBuilder);
                    }
                });
            } else {
                moreResultContainer.setVisibility(View.GONE);
            }
            // Cleared first so a card without a onebox entry does not keep the previous card's URL
            // and type.
            oneboxUrl = null;
            oneboxType = "";
            if (this.card.cards != null && !this.card.cards.isEmpty()) {
                QiHuSearchCard.ExternalContentSearchCard bean = this.card.cards.get(0);
                if (bean != null) {
                    // Only the first entry is read, and only when its type is "onebox". Otherwise
                    // oneboxUrl and oneboxType stay cleared.
                    if (TextUtils.equals(bean.type, "onebox")) {
                        oneboxUrl = bean.url;
                        oneboxType = bean.oneboxType;
                    }
                }
                // Padding is removed whenever the card has entries, even when the first entry is
                // not a onebox.
                container.setPadding(0, 0, 0, 0);
            }

            if (TextUtils.isEmpty(oneboxUrl)) {
                // Returns before firstBind is cleared, and the WebView keeps whatever page it
                // showed before.
                return;
            }
            // The tag holds the URL last passed to loadUrl, set just below, so a recycled holder
            // can tell whether its page is already loaded.
            String url = (String) webView.getTag(R.id.qihu_web_url);
            if (loadError || !TextUtils.equals(oneboxUrl, url)) {
                // Progress is reset so a 100 left from the previous page cannot satisfy the checks
                // in onPageFinished or updateTargetHeight.
                progress = 0;
                loading = true;
                webView.loadUrl(oneboxUrl);
                //保存标签，防止多次加载
                webView.setTag(R.id.qihu_web_url, oneboxUrl);
            } else {
                // Same URL, already loaded without error: on a later bind, if expansion has not
                // yet finished, it is run again.
                if (!firstBind && !loadError) {
                    if (loading) {
                        //做动画
                        animateHeight();
                    }
                }
            }
            firstBind = false;
        }
    }
}
