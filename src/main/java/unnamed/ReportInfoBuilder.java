package unnamed;

import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Chained image-load builder (ImageRequestBuilder): the request, display options, size/blur
 * options, scale type, listeners and statistics info are set one by one, each setter returning the
 * builder for the next call; build()/submit() start the load.
 */
public interface ReportInfoBuilder {

  ReportInfoBuilder clear2();

  ReportInfoBuilder setStatisticsInfo(ReportStatisticsInfo info);

  ReportInfoBuilder setItem(ImageLoadListener2 item);

  ReportInfoBuilder setPage(DisplayOptions page);

  ReportInfoBuilder setScene(BuilderOptions scene);

  ReportInfoBuilder setAction(ImageRequest2 action);

  ReportInfoBuilder setLocation(ImageDisplayOptions location);

  ReportInfoBuilder setExtra(ImageLoadListener4 extra);

  /**
   * Returns nothing, so it ends a chain.
   */
  void submit(ImageLoadListener2 item);

  ReportInfoBuilder build();
}
