package unnamed;

/**
 * The ad config store that the application graph declares a provider
 * for (AppComponent2.adConfigStoreProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AdConfigStore {
}
