/*
 * Provider that yields the layout manager from RecyclerViewDefaults2.createLayoutManager, fetching
 * the Context from its own provider on every get.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class RecyclerViewDefaults2_CreateLayoutManagerFactory implements TypedProvider<RecyclerView.LayoutManager> {
  public final Provider<Context> contextProvider;

  public RecyclerViewDefaults2_CreateLayoutManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RecyclerViewDefaults2_CreateLayoutManagerFactory create(Provider<Context> contextProvider) {
    return new RecyclerViewDefaults2_CreateLayoutManagerFactory(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(Provider<Context> contextProvider) {
    return createLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager createLayoutManager(Context context) {
    // A null result throws with this message instead of reaching the caller.
    return Preconditions4.requireNonNull(RecyclerViewDefaults2.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each call asks the context provider and the factory method again; nothing is cached here.
    return provideLayoutManager(contextProvider);
  }
}
