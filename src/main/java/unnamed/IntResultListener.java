package unnamed;

/**
 * Hears an int result (e.g. the state a book cover's open/close animation ended in).
 */
public interface IntResultListener {
    void onResult(int result);
}
