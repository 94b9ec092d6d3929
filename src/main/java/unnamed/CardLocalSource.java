package unnamed;

/**
 * The card local source that the application graph declares a provider
 * for (AppComponent2.cardLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardLocalSource {
}
