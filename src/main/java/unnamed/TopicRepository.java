package unnamed;

/**
 * The topic repository that the application graph declares a provider
 * for (AppComponent2.topicRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface TopicRepository {
}
