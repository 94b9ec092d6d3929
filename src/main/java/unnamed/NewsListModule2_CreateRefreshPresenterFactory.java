/*
 * Supplies a RefreshPresenter for Card lists by calling the module's createRefreshPresenter with
 * the current values of three providers. get reads each provider again on every call, so each
 * request can yield a new presenter. create and provideInstance offer the same steps as static
 * calls.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class NewsListModule2_CreateRefreshPresenterFactory implements TypedProvider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> {
  public final NewsListModule2 module;

  public final Provider<CardRepository> repositoryProvider;

  /**
   * listenerProvider supplies a BaseListPresenter and adapterProvider a PagedUseCase, and the
   * module receives them in that order after the repository.
   */
  public final Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listenerProvider;

  public final Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adapterProvider;

  public NewsListModule2_CreateRefreshPresenterFactory(
      NewsListModule2 module,
      Provider<CardRepository> repositoryProvider,
      Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listenerProvider,
      Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adapterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static NewsListModule2_CreateRefreshPresenterFactory create(NewsListModule2 module,
      Provider<CardRepository> repositoryProvider,
      Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listenerProvider,
      Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adapterProvider) {
    return new NewsListModule2_CreateRefreshPresenterFactory(module, repositoryProvider, listenerProvider, adapterProvider);
  }

  public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> provideInstance(
      NewsListModule2 module, Provider<CardRepository> repositoryProvider,
      Provider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> listenerProvider,
      Provider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> adapterProvider) {
    // The providers are read in the order repository, list presenter, use case.
    return proxyProvideRefreshPresenter(module, repositoryProvider.get(), listenerProvider.get(), adapterProvider.get());
  }

  public static RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> proxyProvideRefreshPresenter(
      NewsListModule2 instance, CardRepository repository,
      BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> listener,
      PagedUseCase<Card, BaseCardData, PagedItemList<Card>> adapter) {
    RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = instance.createRefreshPresenter(repository, listener, adapter);
    // The module's result passes through Preconditions4.requireNonNull, with a message saying the
    // method may not return null, before it reaches the caller.
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
    // Delegates to the static path with this instance's stored module and providers.
    return provideInstance(module, repositoryProvider, listenerProvider, adapterProvider);
  }
}
