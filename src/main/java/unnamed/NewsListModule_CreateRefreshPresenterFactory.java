/*
 * Supplies refresh presenters for card lists through the javax.inject Provider contract. A factory
 * is built with a NewsListModule and three providers. Each get() pulls a value from every
 * provider, hands them to the module's createRefreshPresenter and checks that the result is not
 * null. Nothing is cached here, so repeated get() calls repeat the module call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class NewsListModule_CreateRefreshPresenterFactory implements TypedProvider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> {
    /**
     * The module and providers are kept as given; they are read only when get() runs, not at
     * construction.
     */
    public final NewsListModule module;
    public final Provider<CardRepository> ieProvider;
    public final Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> feedProvider;
    public final Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adProvider;

    public NewsListModule_CreateRefreshPresenterFactory(NewsListModule module,
                                 Provider<CardRepository> ieProvider,
                                 Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> feedProvider,
                                 Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adProvider) {
        this.module = module;
        this.ieProvider = ieProvider;
        this.feedProvider = feedProvider;
        this.adProvider = adProvider;
    }

    @Override
    public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
        // Delegates to the static provide, so code holding the providers can build a presenter
        // without a factory instance.
        return provide(module, ieProvider, feedProvider, adProvider);
    }

    /**
     * Static construction point, equivalent to calling the constructor.
     */
    public static NewsListModule_CreateRefreshPresenterFactory create(NewsListModule module,
                                               Provider<CardRepository> ieProvider,
                                               Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> feedProvider,
                                               Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adProvider) {
        return new NewsListModule_CreateRefreshPresenterFactory(module, ieProvider, feedProvider, adProvider);
    }

    public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> provide(NewsListModule module,
                                                                                    Provider<CardRepository> ieProvider,
                                                                                    Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> feedProvider,
                                                                                    Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adProvider) {
        // The providers are asked in order: repository, list presenter, paged use case.
        return createPresenter(module, ieProvider.get(), feedProvider.get(), adProvider.get());
    }

    public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> createPresenter(NewsListModule module,
                                                                                            CardRepository ieUseCase,
                                                                                            BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> feedUseCase,
                                                                                            PagedUseCase<Card, BaseCardData, PagedItemList<Card>> adUseCase) {
        // The module alone decides how the three values combine into a presenter.
        RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = module.createRefreshPresenter(ieUseCase, feedUseCase, adUseCase);
        // Checks that the module did not return null, with the message used for a non-@Nullable
        // @Provides method.
        Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
