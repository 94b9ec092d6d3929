/*
 * Supplies the Context held by a ContextHolder module. get, provideContext and proxyProvideContext
 * form one chain of delegation to the module's getContext, and the result passes through a
 * Preconditions4 null check carrying the @Provides message before it is returned. create is a
 * static shortcut for the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder_GetContextFactory implements TypedProvider<Context> {
  public final ContextHolder module;

  public ContextHolder_GetContextFactory(ContextHolder module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextHolder_GetContextFactory create(ContextHolder module) {
    return new ContextHolder_GetContextFactory(module);
  }

  public static Context provideContext(ContextHolder instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(ContextHolder instance) {
    Context context = instance.getContext();
    Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
