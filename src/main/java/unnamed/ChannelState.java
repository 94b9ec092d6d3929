package unnamed;

/**
 * The channel state that the application graph declares a provider
 * for (AppComponent2.channelStateProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelState {
}
