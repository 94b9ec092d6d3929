/*
 * Sleeps the current thread for the given milliseconds, swallowing any Throwable, so an interrupt
 * ends the sleep early without reaching the caller.
 */
package unnamed;

public class ThreadUtil2 {

    public static void sleep(long time) {
        try {
            Thread.currentThread().sleep(time);
        } catch (Throwable e) {

        }
    }
}
