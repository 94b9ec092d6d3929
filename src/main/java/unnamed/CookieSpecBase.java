/*
 * A permissive cookie validator base: validate accepts every cookie without throwing, and match
 * returns true for any cookie and target unless a subclass overrides it.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

public abstract class CookieSpecBase implements CookieValidator {
    @Override
    public void validate(ClientCookie cookie, HttpTarget originHttpTarget) throws MalformedCookieException {
    }

    @Override
    public boolean match(ClientCookie cookie, HttpTarget httpTarget) {
        return true;
    }

}
