package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

/**
 * Builds a new VerticalPresenter on every get(). Nothing is cached between calls.
 */
public final class VerticalPresenterFactory implements TypedProvider<VerticalPresenter> {
    public final nv6<VerticalData> dataProvider;
    public final nv6<VerticalRefreshPresenter> refreshPresenterProvider;
    public final nv6<IncreaseRefCountUseCase> interactorProvider;
    public final nv6<ReleaseUseCase> repositoryProvider;

    public VerticalPresenterFactory(nv6<VerticalData> dataProvider, nv6<VerticalRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> interactorProvider, nv6<ReleaseUseCase> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Same as calling the constructor with these four providers.
     */
    public static VerticalPresenterFactory createFactory(nv6<VerticalData> dataProvider, nv6<VerticalRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> interactorProvider, nv6<ReleaseUseCase> repositoryProvider) {
        return new VerticalPresenterFactory(dataProvider, refreshPresenterProvider, interactorProvider, repositoryProvider);
    }

    public static VerticalPresenter provideVerticalPresenter(nv6<VerticalData> dataProvider, nv6<VerticalRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> interactorProvider, nv6<ReleaseUseCase> repositoryProvider) {
        // Each dependency is fetched with get() at call time, so the providers decide whether
        // instances are shared or fresh.
        return new VerticalPresenter(dataProvider.get(), refreshPresenterProvider.get(), interactorProvider.get(), repositoryProvider.get());
    }

    @Override
    public VerticalPresenter get() {
        return provideVerticalPresenter(dataProvider, refreshPresenterProvider, interactorProvider, repositoryProvider);
    }
}
