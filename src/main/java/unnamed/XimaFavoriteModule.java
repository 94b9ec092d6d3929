package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * The module of the Ximalaya favorites page (XimaFavoriteComponent, built by XimaFavoriteFragment):
 * the fragment's context and the media report element its items are reported under.
 */
public class XimaFavoriteModule {
    public final Context context;
    public final MediaReportElement reportElement;

    public XimaFavoriteModule(Context context, MediaReportElement reportElement) {
        this.context = context;
        this.reportElement = reportElement;
    }

    public Context provideContext() {
        return context;
    }

    public MediaReportElement provideReportElement() {
        return reportElement;
    }
}
