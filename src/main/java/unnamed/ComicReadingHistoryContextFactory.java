package unnamed;

import android.content.Context;

/**
 * Hands on the comic reading-history page's context from its UseCaseModule.
 */
public final class ComicReadingHistoryContextFactory implements TypedProvider<Context> {
    public final UseCaseModule module;

    public ComicReadingHistoryContextFactory(UseCaseModule module) {
        this.module = module;
    }

    public static ComicReadingHistoryContextFactory create(UseCaseModule module) {
        return new ComicReadingHistoryContextFactory(module);
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
