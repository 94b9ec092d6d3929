/*
 * Reports whether a click comes within 500 ms of the previous one, counting rapid clicks too.
 */
package unnamed;

public class ClickThrottle {

    public static long lastClickTime;

    public synchronized static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime <= 500;
        lastClickTime = now;
        return rapid;
    }
}
