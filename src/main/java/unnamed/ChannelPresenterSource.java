package unnamed;

/**
 * The channel presenter source that the application graph declares a provider
 * for (AppComponent2.channelPresenterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelPresenterSource {
}
