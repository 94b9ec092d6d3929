/*
 * Supplies an Android Context by asking a ChannelContext module for it: get() forwards to
 * proxyProvideContext, which calls provideNonNullContext, which reads module.getContext() and
 * checks it with Preconditions4.requireNonNull before returning it.
 */
package unnamed;

import android.content.Context;

public final class ChannelContext_GetContextFactory implements TypedProvider<Context> {
  /**
   * Module the context is read from on every get(); the factory caches nothing.
   */
  public final ChannelContext module;

  public ChannelContext_GetContextFactory(ChannelContext module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ChannelContext_GetContextFactory create(ChannelContext module) {
    return new ChannelContext_GetContextFactory(module);
  }

  public static Context proxyProvideContext(ChannelContext instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(ChannelContext instance) {
    Context context = instance.getContext();
    Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
