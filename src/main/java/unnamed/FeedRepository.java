package unnamed;

/**
 * The feed repository that the application graph declares a provider
 * for (AppComponent2.feedRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedRepository {
}
