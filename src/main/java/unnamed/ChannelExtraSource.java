package unnamed;

/**
 * The channel extra source that the application graph declares a provider
 * for (AppComponent2.channelExtraProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelExtraSource {
}
