package unnamed;

import android.content.Context;

/**
 * Supplies the module's Context. A null from the module is rejected by the check instead of being
 * returned.
 */
public final class ContextProvider3 implements TypedProvider<Context> {
  public final ContextHolder3 module;

  public ContextProvider3(ContextHolder3 module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideInstance(module);
  }

  public static ContextProvider3 create(ContextHolder3 module) {
    return new ContextProvider3(module);
  }

  public static Context provideInstance(ContextHolder3 module) {
    return provideContext(module);
  }

  public static Context provideContext(ContextHolder3 instance) {
    return Preconditions4.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
