package unnamed;

/**
 * The video list repository that the application graph declares a provider
 * for (AppComponent2.videoListRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoListRepository {
}
