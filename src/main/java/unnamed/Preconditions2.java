package unnamed;

import java.util.Collection;

/**
 * Argument checks of the libraries under another name: the null checks hand on to dagger's
 * Preconditions (as generated factories use them), the emptiness checks to Glide's. Each returns
 * its argument, so callers can check and assign in one step.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T requireNonNull(T reference) {
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T requireNonNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static String checkNotEmpty(String string) {
        return com.bumptech.glide.util.Preconditions.checkNotEmpty(string);
    }

    public static <T extends Collection<Y>, Y> T checkNotEmpty(T collection) {
        return com.bumptech.glide.util.Preconditions.checkNotEmpty(collection);
    }
}
