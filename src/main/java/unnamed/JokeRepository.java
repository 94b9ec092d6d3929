package unnamed;

/**
 * The joke repository that the application graph declares a provider
 * for (AppComponent2.jokeRepositoryProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface JokeRepository {
}
