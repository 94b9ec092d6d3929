/*
 * Holds the Context, source type, title and report element passed on to media sharing code. The
 * constructor takes the source type before the title, and each getter returns its field as stored.
 * The fields are public, so they can change after construction.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

public class MediaShareParams {
    public Context context;
    public String title;
    public int sourceType;
    public MediaReportElement reportElement;

    public MediaShareParams(Context context, int sourceType, String title,
                            MediaReportElement reportElement) {
        this.context = context;
        this.sourceType = sourceType;
        this.title = title;
        this.reportElement = reportElement;
    }

    public Context getContext() {
        return context;
    }

    public int getSourceType() {
        return sourceType;
    }


    public String getTitle() {
        return title;
    }

    public MediaReportElement getReportElement() {
        return reportElement;
    }
}
