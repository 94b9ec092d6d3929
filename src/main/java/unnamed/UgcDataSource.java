package unnamed;

/**
 * The ugc data source that the application graph declares a provider
 * for (AppComponent2.ugcDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface UgcDataSource {
}
