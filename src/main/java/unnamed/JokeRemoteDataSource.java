package unnamed;

/**
 * The joke remote data source that the application graph declares a provider
 * for (AppComponent2.jokeRemoteDataSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface JokeRemoteDataSource {
}
