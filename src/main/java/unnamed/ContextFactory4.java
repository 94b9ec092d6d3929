package unnamed;

import android.content.Context;

/**
 * Provider that asks the theme discover list module for its context on every get(); nothing is
 * cached here.
 */
public final class ContextFactory4 implements TypedProvider<Context> {
    public final ThemeDiscoverListModule module;

    public ContextFactory4(ThemeDiscoverListModule module) {
        this.module = module;
    }

    public static ContextFactory4 create(ThemeDiscoverListModule module) {
        return new ContextFactory4(module);
    }

    public static Context provideContext(ThemeDiscoverListModule instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(ThemeDiscoverListModule instance) {
        Context context = instance.getContext();
        // A null context from the module is checked here before it is returned.
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

}
