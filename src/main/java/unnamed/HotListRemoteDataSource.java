package unnamed;

/**
 * The hot list remote data source that the application graph declares a provider
 * for (AppComponent2.hotListRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotListRemoteDataSource {
}
