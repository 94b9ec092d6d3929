package unnamed;

import com.wellatro.news.report.MediaReportElement;

/**
 * Dagger factory (XimaRankComponent): the page's media report element, read from the rank
 * page's MediaShareParams module.
 */
public final class ReportElementModule_ProvideReportElementFactory implements TypedProvider<MediaReportElement> {
    public final MediaShareParams module;

    public ReportElementModule_ProvideReportElementFactory(MediaShareParams module) {
        this.module = module;
    }

    @Override
    public MediaReportElement get() {
        return provideInstance(module);
    }

    public static MediaReportElement provideInstance(MediaShareParams module) {
        return Preconditions4.requireNonNull(module.getReportElement(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReportElementModule_ProvideReportElementFactory create(MediaShareParams module) {
        return new ReportElementModule_ProvideReportElementFactory(module);
    }
}
