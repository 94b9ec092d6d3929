package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;

public final class XimaDetailShowsRefreshPresenterFactory implements TypedProvider<XimaDetailShowsRefreshPresenter> {
  public final InstanceProvider<TracksListPresenter> dataSourceProvider;

  public final InstanceProvider<AlbumTracksPresenter> repositoryProvider;

  public final InstanceProvider<XimaTracksPresenter> mapperProvider;

  public XimaDetailShowsRefreshPresenterFactory(InstanceProvider<TracksListPresenter> dataSourceProvider,
      InstanceProvider<AlbumTracksPresenter> repositoryProvider, InstanceProvider<XimaTracksPresenter> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static XimaDetailShowsRefreshPresenterFactory create(
      InstanceProvider<TracksListPresenter> dataSourceProvider, InstanceProvider<AlbumTracksPresenter> repositoryProvider,
      InstanceProvider<XimaTracksPresenter> mapperProvider) {
    return new XimaDetailShowsRefreshPresenterFactory(dataSourceProvider, repositoryProvider, mapperProvider);
  }

  public static XimaDetailShowsRefreshPresenter newInstance(InstanceProvider<TracksListPresenter> dataSourceProvider,
      InstanceProvider<AlbumTracksPresenter> repositoryProvider, InstanceProvider<XimaTracksPresenter> mapperProvider) {
    // All three dependencies are fetched and passed straight to the constructor, in this order.
    return new XimaDetailShowsRefreshPresenter(dataSourceProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  @Override
  public XimaDetailShowsRefreshPresenter get() {
    return newInstance(dataSourceProvider, repositoryProvider, mapperProvider);
  }
}
