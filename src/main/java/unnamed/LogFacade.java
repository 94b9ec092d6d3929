/*
 * Forwards each log string unchanged to LogHelper.log.
 */
package unnamed;

@Deprecated
public final class LogFacade {
    public static void log(String s) {
        LogHelper.log(s);
    }
}
