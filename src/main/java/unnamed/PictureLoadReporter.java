/*
 * Gathers image-loading statistics in static fields shared by every instance and forwards them to
 * analytics. setPictureCounts stores the latest success and failure counts, which
 * reportPictureStats later sends as one event. onDurationReported adds each load time to a running
 * total and reports it at once when the PictureLoadReportConfig experiment is enabled. Large
 * images and failed URLs go straight to AnalyticsReporter.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.news.report.ReportStatisticsInfo;

public class PictureLoadReporter implements PictureLoadListener {
    public static final String TAG = "kz5";
    /**
     * Static, so counts written through any instance are the ones reportPictureStats reads.
     */
    public static long successCount;
    public static long failCount;
    /**
     * Running sum of reported durations; in this class it is only ever added to.
     */
    public static long totalDuration = 0;


    public static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }


    @Override
    public void setPictureCounts(long successCount, long failCount) {
        PictureLoadReporter.successCount = successCount;
        PictureLoadReporter.failCount = failCount;
    }

    @Override
    public void onDurationReported(ReportStatisticsInfo statisticsInfo) {
        totalDuration += statisticsInfo.getDuration();
        // In debug mode each duration is also logged verbosely.
        if (AppHelper.getManager().isDebugMode()) {
            long duration = statisticsInfo.getDuration();
            LogUtils3.verbose(TAG, "花费时间为:" + duration);
        }
        if (isFeatureEnabled()) {
            // The same event id is used by reportPictureStats; here it carries only the duration
            // parameter.
            final StatisticsEvent.EventBuilder eventPicSuccessInfo = new StatisticsEvent.EventBuilder(3280);
            eventPicSuccessInfo.addParam("picture_successful_duration", statisticsInfo.getDuration());
            eventPicSuccessInfo.report();
        }
    }

    @Override
    public void reportLargeImage(String url, long imageSize) {
        if (!TextUtils.isEmpty(url) && imageSize > 0) {
            // Sizes below the 10 MB level threshold are ignored; the chain below then tags the
            // size with the highest level whose threshold it reaches, so a size between the 20 MB
            // and 50 MB thresholds gets the 20 MB level.
            if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_10MB.imageSize) {
                return;
            }
            String large = "";
            if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_20MB.imageSize) {
                large = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_10MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_50MB.imageSize) {
                large = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_20MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_100MB.imageSize) {
                large = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_50MB.largeImageLevel;
            } else if (imageSize < ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_200MB.imageSize) {
                large = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_100MB.largeImageLevel;
            } else {
                large = ReportStatisticsInfo.LARGEIAMGEENUM.LARGELEVEL_200MB.largeImageLevel;
            }
            // An empty level string skips the report.
            if (!TextUtils.isEmpty(large)) {
                AnalyticsReporter.reportLargeImage(large, url);
            }
        }
    }


    @Override
    public void onGlideError(GlideException e) {
        LogUtils3.verbose("GlideException", e.getMessage());
        if (TextUtils.equals("oppo", "yddk")) {
            isPreMarshmallow();
        }
    }

    @Override
    public void reportFailedUrl(String url) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AnalyticsReporter.reportInvalidImageUrl(url);
    }

    /**
     * The experiment is read on every call, so a change takes effect with the next duration
     * reported.
     */
    public static boolean isFeatureEnabled() {
        return ExperimentManager.getInstance().getExperiment(PictureLoadReportConfig.class).isEnabled();
    }

    public static void reportPictureStats() {
        final StatisticsEvent.EventBuilder eventPicInfo = new StatisticsEvent.EventBuilder(3280);
        eventPicInfo.addParam("picture_successful_num", successCount);
        eventPicInfo.addParam("picture_unsuccessful_num", failCount);
        eventPicInfo.report();
    }
}
