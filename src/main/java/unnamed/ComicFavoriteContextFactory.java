package unnamed;

import android.content.Context;

/**
 * Hands on the comic favorites page's context from its PresenterModule.
 */
public final class ComicFavoriteContextFactory implements TypedProvider<Context> {
    public final PresenterModule module;

    public ComicFavoriteContextFactory(PresenterModule module) {
        this.module = module;
    }

    public static ComicFavoriteContextFactory create(PresenterModule module) {
        return new ComicFavoriteContextFactory(module);
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
