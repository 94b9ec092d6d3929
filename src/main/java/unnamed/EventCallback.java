/*
 * Declares three notification callbacks that take no arguments, for a caller to implement.
 */
package unnamed;

/**
 * 三个无参数的事件回调
 */
public interface EventCallback {
    void onFirstEvent();

    void onSecondEvent();

    void onThirdEvent();
}
