package unnamed;

/**
 * The hot channel repository that the application graph declares a provider
 * for (AppComponent2.hotChannelRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotChannelRepository {
}
