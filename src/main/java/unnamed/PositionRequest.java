/*
 * A BaseCardData request that carries only a mutable list position.
 */
package unnamed;

public class PositionRequest  extends BaseCardData {
    public int position;
    public PositionRequest(int position) {
        this.position = position;
    }
}
