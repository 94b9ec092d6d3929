package unnamed;

/**
 * The request local source that the application graph declares a provider
 * for (AppComponent2.requestLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RequestLocalSource {
}
