/*
 * Provides the Context held by a RefreshModule. get() goes through provideInstance to
 * proxyProvideContext, which reads module.getContext() and passes it to
 * Preconditions4.checkNotNull with a non-@Nullable @Provides message before returning it. create()
 * only wraps the constructor.
 */
package unnamed;

import android.content.Context;

public final class RefreshModule_GetContextFactory implements TypedProvider<Context> {
  public final RefreshModule module;

  public RefreshModule_GetContextFactory(RefreshModule module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static RefreshModule_GetContextFactory create(RefreshModule module) {
    return new RefreshModule_GetContextFactory(module);
  }

  public static Context provideInstance(RefreshModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(RefreshModule instance) {
    // The context is read from the module on every get() call and is not cached in this factory.
    Context context = instance.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
