package unnamed;

/**
 * The news list data source that the application graph declares a provider
 * for (AppComponent2.newsListDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface NewsListDataSource {
}
