package unnamed;

/**
 * The channel refresh source that the application graph declares a provider
 * for (AppComponent2.channelRefreshSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelRefreshSource {
}
