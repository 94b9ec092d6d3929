package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A cache of resources stored by key.
 */
public interface ResourceCache {

  /**
   * Adds the given {@link ResourceRemovedListener}.
   *
   * @param listener The listener.
   */
  void addListener(@NonNull ResourceRemovedListener listener);

  /**
   * @param key     The key of the value.
   * @return The value for the given key, or null.
   */
  @Nullable Resource<?> get(@NonNull CacheKey key);

  /**
   * Puts the given resource into the cache at the given key.
   *
   * @param key     The key to insert the resource at.
   * @param resource The value to insert.
   * @return      The old value that was stored at the given key.
   */
  @Nullable Resource<?> put(@NonNull CacheKey key, @Nullable Resource<?> resource);

  /**
   * Clear all values from the cache.
   *
   */
  void clearMemory();


  /**
   * Method to respond to memory warnings.
   *
   * @param level  Hint about the amount of memory we are running low on.
   */
  void trimMemory(int level);

  /**
   * A listener that the cache informs when a resource is removed.
   */
  interface ResourceRemovedListener {
    /**
     * Called with the removed resource.
     *
     * @param removed The removed resource.
     */
    void onResourceRemoved(@NonNull Resource<?> removed);
  }
}
