package unnamed;

import com.wellatro.news.report.MediaReportElement;

/**
 * Dagger factory of the media report element of the Ximalaya favorites page, from its module (XimaFavoriteComponent).
 */
public final class XimaFavoriteModule_ProvideReportElementFactory implements TypedProvider<MediaReportElement> {
    public final XimaFavoriteModule module;

    public XimaFavoriteModule_ProvideReportElementFactory(XimaFavoriteModule module) {
        this.module = module;
    }

    @Override
    public MediaReportElement get() {
        return provideInstance(module);
    }

    public static MediaReportElement provideInstance(XimaFavoriteModule module) {
        return module.provideReportElement();
    }

    public static XimaFavoriteModule_ProvideReportElementFactory create(XimaFavoriteModule module) {
        return new XimaFavoriteModule_ProvideReportElementFactory(module);
    }
}
