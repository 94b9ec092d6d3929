/*
 * Pairs an item position with x and y offsets that start at zero.
 */
package unnamed;

public class OffsetPosition {
    public int position;
    public float offsetX;
    public float offsetY;

    public OffsetPosition(int position) {
        this.position = position;
    }
}
