package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

/**
 * Factory that builds a CardListView by calling VinePlayModule.createVinePresenter with values
 * taken from four providers. Each get call resolves every provider once and calls the module once,
 * and this class caches nothing. The result passes through Preconditions4.requireNonNull with a
 * message for a null result.
 */
public final class VinePlayModule_CreateVinePresenterFactory implements Factory<CardListView> {
    public final VinePlayModule module_;
    public final Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardLoader_;
    public final Provider<IncreaseRefCountUseCase> cardPolicy_;
    public final Provider<ReleaseUseCase> cardFilter_;
    public final Provider<BaseCardInteractor> cardCache_;

    public VinePlayModule_CreateVinePresenterFactory(VinePlayModule module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardLoader, Provider<IncreaseRefCountUseCase> cardPolicy, Provider<ReleaseUseCase> cardFilter, Provider<BaseCardInteractor> cardCache) {
        module_ = module;
        cardLoader_ = cardLoader;
        cardPolicy_ = cardPolicy;
        cardFilter_ = cardFilter;
        cardCache_ = cardCache;
    }

    @Override
    public CardListView get() {
        // Delegates to the static provide, so code holding the providers can build an instance
        // without a factory object.
        return provide(module_, cardLoader_, cardPolicy_, cardFilter_, cardCache_);
    }

    public static CardListView provide(VinePlayModule module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardLoader, Provider<IncreaseRefCountUseCase> cardPolicy, Provider<ReleaseUseCase> cardFilter, Provider<BaseCardInteractor> cardCache) {
        // Providers are resolved in the order loader, policy, filter, cache, which sets the order
        // of any side effects they have.
        return proxyCreateVinePresenter(module, cardLoader.get(), cardPolicy.get(), cardFilter.get(), cardCache.get());
    }

    public static CardListView proxyCreateVinePresenter(VinePlayModule instance, BaseListPresenter<Card, CardGroup, PagedItemList<Card>> cardLoader, IncreaseRefCountUseCase cardPolicy, ReleaseUseCase cardFilter, BaseCardInteractor cardCache) {
        // The message states the rule that this provision may not yield null.
        return Preconditions4.requireNonNull(instance.createVinePresenter(cardLoader, cardPolicy, cardFilter, cardCache), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory only; no provider is resolved until get is called.
     */
    public static VinePlayModule_CreateVinePresenterFactory createFactory(VinePlayModule module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardLoader, Provider<IncreaseRefCountUseCase> cardPolicy, Provider<ReleaseUseCase> cardFilter, Provider<BaseCardInteractor> cardCache) {
        return new VinePlayModule_CreateVinePresenterFactory(module, cardLoader, cardPolicy, cardFilter, cardCache);
    }
}
