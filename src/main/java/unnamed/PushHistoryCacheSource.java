package unnamed;

/**
 * The push history cache source that the application graph declares a provider
 * for (AppComponent2.pushHistoryCacheSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PushHistoryCacheSource {
}
