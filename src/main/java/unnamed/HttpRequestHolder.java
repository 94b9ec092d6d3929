/*
 * Request type that adds access to its request line to HttpRequestBase.
 */
package unnamed;

public interface HttpRequestHolder extends HttpRequestBase {

    RequestLine2 getRequestLine();

}
