/*
 * Supplies RankListAdapter instances from a context provider and a report element provider. Every
 * get() builds a new adapter, pulling fresh values from both providers at that moment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import javax.inject.Provider;

public final class MediaReportFactory implements TypedProvider<RankListAdapter> {
  public final Provider<Context> contextProvider;
  public final Provider<MediaReportElement> reportElementProvider;

  public MediaReportFactory(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public RankListAdapter get() {
    return newInstance(contextProvider, reportElementProvider);
  }

  public static MediaReportFactory create(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    return new MediaReportFactory(contextProvider, reportElementProvider);
  }

  public static RankListAdapter newInstance(Provider<Context> contextProvider,
      Provider<MediaReportElement> reportElementProvider) {
    // Nothing is cached here, so two calls to get() yield two distinct adapters.
    return new RankListAdapter(contextProvider.get(), reportElementProvider.get());
  }
}
