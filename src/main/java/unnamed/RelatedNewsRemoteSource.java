package unnamed;

/**
 * The related news remote source that the application graph declares a provider
 * for (AppComponent2.relatedNewsRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RelatedNewsRemoteSource {
}
