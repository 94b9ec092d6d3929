package unnamed;

/**
 * The channel dependency that the application graph declares a provider
 * for (AppComponent2.channelDataDependency); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ChannelDependency {
}
