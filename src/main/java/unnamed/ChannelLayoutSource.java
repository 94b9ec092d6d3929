package unnamed;

/**
 * The channel layout source that the application graph declares a provider
 * for (AppComponent2.channelLayoutProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelLayoutSource {
}
