/*
 * Adapts ThemeDiscoverListModule to TypedProvider<Context>: get() calls provideContext, which goes
 * through provideNonNullContext to ask the module for its context.
 */
package unnamed;

import android.content.Context;

/**
 * Provider that asks the theme discover list module for its context on every get(); nothing is
 * cached here.
 */
public final class ThemeDiscoverListModule_GetContextFactory implements TypedProvider<Context> {
    public final ThemeDiscoverListModule module;

    public ThemeDiscoverListModule_GetContextFactory(ThemeDiscoverListModule module) {
        this.module = module;
    }

    public static ThemeDiscoverListModule_GetContextFactory create(ThemeDiscoverListModule module) {
        return new ThemeDiscoverListModule_GetContextFactory(module);
    }

    public static Context provideContext(ThemeDiscoverListModule instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(ThemeDiscoverListModule instance) {
        Context context = instance.getContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

}
