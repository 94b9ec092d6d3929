package unnamed;

/**
 * The default error handler that the application graph declares a provider
 * for (AppComponent2.errorHandlerProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class DefaultErrorHandler {
}
