package unnamed;

/**
 * The channel config source that the application graph declares a provider
 * for (AppComponent2.channelConfigProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelConfigSource {
}
