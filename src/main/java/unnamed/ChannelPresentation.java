package unnamed;

/**
 * The channel presentation that the application graph declares a provider
 * for (AppComponent2.channelPresentationProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelPresentation {
}
