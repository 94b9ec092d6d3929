package unnamed;

/**
 * The page remote source that the application graph declares a provider
 * for (AppComponent2.pageRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PageRemoteSource {
}
