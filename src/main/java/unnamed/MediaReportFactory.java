package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Builds a RankListAdapter from a Context and a MediaReportElement.
 */
public final class MediaReportFactory implements TypedProvider<RankListAdapter> {
  public final nv6<Context> contextProvider;
  public final nv6<MediaReportElement> reportElementProvider;

  public MediaReportFactory(nv6<Context> contextProvider,
      nv6<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public RankListAdapter get() {
    // Each get resolves both providers again and returns a new adapter.
    return newInstance(contextProvider, reportElementProvider);
  }

  public static MediaReportFactory create(nv6<Context> contextProvider,
      nv6<MediaReportElement> reportElementProvider) {
    return new MediaReportFactory(contextProvider, reportElementProvider);
  }

  public static RankListAdapter newInstance(nv6<Context> contextProvider,
      nv6<MediaReportElement> reportElementProvider) {
    return new RankListAdapter(contextProvider.get(), reportElementProvider.get());
  }
}
