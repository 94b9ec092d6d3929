/*
 * Callback that receives each ChangeEvent through its single onChanged method.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(ChangeEvent event);
}
