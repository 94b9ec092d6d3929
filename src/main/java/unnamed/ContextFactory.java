/*
 * Provider wrapper around a StationsRefreshParams module: get, create and provideInstance all end
 * in provideContext, which reads getContext from the module and refuses to hand out null.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the {@link Context} held by a {@link StationsRefreshParams} module.
 */
public final class ContextFactory implements TypedProvider<Context> {
    public final StationsRefreshParams module;

    public ContextFactory(StationsRefreshParams module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static ContextFactory create(StationsRefreshParams module) {
        return new ContextFactory(module);
    }

    public static Context provideInstance(StationsRefreshParams module) {
        return provideContext(module);
    }

    public static Context provideContext(StationsRefreshParams instance) {
        Context context = instance.getContext();
        // A null context goes to Preconditions4.checkNotNull with this message instead of being
        // returned.
        Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
