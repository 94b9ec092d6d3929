/*
 * Shows a live stock quote as a list card by loading a page into a WebView that has JavaScript
 * turned on. The constructor inflates the card layout through the shared layout helper and then
 * sets up the WebView. setItemData builds a URL from the card type and loads it only when it
 * differs from the URL stored on the WebView's tag. The page calls back through the bridge named
 * "android" to open the card's URL in a web activity and log the click. The bound card is shared
 * between binding and the bridge.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.StockMarketCard;

import unnamed.AppConfig;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;

public class StockMarketCardView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener {
    /**
     * Set by setItemData and read by the JavaScript bridge when the page is tapped; it stays null
     * until a card is bound.
     */
    public StockMarketCard stockCard;

    public boolean isFirstCard = true;
    /**
     * Makes initWebView set up the WebView at most once. It turns true only after the WebView has
     * been found in the inflated layout.
     */
    public boolean webViewReady;
    public WebView webView;
    public LinearLayout rootView;

    /**
     * Passed as the position argument of the click log; nothing in this class changes it from 30.
     */
    public int position = 30;

    public StockMarketCardView(Context context) {
        this(context, null);
    }

    public StockMarketCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockMarketCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, because initWebView looks up its views in the inflated
        // hierarchy.
        registerListener(context);

        initWebView();
    }

    /**
     * The context argument is not used; inflation goes through the shared helper with this view as
     * the listener.
     */
    public final void registerListener(Context context) {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public void onInflated() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_stock_realtime;
    }

    /**
     * If the WebView is not found yet, the flag stays false and the next setItemData call tries
     * the lookup again.
     */
    public final void initWebView() {
        if (webViewReady) {
            return;
        }
        webView = (WebView) findViewById(R.id.webview);
        rootView = (LinearLayout) findViewById(R.id.root_view);
        if (webView != null) {
            webViewReady = true;
            webView.getSettings().setJavaScriptEnabled(true);
            // The page script uses the object name "android" to call openStockPage.
            webView.addJavascriptInterface(new StockPageJsBridge(), "android");
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
        }

    }

    /**
     * isFirstCard only decides whether the top divider shows; it is applied even when there is no
     * WebView or card.
     */
    public void setItemData(Card card, boolean isFirstCard) {
        this.isFirstCard = isFirstCard;

        initWebView();
        if (webView != null) {
            // The cast expects a StockMarketCard; any other Card subtype throws ClassCastException
            // here.
            this.stockCard = (StockMarketCard) card;
            if (this.stockCard == null) {
                return;
            }

            String url = null;
            if ("individualstock".equals(stockCard.cType)) {
                String page = NightModePrefs.getInstance().isNightMode() ? "stock_night.html" : "stock.html";
                url = "file:///android_asset/" + page + "?stockCode=" + stockCard.market + "_" + stockCard.id;
            } else if ("individualstock2".equals(stockCard.cType)) {
                url = stockCard.url;
                // A page supplied by the server gets no padding. Its height is scaled by screen
                // density, so 200 at density 3.0 becomes 600 pixels; a height of zero keeps the
                // layout's own height.
                rootView.setPadding(0, 0, 0, 0);
                if (stockCard.height != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                    layoutParams.height = (int) (stockCard.height * ScreenUtil.getDensity());
                    rootView.setLayoutParams(layoutParams);
                }
            }
            // Any other card type leaves url null, so the WebView keeps showing whatever it last
            // loaded.
            if (url != null) {
                // The last loaded URL is stored on the view tag, so binding the same card again
                // does not reload the page.
                String tag = (String) webView.getTag(R.id.stock_url);
                if (!url.equals(tag)) {
                    webView.loadUrl(url);
                    webView.setTag(R.id.stock_url, url);
                }
            }
        }

        // Only the first card hides its divider. INVISIBLE keeps the divider's space, so every
        // card keeps the same height.
        if (!isFirstCard) {
            findViewById(R.id.topLine).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.topLine).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page script calls these methods; Android runs JavascriptInterface methods on a
     * background thread, not the UI thread.
     */
    public class StockPageJsBridge {
        @JavascriptInterface
        public void openStockPage() {
            // Nothing happens when no card is bound or the card has no URL.
            if (stockCard != null && !TextUtils.isEmpty(stockCard.url)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", stockCard.url);
                intent.putExtra("impid", stockCard.impId);
                intent.putExtra("logmeta", stockCard.log_meta);
                getContext().startActivity(intent);
                if (webView != null) {
                    Context context = webView.getContext();
                    // The page still opens when the WebView is not hosted in a
                    // HipuBaseAppCompatActivity; only the click log is skipped.
                    if (context == null || !(context instanceof HipuBaseAppCompatActivity)) {
                        return;
                    }
                    int pageId = ((PageEnumProvider) context).getPageEnumId();
                    LogReporter.logCardUrlEvent(pageId, position, stockCard, AppConfig.A().a,
                            AppConfig.A().b, "");
                }
            }
        }
    }
}
