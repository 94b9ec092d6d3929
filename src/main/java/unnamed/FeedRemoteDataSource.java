package unnamed;

/**
 * The feed remote data source that the application graph declares a provider
 * for (AppComponent2.feedRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedRemoteDataSource {
}
