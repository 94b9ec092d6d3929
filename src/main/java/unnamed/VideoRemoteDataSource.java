package unnamed;

/**
 * The video remote data source that the application graph declares a provider
 * for (AppComponent2.videoRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoRemoteDataSource {
}
