package unnamed;

/**
 * The channel topic source that the application graph declares a provider
 * for (AppComponent2.channelTopicSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelTopicSource {
}
