package unnamed;

/**
 * The news list local source that the application graph declares a provider
 * for (AppComponent2.newsListLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface NewsListLocalSource {
}
