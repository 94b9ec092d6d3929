/*
 * Provider that asks a GridLayoutFactory for a RecyclerView item decoration on each get and fails
 * through NullChecks when the factory returns null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class GridItemDecorationFactory implements TypedProvider<RecyclerView.ItemDecoration> {
  private final NewsModule.GridLayoutFactory module;

  public GridItemDecorationFactory(NewsModule.GridLayoutFactory module) {
    this.module = module;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideDecoration(module);
  }

  public static GridItemDecorationFactory create(NewsModule.GridLayoutFactory module) {
    return new GridItemDecorationFactory(module);
  }

  public static RecyclerView.ItemDecoration provideDecoration(NewsModule.GridLayoutFactory instance) {
    return provideNonNullDecoration(instance);
  }

  /**
   * The static methods let callers get the decoration without building a provider; the module's
   * result always passes the non-null check before it is returned.
   */
  public static RecyclerView.ItemDecoration provideNonNullDecoration(NewsModule.GridLayoutFactory instance) {
    RecyclerView.ItemDecoration decoration = instance.createGridDecoration();
    NullChecks.checkNotNull(decoration, "Cannot return null from a non-@Nullable @Provides method");
    return (RecyclerView.ItemDecoration) decoration;
  }
}
