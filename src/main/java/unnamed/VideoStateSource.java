package unnamed;

/**
 * The video state source that the application graph declares a provider
 * for (AppComponent2.videoStateProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface VideoStateSource {
}
