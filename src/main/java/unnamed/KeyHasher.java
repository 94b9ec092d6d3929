package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

/**
 * Stands for Glide's SafeKeyGenerator under the name FileCacheUtils uses: turns a cache key into
 * the file name Glide's disk cache stores it under (the SHA-256 of the key's disk-cache bytes as
 * hex), so the app finds the image files Glide wrote.
 */
public class KeyHasher {

    private final SafeKeyGenerator generator = new SafeKeyGenerator();

    public String hash(Key key) {
        return generator.getSafeKey(key);
    }
}
