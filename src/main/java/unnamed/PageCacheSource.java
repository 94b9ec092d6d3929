package unnamed;

/**
 * The page cache source that the application graph declares a provider
 * for (AppComponent2.pageCacheSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PageCacheSource {
}
