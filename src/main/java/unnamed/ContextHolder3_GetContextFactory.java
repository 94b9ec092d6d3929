/*
 * Supplies a Context taken from a ContextHolder3 module: get() and the static provideInstance both
 * route to provideContext, which passes the module's getContext() result through
 * Preconditions4.checkNotNull with a message forbidding a null return; create binds a new factory
 * to one module.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder3_GetContextFactory implements TypedProvider<Context> {
  public final ContextHolder3 module;

  public ContextHolder3_GetContextFactory(ContextHolder3 module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static ContextHolder3_GetContextFactory create(ContextHolder3 module) {
    return new ContextHolder3_GetContextFactory(module);
  }

  public static Context provideInstance(ContextHolder3 module) {
    return provideContext(module);
  }

  public static Context provideContext(ContextHolder3 instance) {
    return Preconditions4.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
