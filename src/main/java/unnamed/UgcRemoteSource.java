package unnamed;

/**
 * The ugc remote source that the application graph declares a provider
 * for (AppComponent2.ugcRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface UgcRemoteSource {
}
