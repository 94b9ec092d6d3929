package unnamed;

/**
 * The feed cache data source that the application graph declares a provider
 * for (AppComponent2.feedCacheDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedCacheDataSource {
}
