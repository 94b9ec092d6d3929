package unnamed;

/**
 * The channel image source that the application graph declares a provider
 * for (AppComponent2.channelImageSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelImageSource {
}
