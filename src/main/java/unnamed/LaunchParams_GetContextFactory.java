/*
 * Provides the Context held by a LaunchParams module. get() goes through provideInstance to
 * proxyProvideContext, which reads module.getContext() and passes it to
 * Preconditions4.checkNotNull with a non-@Nullable @Provides message before returning it. create()
 * only wraps the constructor.
 */
package unnamed;

import android.content.Context;

public final class LaunchParams_GetContextFactory implements TypedProvider<Context> {
  public final LaunchParams module;

  public LaunchParams_GetContextFactory(LaunchParams module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static LaunchParams_GetContextFactory create(LaunchParams module) {
    return new LaunchParams_GetContextFactory(module);
  }

  public static Context provideInstance(LaunchParams instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(LaunchParams instance) {
    // The context is read from the module on every get() call and is not cached in this factory.
    Context context = instance.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
