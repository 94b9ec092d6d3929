package unnamed;

import com.wellatro.news.report.ReportStatisticsInfo;

/**
 * Load statistics of the image loader: ImageLoadTarget marks each load that succeeds or fails and
 * hands the timing of a bitmap load to reportStatistics, which passes it, with the counts so far,
 * to every PictureLoadListener added to the ImageLoaderConfig (HipuApplication adds
 * PictureLoadReporter).
 */
public final class ReportTracker {
    private static long successCount;
    private static long failCount;

    private ReportTracker() {
    }

    public static synchronized void markLoadSuccess() {
        successCount++;
    }

    public static synchronized void markLoadFailed() {
        failCount++;
    }

    /**
     * The network size of a downloaded image (ImageProgressInterceptor): handed to every
     * PictureLoadListener, which reports it only from the large-image levels up.
     */
    public static void recordResponseSize(String url, long size) {
        for (Object reporter : AppHelper.getManager().getReporters()) {
            if (reporter instanceof PictureLoadListener) {
                ((PictureLoadListener) reporter).reportLargeImage(url, size);
            }
        }
    }

    public static void reportStatistics(ReportStatisticsInfo info) {
        long success;
        long failed;
        synchronized (ReportTracker.class) {
            success = successCount;
            failed = failCount;
        }
        for (Object reporter : AppHelper.getManager().getReporters()) {
            if (reporter instanceof PictureLoadListener) {
                ((PictureLoadListener) reporter).setPictureCounts(success, failed);
                ((PictureLoadListener) reporter).onDurationReported(info);
            }
        }
    }
}
