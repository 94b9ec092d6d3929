package unnamed;

/**
 * The normal channel runner that the application graph declares a provider
 * for (AppComponent2.normalChannelRunnerProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class NormalChannelRunner {
}
