/*
 * Callback interface that receives three int values in a single call.
 */
package unnamed;

public interface ThreeIntListener {
    void onValuesChanged(int x, int y, int z);
}
