/*
 * Opens a web view page from an action event. init must run first to store the context, because
 * setProvider builds the intent with it and then launches HipuWebViewActivity.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class WebViewActionHandler implements ActionListener2<WebViewActionHandler.WebViewParams> {

    public Context context;

    @Override
    public void setProvider(ActionEvent2<WebViewParams> event) {
        // Null events are ignored; getData must return non-null params.
        if (event == null) return;

        WebViewParams params = event.getData();
        HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        // The three params fields go to setUrl, setLogMeta and setImpId, in that order.
        intentBuilder.setUrl(params.title);
        intentBuilder.setLogMeta(params.url);
        intentBuilder.setImpId(params.source);
        intentBuilder.asBuilder();
        HipuWebViewActivity.launch(intentBuilder);
    }

    @Override
    public void init(RefreshData data, Context context) {
        this.context = context;
    }

    /**
     * Plain holder that the event's getData returns; fields left unset stay null.
     */
    public static class WebViewParams implements ActionData {
        public String title;
        public String url;
        public String source;
    }
}
