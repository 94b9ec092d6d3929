package unnamed;

/**
 * The video local data source that the application graph declares a provider
 * for (AppComponent2.videoLocalDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoLocalDataSource {
}
