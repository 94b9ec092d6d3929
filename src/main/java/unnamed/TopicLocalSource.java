package unnamed;

/**
 * The topic local source that the application graph declares a provider
 * for (AppComponent2.topicLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface TopicLocalSource {
}
