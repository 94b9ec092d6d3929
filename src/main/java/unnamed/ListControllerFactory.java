/*
 * Supplies a CardListView by asking the stored module to create a presenter from six resolved
 * dependencies. get delegates to provideInstance, which resolves every provider and passes the
 * results to provideService. provideService calls module.createPresenter and runs the result
 * through Preconditions4.requireNonNull before returning it. Nothing is cached, so each get()
 * resolves all six providers again and asks the module for a new presenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

public final class ListControllerFactory implements TypedProvider<CardListView> {
  /**
   * The module is held directly rather than through a provider, so the same module object serves
   * every get().
   */
  public final VinePlayParams module;
  /**
   * The remaining six fields are providers, resolved only when a CardListView is requested.
   */
  public final Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider;
  public final Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider;
  public final Provider<CachedReadUseCase<Card>> cacheProvider;
  public final Provider<IncreaseRefCountUseCase> listenerProvider;
  public final Provider<ReleaseUseCase> executorProvider;
  public final Provider<BaseCardInteractor> configProvider;

  public ListControllerFactory(
      VinePlayParams module,
      Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      Provider<CachedReadUseCase<Card>> cacheProvider,
      Provider<IncreaseRefCountUseCase> listenerProvider,
      Provider<ReleaseUseCase> executorProvider,
      Provider<BaseCardInteractor> configProvider) {
    this.module = module;
    this.fetcherProvider = fetcherProvider;
    this.pagerProvider = pagerProvider;
    this.cacheProvider = cacheProvider;
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CardListView get() {
    return provideInstance(module, fetcherProvider, pagerProvider, cacheProvider, listenerProvider, executorProvider, configProvider);
  }

  public static ListControllerFactory create(
      VinePlayParams module,
      Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      Provider<CachedReadUseCase<Card>> cacheProvider,
      Provider<IncreaseRefCountUseCase> listenerProvider,
      Provider<ReleaseUseCase> executorProvider,
      Provider<BaseCardInteractor> configProvider) {
    // Static alternative to the constructor; the factory only stores the seven arguments.
    return new ListControllerFactory(module, fetcherProvider, pagerProvider, cacheProvider, listenerProvider, executorProvider, configProvider);
  }

  public static CardListView provideInstance(
      VinePlayParams module,
      Provider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      Provider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      Provider<CachedReadUseCase<Card>> cacheProvider,
      Provider<IncreaseRefCountUseCase> listenerProvider,
      Provider<ReleaseUseCase> executorProvider,
      Provider<BaseCardInteractor> configProvider) {
    // The providers are resolved in parameter order, once each per call.
    return provideService(module, fetcherProvider.get(), pagerProvider.get(), cacheProvider.get(), listenerProvider.get(), executorProvider.get(), configProvider.get());
  }

  /**
   * Takes dependencies that are already resolved, so it works without any providers.
   */
  public static CardListView provideService(
      VinePlayParams module,
      BaseListPresenter<Card, ChannelCardModel, NewsListRequest> fetcher,
      PagedUseCase<Card, ChannelCardModel, NewsListRequest> pager,
      CachedReadUseCase<Card> cache,
      IncreaseRefCountUseCase listener,
      ReleaseUseCase executor,
      BaseCardInteractor config) {
    // The presenter comes from module.createPresenter with the arguments in the same order, and a
    // null result is not passed back silently.
    return Preconditions4.requireNonNull(module.createPresenter(fetcher, pager, cache, listener, executor, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
