package unnamed;

/**
 * The reading history local source that the application graph declares a provider
 * for (AppComponent2.readingHistoryLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ReadingHistoryLocalSource {
}
