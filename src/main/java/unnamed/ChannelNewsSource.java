package unnamed;

/**
 * The channel news source that the application graph declares a provider
 * for (AppComponent2.channelNewsSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelNewsSource {
}
