package unnamed;

/**
 * The channel local source that the application graph declares a provider
 * for (AppComponent2.channelLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelLocalSource {
}
