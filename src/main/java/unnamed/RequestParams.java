package unnamed;

/**
 * The request params that the application graph declares a provider
 * for (AppComponent2.requestParamsProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class RequestParams {
}
