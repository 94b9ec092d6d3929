package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Binds the app's JavaScript bridges to one web view: EnhancedJsInterface as "container" (the
 * article script calls window.container.contextMenuFavourite) and WebNewsBridge as "news". It
 * holds what the bridges read about the page: the activity, the card shown, the page tag (where
 * the page was opened from), the ad card of hybrid ad pages, the load timings and the article
 * view the page sits in.
 */
public class WebViewHolder2 {

    public static final String BRIDGE_CONTAINER = "container";
    public static final String BRIDGE_NEWS = "news";

    public final YdContentWebView contentWebView;
    public final Activity activity;
    /** Where the page was opened from ("content", "dialog", an action source ...). */
    public final String pageTag;
    public Card card;
    /** The URL last loaded into the page. */
    public String url;
    /** Ad card of a hybrid ad page; shared with the ad's share data. */
    public AdvertisementCard sourceInfo;
    public PageLoadTimer loadTimer;
    /** When the page's content started to load or render, in ms. */
    public long startTime;
    /** How long the page took until the script reported it loaded; 0 until then. */
    public long loadDuration;
    public boolean loaded;
    public NewsContentView newsContentView;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public EnhancedJsInterface jsInterface;
    public WebNewsBridge newsBridge;
    public boolean ready;

    public WebViewHolder2(YdContentWebView webView, Activity activity, String pageTag) {
        this.contentWebView = webView;
        this.activity = activity;
        this.pageTag = pageTag;
    }

    /**
     * Registers the bridges on the web view (once). They reach the page only from its next load.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void init() {
        if (ready || contentWebView == null) {
            return;
        }
        if (activity instanceof NewsActivity) {
            loadTimer = ((NewsActivity) activity).pageLoadTimer;
        }
        jsInterface = new EnhancedJsInterface(this);
        jsInterface.init();
        newsBridge = new WebNewsBridge(this);
        newsBridge.init();
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.addJavascriptInterface(jsInterface, BRIDGE_CONTAINER);
        contentWebView.addJavascriptInterface(newsBridge, BRIDGE_NEWS);
        url = contentWebView.getOpenedUrl();
        startTime = System.currentTimeMillis();
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Whether the page can still be served: its activity runs and its web view is not released. */
    public boolean isAlive() {
        return activity != null && !activity.isFinishing() && contentWebView != null && !contentWebView.released;
    }

    public YdContentWebView getContentWebView() {
        return contentWebView;
    }

    public void attachContentView(NewsContentView contentView) {
        this.newsContentView = contentView;
    }

    public NewsContentView getNewsContentView() {
        return newsContentView;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setAdCard(AdvertisementCard adCard) {
        this.sourceInfo = adCard;
    }

    public void setShareInfo(String title, String content, String url) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareUrl = url;
    }

    /** The content starts to render anew: the load timing starts over. */
    public void onRenderStart() {
        startTime = System.currentTimeMillis();
        loadDuration = 0L;
        loaded = false;
        if (contentWebView != null && !TextUtils.isEmpty(contentWebView.getOpenedUrl())) {
            url = contentWebView.getOpenedUrl();
        }
    }

    /** Loads a URL or a "javascript:" call into the page, if it is still alive. */
    public void loadUrl(String target) {
        if (!isAlive() || TextUtils.isEmpty(target)) {
            return;
        }
        if (!target.startsWith("javascript:")) {
            url = target;
        }
        contentWebView.loadUrl(target);
    }
}
