/*
 * Bundles a Context with a MediaReportElement so the two can travel together. The fields are
 * public and can be reassigned, and the getters return their current values.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public class MediaReportParams {
    public MediaReportElement mediaReportElement;
    public Context context;

    public MediaReportParams(Context context, MediaReportElement mediaReportElement) {
        this.context = context;
        this.mediaReportElement = mediaReportElement;
    }

    public Context getContext() {
        return context;
    }

    public MediaReportElement getMediaReportElement() {
        return mediaReportElement;
    }
}
