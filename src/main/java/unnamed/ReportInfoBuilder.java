package unnamed;

import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Chained report builder: each setter returns a builder for the next call.
 */
public interface ReportInfoBuilder {

  ReportInfoBuilder clear2();

  ReportInfoBuilder setStatisticsInfo(ReportStatisticsInfo info);

  ReportInfoBuilder setItem(ReportItem item);

  ReportInfoBuilder setPage(ReportPage page);

  ReportInfoBuilder setScene(ReportScene scene);

  ReportInfoBuilder setAction(ReportAction action);

  ReportInfoBuilder setLocation(ReportLocation location);

  ReportInfoBuilder setExtra(ProgressListener extra);

  /**
   * Returns nothing, so it ends a chain.
   */
  void submit(ReportItem item);

  ReportInfoBuilder build();
}
