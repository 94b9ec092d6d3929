/*
 * Provider that asks VerticalModule for its Context on every get call and passes the result
 * through a non-null check. create and the static provide methods reach the same module call.
 */
package unnamed;

import android.content.Context;

public final class VerticalModule_ProvideContextFactory implements TypedProvider<Context> {
    public final VerticalModule module;

    public VerticalModule_ProvideContextFactory(VerticalModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static VerticalModule_ProvideContextFactory create(VerticalModule module) {
        return new VerticalModule_ProvideContextFactory(module);
    }

    public static Context provideContext(VerticalModule instance) {
        return provideContextNonNull(instance);
    }

    /**
     * Nothing is cached here, so each call returns whatever the module returns at that moment.
     */
    public static Context provideContextNonNull(VerticalModule instance) {
        Context context = instance.provideContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
