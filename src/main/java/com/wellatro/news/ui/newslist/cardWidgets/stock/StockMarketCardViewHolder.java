/*
 * Shows the stock card inside a RecyclerView holder. The constructor looks up the WebView and sets
 * it up once. bindItem picks the URL by card type and reloads only when the URL stored on the tag
 * changes. The top divider is hidden for the item at adapter position 0. The JavaScript bridge
 * reads the card bound most recently through small private getters, so a recycled holder opens the
 * current card's URL.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.StockMarketCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

public class StockMarketCardViewHolder extends BaseViewHolder<StockMarketCard> {
    public StockMarketCard stockCard;

    public WebView webView;
    public LinearLayout rootView;

    /**
     * Logged as the click position. It stays 30 and is not the adapter position.
     */
    public int position = 30;

    public StockMarketCardViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.card_stock_realtime);
        initViews();
    }

    /**
     * The layout must contain the webview and root_view ids; if the WebView is missing, a
     * NullPointerException is thrown here.
     */
    public final void initViews() {
        webView = (WebView) findView(R.id.webview);
        rootView = (LinearLayout) findView(R.id.root_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new StockPageJsBridge(), "android");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void bindItem(StockMarketCard card) {
        // The card is dereferenced right away, so binding null throws.
        this.stockCard = card;

        String url = null;
        if ("individualstock".equals(stockCard.cType)) {
            String page = NightModePrefs.getInstance().isNightMode() ? "stock_night.html" : "stock.html";
            url = "file:///android_asset/" + page + "?stockCode=" + stockCard.market + "_" + stockCard.id;
        } else if ("individualstock2".equals(stockCard.cType)) {
            url = stockCard.url;
            rootView.setPadding(0, 0, 0, 0);
            if (stockCard.height != 0) {
                // Only the height is changed, so the generic LayoutParams type is enough. A height
                // of 200 at density 2.0 gives 400 pixels.
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.height = (int) (stockCard.height * ScreenUtil.getDensity());
                rootView.setLayoutParams(layoutParams);
            }
        }
        if (url != null) {
            // Comparing with the tag keeps a rebind of the same URL from reloading the page.
            String tag = (String) webView.getTag(R.id.stock_url);
            if (!url.equals(tag)) {
                webView.loadUrl(url);
                webView.setTag(R.id.stock_url, url);
            }
        }

        // Position 0 hides the divider. An unbound holder reports NO_POSITION (-1), which falls
        // into the visible branch.
        if (getAdapterPosition() == 0) {
            findView(R.id.topLine).setVisibility(View.INVISIBLE);
        } else {
            findView(R.id.topLine).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bridge is created once in initViews and reads the holder fields when it is called, not
     * when it is created.
     */
    public class StockPageJsBridge {
        @JavascriptInterface
        public void openStockPage() {
            if (getCard() != null && !TextUtils.isEmpty(getCard().url)) {
                Intent intent = new Intent(getItemContext(), HipuWebViewActivity.class);
                intent.putExtra("url", getCard().url);
                intent.putExtra("impid", getCard().impId);
                intent.putExtra("logmeta", getCard().log_meta);
                // getItemContext and getActivityContext both return the holder's context.
                getActivityContext().startActivity(intent);
                if (getWebView() != null) {
                    Context context = getWebView().getContext();
                    if (context == null || !(context instanceof HipuBaseAppCompatActivity)) {
                        return;
                    }
                    // The log needs the page id of the hosting activity. When the WebView's
                    // context is another kind of context, nothing is logged.
                    int pageId = ((HipuBaseAppCompatActivity) context).getPageEnumId();
                    LogReporter.logCardUrlEvent(pageId, position, getCard(), AppConfig.A().a,
                            AppConfig.A().b, "");
                }
            }
        }
    }

    private StockMarketCard getCard() {
        return stockCard;
    }

    private Context getItemContext() {
        return getContext();
    }

    private Context getActivityContext() {
        return getContext();
    }

    private WebView getWebView() {
        return webView;
    }
}
