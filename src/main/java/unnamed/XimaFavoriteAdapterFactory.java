/*
 * Dagger factory that builds the favorites adapter from three providers: a Context, the favorites
 * presenter and a media report element. create() only wraps the providers, and each get() asks all
 * three for values and constructs a new adapter from them.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaFavoriteAdapterFactory implements Factory<XimaFavoriteAdapter> {
  /**
   * The providers are stored here, not called, so nothing is requested from them until get() runs.
   */
  public final Provider<Context> contextProvider;

  public final Provider<XimaFavoritePresenter> presenterProvider;

  public final Provider<MediaReportElement> reportElementProvider;

  public XimaFavoriteAdapterFactory(
      Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> presenterProvider,
      Provider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public XimaFavoriteAdapter get() {
    return newInstance(contextProvider, presenterProvider, reportElementProvider);
  }

  public static XimaFavoriteAdapterFactory create(
      Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> presenterProvider,
      Provider<MediaReportElement> reportElementProvider) {
    return new XimaFavoriteAdapterFactory(contextProvider, presenterProvider, reportElementProvider);
  }

  public static XimaFavoriteAdapter newInstance(
      Provider<Context> contextProvider,
      Provider<XimaFavoritePresenter> presenterProvider,
      Provider<MediaReportElement> reportElementProvider) {
    // Providers are called in argument order: context, presenter, then report element. The calls
    // repeat for every adapter built, so whether adapters share instances depends on how those
    // providers are scoped.
    return new XimaFavoriteAdapter(
        contextProvider.get(), presenterProvider.get(), reportElementProvider.get());
  }
}
