/*
 * Removes a named system property and ignores any Throwable that removal raises. The result is the
 * empty string whether or not removal succeeded.
 */
package unnamed;

public final class SystemProperties2 {

    public static String clearSystemProperty(String name) {
        try {
            System.clearProperty(name);
        } catch (Throwable e) {
        }
        return "";
    }
}
