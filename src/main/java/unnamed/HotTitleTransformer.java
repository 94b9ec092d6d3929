package unnamed;

/**
 * The hot title transformer that the application graph declares a provider
 * for (AppComponent2.hotTitleTransformerProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class HotTitleTransformer {
}
