/*
 * Mp4Box with a settable Weighted weight that starts at 1.
 */
package unnamed;

public abstract class WeightedModel extends Mp4Box implements Weighted {
    public int weight = 1;

    public WeightedModel(String type) {
        super(type);
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
