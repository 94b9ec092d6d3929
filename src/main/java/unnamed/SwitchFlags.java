/*
 * Two global boolean switches that stay false until some code sets them.
 */
package unnamed;

public class SwitchFlags {
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
}
