/*
 * Provider that hands out the context held by a ContextModule and fails rather than returning
 * null.
 */
package unnamed;

import android.content.Context;

public final class ContextModule_GetContextFactory implements TypedProvider<Context> {
    public final ContextModule module;

    public ContextModule_GetContextFactory(ContextModule module) {
        this.module = module;
    }

    public static ContextModule_GetContextFactory create(ContextModule module) {
        return new ContextModule_GetContextFactory(module);
    }

    public static Context provideContext(ContextModule module) {
        // get() and this static route both end at the same checked lookup.
        return provideCheckedContext(module);
    }

    public static Context provideCheckedContext(ContextModule module) {
        Context context = module.getContext();
        // A null context from the module throws here with this message instead of reaching
        // callers.
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return (Context) context;
    }


    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
