package unnamed;

/**
 * The normal channel data source that the application graph declares a provider
 * for (AppComponent2.normalChannelDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface NormalChannelDataSource {
}
