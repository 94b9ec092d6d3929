/*
 * Supplies the Context held by a NewsListModule as a TypedProvider. The get, provideContext and
 * proxyProvideContext methods all end in a single read of module.getContext().
 */
package unnamed;

import android.content.Context;

public final class ApplicationContextFactory implements TypedProvider<Context> {

    public final NewsListModule module;

    public ApplicationContextFactory(NewsListModule module) {
        this.module = module;
    }

    public static Context provideContext(NewsListModule instance) {
        return proxyProvideContext(instance);
    }

    public static ApplicationContextFactory create(NewsListModule module) {
        return new ApplicationContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    public static Context proxyProvideContext(NewsListModule instance) {
        Context context = instance.getContext();
        // The context goes through Preconditions4.checkNotNull with the non-@Nullable @Provides
        // message before it is returned to any of the three entry points.
        Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
