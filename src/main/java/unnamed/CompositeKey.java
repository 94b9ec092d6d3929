/*
 * Combines two CacheKeys into one. Both parts feed the disk cache digest, and equality and hashing
 * require both parts to match.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

public final class CompositeKey implements CacheKey {
    public final CacheKey firstKey;
    public final CacheKey signature;

    public CompositeKey(CacheKey sourceKey, CacheKey signature) {
        this.firstKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Order matters: the first key's bytes go into the digest before the signature's, so
        // swapping them changes the resulting key.
        this.firstKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey cacheKey = (CompositeKey) obj;
        return this.firstKey.equals(cacheKey.firstKey) && this.signature.equals(cacheKey.signature);
    }

    public int hashCode() {
        // Mixes both hashes with the usual 31 multiplier, consistent with equals.
        return (this.firstKey.hashCode() * 31) + this.signature.hashCode();
    }

    public String toString() {
        return "DataCacheKey{sourceKey=" + this.firstKey + ", signature=" + this.signature + '}';
    }
}
