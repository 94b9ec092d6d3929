package unnamed;

import android.content.Context;

/**
 * Hands out the Context held by the module. It never hands out a null one without going through
 * the check.
 */
public final class ContextFactory2 implements TypedProvider<Context> {
  public final UseCaseModule module;

  public ContextFactory2(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ContextFactory2 create(UseCaseModule module) {
    return new ContextFactory2(module);
  }

  public static Context provideContext(UseCaseModule instance) {
    Context context = instance.getContext();
    // A null Context from the module goes to Preconditions4.checkNotNull instead of being returned
    // unchecked.
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  /**
   * Only delegates to provideContext, which get() reaches through this method.
   */
  public static Context providesContext(UseCaseModule instance) {
    return provideContext(instance);
  }
}
