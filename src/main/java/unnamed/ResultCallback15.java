package unnamed;

/**
 * Receives one result whose type must extend LabelHolder.
 */
public interface ResultCallback15<T extends LabelHolder> {
    void onResult(final T originResult);
}
