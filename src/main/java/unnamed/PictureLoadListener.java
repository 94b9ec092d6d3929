package unnamed;

import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Statistics hooks of the image loader: a reporter handed to ImageLoaderConfig.addReporter
 * (PictureLoadReporter) gets the load counts, each load's duration, large images, Glide failures
 * and failed urls.
 */
public interface PictureLoadListener {
    void setPictureCounts(long successCount, long failCount);

    void onDurationReported(ReportStatisticsInfo statisticsInfo);

    void reportLargeImage(String url, long imageSize);

    void onGlideError(GlideException e);

    void reportFailedUrl(String url);
}
