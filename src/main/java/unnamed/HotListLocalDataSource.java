package unnamed;

/**
 * The hot list local data source that the application graph declares a provider
 * for (AppComponent2.hotListLocalDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotListLocalDataSource {
}
