package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Holds no state, so one shared INSTANCE serves every caller.
 */
public final class ItemAnimatorProvider9 implements Factory<RecyclerView.ItemAnimator> {
  public static final ItemAnimatorProvider9 INSTANCE = new ItemAnimatorProvider9();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    // Each call builds a new animator, which may be null.
    return provideItemAnimator();
  }

  public static ItemAnimatorProvider9 getInstance() {
    return INSTANCE;
  }

  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    return createItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator createItemAnimator() {
    return RecyclerViewFactory.createItemAnimator();
  }
}
