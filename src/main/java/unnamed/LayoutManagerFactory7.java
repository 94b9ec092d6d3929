package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

/**
 * Provider that builds a new layout manager on every get(), using the Context from
 * contextProvider.
 */
public final class LayoutManagerFactory7 implements TypedProvider<RecyclerView.LayoutManager> {
  public final Provider<Context> contextProvider;

  public LayoutManagerFactory7(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LayoutManagerFactory7 create(Provider<Context> contextProvider) {
    return new LayoutManagerFactory7(contextProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(Provider<Context> contextProvider) {
    return createLayoutManager(contextProvider.get());
  }

  public static RecyclerView.LayoutManager createLayoutManager(Context context) {
    // A null layout manager fails here with this message instead of further on.
    return Preconditions4.requireNonNull(RecyclerViewDefaults2.createLayoutManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideLayoutManager(contextProvider);
  }
}
