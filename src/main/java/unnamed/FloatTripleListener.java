/*
 * Callback that receives three float values, x, y and z, when they change.
 */
package unnamed;

public interface FloatTripleListener {
    void onValuesChanged(float valueX, float valueY, float valueZ);
}
