/*
 * Dagger factory that supplies a MediaReportElement from a MediaReportInfo module. get passes
 * through provideMediaReportElement to provideNonNull, so the module's getReportElement is called
 * again on every request. The static methods let a caller obtain the factory, or the value itself,
 * from a module instance alone.
 */
package unnamed;

import com.wellatro.news.report.MediaReportElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaReportInfo_GetReportElementFactory implements Factory<MediaReportElement> {
    public final MediaReportInfo module;

    @Override
    public MediaReportElement get() {
        return provideMediaReportElement(module);
    }

    public static MediaReportInfo_GetReportElementFactory create(MediaReportInfo module) {
        return new MediaReportInfo_GetReportElementFactory(module);
    }

    public static MediaReportElement provideMediaReportElement(MediaReportInfo instance) {
        return provideNonNull(instance);
    }

    /**
     * The result of getReportElement goes through Preconditions.checkNotNull with the non-null provider message before
     * it is returned.
     */
    public static MediaReportElement provideNonNull(MediaReportInfo instance) {
        MediaReportElement value = instance.getReportElement();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public MediaReportInfo_GetReportElementFactory(MediaReportInfo module) {
        this.module = module;
    }
}
