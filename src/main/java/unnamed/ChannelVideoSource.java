package unnamed;

/**
 * The channel video source that the application graph declares a provider
 * for (AppComponent2.channelVideoSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelVideoSource {
}
