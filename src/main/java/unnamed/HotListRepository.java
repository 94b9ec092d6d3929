package unnamed;

/**
 * The hot list repository that the application graph declares a provider
 * for (AppComponent2.hotListRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotListRepository {
}
