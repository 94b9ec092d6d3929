/*
 * Supplies a RecyclerView item decoration built from a Context. Each get() takes the Context from
 * the injected provider and passes it to GridRecyclerConfig.createSpacingDecoration. It fails with
 * the shown message if that returns null. Nothing is cached here, so every get() runs the whole
 * chain again.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import javax.inject.Provider;

public final class ItemDecorationFactory implements TypedProvider<RecyclerView.ItemDecoration> {
  public final Provider<Context> contextProvider;

  public ItemDecorationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ItemDecorationFactory create(Provider<Context> contextProvider) {
    return new ItemDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideDecoration(Provider<Context> context) {
    RecyclerView.ItemDecoration proxy = provideFromContext(context.get());
    return proxy;
  }

  public static RecyclerView.ItemDecoration provideFromContext(Context context) {
    RecyclerView.ItemDecoration decoration = GridRecyclerConfig.createSpacingDecoration(context);
    Preconditions4.requireNonNull(decoration, "Cannot return null from a non-@Nullable @Provides method");
    return decoration;
  }

  @Override public RecyclerView.ItemDecoration get() {
    return provideDecoration(contextProvider);
  }
}
