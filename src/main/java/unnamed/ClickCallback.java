/*
 * Callback with a single no-argument onClick for click events.
 */
package unnamed;

public interface ClickCallback {

    /**
     * 点击事件
     */
    void onClick();
}
