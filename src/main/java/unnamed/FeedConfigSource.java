package unnamed;

/**
 * The feed config source that the application graph declares a provider
 * for (AppComponent2.feedConfigProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedConfigSource {
}
