package unnamed;

/**
 * The related news local source that the application graph declares a provider
 * for (AppComponent2.relatedNewsLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RelatedNewsLocalSource {
}
