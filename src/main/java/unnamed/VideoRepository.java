package unnamed;

/**
 * The video repository that the application graph declares a provider
 * for (AppComponent2.videoRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoRepository {
}
