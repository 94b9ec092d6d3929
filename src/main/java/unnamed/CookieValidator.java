/*
 * Contract for validating a cookie against a request target, filling one from a Set-Cookie header,
 * and testing a match.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

public interface CookieValidator {
    void validate(ClientCookie method, HttpTarget httpTarget) throws MalformedCookieException;

    void setCookie(SetCookieHeader cookie, String string) throws MalformedCookieException;

    boolean match(ClientCookie cookie, HttpTarget httpTarget);
}
