package unnamed;

/**
 * The topic remote source that the application graph declares a provider
 * for (AppComponent2.topicRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface TopicRemoteSource {
}
