package unnamed;

/**
 * The channel adapter source that the application graph declares a provider
 * for (AppComponent2.channelAdapterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelAdapterSource {
}
