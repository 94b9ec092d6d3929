/*
 * Builds a new NewsCollectionRefreshPresenter on every get, pulling one CardPresenter2 and one
 * CardListPresenter3 from the injected providers at that moment. The static create and
 * newPresenter let callers build one without holding an instance.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;
import javax.inject.Provider;

public final class NewsCollectionRefreshPresenterProvider implements TypedProvider<NewsCollectionRefreshPresenter> {
  public final Provider<CardPresenter2> repoProvider;

  public final Provider<CardListPresenter3> cacheProvider;

  public NewsCollectionRefreshPresenterProvider(Provider<CardPresenter2> repoProvider, Provider<CardListPresenter3> cacheProvider) {
    this.repoProvider = repoProvider;
    this.cacheProvider = cacheProvider;
  }

  public static NewsCollectionRefreshPresenterProvider create(Provider<CardPresenter2> repoProvider, Provider<CardListPresenter3> cacheProvider) {
    return new NewsCollectionRefreshPresenterProvider(repoProvider, cacheProvider);
  }

  public static NewsCollectionRefreshPresenter newPresenter(Provider<CardPresenter2> repoProvider, Provider<CardListPresenter3> cacheProvider) {
    // Both providers are queried on each call, so whether their values are reused depends on those
    // providers. The repo value is passed first and the cache value second.
    return new NewsCollectionRefreshPresenter(repoProvider.get(), cacheProvider.get());
  }

  @Override
  public NewsCollectionRefreshPresenter get() {
    return newPresenter(
        this.repoProvider,
        this.cacheProvider);
  }
}
