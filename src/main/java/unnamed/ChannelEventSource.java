package unnamed;

/**
 * The channel event source that the application graph declares a provider
 * for (AppComponent2.channelEventProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelEventSource {
}
