package unnamed;

/**
 * The hot channel cache data source that the application graph declares a provider
 * for (AppComponent2.hotChannelCacheDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotChannelCacheDataSource {
}
