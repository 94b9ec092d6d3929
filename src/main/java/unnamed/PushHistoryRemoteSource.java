package unnamed;

/**
 * The push history remote source that the application graph declares a provider
 * for (AppComponent2.pushHistoryRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PushHistoryRemoteSource {
}
