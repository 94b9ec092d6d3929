/*
 * Dagger factory that builds the ranking refresh presenter from an AlbumPipeline provider and an
 * album list presenter provider, calling both on every get().
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaRankRefreshPresenterFactory implements Factory<XimaRankRefreshPresenter> {
  /**
   * Kept uncalled until get(), so building this factory requests nothing from either provider.
   */
  public final Provider<AlbumPipeline> mAlbumPipelineProvider;

  public final Provider<XimaAlbumListPresenter> ximaAlbumListPresenterProvider;

  public XimaRankRefreshPresenterFactory(
      Provider<AlbumPipeline> mAlbumPipelineProvider,
      Provider<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    this.mAlbumPipelineProvider = mAlbumPipelineProvider;
    this.ximaAlbumListPresenterProvider = ximaAlbumListPresenterProvider;
  }

  @Override
  public XimaRankRefreshPresenter get() {
    return newInstance(mAlbumPipelineProvider, ximaAlbumListPresenterProvider);
  }

  public static XimaRankRefreshPresenterFactory create(
      Provider<AlbumPipeline> mAlbumPipelineProvider,
      Provider<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    return new XimaRankRefreshPresenterFactory(
        mAlbumPipelineProvider, ximaAlbumListPresenterProvider);
  }

  public static XimaRankRefreshPresenter newInstance(
      Provider<AlbumPipeline> mAlbumPipelineProvider,
      Provider<XimaAlbumListPresenter> ximaAlbumListPresenterProvider) {
    // The pipeline is requested before the album list presenter, matching the constructor's
    // parameter order. Each get() yields a new presenter, whatever the providers return.
    return new XimaRankRefreshPresenter(
        mAlbumPipelineProvider.get(), ximaAlbumListPresenterProvider.get());
  }
}
