package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

/**
 * Holds providers, not instances. Each get() builds a new adapter from the values they supply at
 * that moment.
 */
public final class XimaFavoriteAdapterFactory implements tt6<XimaFavoriteAdapter> {
  public final nv6<Context> contextProvider;

  public final nv6<XimaFavoritePresenter> presenterProvider;

  public final nv6<MediaReportElement> reportElementProvider;

  public XimaFavoriteAdapterFactory(
      nv6<Context> contextProvider,
      nv6<XimaFavoritePresenter> presenterProvider,
      nv6<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public XimaFavoriteAdapter get() {
    return newInstance(contextProvider, presenterProvider, reportElementProvider);
  }

  public static XimaFavoriteAdapterFactory create(
      nv6<Context> contextProvider,
      nv6<XimaFavoritePresenter> presenterProvider,
      nv6<MediaReportElement> reportElementProvider) {
    return new XimaFavoriteAdapterFactory(contextProvider, presenterProvider, reportElementProvider);
  }

  /**
   * Providers are resolved in argument order: context first, then presenter, then report element.
   */
  public static XimaFavoriteAdapter newInstance(
      nv6<Context> contextProvider,
      nv6<XimaFavoritePresenter> presenterProvider,
      nv6<MediaReportElement> reportElementProvider) {
    return new XimaFavoriteAdapter(
        contextProvider.get(), presenterProvider.get(), reportElementProvider.get());
  }
}
