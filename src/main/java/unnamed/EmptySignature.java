/*
 * A stateless cache key that adds no bytes to a disk cache digest. One shared INSTANCE serves
 * every caller through getInstance.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
