package unnamed;

/**
 * The ugc local source that the application graph declares a provider
 * for (AppComponent2.ugcLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface UgcLocalSource {
}
