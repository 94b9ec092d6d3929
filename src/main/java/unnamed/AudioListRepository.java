package unnamed;

/**
 * The audio list repository that the application graph declares a provider
 * for (AppComponent2.audioListRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface AudioListRepository {
}
