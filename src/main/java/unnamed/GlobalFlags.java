/*
 * Process-wide switches for verbose and debug output, readable and writable by any code.
 */
package unnamed;

public final class GlobalFlags {
    public static boolean verboseEnabled = true;
    public static boolean debugEnabled = false;
}
