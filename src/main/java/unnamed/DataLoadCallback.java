package unnamed;

/**
 * Told when a news list's data source finished loading: what kind of load it was (or how many
 * items came), whether it succeeded, and the extra code (message or type) of the result.
 */
public interface DataLoadCallback {

    void onDataLoaded(int type, boolean success, int extra);
}
