package unnamed;

import dagger.internal.Factory;
import android.content.Context;

/**
 * Dagger factory of the reading-history page's context, read from its module.
 */
public final class ReadingHistoryContextFactory implements Factory<Context> {
    public final ReadingHistoryModule module;

    public ReadingHistoryContextFactory(ReadingHistoryModule module) {
        this.module = module;
    }

    public static ReadingHistoryContextFactory create(ReadingHistoryModule module) {
        return new ReadingHistoryContextFactory(module);
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
