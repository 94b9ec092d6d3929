package unnamed;

/**
 * The channel transform source that the application graph declares a provider
 * for (AppComponent2.channelTransformProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelTransformSource {
}
