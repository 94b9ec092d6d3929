package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Stateless singleton. get() asks RecyclerViewHelper through two static hops on every call, and
 * the result may be null.
 */
public final class DefaultItemAnimatorProvider implements TypedProvider<RecyclerView.ItemAnimator> {

  /**
   * Singleton instance of this {@link TypedProvider}.
   */
  public static final DefaultItemAnimatorProvider INSTANCE = new DefaultItemAnimatorProvider();

  /**
   * Gets the {@link DefaultItemAnimatorProvider} instance.
   *
   * @return the {@link DefaultItemAnimatorProvider} instance.
   */
  public static DefaultItemAnimatorProvider getInstance() {
    return INSTANCE;
  }

  /**
   * Provides the item animator used by a recycler view.
   *
   * @return the item animator used by a recycler view.
   */
  @Nullable
  public static RecyclerView.ItemAnimator provideItemAnimator() {
    // Delegates through proxyProvideItemAnimator, which calls
    // RecyclerViewHelper.createItemAnimator().
    return proxyProvideItemAnimator();
  }

  @Nullable
  public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
    return RecyclerViewHelper.createItemAnimator();
  }

  @Nullable
  @Override
  public RecyclerView.ItemAnimator get() {
    return DefaultItemAnimatorProvider.provideItemAnimator();
  }
}
