/*
 * Callback interface that receives a pair of float x and y offsets.
 */
package unnamed;

public interface OffsetListener3 {
    void onOffsetChanged(float xOffset, float yOffset);
}
