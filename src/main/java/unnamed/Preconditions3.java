/*
 * Throws IllegalArgumentException when the condition is false; the message is formatted from args
 * only on failure.
 */
package unnamed;

public class Preconditions3 {
    public static void checkArgument(boolean isValid, String message, Object... args) {
        if (!isValid) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }
}
