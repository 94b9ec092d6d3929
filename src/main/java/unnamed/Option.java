/*
 * Describes a named option with an optional default value and an updater that writes a value into
 * a MessageDigest. The key string c identifies the option: equals and hashCode use only c and
 * ignore the default a and the updater b. The a(...) factories fill in the no-op updater e when
 * none is given, so such options add nothing to the digest.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {

    @NonNull
    public static final b<Object> e = new b<Object>() {
        @Override
        public void a(@NonNull byte[] bytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };

    @NonNull
    public final b<T> b;

    @NonNull
    public final String c;

    @Nullable
    public final T a;

    /**
     * Holds the bytes of key c in CacheKey.CHARSET, filled lazily by b(). It is volatile so other
     * threads see the filled array.
     */
    @Nullable
    public volatile byte[] d;

    @NonNull
    public static <T> Option<T> a(@NonNull String key) {
        return new Option<>(key, null, c());
    }

    public interface b<T> {
        void a(@NonNull byte[] bytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    @NonNull
    public static <T> Option<T> a(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, c());
    }

    @NonNull
    public static <T> Option<T> a(@NonNull String key, @Nullable T defaultValue, @NonNull b<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull b<T> updater) {
        // Rejects an empty key and a null updater up front.
        this.c = Preconditions2.checkNotEmpty(key);
        this.a = defaultValue;
        Preconditions2.checkNotNull(updater);
        this.b = updater;
    }

    @Nullable
    public T a() {
        return this.a;
    }

    public void a(@NonNull T t, @NonNull MessageDigest messageDigest) {
        // Hands the cached key bytes, the value and the digest to the updater.
        this.b.a(b(), t, messageDigest);
    }

    @NonNull
    public final byte[] b() {
        if (this.d == null) {
            this.d = this.c.getBytes(CacheKey.CHARSET);
        }
        return this.d;
    }

    @NonNull
    public static <T> b<T> c() {
        return (b<T>) e;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.c.equals(((Option) obj).c);
        }
        return false;
    }

    public int hashCode() {
        return this.c.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.c + "'}";
    }
}
