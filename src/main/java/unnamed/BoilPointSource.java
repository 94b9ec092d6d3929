package unnamed;

/**
 * The boil point source that the application graph declares a provider
 * for (AppComponent2.boilPointProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface BoilPointSource {
}
