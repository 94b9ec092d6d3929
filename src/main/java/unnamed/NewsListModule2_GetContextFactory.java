/*
 * Supplies the Context held by a NewsListModule2 through TypedProvider, with each get() passing
 * through static helpers that read it from the module and check it against null.
 */
package unnamed;

import android.content.Context;

public final class NewsListModule2_GetContextFactory implements TypedProvider<Context> {
  public final NewsListModule2 module;

  public NewsListModule2_GetContextFactory(NewsListModule2 module) { this.module = module; }

  @Override
  public Context get() { return provideContext(module); }

  public static NewsListModule2_GetContextFactory create(NewsListModule2 module) {
    return new NewsListModule2_GetContextFactory(module);
  }

  public static Context provideContext(NewsListModule2 instance) {
    return checkedContext(instance);
  }

  public static Context checkedContext(NewsListModule2 instance) {
    // The context is read from the module again on every call and never cached here, so the null
    // check runs each time.
    Context context = instance.getContext();
    Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
