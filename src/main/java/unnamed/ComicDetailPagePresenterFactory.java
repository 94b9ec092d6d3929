/*
 * Builds a ComicDetailPagePresenter from six providers. Three values go to its constructor, and
 * three are set afterwards through ComicDetailPagePresenterInjector. Each get runs the whole build
 * and asks every provider again, so it always returns a new presenter; whether the injected
 * objects are shared depends on the providers. create and the static provide method let callers
 * run the same build without keeping a factory.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import javax.inject.Provider;

public final class ComicDetailPagePresenterFactory implements TypedProvider<ComicDetailPagePresenter> {
    public final Provider<Context> contextProvider;
    public final Provider<RefreshData> refreshDataProvider;
    public final Provider<ComicChapterPresenter> dataSourceProvider;
    public final Provider<ComicAlbumUseCase> interactorProvider;
    /**
     * navigatorProvider supplies the LikeDocUseCase and analyticsProvider the SearchPresenter.
     * interactorProvider supplies the ComicAlbumUseCase and dataSourceProvider the
     * ComicChapterPresenter.
     */
    public final Provider<LikeDocUseCase> navigatorProvider;
    public final Provider<SearchPresenter> analyticsProvider;

    public ComicDetailPagePresenterFactory(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider, Provider<ComicChapterPresenter> dataSourceProvider, Provider<ComicAlbumUseCase> interactorProvider, Provider<LikeDocUseCase> navigatorProvider, Provider<SearchPresenter> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.refreshDataProvider = refreshDataProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.interactorProvider = interactorProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ComicDetailPagePresenter get() {
        return provideComicDetailPagePresenter(contextProvider, refreshDataProvider, dataSourceProvider, interactorProvider, navigatorProvider, analyticsProvider);
    }

    public static ComicDetailPagePresenterFactory create(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider, Provider<ComicChapterPresenter> dataSourceProvider, Provider<ComicAlbumUseCase> interactorProvider, Provider<LikeDocUseCase> navigatorProvider, Provider<SearchPresenter> analyticsProvider) {
        return new ComicDetailPagePresenterFactory(contextProvider, refreshDataProvider, dataSourceProvider, interactorProvider, navigatorProvider, analyticsProvider);
    }

    public static ComicDetailPagePresenter provideComicDetailPagePresenter(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider, Provider<ComicChapterPresenter> dataSourceProvider, Provider<ComicAlbumUseCase> interactorProvider, Provider<LikeDocUseCase> navigatorProvider, Provider<SearchPresenter> analyticsProvider) {
        // The constructor values are supplied first. The three injected members are set only after
        // the instance exists, so code run by the constructor cannot see them yet.
        ComicDetailPagePresenter instance = new ComicDetailPagePresenter(contextProvider.get(), refreshDataProvider.get(), dataSourceProvider.get());
        ComicDetailPagePresenterInjector.injectComicAlbumUseCase(instance, interactorProvider.get());
        ComicDetailPagePresenterInjector.injectLikeDocUseCase(instance, navigatorProvider.get());
        ComicDetailPagePresenterInjector.injectSearchPresenter(instance, analyticsProvider.get());
        return instance;
    }
}
