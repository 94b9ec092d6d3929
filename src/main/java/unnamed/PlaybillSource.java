package unnamed;

/**
 * The playbill source that the application graph declares a provider
 * for (AppComponent2.playbillProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PlaybillSource {
}
