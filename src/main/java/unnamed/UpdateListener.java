/*
 * One-method callback that receives an XimaCategoryAllFragment on update.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(XimaCategoryAllFragment fragment);
}
