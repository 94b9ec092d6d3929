/*
 * Dagger factory that builds a DNRListRefreshPresenter from five providers. An instance only
 * stores the providers. Each get() goes through newInstance, which calls every provider once and
 * passes the results to the presenter constructor. Because get() builds a new presenter on each
 * call, this factory never reuses one.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListRefreshPresenter;
import javax.inject.Provider;

public final class DNRListRefreshPresenterFactory implements Factory<DNRListRefreshPresenter> {
  public final Provider<CardListPresenter5> readCacheProvider;
  public final Provider<BaseChannelUseCase> refreshProvider;
  public final Provider<TransformingPresenter> loadMoreProvider;
  public final Provider<CardTransformersHolder> transformerProvider;
  public final Provider<ScheduledTransformerSet> updateProvider;

  /**
   * Storing the providers does not resolve them; no dependency is created until get() or
   * newInstance runs.
   */
  public DNRListRefreshPresenterFactory(Provider<CardListPresenter5> readCacheProvider,
      Provider<BaseChannelUseCase> refreshProvider,
      Provider<TransformingPresenter> loadMoreProvider,
      Provider<CardTransformersHolder> transformerProvider,
      Provider<ScheduledTransformerSet> updateProvider) {
    this.readCacheProvider = readCacheProvider;
    this.refreshProvider = refreshProvider;
    this.loadMoreProvider = loadMoreProvider;
    this.transformerProvider = transformerProvider;
    this.updateProvider = updateProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static DNRListRefreshPresenterFactory create(Provider<CardListPresenter5> readCacheProvider,
      Provider<BaseChannelUseCase> refreshProvider,
      Provider<TransformingPresenter> loadMoreProvider,
      Provider<CardTransformersHolder> transformerProvider,
      Provider<ScheduledTransformerSet> updateProvider) {
    return new DNRListRefreshPresenterFactory(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }

  public static DNRListRefreshPresenter newInstance(Provider<CardListPresenter5> readCacheProvider,
      Provider<BaseChannelUseCase> refreshProvider,
      Provider<TransformingPresenter> loadMoreProvider,
      Provider<CardTransformersHolder> transformerProvider,
      Provider<ScheduledTransformerSet> updateProvider) {
    // The argument order must match the presenter constructor's parameter order. Reordering the
    // provider arguments would hand the presenter the wrong collaborators wherever two parameters
    // share a type.
    return new DNRListRefreshPresenter(readCacheProvider.get(), refreshProvider.get(), loadMoreProvider.get(), transformerProvider.get(), updateProvider.get());
  }

  @Override
  public DNRListRefreshPresenter get() {
    return newInstance(readCacheProvider, refreshProvider, loadMoreProvider, transformerProvider, updateProvider);
  }
}
