/*
 * Provider that yields the Context held by an ArgSource module. get, provideContext and
 * provideNonNullContext all end in instance.context(), which must not be null or Preconditions4
 * fails with the given message.
 */
package unnamed;

import android.content.Context;

public final class ArgSource_ContextFactory implements TypedProvider<Context> {
  public final ArgSource module;

  public ArgSource_ContextFactory(ArgSource module) {
    this.module = module;
  }

  public static ArgSource_ContextFactory create(ArgSource module) {
    return new ArgSource_ContextFactory(module);
  }

  public static Context provideContext(ArgSource instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(ArgSource instance) {
    return Preconditions4.requireNonNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Context get() {
    return provideContext(module);
  }
}
