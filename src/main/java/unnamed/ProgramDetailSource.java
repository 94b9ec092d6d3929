package unnamed;

/**
 * The program detail source that the application graph declares a provider
 * for (AppComponent2.programDetailProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface ProgramDetailSource {
}
