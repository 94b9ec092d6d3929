package unnamed;

/**
 * The reading history remote source that the application graph declares a provider
 * for (AppComponent2.readingHistoryRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ReadingHistoryRemoteSource {
}
