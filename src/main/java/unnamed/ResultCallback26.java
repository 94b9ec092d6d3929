package unnamed;

/**
 * Hands a PushHistoryFragment to the implementer through onResult.
 */
public interface ResultCallback26 {
    void onResult(PushHistoryFragment fragment);
}
