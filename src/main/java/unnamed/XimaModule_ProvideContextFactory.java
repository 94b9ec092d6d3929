/*
 * Exposes XimaModule's provideContext as a provider: get calls the module each time and passes the
 * result through a non-null check before returning it.
 */
package unnamed;

import android.content.Context;

public final class XimaModule_ProvideContextFactory implements TypedProvider<Context> {
    public final XimaModule module;

    public XimaModule_ProvideContextFactory(XimaModule module) {
        this.module = module;
    }

    public static XimaModule_ProvideContextFactory create(XimaModule module) {
        return new XimaModule_ProvideContextFactory(module);
    }

    public static Context provideContext(XimaModule instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(XimaModule instance) {
        Context result = instance.provideContext();
        // Every value, null included, goes to Preconditions4.requireNonNull with the non-@Nullable
        // @Provides message.
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
