/*
 * Single-method callback that receives a PushNewsListFragment through onResult.
 */
package unnamed;

public interface OnResultListener {
    public void onResult(PushNewsListFragment fragment);
}
