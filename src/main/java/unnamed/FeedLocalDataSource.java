package unnamed;

/**
 * The feed local data source that the application graph declares a provider
 * for (AppComponent2.feedLocalDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedLocalDataSource {
}
