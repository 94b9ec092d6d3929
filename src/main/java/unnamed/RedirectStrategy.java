package unnamed;

import cz.msebera.android.httpclient.ProtocolException;

/**
 * Redirect strategy for executed requests.
 */
public interface RedirectStrategy {

	/**
	 * Determines the redirect location given the response from the target server and the current
	 * request.
	 * 
	 * @param request current request executed
	 * @param response response received from the target server
	 * @param context context holding user attributes
	 * @return redirected request
	 */
	RedirectRequest getRedirect(HttpRequestHolder request, EntityHolder response,
                                    AttributeStore2 context) throws ProtocolException;

	/**
	 * Determines if a request should be redirected to a new location given the response from the target
	 * server.
	 *
	 * @param request current request executed
	 * @param response response received from the target server
	 * @param context context holding user attributes
	 * @return {@code true} if the request should be redirected, {@code false} otherwise
	 */
	boolean isRedirectRequested(HttpRequestHolder request, EntityHolder response,
                                AttributeStore2 context) throws ProtocolException;
}
