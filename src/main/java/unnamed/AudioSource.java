package unnamed;

/**
 * The audio source that the application graph declares a provider
 * for (AppComponent2.audioProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AudioSource {
}
