/*
 * Supplies a Context taken from a ContextKeyHolder: get(), the static create factory path and
 * provideContext all end in provideNonNullContext, which reads the holder's context and passes it
 * to NullChecks.requireNonNull with a message before returning it.
 */
package unnamed;

import android.content.Context;

public final class AppContextProvider implements TypedProvider<Context> {
    public final ContextKeyHolder module;

    public AppContextProvider(ContextKeyHolder module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static AppContextProvider create(ContextKeyHolder module) {
        return new AppContextProvider(module);
    }

    public static Context provideContext(ContextKeyHolder instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(ContextKeyHolder instance) {
        Context context = instance.getContext();
        NullChecks.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
