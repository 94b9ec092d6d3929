package unnamed;

/**
 * The video list local source that the application graph declares a provider
 * for (AppComponent2.videoListLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoListLocalSource {
}
