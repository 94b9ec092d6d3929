/*
 * Supplies a Context from a ContextHolder6 module. Each get() call goes through provideContext and
 * proxyProvideContext, which read module.getContext() anew. A null result is rejected by
 * Preconditions4.checkNotNull rather than returned.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder6_GetContextFactory implements TypedProvider<Context> {
	public final ContextHolder6 module;

	public ContextHolder6_GetContextFactory(ContextHolder6 module) {
		this.module = module;
	}

	public static ContextHolder6_GetContextFactory create(ContextHolder6 module) {
		return new ContextHolder6_GetContextFactory(module);
	}

	public static Context provideContext(ContextHolder6 instance) {
		return proxyProvideContext(instance);
	}

	/**
	 * A null context from the module fails here, so get() never hands out null as long as
	 * checkNotNull throws on null.
	 */
	public static Context proxyProvideContext(ContextHolder6 instance) {
		Context context = instance.getContext();
		Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
		return context;
	}

	@Override
	public Context get() {
		return provideContext(module);
	}
}
