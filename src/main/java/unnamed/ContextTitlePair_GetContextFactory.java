/*
 * Provides the Context held by a ContextTitlePair, reading it again from the module on each get
 * call and rejecting a null result.
 */
package unnamed;

import android.content.Context;

public final class ContextTitlePair_GetContextFactory implements TypedProvider<Context> {
    public final ContextTitlePair module;

    public ContextTitlePair_GetContextFactory(ContextTitlePair module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextTitlePair_GetContextFactory create(ContextTitlePair module) {
        return new ContextTitlePair_GetContextFactory(module);
    }

    public static Context provideContext(ContextTitlePair instance) {
        return provideContextNonNull(instance);
    }

    /**
     * Both get and provideContext end here, so every path applies the same null check. The module
     * itself must be non-null, because getContext is called on it directly.
     */
    public static Context provideContextNonNull(ContextTitlePair instance) {
        Context context = instance.getContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
