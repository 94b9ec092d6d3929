package unnamed;

import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;

/**
 * Holds the providers unresolved and builds a fresh presenter on every get().
 */
public final class DNRListRefreshPresenterFactory implements Factory2<DNRListRefreshPresenter> {
  public final nv6<DNRListReadCacheUseCase> readCacheProvider;
  public final nv6<DNRListRefreshUseCase> refreshProvider;
  public final nv6<DNRListLoadMoreUseCase> loadMoreProvider;
  public final nv6<TransformerHolder> transformerProvider;
  public final nv6<DNRListUpdateUseCase> updateProvider;

  public DNRListRefreshPresenterFactory(nv6<DNRListReadCacheUseCase> readCacheProvider,
      nv6<DNRListRefreshUseCase> refreshProvider,
      nv6<DNRListLoadMoreUseCase> loadMoreProvider,
      nv6<TransformerHolder> transformerProvider,
      nv6<DNRListUpdateUseCase> updateProvider) {
    this.readCacheProvider = readCacheProvider;
    this.refreshProvider = refreshProvider;
    this.loadMoreProvider = loadMoreProvider;
    this.transformerProvider = transformerProvider;
    this.updateProvider = updateProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static DNRListRefreshPresenterFactory create(nv6<DNRListReadCacheUseCase> readCacheProvider,
      nv6<DNRListRefreshUseCase> refreshProvider,
      nv6<DNRListLoadMoreUseCase> loadMoreProvider,
      nv6<TransformerHolder> transformerProvider,
      nv6<DNRListUpdateUseCase> updateProvider) {
    return new DNRListRefreshPresenterFactory(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }

  /**
   * Lets callers build a presenter straight from providers without keeping a factory instance.
   */
  public static DNRListRefreshPresenter newInstance(nv6<DNRListReadCacheUseCase> readCacheProvider,
      nv6<DNRListRefreshUseCase> refreshProvider,
      nv6<DNRListLoadMoreUseCase> loadMoreProvider,
      nv6<TransformerHolder> transformerProvider,
      nv6<DNRListUpdateUseCase> updateProvider) {
    // Each provider is resolved only at this call. Argument order must match the presenter
    // constructor: read cache, refresh, load more, transformers, update.
    return new DNRListRefreshPresenter(readCacheProvider.get(), refreshProvider.get(), loadMoreProvider.get(), transformerProvider.get(), updateProvider.get());
  }

  @Override
  public DNRListRefreshPresenter get() {
    return newInstance(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }
}
