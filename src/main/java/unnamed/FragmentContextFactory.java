/*
 * Provides the Context held by a ContextHolder7 module. get() goes through provideInstance to
 * proxyProvideContext, which reads module.getContext() and passes it to
 * Preconditions4.checkNotNull with a non-@Nullable @Provides message before returning it. create()
 * only wraps the constructor.
 */
package unnamed;

import android.content.Context;

public final class FragmentContextFactory implements TypedProvider<Context> {
  public final ContextHolder7 module;

  public FragmentContextFactory(ContextHolder7 module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static FragmentContextFactory create(ContextHolder7 module) {
    return new FragmentContextFactory(module);
  }

  public static Context provideInstance(ContextHolder7 instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(ContextHolder7 instance) {
    // The context is read on every get() call and is not cached in this factory.
    Context context = instance.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
