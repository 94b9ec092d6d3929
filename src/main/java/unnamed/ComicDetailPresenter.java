/*
 * Handles user actions on a comic album page. The two track methods each build a StatisticsEvent
 * from fixed event and page codes plus the album's docid, then send it. openLatestChapter updates
 * the attached ComicChapterPresenter, opens the web reader and reports an analytics event. The
 * Context given at construction serves the reader launch, the analytics call and URL opening, and
 * setView must be called before openLatestChapter because view is used without a null check.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.util.SchemeUtil;

//漫画专辑页面 事件处理函数所在的class
//包括点击事件，点击统计，曝光统计
public class ComicDetailPresenter implements CardBinder<ComicAlbum> {
    public Context context;

    public ComicDetailPresenter(Context context) {
        this.context = context;
    }

    public static ComicDetailPresenter create(Context context) {
        return new ComicDetailPresenter(context);
    }

    public void trackComicClick(ComicAlbum comicAlbum) {
        // Click events also carry the card type and the album id as an extra, while exposure
        // events send only the docid.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPage(5027);
        builder.setDocId(comicAlbum.docid);
        builder.setCardType("comic");
        builder.addExtra("comic_id", comicAlbum.albumId);
        builder.send();
    }

    public void trackComicExpose(ComicAlbum comicAlbum) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPage(5027);
        builder.setDocId(comicAlbum.docid);
        builder.send();
    }

    @Override
    public void bind(AdvertisementCardDelegate advertisementCardDelegate) {

    }

    public ComicChapterPresenter view;

    public void setView(ComicChapterPresenter view) {
        this.view = view;
    }

    public void openLatestChapter(ComicChapter latestChapter, ComicAlbum comicAlbum) {
        // When DateUtils.isFastClick() reports true, the method returns before touching the view,
        // so that tap changes no chapter state and opens no reader.
        if(DateUtils.isFastClick()) return;
        view.setCurrentChapter(latestChapter);
        view.notifyReadingChapter(true);
        ComicWebReaderActivity.launchActivity(context, comicAlbum, latestChapter);
        AnalyticsReporter.reportEvent(context, "ComicDetailPageLatestChapterEnterReader");
    }

    public void onFromActionClick(ComicAlbum comicAlbum) {
        SchemeUtil.openUrlIfResolvable(context, comicAlbum.fromAction);
    }
}
