package unnamed;

/**
 * The channel list remote source that the application graph declares a provider
 * for (AppComponent2.channelListRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelListRemoteSource {
}
