package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Builds a new ComicCatalogPresenter on every get call. No instance is kept, and each provider's
 * get runs again per call.
 */
public final class ComicCatalogPresenterFactory implements tt6<ComicCatalogPresenter> {

    public final nv6<ComicCatalogRefreshPresenter> refreshPresenter;
    public final nv6<ComicAlbum> album;
    public final nv6<RefreshData> refreshData;
    public final nv6<ComicChapterPresenter> chapterPresenter;

    public ComicCatalogPresenterFactory(nv6<ComicCatalogRefreshPresenter> refreshPresenter, nv6<ComicAlbum> album, nv6<RefreshData> refreshData, nv6<ComicChapterPresenter> chapterPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.album = album;
        this.refreshData = refreshData;
        this.chapterPresenter = chapterPresenter;
    }

    public static ComicCatalogPresenterFactory create(nv6<ComicCatalogRefreshPresenter> refreshPresenter, nv6<ComicAlbum> album, nv6<RefreshData> refreshData, nv6<ComicChapterPresenter> chapterPresenter) {
        return new ComicCatalogPresenterFactory(refreshPresenter, album, refreshData, chapterPresenter);
    }

    public static ComicCatalogPresenter provideInstance(nv6<ComicCatalogRefreshPresenter> refreshPresenter, nv6<ComicAlbum> album, nv6<RefreshData> refreshData, nv6<ComicChapterPresenter> chapterPresenter) {
        ComicCatalogPresenter instance = new ComicCatalogPresenter(refreshPresenter.get(), album.get(), refreshData.get());
        // The chapter presenter is attached after construction through injectView, so the
        // constructor runs without it.
        ComicCatalogPresenterInjector.injectView(instance, chapterPresenter.get());
        return instance;
    }

    @Override
    public ComicCatalogPresenter get() {
        return provideInstance(refreshPresenter, album, refreshData, chapterPresenter);
    }
}
