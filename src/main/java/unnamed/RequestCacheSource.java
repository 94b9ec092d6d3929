package unnamed;

/**
 * The request cache source that the application graph declares a provider
 * for (AppComponent2.requestCacheSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RequestCacheSource {
}
