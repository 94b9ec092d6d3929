package unnamed;

/**
 * The card settings store that the application graph declares a provider
 * for (AppComponent2.cardSettingsStoreProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardSettingsStore {
}
