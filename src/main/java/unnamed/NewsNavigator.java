/*
 * Opens the news detail screen for an action event. setProvider turns the event's NewsParams into
 * a News object and starts NewsActivity with it. It also adds source, channel and keyword extras
 * from the RefreshData given to init. init must run first, with a Context that is an Activity,
 * because the launch uses that context and casts it to play the slide-in transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class NewsNavigator implements ActionListener2<NewsNavigator.NewsParams> {

    public Context context;
    public RefreshData refreshData;

    @Override
    public void init(RefreshData data, Context context) {
        this.context = context;
        this.refreshData = data;
    }

    @Override
    public void setProvider(ActionEvent2<NewsParams> event) {
        if (event == null) {
            return;
        }

        NewsParams params = event.getData();
        News data = new News();
        // id and docid both take the same document id from the params.
        data.id = data.docid = params.docId;
        data.cType = params.cType;
        data.log_meta = params.logMeta;
        data.pageId = params.pageId;
        data.impId = params.impId;

        Intent intent = new Intent(this.context, NewsActivity.class);
        intent.putExtra("newsData", data);
        // A null refreshData leaves out these four extras. When it is present, its channel is read
        // without a null check.
        if (refreshData != null) {
            intent.putExtra("source_type", refreshData.sourceType);
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("keywords", refreshData.keyword);
            intent.putExtra("wordId", refreshData.keywordId);
        }
        intent.putExtra("video_live", false);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("pageType", Card.PageType.PictureGallery);

        this.context.startActivity(intent);
        ((Activity) this.context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Holds the values the event carries into the News object; each may be null, and setProvider
     * copies them unchanged.
     */
    public static class NewsParams implements ActionData {

        public String docId;
        public String cType;
        public String logMeta;
        public String pageId;
        public String impId;

        public NewsParams() {
        }
    }
}
