package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;

public final class XimaDetailShowsRefreshPresenterFactory implements TypedProvider<XimaDetailShowsRefreshPresenter> {
  public final nv6<TracksListPresenter> dataSourceProvider;

  public final nv6<AlbumTracksPresenter> repositoryProvider;

  public final nv6<XimaTracksPresenter> mapperProvider;

  public XimaDetailShowsRefreshPresenterFactory(nv6<TracksListPresenter> dataSourceProvider,
      nv6<AlbumTracksPresenter> repositoryProvider, nv6<XimaTracksPresenter> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static XimaDetailShowsRefreshPresenterFactory create(
      nv6<TracksListPresenter> dataSourceProvider, nv6<AlbumTracksPresenter> repositoryProvider,
      nv6<XimaTracksPresenter> mapperProvider) {
    return new XimaDetailShowsRefreshPresenterFactory(dataSourceProvider, repositoryProvider, mapperProvider);
  }

  public static XimaDetailShowsRefreshPresenter newInstance(nv6<TracksListPresenter> dataSourceProvider,
      nv6<AlbumTracksPresenter> repositoryProvider, nv6<XimaTracksPresenter> mapperProvider) {
    // All three dependencies are fetched and passed straight to the constructor, in this order.
    return new XimaDetailShowsRefreshPresenter(dataSourceProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  @Override
  public XimaDetailShowsRefreshPresenter get() {
    return newInstance(dataSourceProvider, repositoryProvider, mapperProvider);
  }
}
