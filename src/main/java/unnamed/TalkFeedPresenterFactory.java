/*
 * Dagger factory that builds a new TalkFeedPresenter on each get by pulling one value from each of
 * four providers. The constructor and create only store the providers, and nothing is resolved
 * until get. provideTalkFeedPresenter is static, so the same construction can run with any set of
 * providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for talk feed presenter.
 */
public final class TalkFeedPresenterFactory implements Factory<TalkFeedPresenter> {

    /**
     * Each provider supplies one constructor argument of TalkFeedPresenter; they are held
     * unresolved so values are fetched per get.
     */
    public final Provider<TalkFeedRefreshPresenter> refreshPresenterProvider;
    public final Provider<Integer> typeProvider;
    public final Provider<IncreaseRefCountUseCase> helperProvider;
    public final Provider<ReleaseUseCase> repositoryProvider;

    public TalkFeedPresenterFactory(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider, Provider<Integer> typeProvider,
                                    Provider<IncreaseRefCountUseCase> helperProvider, Provider<ReleaseUseCase> repositoryProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.typeProvider = typeProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static TalkFeedPresenterFactory create(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                                  Provider<Integer> typeProvider, Provider<IncreaseRefCountUseCase> helperProvider,
                                                  Provider<ReleaseUseCase> repositoryProvider) {
        return new TalkFeedPresenterFactory(refreshPresenterProvider, typeProvider, helperProvider, repositoryProvider);
    }

    @Override
    public TalkFeedPresenter get() {
        // No caching: each call builds a fresh presenter and queries every provider again.
        return provideTalkFeedPresenter(refreshPresenterProvider, typeProvider, helperProvider, repositoryProvider);
    }

    public static TalkFeedPresenter provideTalkFeedPresenter(Provider<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                                             Provider<Integer> typeProvider,
                                                             Provider<IncreaseRefCountUseCase> helperProvider,
                                                             Provider<ReleaseUseCase> repositoryProvider) {
        // Arguments are evaluated left to right, so the providers are queried in the order refresh
        // presenter, type, helper, repository, matching the presenter's constructor parameters.
        return new TalkFeedPresenter(refreshPresenterProvider.get(),
                typeProvider.get(),
                helperProvider.get(),
                repositoryProvider.get());
    }
}
