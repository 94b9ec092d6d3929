/*
 * Supplies a new XiMaMyFMHistoryAdapter on each get(), built from one Context and one
 * MediaReportElement taken from the two providers. The static create and provideInstance methods
 * build the factory or the adapter without going through an existing instance.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import javax.inject.Provider;

public final class MediaReportPresenterFactory implements TypedProvider<XiMaMyFMHistoryAdapter> {
    public final Provider<Context> contextProvider;
    public final Provider<MediaReportElement> elementProvider;

    public MediaReportPresenterFactory(Provider<Context> contextProvider, Provider<MediaReportElement> elementProvider) {
        this.contextProvider = contextProvider;
        this.elementProvider = elementProvider;
    }

    @Override
    public XiMaMyFMHistoryAdapter get() {
        return provideInstance(contextProvider, elementProvider);
    }

    public static XiMaMyFMHistoryAdapter provideInstance(Provider<Context> contextProvider, Provider<MediaReportElement> elementProvider) {
        // Each call asks both providers again, so whether contexts or elements are shared depends
        // on those providers.
        return new XiMaMyFMHistoryAdapter(contextProvider.get(), elementProvider.get());
    }

    public static MediaReportPresenterFactory create(Provider<Context> contextProvider, Provider<MediaReportElement> elementProvider) {
        return new MediaReportPresenterFactory(contextProvider, elementProvider);
    }
}
