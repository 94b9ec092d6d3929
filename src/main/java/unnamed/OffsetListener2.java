/*
 * Callback that receives horizontal and vertical offset changes as floats.
 */
package unnamed;

public interface OffsetListener2 {

    void onOffsetChanged(float deltaX, float deltaY);
}
