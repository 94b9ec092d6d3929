package unnamed;

/**
 * The content source that the application graph declares a provider
 * for (AppComponent2.contentSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ContentSource {
}
