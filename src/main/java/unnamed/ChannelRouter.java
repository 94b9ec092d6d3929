package unnamed;

/**
 * The channel router that the application graph declares a provider
 * for (AppComponent2.channelRouterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelRouter {
}
