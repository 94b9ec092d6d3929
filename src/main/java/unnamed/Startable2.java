/*
 * Contract for an object that can be started with a no-argument call.
 */
package unnamed;

public interface Startable2 {
    /**
     * 开始。
     */
    void start();
}
