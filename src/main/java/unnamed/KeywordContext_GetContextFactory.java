/*
 * Supplies the KeywordContext module's Context as a TypedProvider. get, provideInstance and
 * provideContext all end in the module's getContext, and the result goes through
 * Preconditions4.checkNotNull before it is returned.
 */
package unnamed;

import android.content.Context;

public final class KeywordContext_GetContextFactory implements TypedProvider<Context> {
  private final KeywordContext module;

  public KeywordContext_GetContextFactory(KeywordContext module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static KeywordContext_GetContextFactory create(KeywordContext module) {
    return new KeywordContext_GetContextFactory(module);
  }

  public static Context provideInstance(KeywordContext instance) {
    return provideContext(instance);
  }

  public static Context provideContext(KeywordContext instance) {
    Context context = instance.getContext();
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
