/*
 * Key whose equality and hash come from its three class fields, so keys built from the same
 * classes find the same map entry. The fields are public and the setters can change them, so
 * altering a key after it is stored in a hash map changes its hash and the entry can no longer be
 * found under it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Map key made of two classes and an optional third one.
 */
public class MultiClassKey {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all fields null; a setter must run before equals or hashCode, which dereference first
     * and second.
     */
    public MultiClassKey() {

    }

    public MultiClassKey(
            @NonNull final Class<?> first, @NonNull final Class<?> second) {
        setKeyTypes(first, second);
    }


    public MultiClassKey(
            @NonNull final Class<?> first,
            @NonNull final Class<?> second,
            @Nullable final Class<?> third) {
        setKeyTypesWithExtra(first, second, third);
    }

    public void setKeyTypes(@NonNull final Class<?> first, @NonNull final Class<?> second) {
        // The two-class form stores null as third, so it equals a three-class key only when that
        // key's third is also null.
        setKeyTypesWithExtra(first, second, null);
    }

    public void setKeyTypesWithExtra(
            @NonNull final Class<?> first,
            @NonNull final Class<?> second,
            @Nullable final Class<?> third) {

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Needs an exact class match, so a subclass instance never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        final MultiClassKey that = (MultiClassKey) o;

        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        // Third may be null on either side; bothNullOrEqual treats two nulls as equal.
        if (!KeyUtils.bothNullOrEqual(third, that.third)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For first and second hashes h1 and h2 and no third, the result is (h1*31 + h2)*31 + 0.
        int result = first.hashCode();
        result = (result * 31) + second.hashCode();
        result = (31 * result) + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
