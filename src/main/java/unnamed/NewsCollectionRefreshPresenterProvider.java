package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

public final class NewsCollectionRefreshPresenterProvider implements TypedProvider<NewsCollectionRefreshPresenter> {
  public final InstanceProvider<CardPresenter2> repoProvider;

  public final InstanceProvider<CardListPresenter3> cacheProvider;

  public NewsCollectionRefreshPresenterProvider(InstanceProvider<CardPresenter2> repoProvider, InstanceProvider<CardListPresenter3> cacheProvider) {
    this.repoProvider = repoProvider;
    this.cacheProvider = cacheProvider;
  }

  public static NewsCollectionRefreshPresenterProvider create(InstanceProvider<CardPresenter2> repoProvider, InstanceProvider<CardListPresenter3> cacheProvider) {
    return new NewsCollectionRefreshPresenterProvider(repoProvider, cacheProvider);
  }

  public static NewsCollectionRefreshPresenter newPresenter(InstanceProvider<CardPresenter2> repoProvider, InstanceProvider<CardListPresenter3> cacheProvider) {
    return new NewsCollectionRefreshPresenter(repoProvider.get(), cacheProvider.get());
  }

  @Override
  public NewsCollectionRefreshPresenter get() {
    return newPresenter(
        this.repoProvider,
        this.cacheProvider);
  }
}
