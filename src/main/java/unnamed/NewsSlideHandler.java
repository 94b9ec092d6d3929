/*
 * Opens the image slide viewer for a news item. init stores the Context, and setProvider turns the
 * event's SlideParams into a News card, or into a QuickNewsCard when card JSON is given, and
 * launches SlideViewActivity at the chosen image. init has to run first, because the launch uses
 * the stored Context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsSlideHandler implements ActionListener2<NewsSlideHandler.SlideParams> {
    public Context context;
    public static class SlideParams implements ActionData {
        public ArrayList<String> imageUrls = new ArrayList<>(3);
        public int index;
        public String logMeta;
        public String pageId;
        public String impId;
        public String docId;
        public String cardJson;
        public String cardType;
    }
    @Override
    public void setProvider(ActionEvent2<SlideParams> actionEvent) {
        if (actionEvent == null) {
            return;
        }
        SlideParams slideParams = actionEvent.getData();
        ContentCard card = new News();
        card.id = card.docid = slideParams.docId;
        card.cType = slideParams.cardType;
        card.log_meta = slideParams.logMeta;
        card.pageId = slideParams.pageId;
        card.impId = slideParams.impId;
        QuickNewsCard quickNewsCard = null;
        // When cardJson is blank or is not valid JSON, no QuickNewsCard is built and the plain
        // News card is passed on; parse errors are only logged.
        if (!TextUtils.isEmpty(slideParams.cardJson)) {
            try {
                JSONObject json = new JSONObject(slideParams.cardJson);
                quickNewsCard = new QuickNewsCard();
                quickNewsCard = (QuickNewsCard) quickNewsCard.createFrom(json);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
        // The index must point inside the image list: with 3 URLs, index 2 opens the third image,
        // while index 3 returns without launching.
        if (slideParams.imageUrls == null || slideParams.imageUrls.size() <= 0 || slideParams.imageUrls.size() <= slideParams.index) {
            return;
        }
        card.imageUrls = slideParams.imageUrls;
        // The QuickNewsCard gets the same URL list, so the viewer has the images whichever card it
        // receives.
        if (quickNewsCard != null) {
            quickNewsCard.imageUrls = card.imageUrls;
        }
        SlideViewActivity.launchActivity(context, slideParams.imageUrls.get(slideParams.index), quickNewsCard != null ? quickNewsCard : card,
                slideParams.index, slideParams.imageUrls.size());
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }
}
