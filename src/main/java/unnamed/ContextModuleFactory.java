/*
 * Provider that yields the Context held by a ChannelModule3. get goes through proxyProvideContext
 * to provideContext, which reads module.getContext and passes it to Preconditions4.checkNotNull
 * with a non-null message before returning it. create is a static shortcut for the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextModuleFactory implements TypedProvider<Context> {
  public final ChannelModule3 module;

  public ContextModuleFactory(ChannelModule3 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextModuleFactory create(ChannelModule3 module) {
    return new ContextModuleFactory(module);
  }

  public static Context proxyProvideContext(ChannelModule3 module) {
    return provideContext(module);
  }

  public static Context provideContext(ChannelModule3 module) {
    Context context = module.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
