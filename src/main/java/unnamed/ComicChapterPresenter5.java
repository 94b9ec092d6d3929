/*
 * Handles chapter actions for a comic album. It keeps the album and context from construction and
 * a view from setView. The view must be set before showChapter, canLoadMore or getOrderNum,
 * because they read it directly. openChapter reports the click and then starts the reader for the
 * album and chapter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;

/**
 * presenter of chapter
 */
public class ComicChapterPresenter5 implements CardBinder<ComicChapter> {
    public ComicAlbum album;
    public Context context;
    public ComicChapterPresenter view;

    public void setView(ComicChapterPresenter view) {
        this.view = view;
    }

    public ComicChapterPresenter5(Context context, ComicAlbum album) {
        this.context = context;
        this.album = album;
    }

    public void showChapter(ComicChapter chapter) {
        view.setCurrentChapter(chapter);
        view.notifyReadingChapter(true);
    }

    public void openChapter(ComicChapter chapter) {
        // Rapid repeated taps return here, before anything is reported or opened.
        if (DateUtils.isFastClick())
            return;
        // Reports a statistics event with the chapter's docId and albumId, then a named analytics
        // event, and only then launches the reader.
        new StatisticsEvent.EventBuilder(2502)
                .setAction(5028)
                .setDocId(chapter.docId)
                .setCategory("comic")
                .addParam("comic_id", chapter.albumId)
                .report();
        AnalyticsReporter.reportEvent(context, "ComicCatalogListEnterReader");
        ComicWebReaderActivity.launchActivity(context, album, chapter);
    }

    public boolean canLoadMore() {
        return view.isChapterChanged();
    }

    public int getOrderNum() {
        return view.getCurrentChapter().orderNum;
    }

    @Override
    public void bind(AdvertisementCardDelegate event) {

    }

}
