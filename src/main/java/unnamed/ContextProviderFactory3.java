package unnamed;

import android.content.Context;

/**
 * Hands out the module's Context on every get(), without caching.
 */
public final class ContextProviderFactory3 implements TypedProvider<Context> {
    public final VerticalModule module;

    public ContextProviderFactory3(VerticalModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextProviderFactory3 create(VerticalModule module) {
        return new ContextProviderFactory3(module);
    }

    public static Context provideContext(VerticalModule instance) {
        return provideContextNonNull(instance);
    }

    public static Context provideContextNonNull(VerticalModule instance) {
        Context context = instance.provideContext();
        // A null Context from the module is passed to Preconditions4.requireNonNull, as a
        // non-@Nullable @Provides method requires.
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
