/*
 * Builds a RecyclerView layout manager for Dagger, taking a Context and an AdLoader from their
 * providers and passing them to LayoutManagerModule.provideLayoutManager. get resolves both
 * providers and delegates again on each call. The static methods let generated code create the
 * factory or call the module without holding an instance.
 */
package unnamed;

import dagger.internal.Factory;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public final class LayoutManagerFactory5 implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AdLoader> configProvider;

  public LayoutManagerFactory5(Provider<Context> contextProvider, Provider<AdLoader> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static LayoutManagerFactory5 create(Provider<Context> contextProvider, Provider<AdLoader> configProvider) {
    return new LayoutManagerFactory5(contextProvider, configProvider);
  }

  public static RecyclerView.LayoutManager provideFromProviders(Provider<Context> contextProvider, Provider<AdLoader> configProvider) {
    return provideManager(contextProvider.get(), configProvider.get());
  }

  public static RecyclerView.LayoutManager provideManager(Context context, AdLoader config) {
    RecyclerView.LayoutManager manager = LayoutManagerModule.provideLayoutManager(context, config);
    // The module's result goes through Preconditions2.requireNonNull with a message about null
    // returns from a non-@Nullable provider before it is handed back.
    Preconditions2.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideFromProviders(contextProvider, configProvider);
  }
}
