/*
 * Creates a new XimaDetailShowsRefreshPresenter on every get(), with no caching. Each call takes
 * one instance each from the TracksListPresenter, AlbumTracksPresenter and XimaTracksPresenter
 * providers. These are held in the dataSource, repository and mapper fields, and they go to the
 * presenter constructor in that order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;
import javax.inject.Provider;

public final class XimaDetailShowsRefreshPresenterFactory implements TypedProvider<XimaDetailShowsRefreshPresenter> {
  public final Provider<TracksListPresenter> dataSourceProvider;

  public final Provider<AlbumTracksPresenter> repositoryProvider;

  public final Provider<XimaTracksPresenter> mapperProvider;

  public XimaDetailShowsRefreshPresenterFactory(Provider<TracksListPresenter> dataSourceProvider,
      Provider<AlbumTracksPresenter> repositoryProvider, Provider<XimaTracksPresenter> mapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static XimaDetailShowsRefreshPresenterFactory create(
      Provider<TracksListPresenter> dataSourceProvider, Provider<AlbumTracksPresenter> repositoryProvider,
      Provider<XimaTracksPresenter> mapperProvider) {
    return new XimaDetailShowsRefreshPresenterFactory(dataSourceProvider, repositoryProvider, mapperProvider);
  }

  /**
   * The static form builds a presenter from any three providers without a factory instance; each
   * provider is asked once, in argument order.
   */
  public static XimaDetailShowsRefreshPresenter newInstance(Provider<TracksListPresenter> dataSourceProvider,
      Provider<AlbumTracksPresenter> repositoryProvider, Provider<XimaTracksPresenter> mapperProvider) {
    return new XimaDetailShowsRefreshPresenter(dataSourceProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }

  @Override
  public XimaDetailShowsRefreshPresenter get() {
    return newInstance(dataSourceProvider, repositoryProvider, mapperProvider);
  }
}
