package unnamed;

/**
 * The account store that the application graph declares a provider
 * for (AppComponent2.accountStoreProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AccountStore {
}
