package unnamed;

/**
 * The recyleable list data source that the application graph declares a provider
 * for (AppComponent2.listDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RecyleableListDataSource {
}
