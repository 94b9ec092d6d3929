package unnamed;

/**
 * The audio list remote source that the application graph declares a provider
 * for (AppComponent2.audioListRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AudioListRemoteSource {
}
