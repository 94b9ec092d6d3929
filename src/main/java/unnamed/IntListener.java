package unnamed;

/**
 * Any int observer
 */
public interface IntListener {
    /**
     * Receives only the new value. The previous value is not passed.
     */
    void onValueChanged(int newValue);
}
