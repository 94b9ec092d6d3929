package unnamed;

import android.content.Context;

/**
 * Asks the module for its context on every get(); nothing is cached.
 */
public final class ContextProviderFactory4 implements TypedProvider<Context> {
  public final ArgSource module;

  public ContextProviderFactory4(ArgSource module) {
    this.module = module;
  }

  public static ContextProviderFactory4 create(ArgSource module) {
    return new ContextProviderFactory4(module);
  }

  public static Context provideContext(ArgSource instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(ArgSource instance) {
    // Throws if the module's context() returns null, instead of handing null to dependents.
    return Preconditions4.requireNonNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Context get() {
    return provideContext(module);
  }
}
