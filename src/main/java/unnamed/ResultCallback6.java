package unnamed;

/**
 * Receives the RouteRequest on success, or the Throwable on failure.
 */
public interface ResultCallback6 {
    void onResult(RouteRequest request);

    void onError(Throwable throwable);
}
