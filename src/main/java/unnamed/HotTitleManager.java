package unnamed;

/**
 * The hot title manager that the application graph declares a provider
 * for (AppComponent2.hotTitleManagerProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class HotTitleManager {
}
