package unnamed;

import android.support.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Key for cached data; equal keys refer to the same data.
 */
public interface CacheKey {
    /**
     * Shared UTF-8 charset; interface fields are implicitly public static final.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    // Adds this key's data to the disk cache digest.
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    // Ensure equals and hashCode are overridden correctly.
    boolean equals(Object o);

    /**
     * Must agree with equals, because keys index HashMap lookups.
     */
    @Override
    int hashCode();
}
