/*
 * Singleton provider in which get calls provideItemAnimator, which calls proxyProvideItemAnimator,
 * which calls RecyclerViewUtils.createItemAnimator. Every call therefore returns whatever that
 * method builds, and the result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemAnimatorProvider8 implements TypedProvider<RecyclerView.ItemAnimator> {
  /**
   * Stateless shared instance handed out by getInstance.
   */
  private static final ItemAnimatorProvider8 INSTANCE = new ItemAnimatorProvider8();

  public static ItemAnimatorProvider8 getInstance() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return RecyclerViewUtils.createItemAnimator();
  }

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideItemAnimator();
  }
}
