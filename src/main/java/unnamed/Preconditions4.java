package unnamed;

/**
 * Returns the argument itself so checks can be used inline. A null argument throws
 * NullPointerException, with the message when one is given.
 */
public final class Preconditions4 {

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    /** The names the dagger factories use for requireNonNull. */
    public static <T> T checkNotNull(T obj) {
        return requireNonNull(obj);
    }

    public static <T> T checkNotNull(T obj, String message) {
        return requireNonNull(obj, message);
    }
}
