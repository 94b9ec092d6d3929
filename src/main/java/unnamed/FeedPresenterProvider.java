/*
 * Supplies a CardListView by asking a ProviderModule to build one from a presenter, a paged use
 * case, an IncreaseRefCountUseCase, a ReleaseUseCase and a BaseCardInteractor. create() stores the
 * module and five providers. get() goes through provideInstance, which pulls one value from each
 * provider, and then through provide, which calls the module and checks the result for null.
 * Nothing is cached here, so every get() resolves the providers and calls the module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A provider that returns a @NonNull object
 */
public final class FeedPresenterProvider implements TypedProvider<CardListView> {

    public final ProviderModule module;
    public final Provider<BaseListPresenter<Card, Channel2, CardListLoader10>> presenterProvider;
    public final Provider<PagedUseCase<Card, Channel2, CardListLoader10>> viewModelProvider;
    public final Provider<IncreaseRefCountUseCase> dataSource;
    public final Provider<ReleaseUseCase> repository;
    public final Provider<BaseCardInteractor> analytics;

    /**
     * Keeps references only; no provider is resolved until get() is called.
     */
    public FeedPresenterProvider(ProviderModule module,Provider<BaseListPresenter<Card, Channel2, CardListLoader10>> presenterProvider,
                                 Provider<PagedUseCase<Card, Channel2, CardListLoader10>> viewModelProvider,
                                 Provider<IncreaseRefCountUseCase> dataSource,Provider<ReleaseUseCase> repository,Provider<BaseCardInteractor> analytics){

        this.module = module;
        this.presenterProvider = presenterProvider;
        this.viewModelProvider = viewModelProvider;
        this.dataSource = dataSource;
        this.repository = repository;
        this.analytics = analytics;
    }

    public static FeedPresenterProvider create(ProviderModule module,Provider<BaseListPresenter<Card, Channel2, CardListLoader10>> presenterProvider,
            Provider<PagedUseCase<Card, Channel2, CardListLoader10>> viewModelProvider,Provider<IncreaseRefCountUseCase> dataSource,
                                               Provider<ReleaseUseCase> repository,Provider<BaseCardInteractor> analytics){

        return new FeedPresenterProvider(module, presenterProvider,viewModelProvider,dataSource,repository,analytics);

    }

    public static CardListView provideInstance(ProviderModule module,Provider<BaseListPresenter<Card, Channel2, CardListLoader10>> presenterProvider,
                                               Provider<PagedUseCase<Card, Channel2, CardListLoader10>> viewModelProvider,Provider<IncreaseRefCountUseCase> dataSource,
                                               Provider<ReleaseUseCase> repository,Provider<BaseCardInteractor> analytics){

        // Resolves the five providers in parameter order before the module runs. Each get()
        // therefore passes whatever instances the providers currently hand out.
        return provide(module,presenterProvider.get(),viewModelProvider.get(),dataSource.get(),repository.get(),analytics.get());

    }

    public static CardListView provide(ProviderModule module,BaseListPresenter<Card, Channel2, CardListLoader10> presenterProvider,
                                       PagedUseCase<Card, Channel2, CardListLoader10> viewModelProvider,IncreaseRefCountUseCase dataSource,
                                       ReleaseUseCase repository,BaseCardInteractor analytics){

        // The module decides how the view is built; this class only forwards the dependencies and
        // checks the result.
        CardListView cardListView = module.createCardListView(presenterProvider,viewModelProvider,dataSource,repository,analytics);

        // A null view is checked here with the given message before anything is returned to the
        // caller.
        Preconditions4.requireNonNull(cardListView,"Cannot return null from a non-@Nullable @Provides method");

        return cardListView;

    }

    @Override
    public CardListView get() {
        return provideInstance(module,presenterProvider,viewModelProvider,dataSource,repository,analytics);
    }
}
