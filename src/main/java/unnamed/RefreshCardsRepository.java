package unnamed;

/**
 * The refresh cards repository that the application graph declares a provider
 * for (AppComponent2.refreshCardsRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface RefreshCardsRepository {
}
