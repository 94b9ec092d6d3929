package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Opens a link of a card (the Baike "MY" card's expert, tab and card links) in the app's web page
 * HipuWebViewActivity. Links without a scheme are opened as http, as BaikeViewHolder does.
 */
public final class UrlRouter {
    private UrlRouter() {
    }

    /**
     * Opens url; backBtnVisible shows the web page's back button (the expert page). An empty url
     * or a missing context opens nothing.
     */
    public static void open(Context context, String url, boolean backBtnVisible) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            url = "http://" + url;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.setBackBtnVisible(backBtnVisible);
        HipuWebViewActivity.launch(builder);
    }
}
