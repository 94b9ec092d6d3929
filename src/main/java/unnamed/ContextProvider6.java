package unnamed;

import android.content.Context;

/**
 * Provides the Context held by the given module, read again on every get call.
 */
public final class ContextProvider6 implements TypedProvider<Context> {
  private final KeywordContext module;

  public ContextProvider6(KeywordContext module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextProvider6 create(KeywordContext module) {
    return new ContextProvider6(module);
  }

  public static Context provideInstance(KeywordContext instance) {
    return provideContext(instance);
  }

  public static Context provideContext(KeywordContext instance) {
    Context context = instance.getContext();
    // The module's context goes through a not-null check before it is returned.
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
