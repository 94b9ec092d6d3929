package unnamed;

/**
 * Hears that a search result list could not be loaded, so the screen can show its error state.
 */
public interface SearchErrorListener {

    void onSearchError();
}
