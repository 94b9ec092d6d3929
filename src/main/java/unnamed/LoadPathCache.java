/*
 * Maps a triple of data, resource and transcode classes to a LoadPath. get builds its lookup key
 * in a reused MultiClassKey and returns null on a miss. put stores a fresh key and records a null
 * path as EMPTY_PATH. Callers use isEmptyPath to tell a cached "no path" apart from a key that was
 * never stored. Map access is guarded by locking on the map itself.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches calculated paths in a threadsafe way.
 */
public class LoadPathCache {
  /**
   * Sentinel with Object classes and an empty decoder list, stored for triples that are known to
   * have no path.
   */
  public static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class,
      Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class,
          Collections.emptyList(),
          new IdentityTransformation<>(), null)), null);

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  /**
   * Holds at most one spare key. getAndSet(null) hands it to a single caller, and a concurrent
   * caller that finds the slot empty allocates its own key.
   */
  public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

  public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.setKeyTypesWithExtra(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass,
      Class<TResource> resourceClass,
      Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key goes back into the slot only after the lookup, since it is never stored in the map.
    reusableKey.set(key);
    return result;
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
           @Nullable LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      // A new key is stored because the reusable one is refilled on later gets and would change
      // this entry's key.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path != null
          ? path : EMPTY_PATH);
    }
  }
}
