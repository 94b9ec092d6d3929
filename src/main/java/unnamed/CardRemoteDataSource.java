package unnamed;

/**
 * The card remote data source that the application graph declares a provider
 * for (AppComponent2.cardRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardRemoteDataSource {
}
