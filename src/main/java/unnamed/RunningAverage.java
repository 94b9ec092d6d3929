package unnamed;

/**
 * <p>Keeps a running sum and a count of all data points seen.</p>
 */
public class RunningAverage {

    public int count;
    public float sum;

    /**
     * Add a new datum
     * @param datum value to add
     */
    public void add(float datum) {
        sum += datum;
        count++;
        if (count == Integer.MAX_VALUE) {
            // Correct both fields for an overflow of count by factoring each by 2
            sum /= 2.0f;
            count /= 2;
        }
    }

}
