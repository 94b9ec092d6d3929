package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

public final class NewsCollectionRefreshPresenterProvider implements TypedProvider<NewsCollectionRefreshPresenter> {
  public final nv6<CardPresenter2> repoProvider;

  public final nv6<CardListPresenter3> cacheProvider;

  public NewsCollectionRefreshPresenterProvider(nv6<CardPresenter2> repoProvider, nv6<CardListPresenter3> cacheProvider) {
    this.repoProvider = repoProvider;
    this.cacheProvider = cacheProvider;
  }

  public static NewsCollectionRefreshPresenterProvider create(nv6<CardPresenter2> repoProvider, nv6<CardListPresenter3> cacheProvider) {
    return new NewsCollectionRefreshPresenterProvider(repoProvider, cacheProvider);
  }

  public static NewsCollectionRefreshPresenter newPresenter(nv6<CardPresenter2> repoProvider, nv6<CardListPresenter3> cacheProvider) {
    return new NewsCollectionRefreshPresenter(repoProvider.get(), cacheProvider.get());
  }

  @Override
  public NewsCollectionRefreshPresenter get() {
    return newPresenter(
        this.repoProvider,
        this.cacheProvider);
  }
}
