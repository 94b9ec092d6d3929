package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Opens the audio player for a listening-history entry (the "me" tab's history row and the
 * XiMa "my FM" history list) and carries the report element that the player reports with.
 * The entry comes in PlayHistoryLoader's ItemInfo form: album id in expire time, track id in
 * update time, track order in count, paid flag in enabled, doc id in description.
 */
public class ReportSender {

    private final MediaReportElement reportElement;

    public ReportSender(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    /** Plays the entry's album from its last track; the context must be an Activity. */
    public void launch(Context context, ItemInfo info) {
        if (info == null || !(context instanceof Activity)) {
            return;
        }
        XimaPlayerHelper.getInstance().openAlbum((Activity) context, true, info.getExpireTime(), info.isEnabled(),
                info.getUpdateTime(), info.getCount(), 1, info.getDescription(), null, null, reportElement);
    }
}
