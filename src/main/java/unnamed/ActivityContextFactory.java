/*
 * Supplies the Context held by a ContextKeyPair module as a TypedProvider. The get, provideContext
 * and proxyProvideContext methods all end in a single read of module.getContext().
 */
package unnamed;

import android.content.Context;

public final class ActivityContextFactory implements TypedProvider<Context> {
    public final ContextKeyPair module;

    public ActivityContextFactory(ContextKeyPair module) {
        this.module = module;
    }

    public static Context provideContext(ContextKeyPair contextKeyPair) {
        return proxyProvideContext(contextKeyPair);
    }

    public static ActivityContextFactory create(ContextKeyPair module) {
        return new ActivityContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    public static Context proxyProvideContext(ContextKeyPair instance) {
        Context context = instance.getContext();
        // The context goes through Preconditions4.checkNotNull with the non-@Nullable @Provides
        // message before it is returned to any of the three entry points.
        Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
