package unnamed;

/**
 * The ad source that the application graph declares a provider
 * for (AppComponent2.adProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AdSource {
}
