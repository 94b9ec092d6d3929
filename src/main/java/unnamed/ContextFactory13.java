package unnamed;

import android.content.Context;

/**
 * Provider that asks ContextHolder6 for its context on every get().
 */
public final class ContextFactory13 implements TypedProvider<Context> {
	public final ContextHolder6 module;

	public ContextFactory13(ContextHolder6 module) {
		this.module = module;
	}

	public static ContextFactory13 create(ContextHolder6 module) {
		return new ContextFactory13(module);
	}

	public static Context provideContext(ContextHolder6 instance) {
		return proxyProvideContext(instance);
	}

	public static Context proxyProvideContext(ContextHolder6 instance) {
		Context context = instance.getContext();
		// Throws instead of injecting a null context.
		Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
		return context;
	}

	@Override
	public Context get() {
		return provideContext(module);
	}
}
