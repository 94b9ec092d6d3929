package unnamed;

/**
 * The normal channel repository that the application graph declares a provider
 * for (AppComponent2.normalChannelRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface NormalChannelRepository {
}
