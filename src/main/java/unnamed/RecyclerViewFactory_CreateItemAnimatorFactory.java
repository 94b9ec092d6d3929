/*
 * Singleton Dagger factory whose get call goes through two static methods to
 * RecyclerViewFactory.createItemAnimator; the result is marked @Nullable, so it may return null.
 */
package unnamed;

import dagger.internal.Factory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewFactory_CreateItemAnimatorFactory implements Factory<RecyclerView.ItemAnimator> {
  /**
   * Shared by getInstance; the factory holds no state, so one instance can serve every injection.
   */
  public static final RecyclerViewFactory_CreateItemAnimatorFactory INSTANCE = new RecyclerViewFactory_CreateItemAnimatorFactory();

  @Override
  @Nullable
  public RecyclerView.ItemAnimator get() {
    return provideItemAnimator();
  }

  public static RecyclerViewFactory_CreateItemAnimatorFactory getInstance() {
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
