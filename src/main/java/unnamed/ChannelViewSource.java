package unnamed;

/**
 * The channel view source that the application graph declares a provider
 * for (AppComponent2.channelViewProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelViewSource {
}
