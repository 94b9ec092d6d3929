/*
 * Provider that hands out the Context held by a UseCaseModule. get goes through providesContext to
 * provideContext, which passes a null context to Preconditions4.checkNotNull with the
 * non-@Nullable message, so a module without a context fails at this point rather than later.
 */
package unnamed;

import android.content.Context;

public final class UseCaseModule_GetContextFactory implements TypedProvider<Context> {
  public final UseCaseModule module;

  public UseCaseModule_GetContextFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static UseCaseModule_GetContextFactory create(UseCaseModule module) {
    return new UseCaseModule_GetContextFactory(module);
  }

  public static Context provideContext(UseCaseModule instance) {
    Context context = instance.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Context providesContext(UseCaseModule instance) {
    return provideContext(instance);
  }
}
