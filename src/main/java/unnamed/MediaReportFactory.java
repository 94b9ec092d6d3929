package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Builds a RankListAdapter from a Context and a MediaReportElement.
 */
public final class MediaReportFactory implements TypedProvider<RankListAdapter> {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<MediaReportElement> reportElementProvider;

  public MediaReportFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<MediaReportElement> reportElementProvider) {
    this.contextProvider = contextProvider;
    this.reportElementProvider = reportElementProvider;
  }

  @Override
  public RankListAdapter get() {
    // Each get resolves both providers again and returns a new adapter.
    return newInstance(contextProvider, reportElementProvider);
  }

  public static MediaReportFactory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<MediaReportElement> reportElementProvider) {
    return new MediaReportFactory(contextProvider, reportElementProvider);
  }

  public static RankListAdapter newInstance(InstanceProvider<Context> contextProvider,
      InstanceProvider<MediaReportElement> reportElementProvider) {
    return new RankListAdapter(contextProvider.get(), reportElementProvider.get());
  }
}
