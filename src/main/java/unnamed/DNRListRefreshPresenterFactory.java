package unnamed;

import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;

/**
 * Holds the providers unresolved and builds a fresh presenter on every get().
 */
public final class DNRListRefreshPresenterFactory implements Factory2<DNRListRefreshPresenter> {
  public final nv6<CardListPresenter5> readCacheProvider;
  public final nv6<BaseChannelUseCase> refreshProvider;
  public final nv6<TransformingPresenter> loadMoreProvider;
  public final nv6<CardTransformersHolder> transformerProvider;
  public final nv6<ScheduledTransformerSet> updateProvider;

  public DNRListRefreshPresenterFactory(nv6<CardListPresenter5> readCacheProvider,
      nv6<BaseChannelUseCase> refreshProvider,
      nv6<TransformingPresenter> loadMoreProvider,
      nv6<CardTransformersHolder> transformerProvider,
      nv6<ScheduledTransformerSet> updateProvider) {
    this.readCacheProvider = readCacheProvider;
    this.refreshProvider = refreshProvider;
    this.loadMoreProvider = loadMoreProvider;
    this.transformerProvider = transformerProvider;
    this.updateProvider = updateProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static DNRListRefreshPresenterFactory create(nv6<CardListPresenter5> readCacheProvider,
      nv6<BaseChannelUseCase> refreshProvider,
      nv6<TransformingPresenter> loadMoreProvider,
      nv6<CardTransformersHolder> transformerProvider,
      nv6<ScheduledTransformerSet> updateProvider) {
    return new DNRListRefreshPresenterFactory(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }

  /**
   * Lets callers build a presenter straight from providers without keeping a factory instance.
   */
  public static DNRListRefreshPresenter newInstance(nv6<CardListPresenter5> readCacheProvider,
      nv6<BaseChannelUseCase> refreshProvider,
      nv6<TransformingPresenter> loadMoreProvider,
      nv6<CardTransformersHolder> transformerProvider,
      nv6<ScheduledTransformerSet> updateProvider) {
    // Each provider is resolved only at this call. Argument order must match the presenter
    // constructor: read cache, refresh, load more, transformers, update.
    return new DNRListRefreshPresenter(readCacheProvider.get(), refreshProvider.get(), loadMoreProvider.get(), transformerProvider.get(), updateProvider.get());
  }

  @Override
  public DNRListRefreshPresenter get() {
    return newInstance(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }
}
