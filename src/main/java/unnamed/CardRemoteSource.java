package unnamed;

/**
 * The card remote source that the application graph declares a provider
 * for (AppComponent2.cardRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardRemoteSource {
}
