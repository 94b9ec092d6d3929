package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * "Secure" cookie policy.
 */
public class SecureCookieSpec extends CookieSpecBase implements Nameable{

    /**
     * Marks the cookie as secure.
     */
    @Override
    public void setCookie(
            final SetCookieHeader header,
            final String cookieValue) throws MalformedCookieException {
        Args.notNull(header, "Cookie");
        // cookieValue is ignored; the cookie is always marked secure.
        header.setSecure(true);
    }

    /**
     * Matches unless the cookie is secure and the origin is not.
     */
    @Override
    public boolean match(final ClientCookie cookie, final HttpTarget origin) {
        Args.notNull(cookie, "Cookie");
        Args.notNull(origin, "Cookie origin");
        // Only a secure cookie sent to an insecure origin fails to match; every other combination
        // matches.
        return !(cookie.isSecure() && !origin.isSecure());
    }

    @Override
    public String getName() {
        return "secure";
    }
}
