package unnamed;

import dagger.internal.Preconditions;

/**
 * Stands for dagger.internal.Preconditions under its shrunk name: the null checks that the
 * generated components and @Provides factories make.
 */
public final class vt6 {
    private vt6() {
    }

    /** Preconditions.checkNotNull(reference). */
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Preconditions.checkNotNull(reference, message). */
    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
