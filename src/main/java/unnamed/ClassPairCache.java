package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches lists of classes keyed by a pair of classes.
 */
public class ClassPairCache {
  /**
   * IMPLEMENTATION DETAILS: Uses an {@link AtomicReference} with a null or valued key so that subsequent calls
   * to {@link #getCachedClasses(Class, Class)} don't re-instantiate a new lookup key.
   */
  public final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();
  public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> getCachedClasses(@NonNull Class<?> modelClass, @NonNull Class<?> resourceClass) {
    // getAndSet(null) hands the spare key to one caller only. A concurrent caller sees null and
    // allocates its own key rather than mutating a shared one.
    MultiClassKey key = pendingKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(modelClass, resourceClass);
    } else {
      key.setKeyTypes(modelClass, resourceClass);
    }

    List<Class<?>> classes;
    // ArrayMap is not thread-safe, so every read and write holds the lock on cache.
    synchronized (cache) {
      classes = cache.get(key);
    }
    // The key goes back for reuse only after the lookup ends, because setKeyTypes mutates it. A
    // miss returns null.
    pendingKey.set(key);
    return classes;
  }

  public void putCachedClasses(@NonNull Class<?> modelClass,
      @NonNull Class<?> resourceClass, @NonNull List<Class<?>> transcodeClasses) {
    synchronized (cache) {
      // A fresh key is stored, never the reusable one, so later mutation cannot alter a map entry.
      cache.put(new MultiClassKey(modelClass, resourceClass), transcodeClasses);
    }
  }
}
