package unnamed;

/**
 * The channel config store that the application graph declares a provider
 * for (AppComponent2.channelConfigStoreProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelConfigStore {
}
