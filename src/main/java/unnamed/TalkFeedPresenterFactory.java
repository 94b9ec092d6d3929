package unnamed;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;

/**
 * Factory for talk feed presenter.
 */
public final class TalkFeedPresenterFactory implements tt6<TalkFeedPresenter> {

    public final nv6<TalkFeedRefreshPresenter> refreshPresenterProvider;
    public final nv6<Integer> typeProvider;
    public final nv6<IncreaseRefCountUseCase> helperProvider;
    public final nv6<ReleaseUseCase> repositoryProvider;

    public TalkFeedPresenterFactory(nv6<TalkFeedRefreshPresenter> refreshPresenterProvider, nv6<Integer> typeProvider,
                                    nv6<IncreaseRefCountUseCase> helperProvider, nv6<ReleaseUseCase> repositoryProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.typeProvider = typeProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Same as calling the constructor.
     */
    public static TalkFeedPresenterFactory create(nv6<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                                  nv6<Integer> typeProvider, nv6<IncreaseRefCountUseCase> helperProvider,
                                                  nv6<ReleaseUseCase> repositoryProvider) {
        return new TalkFeedPresenterFactory(refreshPresenterProvider, typeProvider, helperProvider, repositoryProvider);
    }

    /**
     * Each call builds a new presenter and calls get() on every provider again. Nothing is cached
     * here.
     */
    @Override
    public TalkFeedPresenter get() {
        return provideTalkFeedPresenter(refreshPresenterProvider, typeProvider, helperProvider, repositoryProvider);
    }

    public static TalkFeedPresenter provideTalkFeedPresenter(nv6<TalkFeedRefreshPresenter> refreshPresenterProvider,
                                                             nv6<Integer> typeProvider,
                                                             nv6<IncreaseRefCountUseCase> helperProvider,
                                                             nv6<ReleaseUseCase> repositoryProvider) {
        // Arguments follow the constructor order: refresh presenter, type, then the two use cases.
        // Any reordering of TalkFeedPresenter's parameters must be mirrored here.
        return new TalkFeedPresenter(refreshPresenterProvider.get(),
                typeProvider.get(),
                helperProvider.get(),
                repositoryProvider.get());
    }
}
