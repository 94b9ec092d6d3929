package unnamed;

/**
 * Result callback.
 */
public interface ResultCallback20<T> {
    /**
     * On result callback.
     *
     * @param data the data.
     */
    void onData(T data);

    /**
     * Load complete callback.
     */
    void onComplete();
}
