/*
 * A single process-wide boolean switch, false until some code sets it.
 */
package unnamed;

public class GlobalFlags2 {

    public static boolean enabled;
}
