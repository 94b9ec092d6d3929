package unnamed;

/**
 * The channel read state data source that the application graph declares a provider
 * for (AppComponent2.channelReadStateDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelReadStateDataSource {
}
