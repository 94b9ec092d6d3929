package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Pairs a Context with a report element so both travel together. It holds a strong reference to
 * the context.
 */
public class MediaReportInfo {
    public Context context;
    public MediaReportElement reportElement;

    public MediaReportInfo(Context context, MediaReportElement reportElement) {
        this.context = context;
        this.reportElement = reportElement;
    }

    public Context getContext() {
        return context;
    }

    public MediaReportElement getReportElement() {
        return reportElement;
    }
}
