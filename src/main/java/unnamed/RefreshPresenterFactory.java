/*
 * Builds a RefreshPresenter by taking a card repository, a list presenter and a paged use case
 * from their providers. It passes them to AdModule.provideRefreshPresenter. Each get call fetches
 * from every provider again and asks the module again, with nothing cached here. The result is
 * passed to Preconditions4.requireNonNull with a message saying a non-@Nullable @Provides method
 * cannot return null.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class RefreshPresenterFactory implements TypedProvider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> {
  /**
   * Its provideRefreshPresenter method is the one that assembles the presenter.
   */
  public final AdModule presenterModule;
  public final Provider<CardRepository> repositoryProvider;
  public final Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> modelProvider;
  public final Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> dataSourceProvider;

  public RefreshPresenterFactory(AdModule presenterModule, Provider<CardRepository> repositoryProvider, Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> modelProvider, Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> dataSourceProvider) {
    this.presenterModule = presenterModule;
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
    // Uses the same static path as direct callers, so both routes build the presenter identically.
    return createFromProviders(presenterModule, repositoryProvider, modelProvider, dataSourceProvider);
  }

  /**
   * Same as calling the constructor with the four arguments.
   */
  public static RefreshPresenterFactory create(AdModule presenterModule, Provider<CardRepository> repositoryProvider, Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> modelProvider, Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> dataSourceProvider) {
    return new RefreshPresenterFactory(presenterModule, repositoryProvider, modelProvider, dataSourceProvider);
  }

  public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> createFromProviders(AdModule presenterModule, Provider<CardRepository> repositoryProvider, Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> modelProvider, Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> dataSourceProvider) {
    // Each provider is read once per presenter, in the order repository, list presenter, use case.
    return providePresenter(presenterModule, repositoryProvider.get(), modelProvider.get(), dataSourceProvider.get());
  }

  /**
   * Proxies {@link AdModule#provideRefreshPresenter(CardRepository, BaseListPresenter, PagedUseCase)}.
   */
  public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> providePresenter(AdModule instance, CardRepository repository, BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> listPresenter, PagedUseCase<Card, BaseCardData, PagedItemList<Card>> useCase) {
    // Whatever the module returns is checked below before it is handed out.
    RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = instance.provideRefreshPresenter(repository, listPresenter, useCase);
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
