/*
 * Provider of the Context held by a ContextHolder2 module. get() delegates to the static
 * provideInstance(), which reads getContext() and passes the result through a not-null check
 * before returning it.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder2_GetContextFactory implements TypedProvider<Context> {
  public final ContextHolder2 moduleProvider;

  public ContextHolder2_GetContextFactory(ContextHolder2 moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Context get() {
   return provideInstance(moduleProvider);
  }

  public static Context provideInstance(ContextHolder2 moduleProvider) {
    return provideNonNullContext(moduleProvider);
  }

  public static ContextHolder2_GetContextFactory create(ContextHolder2 moduleProvider) {
    return new ContextHolder2_GetContextFactory(moduleProvider);
  }

  public static Context provideNonNullContext(ContextHolder2 moduleProvider) {
    Context provided = moduleProvider.getContext();
    // The check message states that a non-@Nullable provides method cannot return null.
    Preconditions4.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
