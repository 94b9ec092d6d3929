/*
 * Cookie attribute handler for the "commenturl" attribute: parsing copies the attribute value onto
 * the cookie when it is a CookieAttributes, and matching and validation accept every cookie and
 * target.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.ClientCookie;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

public class CommentUrlCookieHandler implements Nameable {
    @Override
    public void parse(SetCookieHeader setCookieHeader, String value)
            throws MalformedCookieException {
        // Headers of any other type are ignored, so the value is dropped without an error.
        if (setCookieHeader instanceof CookieAttributes) {
            CookieAttributes cookieAttrib = (CookieAttributes) setCookieHeader;
            cookieAttrib.setCommentURL(value);
        }
    }

    @Override
    public boolean match(ClientCookie cookie, HttpTarget urlName) {
        return true;
    }

    @Override
    public void validate(ClientCookie cookie, HttpTarget urlName)
            throws MalformedCookieException {

    }

    @Override
    public String getName() {
        return "commenturl";
    }
}
