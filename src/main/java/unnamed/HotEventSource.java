package unnamed;

/**
 * The hot event source that the application graph declares a provider
 * for (AppComponent2.hotEventProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface HotEventSource {
}
