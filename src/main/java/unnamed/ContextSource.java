package unnamed;

/**
 * The context source that the application graph declares a provider
 * for (AppComponent2.contextProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ContextSource {
}
