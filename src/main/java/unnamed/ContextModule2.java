package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Module of the "My FM - paid" page's graph (XimaComponent): the page's context and the report
 * element the page was opened with.
 */
public class ContextModule2 {
    public final Context context;
    public final MediaReportElement reportElement;

    public ContextModule2(Context context, MediaReportElement reportElement) {
        this.context = context;
        this.reportElement = reportElement;
    }

    public Context provideContext() {
        return context;
    }
}
