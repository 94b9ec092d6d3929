package unnamed;

import android.support.annotation.NonNull;

/**
 * A factory that creates loaders and is notified when it is torn down.
 *
 * @param <T> The model type.
 * @param <Y> The resource type.
 */
public interface PresenterFactory16<T, Y> {
  /**
   * Called when this factory is torn down.
   */
  void teardown();

  /**
   * Creates a loader for the given registry.
   *
   * @param requestCreator The registry the loader is created from.
   * @return The new loader.
   */
  @NonNull
  ModelLoader2<T, Y> create(@NonNull LoaderRegistry requestCreator);
}
