package unnamed;

/**
 * The hot channel local data source that the application graph declares a provider
 * for (AppComponent2.hotChannelLocalDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotChannelLocalDataSource {
}
