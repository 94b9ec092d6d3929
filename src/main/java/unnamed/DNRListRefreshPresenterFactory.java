package unnamed;

import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;

/**
 * Holds the providers unresolved and builds a fresh presenter on every get().
 */
public final class DNRListRefreshPresenterFactory implements Factory2<DNRListRefreshPresenter> {
  public final InstanceProvider<DNRListReadCacheUseCase> readCacheProvider;
  public final InstanceProvider<DNRListRefreshUseCase> refreshProvider;
  public final InstanceProvider<DNRListLoadMoreUseCase> loadMoreProvider;
  public final InstanceProvider<TransformerHolder> transformerProvider;
  public final InstanceProvider<DNRListUpdateUseCase> updateProvider;

  public DNRListRefreshPresenterFactory(InstanceProvider<DNRListReadCacheUseCase> readCacheProvider,
      InstanceProvider<DNRListRefreshUseCase> refreshProvider,
      InstanceProvider<DNRListLoadMoreUseCase> loadMoreProvider,
      InstanceProvider<TransformerHolder> transformerProvider,
      InstanceProvider<DNRListUpdateUseCase> updateProvider) {
    this.readCacheProvider = readCacheProvider;
    this.refreshProvider = refreshProvider;
    this.loadMoreProvider = loadMoreProvider;
    this.transformerProvider = transformerProvider;
    this.updateProvider = updateProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static DNRListRefreshPresenterFactory create(InstanceProvider<DNRListReadCacheUseCase> readCacheProvider,
      InstanceProvider<DNRListRefreshUseCase> refreshProvider,
      InstanceProvider<DNRListLoadMoreUseCase> loadMoreProvider,
      InstanceProvider<TransformerHolder> transformerProvider,
      InstanceProvider<DNRListUpdateUseCase> updateProvider) {
    return new DNRListRefreshPresenterFactory(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }

  /**
   * Lets callers build a presenter straight from providers without keeping a factory instance.
   */
  public static DNRListRefreshPresenter newInstance(InstanceProvider<DNRListReadCacheUseCase> readCacheProvider,
      InstanceProvider<DNRListRefreshUseCase> refreshProvider,
      InstanceProvider<DNRListLoadMoreUseCase> loadMoreProvider,
      InstanceProvider<TransformerHolder> transformerProvider,
      InstanceProvider<DNRListUpdateUseCase> updateProvider) {
    // Each provider is resolved only at this call. Argument order must match the presenter
    // constructor: read cache, refresh, load more, transformers, update.
    return new DNRListRefreshPresenter(readCacheProvider.get(), refreshProvider.get(), loadMoreProvider.get(), transformerProvider.get(), updateProvider.get());
  }

  @Override
  public DNRListRefreshPresenter get() {
    return newInstance(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }
}
