package unnamed;

import android.content.Context;

/**
 * Dagger factory (XimaRankComponent): the fragment context, read from the rank page's
 * MediaShareParams module.
 */
public final class MediaShareParams_GetContextFactory implements TypedProvider<Context> {
    public final MediaShareParams module;

    public MediaShareParams_GetContextFactory(MediaShareParams module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(MediaShareParams module) {
        return Preconditions4.requireNonNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MediaShareParams_GetContextFactory create(MediaShareParams module) {
        return new MediaShareParams_GetContextFactory(module);
    }
}
