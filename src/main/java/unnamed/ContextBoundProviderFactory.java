/*
 * Injection factory that supplies an Action2 by taking a Context from its provider and passing it
 * to NewsModule.provideContextHelper. A null result from the module fails the non-null
 * precondition instead of being returned.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundProviderFactory implements TypedProvider<Action2> {
  public final NewsModule module;

  public final Provider<Context> contextProvider;

  public ContextBoundProviderFactory(NewsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Action2 get() {
    return provide(module, contextProvider);
  }

  public static ContextBoundProviderFactory create(NewsModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundProviderFactory(module, contextProvider);
  }

  public static Action2 provide(NewsModule module, Provider<Context> contextProvider) {
    // The Context is fetched anew on each call and nothing is cached here.
    return provideWithContext(module, contextProvider.get());
  }

  public static Action2 provideWithContext(NewsModule module, Context context) {
    Action2 result = module.provideContextHelper(context);
    Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
