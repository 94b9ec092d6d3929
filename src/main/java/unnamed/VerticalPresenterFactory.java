/*
 * A javax.inject provider that builds a new VerticalPresenter on every get() by taking one
 * instance from each of four providers. createFactory is a static constructor.
 * provideVerticalPresenter does the building, so a presenter can be made without a factory
 * instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import javax.inject.Provider;

public final class VerticalPresenterFactory implements TypedProvider<VerticalPresenter> {
    /**
     * The four providers are stored unchanged, and none of them is called until a presenter is
     * requested.
     */
    public final Provider<VerticalData> dataProvider;
    public final Provider<VerticalRefreshPresenter> refreshPresenterProvider;
    public final Provider<IncreaseRefCountUseCase> interactorProvider;
    public final Provider<ReleaseUseCase> repositoryProvider;

    public VerticalPresenterFactory(Provider<VerticalData> dataProvider, Provider<VerticalRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> interactorProvider, Provider<ReleaseUseCase> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static VerticalPresenterFactory createFactory(Provider<VerticalData> dataProvider, Provider<VerticalRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> interactorProvider, Provider<ReleaseUseCase> repositoryProvider) {
        return new VerticalPresenterFactory(dataProvider, refreshPresenterProvider, interactorProvider, repositoryProvider);
    }

    public static VerticalPresenter provideVerticalPresenter(Provider<VerticalData> dataProvider, Provider<VerticalRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> interactorProvider, Provider<ReleaseUseCase> repositoryProvider) {
        // Arguments are passed in constructor order. Whether each get() returns a fresh or a
        // shared object depends on how that provider is bound.
        return new VerticalPresenter(dataProvider.get(), refreshPresenterProvider.get(), interactorProvider.get(), repositoryProvider.get());
    }

    @Override
    public VerticalPresenter get() {
        // Nothing is cached, so every call yields a distinct presenter.
        return provideVerticalPresenter(dataProvider, refreshPresenterProvider, interactorProvider, repositoryProvider);
    }
}
