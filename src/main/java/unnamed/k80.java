package unnamed;

import com.bumptech.glide.util.Preconditions;

/**
 * Stands for Glide's Preconditions (com.bumptech.glide.util.Preconditions) under its shrunk
 * name: a(x) = checkNotNull(x), a(string) = checkNotEmpty(string).
 */
public final class k80 {
    private k80() {
    }

    /** checkNotNull. */
    public static <T> T a(T arg) {
        return Preconditions.checkNotNull(arg);
    }

    /** checkNotEmpty. */
    public static String a(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}
