/*
 * Option map used for equality, hashing and disk cache keys. Values are stored in a CachedArrayMap
 * keyed by Option. Two Options are equal when their maps are equal. updateDiskCacheKey passes
 * every entry to its own option.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> values = new CachedArrayMap<>();

    public void putAll(@NonNull Options other) {
        // Copies every entry of other, replacing this map's value for any option both maps
        // contain.
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options)o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries are visited in the map's index order, and each passes its value and the digest
        // to its own option.
        for(int i = 0; i < this.values.size(); ++i) {
            updateDigest(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }

    }

    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        this.values.put(option, value);
        return this;
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // An option that was never set falls back to whatever option.a() returns.
        return (T) (this.values.containsKey(option) ? this.values.get(option) : option.a());
    }

    public static <T> void updateDigest(@NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        option.a((T) value, messageDigest);
    }
}
