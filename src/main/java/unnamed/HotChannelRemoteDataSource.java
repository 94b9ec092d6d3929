package unnamed;

/**
 * The hot channel remote data source that the application graph declares a provider
 * for (AppComponent2.hotChannelRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotChannelRemoteDataSource {
}
