/*
 * Dagger factory that supplies the Context held by a PresenterModule: get() passes through
 * provideContext to provideNonNullContext, which reads the module's context and fails with a
 * NullPointerException instead of returning null.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_GetContextFactory implements Factory<Context> {
  public final PresenterModule module;

  public PresenterModule_GetContextFactory(PresenterModule module) {
    this.module = module;
  }

  public static PresenterModule_GetContextFactory create(PresenterModule module) {
    return new PresenterModule_GetContextFactory(module);
  }

  /**
   * Static entry point, so generated code can obtain the context from a module without building
   * this factory.
   */
  public static Context provideContext(PresenterModule instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(PresenterModule instance) {
    Context context = instance.getContext();
    // The context is checked through Preconditions.checkNotNull with this message and then returned unchanged.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
