/*
 * Handles a cookie's version attribute: a null value is rejected with MalformedCookieException,
 * while a value that is not a decimal integer silently gives version 0.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * @deprecated do not use.
 */
@Deprecated
public class VersionCookieHandler extends CookieSpecBase implements Nameable {
    @Override
    public void setCookie(final SetCookieHeader cookie, final String value) throws MalformedCookieException {
        Args.requireNotNull(cookie, "Cookie");
        if (value == null) {
            throw new MalformedCookieException("Missing value for version attribute");
        }
        int version = 0;
        try {
            // For example "1" sets version 1, and "1.0" or "abc" fall through to 0.
            version = Integer.parseInt(value);
        }
        catch (NumberFormatException ignored) {}
        cookie.setVersion(version);
    }

    @Override
    public String getName() {
        return "version";
    }
}
