/*
 * Turns a click event's ReportData into a NewsLiveCard and opens it through a CardActionHelper.
 * init supplies that helper's delegate, an AdvertisementCardDelegate built from the page's
 * RefreshData and context.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ReportPresenter implements ActionListener2<ReportPresenter.ReportData> {
    public CardActionHelper dataManager = CardActionHelper.create();

    @Override
    public void setProvider(ActionEvent2<ReportData> event) {
        if (event == null) {
            return;
        }
        ReportData data = event.getData();
        Card card = new NewsLiveCard();
        // The same docId is used for both the docid and the id of the new card.
        card.docid = card.id = data.docId;
        card.log_meta = data.logMeta;
        card.pageId = data.pageId;
        card.impId = data.impId;
        dataManager.openLiveCard(card);
    }

    @Override
    public void init(RefreshData data, Context context) {
        // A null RefreshData is replaced with emptyData(""), so the delegate is never built from
        // null data.
        if (data == null) {
            data = RefreshData.emptyData("");
        }
        AdvertisementCardDelegate delegate = new AdvertisementCardDelegate(data, context);
        dataManager.setDelegate(delegate);
    }

    public static class ReportData implements ActionData {
        public String docId;
        public String impId;
        public String logMeta;
        public String pageId;

    }
}
