package unnamed;

/**
 * The page local source that the application graph declares a provider
 * for (AppComponent2.pageLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PageLocalSource {
}
