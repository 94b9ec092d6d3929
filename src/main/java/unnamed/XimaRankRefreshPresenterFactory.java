package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;

/**
 * Holds providers, not instances. Each get() asks both providers again, so a new presenter is
 * built from whatever they supply at that moment.
 */
public final class XimaRankRefreshPresenterFactory implements tt6<XimaRankRefreshPresenter> {
  public final nv6<AlbumPipeline> mAlbumPipelineProvider;

  public final nv6<XimaAlbumListPresenter> ximaAlbumListPresenterProvider;

  public XimaRankRefreshPresenterFactory(
      nv6<AlbumPipeline> mAlbumPipelineProvider,
      nv6<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    this.mAlbumPipelineProvider = mAlbumPipelineProvider;
    this.ximaAlbumListPresenterProvider = ximaAlbumListPresenterProvider;
  }

  @Override
  public XimaRankRefreshPresenter get() {
    return newInstance(mAlbumPipelineProvider, ximaAlbumListPresenterProvider);
  }

  public static XimaRankRefreshPresenterFactory create(
      nv6<AlbumPipeline> mAlbumPipelineProvider,
      nv6<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    return new XimaRankRefreshPresenterFactory(
        mAlbumPipelineProvider, ximaAlbumListPresenterProvider);
  }

  /**
   * Providers are resolved in argument order, album pipeline first, then the list presenter.
   */
  public static XimaRankRefreshPresenter newInstance(
      nv6<AlbumPipeline> mAlbumPipelineProvider,
      nv6<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    return new XimaRankRefreshPresenter(
        mAlbumPipelineProvider.get(), ximaAlbumListPresenterProvider.get());
  }
}
