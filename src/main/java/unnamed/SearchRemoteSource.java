package unnamed;

/**
 * The search remote source that the application graph declares a provider
 * for (AppComponent2.searchRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface SearchRemoteSource {
}
