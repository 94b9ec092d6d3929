/*
 * Supplies a RecyclerView.ItemDecoration, which may be null: get takes a Context from the injected
 * provider and passes it to ItemDecorationModule.provideItemDecoration. The static create and
 * provideDecoration methods expose the same path without an instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationFactory3 implements TypedProvider<RecyclerView.ItemDecoration> {
  public final Provider<Context> contextProvider;

  public ItemDecorationFactory3(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ItemDecorationFactory3 create(Provider<Context> contextProvider) {
    return new ItemDecorationFactory3(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideDecoration(Provider<Context> contextProvider) {
    // The Context provider is queried on every call rather than once at construction, and nothing
    // is cached here.
    return createDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration createDecoration(Context context) {
    return ItemDecorationModule.provideItemDecoration(context);
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {
    return provideDecoration(contextProvider);
  }
}
