package unnamed;

/**
 * The program list source that the application graph declares a provider
 * for (AppComponent2.programListProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ProgramListSource {
}
