/*
 * Dagger factory that creates a ComicCatalogPresenter from four providers. The refresh presenter,
 * album and refresh data are resolved and passed to the constructor. The chapter presenter is then
 * handed to ComicCatalogPresenterInjector.injectView before the instance is returned. Every get()
 * call resolves the providers again and builds a new presenter.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCatalogPresenterFactory implements Factory<ComicCatalogPresenter> {

    public final Provider<ComicCatalogRefreshPresenter> refreshPresenter;
    public final Provider<ComicAlbum> album;
    public final Provider<RefreshData> refreshData;
    public final Provider<ComicChapterPresenter> chapterPresenter;

    public ComicCatalogPresenterFactory(Provider<ComicCatalogRefreshPresenter> refreshPresenter, Provider<ComicAlbum> album, Provider<RefreshData> refreshData, Provider<ComicChapterPresenter> chapterPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.album = album;
        this.refreshData = refreshData;
        this.chapterPresenter = chapterPresenter;
    }

    /**
     * Wraps the providers without resolving any of them; resolution is deferred until get() or
     * provideInstance runs.
     */
    public static ComicCatalogPresenterFactory create(Provider<ComicCatalogRefreshPresenter> refreshPresenter, Provider<ComicAlbum> album, Provider<RefreshData> refreshData, Provider<ComicChapterPresenter> chapterPresenter) {
        return new ComicCatalogPresenterFactory(refreshPresenter, album, refreshData, chapterPresenter);
    }

    public static ComicCatalogPresenter provideInstance(Provider<ComicCatalogRefreshPresenter> refreshPresenter, Provider<ComicAlbum> album, Provider<RefreshData> refreshData, Provider<ComicChapterPresenter> chapterPresenter) {
        // Only three providers feed the constructor; the chapter presenter is not a constructor
        // argument and is supplied on the next line.
        ComicCatalogPresenter instance = new ComicCatalogPresenter(refreshPresenter.get(), album.get(), refreshData.get());
        // Runs before the return, so a presenter from this factory already has its chapter
        // presenter when the caller gets it.
        ComicCatalogPresenterInjector.injectView(instance, chapterPresenter.get());
        return instance;
    }

    @Override
    public ComicCatalogPresenter get() {
        // Delegates to the static method, so no presenter is cached between calls.
        return provideInstance(refreshPresenter, album, refreshData, chapterPresenter);
    }
}
