package unnamed;

/**
 * The boil point presenter that the application graph declares a provider
 * for (AppComponent2.boilPresenterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class BoilPointPresenter {
}
