package unnamed;

/**
 * The related news repository that the application graph declares a provider
 * for (AppComponent2.relatedNewsRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RelatedNewsRepository {
}
