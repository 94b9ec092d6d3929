package unnamed;

import android.content.Context;

/**
 * Hands on the Xima play-history page's context from its MediaReportParams module.
 */
public final class HistoryContextFactory implements TypedProvider<Context> {
    public final MediaReportParams module;

    public HistoryContextFactory(MediaReportParams module) {
        this.module = module;
    }

    public static HistoryContextFactory create(MediaReportParams module) {
        return new HistoryContextFactory(module);
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
