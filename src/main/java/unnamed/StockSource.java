package unnamed;

/**
 * The stock source that the application graph declares a provider
 * for (AppComponent2.stockSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface StockSource {
}
