/*
 * Null checks that return their argument so a call can wrap an expression; a null throws
 * NullPointerException, carrying the given message in the two-argument forms.
 */
package unnamed;

public final class Preconditions4 {

    public static <T> T requireNonNull(T reference) {
        if (reference == null)
            throw new NullPointerException();
        return reference;
    }

    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null)
            throw new NullPointerException(message);
        return reference;
    }

    /** The names the dagger factories use for requireNonNull. */
    public static <T> T checkNotNull(T reference) {
        return requireNonNull(reference);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return requireNonNull(reference, message);
    }
}
