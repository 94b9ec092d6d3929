/*
 * Cache key that wraps one object. Equality and hash code come from the object, while the
 * disk-cache digest is fed from the object's `toString` bytes in the interface's charset.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        Preconditions2.checkNotNull(object);
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two objects that are equal but print differently produce different disk keys. The
        // wrapped object's `toString` must therefore be stable and tell keys apart.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
