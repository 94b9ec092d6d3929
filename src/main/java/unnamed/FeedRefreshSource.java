package unnamed;

/**
 * The feed refresh source that the application graph declares a provider
 * for (AppComponent2.feedRefreshProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface FeedRefreshSource {
}
