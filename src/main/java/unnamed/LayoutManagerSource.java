package unnamed;

/**
 * The layout manager source that the application graph declares a provider
 * for (AppComponent2.layoutManagerProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface LayoutManagerSource {
}
