package unnamed;

/**
 * The search repository that the application graph declares a provider
 * for (AppComponent2.searchRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface SearchRepository {
}
