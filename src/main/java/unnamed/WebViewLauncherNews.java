/*
 * Opens the news page for a card action. init stores the context and the refresh data. setProvider
 * copies each payload into a fresh News card and starts NewsActivity with it. The card, its
 * display type, a News page type and the refresh data's source type travel as intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class WebViewLauncherNews implements ActionListener2<WebViewLauncherNews.NewsPayload> {
    public Context context;
    public RefreshData refreshData;

    public static class NewsPayload implements ActionData {
        public String docId;
        public String cardType;
        public int mediaType;
        public int displayType;
        public String logMeta;
        public String pageId;
        public String impId;
    }

    @Override
    public void setProvider(ActionEvent2<NewsPayload> payload) {
        if (payload == null) {
            return;
        }
        NewsPayload data = payload.getData();
        Card card = new News();
        // Both id and docid take docId; for example, a payload with docId abc yields a card whose
        // id and docid are both abc.
        card.id = card.docid = data.docId;
        card.cType = data.cardType;
        card.mediaType = data.mediaType;
        card.displayType = data.displayType;
        card.log_meta = data.logMeta;
        card.pageId = data.pageId;
        card.impId = data.impId;
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.News);
        intent.putExtra("displayType", card.displayType);
        context.startActivity(intent);
    }

    @Override
    public void init(RefreshData data, Context context) {
        // A null refresh data is replaced with an empty one, so setProvider can read sourceType
        // without checking for null.
        if (data == null) {
            data = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = data;
    }
}
