package unnamed;

/**
 * The card cache source that the application graph declares a provider
 * for (AppComponent2.cardCacheSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardCacheSource {
}
