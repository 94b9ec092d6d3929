package unnamed;

/**
 * The refresh presenter holder that the application graph declares a provider
 * for (AppComponent2.refreshPresenterHolderProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class RefreshPresenterHolder {
}
