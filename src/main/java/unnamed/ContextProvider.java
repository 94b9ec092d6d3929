/*
 * Provider that hands out the Context held by an AppModule, in the style of a generated injection
 * factory. get() passes through provideContext to provideNonNullContext, which asks the module
 * again on every call and rejects a null result, so nothing is cached here.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements TypedProvider<Context> {
    public final AppModule appModule;

    public ContextProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public Context get() {
        return provideContext(this.appModule);
    }

    public static ContextProvider create(AppModule appModule) {
        return new ContextProvider(appModule);
    }

    public static Context provideContext(AppModule appModule) {
        return provideNonNullContext(appModule);
    }

    public static Context provideNonNullContext(AppModule instance) {
        Context context = instance.provideContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
