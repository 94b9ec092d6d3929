/*
 * Builds a CardListView on every get() call. It resolves four dependencies from their Providers
 * and hands them to the module's provideCardListView. Nothing is cached, so each get() makes the
 * module build again. The result is passed through Preconditions4.requireNonNull with the message
 * for a non-@Nullable @Provides method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

public final class CardPresenterModule2_ProvideCardListViewFactory implements TypedProvider<CardListView> {
    public final CardPresenterModule2 module;
    /**
     * The fields are passed to provideFromProviders in declaration order. Despite their names,
     * they hold, in order, the presenter, IncreaseRefCountUseCase, ReleaseUseCase and
     * BaseCardInteractor providers.
     */
    public final Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardFactory;
    public final Provider<IncreaseRefCountUseCase> repositoryProvider;
    public final Provider<ReleaseUseCase> dataProvider;
    public final Provider<BaseCardInteractor> cacheProvider;

    public CardPresenterModule2_ProvideCardListViewFactory(CardPresenterModule2 cardPresenterModule, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> cardFactory, Provider<IncreaseRefCountUseCase> repositoryProvider, Provider<ReleaseUseCase> dataProvider, Provider<BaseCardInteractor> cacheProvider) {
        this.module = cardPresenterModule;
        this.cardFactory = cardFactory;
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Only stores the providers; none of them is resolved until get() is called.
     */
    public static CardPresenterModule2_ProvideCardListViewFactory create(CardPresenterModule2 module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> presenterProvider, Provider<IncreaseRefCountUseCase> policyProvider, Provider<ReleaseUseCase> filterProvider, Provider<BaseCardInteractor> interactorProvider) {
        return new CardPresenterModule2_ProvideCardListViewFactory(module, presenterProvider, policyProvider, filterProvider, interactorProvider);
    }

    /**
     * Calls get() on each provider once per invocation, in the order presenter, policy, filter,
     * interactor, then delegates to provideCardPresenter.
     */
    public static CardListView provideFromProviders(CardPresenterModule2 module, Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> presenterProvider, Provider<IncreaseRefCountUseCase> policyProvider, Provider<ReleaseUseCase> filterProvider, Provider<BaseCardInteractor> interactorProvider) {
        return provideCardPresenter(module, presenterProvider.get(), policyProvider.get(), filterProvider.get(), interactorProvider.get());
    }

    /**
     * The module does the actual construction. This method adds only the null check on the
     * returned view.
     */
    public static CardListView provideCardPresenter(CardPresenterModule2 module, BaseListPresenter<Card, CardGroup, PagedItemList<Card>> presenter, IncreaseRefCountUseCase policy, ReleaseUseCase filter, BaseCardInteractor interactor) {
        CardListView result = module.provideCardListView(presenter, policy, filter, interactor);
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public CardListView get() {
        return provideFromProviders(this.module, this.cardFactory, this.repositoryProvider, this.dataProvider, this.cacheProvider);
    }
}
