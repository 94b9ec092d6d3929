/*
 * Opens a web page activity for a card action. init stores the context, and each event passed to
 * setProvider becomes an intent builder that is launched. A display type of "1" gets an excitation
 * toolbar, a visible back button and an empty title. Any other value, including null, gets the
 * plain builder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class WebViewLauncher implements ActionListener2<WebViewLauncher.WebViewPayload> {
    /**
     * Set only by init. setProvider builds intents with it, so init must run first.
     */
    public Context context;

    public static class WebViewPayload implements ActionData {
        public String url;
        public String logMeta;
        public String impId;
        public String displayType;
        public Card card;
    }

    @Override
    public void setProvider(ActionEvent2<WebViewPayload> payload) {
        // A null event is ignored. A non-null event must carry non-null data, because its fields
        // are read directly.
        if (payload == null) {
            return;
        }
        WebViewPayload data = payload.getData();
        HipuWebViewActivity.WebViewIntentBuilder builder;
        // TextUtils.equals accepts null, so a null displayType takes the else branch instead of
        // throwing.
        if (TextUtils.equals("1", data.displayType)) {
            builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
            builder.setUrl(data.url);
            builder.setLogMeta(data.logMeta);
            builder.setImpId(data.impId);
            builder.addCard(data.card);
            builder.setToolbarType("excitation");
            builder.setBackBtnVisible(true);
            builder.setTitle("");
        } else {
            builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
            builder.setUrl(data.url);
            builder.setLogMeta(data.logMeta);
            builder.setImpId(data.impId);
            builder.addCard(data.card);
            builder.asBuilder();
        }
        HipuWebViewActivity.launch(builder);
    }

    @Override
    public void init(RefreshData data, Context context) {
        this.context = context;
    }
}
