package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Builds a CardListView through module.createPresenter from six dependencies. It stores providers,
 * not resolved values.
 */
public final class ListControllerFactory implements TypedProvider<CardListView> {
  public final VinePlayParams module;
  public final nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider;
  public final nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider;
  public final nv6<CachedReadUseCase<Card>> cacheProvider;
  public final nv6<IncreaseRefCountUseCase> listenerProvider;
  public final nv6<ReleaseUseCase> executorProvider;
  public final nv6<BaseCardInteractor> configProvider;

  public ListControllerFactory(
      VinePlayParams module,
      nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      nv6<CachedReadUseCase<Card>> cacheProvider,
      nv6<IncreaseRefCountUseCase> listenerProvider,
      nv6<ReleaseUseCase> executorProvider,
      nv6<BaseCardInteractor> configProvider) {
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
    // Nothing is cached here: every get() resolves all six providers and calls createPresenter
    // again.
    return provideInstance(module, fetcherProvider, pagerProvider, cacheProvider, listenerProvider, executorProvider, configProvider);
  }

  public static ListControllerFactory create(
      VinePlayParams module,
      nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      nv6<CachedReadUseCase<Card>> cacheProvider,
      nv6<IncreaseRefCountUseCase> listenerProvider,
      nv6<ReleaseUseCase> executorProvider,
      nv6<BaseCardInteractor> configProvider) {
    return new ListControllerFactory(module, fetcherProvider, pagerProvider, cacheProvider, listenerProvider, executorProvider, configProvider);
  }

  public static CardListView provideInstance(
      VinePlayParams module,
      nv6<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> fetcherProvider,
      nv6<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> pagerProvider,
      nv6<CachedReadUseCase<Card>> cacheProvider,
      nv6<IncreaseRefCountUseCase> listenerProvider,
      nv6<ReleaseUseCase> executorProvider,
      nv6<BaseCardInteractor> configProvider) {
    // Providers are resolved in parameter order, from fetcher through config. If any get() throws,
    // the later ones and createPresenter never run.
    return provideService(module, fetcherProvider.get(), pagerProvider.get(), cacheProvider.get(), listenerProvider.get(), executorProvider.get(), configProvider.get());
  }

  public static CardListView provideService(
      VinePlayParams module,
      BaseListPresenter<Card, ChannelCardModel, NewsListRequest> fetcher,
      PagedUseCase<Card, ChannelCardModel, NewsListRequest> pager,
      CachedReadUseCase<Card> cache,
      IncreaseRefCountUseCase listener,
      ReleaseUseCase executor,
      BaseCardInteractor config) {
    // createPresenter must not return null. Its result goes through Preconditions4.requireNonNull
    // with the @Provides message, so a null never reaches callers as a CardListView.
    return Preconditions4.requireNonNull(module.createPresenter(fetcher, pager, cache, listener, executor, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
