package unnamed;

/**
 * The channel card converter that the application graph declares a provider
 * for (AppComponent2.channelCardConverterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class ChannelCardConverter {
}
