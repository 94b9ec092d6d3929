package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;

/**
 * Builds a new XiMaMyFMHistoryAdapter on every get().
 */
public final class MediaReportPresenterFactory implements TypedProvider<XiMaMyFMHistoryAdapter> {
    public final nv6<Context> contextProvider;
    public final nv6<MediaReportElement> elementProvider;

    public MediaReportPresenterFactory(nv6<Context> contextProvider, nv6<MediaReportElement> elementProvider) {
        this.contextProvider = contextProvider;
        this.elementProvider = elementProvider;
    }

    @Override
    public XiMaMyFMHistoryAdapter get() {
        return provideInstance(contextProvider, elementProvider);
    }

    public static XiMaMyFMHistoryAdapter provideInstance(nv6<Context> contextProvider, nv6<MediaReportElement> elementProvider) {
        // Both providers are resolved at call time, once per adapter.
        return new XiMaMyFMHistoryAdapter(contextProvider.get(), elementProvider.get());
    }

    public static MediaReportPresenterFactory create(nv6<Context> contextProvider, nv6<MediaReportElement> elementProvider) {
        return new MediaReportPresenterFactory(contextProvider, elementProvider);
    }
}
