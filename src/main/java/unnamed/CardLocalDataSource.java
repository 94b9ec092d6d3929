package unnamed;

/**
 * The card local data source that the application graph declares a provider
 * for (AppComponent2.cardLocalDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface CardLocalDataSource {
}
