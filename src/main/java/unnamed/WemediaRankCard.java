/*
 * Card presenter whose bindCard leaves the views unchanged. openRankPage opens the ranking page in
 * the in-app web view with a transparent toolbar, then reports a statistics event with fixed
 * codes.
 */
package unnamed;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

/**
 * Card that opens the we-media ranking page.
 */
public class WemediaRankCard extends NewsListCardPresenter<WemediaTopChannelCard> {

    public void bindCard(WemediaTopChannelCard data) {

    }

    public void openRankPage() {
        String url = "https://atlas.example/client/mprank";
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        // In night mode the page gets a night=1 query parameter; the base address has no query, so
        // "?" is the right joiner.
        if (nightMode) {
            url = url + "?night=1";
        }
        HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        webViewIntentBuilder.setUrl(url);
        webViewIntentBuilder.setToolbarType("transparent");
        HipuWebViewActivity.launch(webViewIntentBuilder);

        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setCategory(88);
        eventBuilder.setAction(721);
        eventBuilder.report();
    }
}
