package unnamed;

/**
 * Hears one result of type T (a chosen feedback item, a loaded holder ...).
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
