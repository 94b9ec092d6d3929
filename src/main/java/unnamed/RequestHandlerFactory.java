/*
 * Declares one factory method that builds a RequestHandler from a ParameterStore.
 */
package unnamed;

@Deprecated
public interface RequestHandlerFactory {
    RequestHandler create(ParameterStore cookieName);
}
