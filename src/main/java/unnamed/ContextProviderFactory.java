/*
 * Supplies the Context held by the RefreshDataHolder given at construction, asking it again on
 * every get() and checking the result with Preconditions4.requireNonNull. The static create and
 * provide methods give the same result without keeping a factory instance.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements TypedProvider<Context> {
    public final RefreshDataHolder module;

    public ContextProviderFactory(RefreshDataHolder module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextProviderFactory create(RefreshDataHolder module) {
        return new ContextProviderFactory(module);
    }

    public static Context provideContext(RefreshDataHolder instance) {
        return providePlainContext(instance);
    }

    public static Context providePlainContext(RefreshDataHolder instance) {
        return Preconditions4.requireNonNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides " +
                "method");
    }
}
