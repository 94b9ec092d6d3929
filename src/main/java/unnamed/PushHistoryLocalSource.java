package unnamed;

/**
 * The push history local source that the application graph declares a provider
 * for (AppComponent2.pushHistoryLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PushHistoryLocalSource {
}
