/*
 * Provider that supplies the Context held by an AdModule. get() delegates to static helpers, so
 * callers can obtain the Context with or without a factory instance.
 */
package unnamed;

import android.content.Context;

public final class ModuleContextFactory implements TypedProvider<Context> {

    public final AdModule module;

    public ModuleContextFactory(AdModule module) {
        this.module = module;
    }

    public static ModuleContextFactory create(AdModule module) {
        return new ModuleContextFactory(module);
    }

    public static Context provideInstance(AdModule instance) {
        return provideContext(instance);
    }

    public static Context provideContext(AdModule instance) {
		Context context = instance.getContext();
		Preconditions4.requireNonNull(
				context,
				"Cannot return null from a non-@Nullable @Provides method");
		return context;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }
}
