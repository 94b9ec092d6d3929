/*
 * Opens a hot-ranking page in the in-app web view when an action event arrives. init must run
 * first to store the Context. setProvider then copies the event's card, url, log meta and
 * impression id into a WebViewIntentBuilder and launches the web view from it. The two static
 * prefixes end in docid= so that a document id can be appended to form a ranking page address.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class HotRankingLauncher implements ActionListener2<HotRankingLauncher.HotRankingData> {

    public static String clayHotRankingUrl = "http://clay.feedsite.example:7066/app/hot-ranking?docid=";
    public static String atlasHotRankingUrl = AppConstants.ATLAS_BASE_URL + "/app/hot-ranking?docid=";
    public Context context;

    @Override
    public void setProvider(ActionEvent2<HotRankingData> actionEvent) {
        if (actionEvent == null) {
            return;
        }

        HotRankingData hotRankingDataactionData=actionEvent.getData();
        HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder =
                new HipuWebViewActivity.WebViewIntentBuilder(context);
        webViewIntentBuilder.addCard(hotRankingDataactionData.card);
        webViewIntentBuilder.setUrl(hotRankingDataactionData.url);
        webViewIntentBuilder.setActionSrc(3);
        webViewIntentBuilder.setToolbarType("image");
        webViewIntentBuilder.setLogMeta(hotRankingDataactionData.logMeta);
        webViewIntentBuilder.setImpId(hotRankingDataactionData.impId);

        webViewIntentBuilder.asBuilder();
        HipuWebViewActivity.launch(webViewIntentBuilder);
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context=context;
    }

    /**
     * Carries the data setProvider reads; title and docId are not read by this class.
     */
    public static class HotRankingData implements ActionData {
        public String url;
        public String title;
        public String docId;
        public String logMeta;
        public String impId;
        public Card card;
    }
}
