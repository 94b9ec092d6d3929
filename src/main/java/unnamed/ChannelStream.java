package unnamed;

/**
 * The channel stream that the application graph declares a provider
 * for (AppComponent2.channelStreamProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelStream {
}
