/*
 * Turns news action events into calls on the shared CardPresenter7 instance. setProvider copies
 * the event's NewsActionParams into a new News and then opens or removes it. init prepares the
 * presenter with refresh data and a context by dispatching an AdvertisementCardDelegate.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NewsActionDispatcher implements ActionListener2<NewsActionDispatcher.NewsActionParams> {
    /**
     * Obtained from getInstance, so listTag and any other presenter state are shared with every
     * other user of that instance.
     */
    public CardPresenter7 newsManager = CardPresenter7.getInstance();
    @Override
    public void setProvider(ActionEvent2<NewsActionParams> actionEvent) {
        // A null event is ignored. For a non-null event, the params are read without a check, so
        // they must not be null.
        if (actionEvent == null) {
            return;
        }
        final NewsActionParams params = actionEvent.getData();
        News news = new News();
        news.id = news.docid = params.docId;
        news.mediaType = params.mediaType;
        news.cType = params.cType;
        news.isGov = params.isGov;
        news.log_meta = params.logMeta;
        news.pageId = params.pageId;
        news.impId = params.impId;
        news.url = params.url;


        if (!params.isRemoval) {
            newsManager.openNews(news);
        } else {
            newsManager.removeNews(news);
        }
    }

    /**
     * @param refreshData refresh reporting data
     * @param context the context to open news, used for check and set the refresh tag
     */
    @Override
    public void init(RefreshData refreshData, Context context) {
        // Null refresh data is replaced with empty data before the delegate below is built.
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("");
        }

        // Only a HipuWebViewActivity whose mCard is a ReBangCard sets the tag. Nothing here clears
        // it, so it stays on the shared presenter for later calls.
        if (context instanceof HipuWebViewActivity && ((HipuWebViewActivity) context).mCard instanceof ReBangCard) {
            // Hot read.
            newsManager.listTag = "HotListView";
        }

        AdvertisementCardDelegate delegate = new AdvertisementCardDelegate(refreshData, context);
        newsManager.dispatchCard(delegate);
    }

    public static class NewsActionParams implements ActionData {
        public String docId;
        public int mediaType;
        public String cType;
        public boolean isGov;
        public String logMeta;
        public String pageId;
        public String impId;
        public String url;
        public boolean isSynced;
        public boolean isRemoval;
        /** DeepLinkRouter: the opened page reports the app's stored from-source. */
        public boolean useFromSource;
    }
}
