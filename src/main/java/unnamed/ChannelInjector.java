package unnamed;

/**
 * The channel injector that the application graph declares a provider
 * for (AppComponent2.channelInjectorProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelInjector {
}
